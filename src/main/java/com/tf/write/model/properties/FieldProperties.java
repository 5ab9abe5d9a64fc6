package com.tf.write.model.properties;

/**
 * Marks a run as part of a field: type "instruction" or "result", and whether it is shown.
 */
public class FieldProperties {

	private String type;
	private boolean visible;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
