/*
 * Loads the properties file once at class initialization; get and getInt read from it on every
 * call, and one integer constant is derived at load.
 */
package com.jalvolio.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** Settings from jalvolio.properties; a Java system property of the same name overrides a key. */
public class ApplicationProperties {
	/**
	 * Declared before MAX_INACTIVE_INTERVAL, whose initializer calls getInt; in the other order
	 * s_properties would still be null there.
	 */
	private static final Properties s_properties = load();

	public static final int MAX_INACTIVE_INTERVAL = getInt("session.maxInactiveInterval");

	public static String get(String key) {
		return System.getProperty(key, s_properties.getProperty(key));
	}

	public static int getInt(String key) {
		// An absent key gives null and a NullPointerException here; " 30 " parses to 30.
		return Integer.parseInt(get(key).trim());
	}

	private static Properties load() {
		try (InputStream in = ApplicationProperties.class.getResourceAsStream("/jalvolio.properties")) {
			Properties properties = new Properties();
			properties.load(in);
			return properties;
		} catch (IOException e) {
			// A static initializer can't throw checked exceptions; any failure here fails class
			// initialization.
			throw new UncheckedIOException(e);
		}
	}
}
