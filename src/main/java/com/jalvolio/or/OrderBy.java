/*
 * Pairs a Path with a SortDirection as one sort key, which PersistentObjectComparator applies in
 * list order.
 */
package com.jalvolio.or;

public class OrderBy {
	private final Path _path;
	private final SortDirection _direction;

	public OrderBy(Path path, SortDirection direction) {
		_path = path;
		_direction = direction;
	}

	public Path getPath() { return _path; }

	public SortDirection getDirection() { return _direction; }
}
