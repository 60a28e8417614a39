/*
 * Null-safe equality that delegates to Objects.equals, so two nulls are equal.
 */
package com.jalvolio.util;

import java.util.Objects;

public class ObjectUtil {
	public static boolean equals(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
