package com.tf.write.model.properties;

/**
 * A paragraph's list membership: the list (numId) and its level (ilvl).
 */
public class ListProperties {

	private int numId;
	private int ilvl;

	public int getNumId() {
		return numId;
	}

	public void setNumId(int numId) {
		this.numId = numId;
	}

	public int getIlvl() {
		return ilvl;
	}

	public void setIlvl(int ilvl) {
		this.ilvl = ilvl;
	}
}
