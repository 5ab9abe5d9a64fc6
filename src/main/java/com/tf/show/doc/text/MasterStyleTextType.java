package com.tf.show.doc.text;

/**
 * The kinds of text that a master gives text styles for, each in levels 0 to 8.
 */
public final class MasterStyleTextType {

	public static final MasterStyleTextType TITLE = new MasterStyleTextType("Title");
	public static final MasterStyleTextType BODY = new MasterStyleTextType("Body");
	public static final MasterStyleTextType OTHER = new MasterStyleTextType("Other");
	public static final MasterStyleTextType NOTES = new MasterStyleTextType("Notes");
	public static final MasterStyleTextType DATEANDTIME = new MasterStyleTextType("DateAndTime");
	public static final MasterStyleTextType FOOTER = new MasterStyleTextType("Footer");
	public static final MasterStyleTextType SLIDENUMBER = new MasterStyleTextType("SlideNumber");

	private final String name;

	private MasterStyleTextType(String name) {
		this.name = name;
	}

	/** The name of the style of this kind at that level, e.g. "Body2". */
	public String getLevelName(int level) {
		return name + level;
	}

	@Override
	public String toString() {
		return name;
	}
}
