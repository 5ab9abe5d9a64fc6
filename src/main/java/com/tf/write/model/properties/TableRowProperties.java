package com.tf.write.model.properties;

import com.tf.write.model.struct.TableWidth;

/**
 * The formatting of a table row.
 */
public class TableRowProperties {

	private boolean hidden;
	private TableWidth wAfter;
	private TableWidth wBefore;

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public TableWidth getWAfter() {
		return wAfter;
	}

	public void setWAfter(TableWidth w) {
		wAfter = w;
	}

	public TableWidth getWBefore() {
		return wBefore;
	}

	public void setWBefore(TableWidth w) {
		wBefore = w;
	}
}
