package com.jalvolio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	/** "2026-12-17", with " 10:05" (and ":30") for the time and " UTC" for the time zone. */
	public static String formatDate(Date date, boolean withTime, boolean withSeconds, boolean withTimeZone) {
		String pattern = "yyyy-MM-dd" + (withTime ? " HH:mm" + (withSeconds ? ":ss" : "") : "") + (withTimeZone ? " z" : "");
		return new SimpleDateFormat(pattern).format(date);
	}
}
