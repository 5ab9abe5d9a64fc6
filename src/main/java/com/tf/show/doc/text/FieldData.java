package com.tf.show.doc.text;

/**
 * A field of the text (date, time, slide number ...), kept as a character attribute. The type
 * numbers are those of the binary format's field atoms; DATE_TIME_UPDATED (4087) and
 * DATE_TIME_UPDATED_FORMAT (4088) are dates that show the current day.
 */
public class FieldData {

	public static final int DATE_TIME_UPDATED = 4087;
	public static final int DATE_TIME_UPDATED_FORMAT = 4088;
	public static final int SLIDE_NUMBER = 4089;
	public static final int FOOTER = 4090;
	public static final int DATE_TIME_FIXED = 4091;

	public int type;

	public FieldData(int type) {
		this.type = type;
	}
}
