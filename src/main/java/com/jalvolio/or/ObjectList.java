package com.jalvolio.or;

import java.util.ArrayList;

/** The result of a query. */
public class ObjectList<T> extends ArrayList<T> {
}
