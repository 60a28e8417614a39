/*
 * Data source subclass with a path helper: new DataSourcePath("dataSource").name() gives
 * "dataSource.name".
 */
package com.jalvolio.model.mdm;

import com.jalvolio.or.Path;

public class DataSource extends com.jalvolio.model.DataSource {
	public static class DataSourcePath extends Path {
		public DataSourcePath(String name) { super(name); }

		public Path name() { return new Path(getName() + ".name"); }
	}
}
