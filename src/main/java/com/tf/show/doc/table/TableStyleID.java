package com.tf.show.doc.table;

import com.tf.show.doc.table.style.factory.TableStyleIDList;

/**
 * The style id of a table: a built-in style, or the id string of a style that the document
 * defines itself (temporary).
 */
public class TableStyleID {

	private final TableStyleIDList preset;

	private final String id;

	/** The id as the file gives it ({GUID}); a built-in style's id gives that style. */
	public TableStyleID(String id) {
		this.id = id;
		this.preset = TableStyleIDList.fromID(id);
	}

	public TableStyleIDList getTableStyleID() {
		return preset;
	}

	public String getTemporaryTableStyleID() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}
