package com.tf.write.filter.xmlmodel.w;

import java.util.Date;

/**
 * A date of the WordprocessingML model (e.g. of a tracked change).
 */
public class HDate {

	private final Date date;

	public HDate(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	/** The date as WordprocessingML writes it (UTC). */
	@Override
	public String toString() {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
		format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
