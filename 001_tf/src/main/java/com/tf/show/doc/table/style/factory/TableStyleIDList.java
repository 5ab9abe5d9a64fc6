package com.tf.show.doc.table.style.factory;

/** The built-in table styles, with their ids in files and their category. */
public enum TableStyleIDList {

	/** Medium Style 2 - Accent 1, the default style of a new table. */
	Medium_9("{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}", TableStyleCategory.Medium, false);

	private final String id;
	private final TableStyleCategory category;
	private final boolean optional;

	private TableStyleIDList(String id, TableStyleCategory category, boolean optional) {
		this.id = id;
		this.category = category;
		this.optional = optional;
	}

	public String getID() {
		return id;
	}

	public TableStyleCategory getCategory() {
		return category;
	}

	public boolean isOptionalStyle() {
		return optional;
	}

	/** The built-in style of that id, or null. */
	public static TableStyleIDList fromID(String id) {
		for (TableStyleIDList s : values()) {
			if (s.id.equalsIgnoreCase(String.valueOf(id))) {
				return s;
			}
		}
		return null;
	}
}
