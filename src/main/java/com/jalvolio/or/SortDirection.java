/*
 * The two orders an OrderBy key can use; DESCENDING negates each comparison.
 */
package com.jalvolio.or;

public enum SortDirection { ASCENDING, DESCENDING }
