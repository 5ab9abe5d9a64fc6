package com.tf.common.openxml.types;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The relationships of one part (its .rels), by id.
 */
public class CT_Relationships {

	private final String sourceDir;
	private final Map<String, CT_Relationship> byId = new LinkedHashMap<String, CT_Relationship>();

	/** sourceDir: the folder of the source part, e.g. "word/" (empty for the package). */
	public CT_Relationships(String sourceDir) {
		this.sourceDir = sourceDir;
	}

	public String getSourceDir() {
		return sourceDir;
	}

	public void add(CT_Relationship rel) {
		byId.put(rel.getId(), rel);
	}

	public CT_Relationship getByID(String id) {
		return byId.get(id);
	}

	/** The first relationship of the given type, or null. */
	public CT_Relationship getByType(String type) {
		for (CT_Relationship r : byId.values()) {
			if (r.getType().equals(type)) {
				return r;
			}
		}
		return null;
	}
}
