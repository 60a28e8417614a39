/*
 * Dialog button choices; MessageDialog labels each button with its constant name.
 */
package com.jalvolio.ui.button;

public enum Buttons { OK }
