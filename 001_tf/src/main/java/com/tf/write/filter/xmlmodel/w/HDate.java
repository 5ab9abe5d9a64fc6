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
}
