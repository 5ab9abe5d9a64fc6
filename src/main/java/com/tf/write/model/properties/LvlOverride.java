package com.tf.write.model.properties;

/**
 * A list instance's change of one level: a new start value and/or a whole new level.
 */
public class LvlOverride {

	private int ilvl;
	private int startOverride = -1;
	private Lvl lvl;

	public int getILvl() {
		return ilvl;
	}

	public void setILvl(int ilvl) {
		this.ilvl = ilvl;
	}

	public int getStartOverride() {
		return startOverride;
	}

	public void setStartOverride(int start) {
		startOverride = start;
	}

	public Lvl getLvl() {
		return lvl;
	}

	public void setLvl(Lvl lvl) {
		this.lvl = lvl;
	}
}
