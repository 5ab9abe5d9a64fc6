package com.tf.write.model.properties;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract list definition (w:abstractNum): its levels.
 */
public class ListDefinition {

	private final int id;
	private String name;
	private String plt;
	private final List<Lvl> lvls = new ArrayList<Lvl>();

	public ListDefinition(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlt(String plt) {
		this.plt = plt;
	}

	public void addLvl(Lvl lvl) {
		lvls.add(lvl);
	}

	/** The level with that ilvl, or null. */
	public Lvl getLvl(int ilvl) {
		for (Lvl l : lvls) {
			if (l.getIlvl() == ilvl) {
				return l;
			}
		}
		return null;
	}
}
