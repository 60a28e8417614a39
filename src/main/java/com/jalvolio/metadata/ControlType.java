/*
 * Kinds of UI control; only one exists: a popup list.
 */
package com.jalvolio.metadata;

public enum ControlType { POPUP_LIST }
