/*
 * A checked search failure that wraps its underlying cause.
 */
package com.jalvolio.search;

public class SearchException extends Exception {
	public SearchException(Throwable cause) {
		super(cause);
	}
}
