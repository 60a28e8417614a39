/*
 * An empty close-handler type that BaseForm stores through setCloseHandler.
 */
package com.jalvolio.ui.form;

public class DoNothingFormCloseHandler {
}
