/*
 * The two fields a search can target: title and data source.
 */
package com.jalvolio.search;

public enum SearchField {
	TITLE, DATA_SOURCE
}
