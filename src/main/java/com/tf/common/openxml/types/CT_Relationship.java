package com.tf.common.openxml.types;

import java.net.URI;

/**
 * One relationship of a part's .rels: id, type, target and target mode.
 */
public class CT_Relationship {

	private final String id;
	private final String type;
	private final URI target;
	private final boolean external;

	public CT_Relationship(String id, String type, String target, String targetMode) {
		this.id = id;
		this.type = type;
		this.target = URI.create(target.replace(" ", "%20"));
		this.external = "External".equals(targetMode);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public URI getTarget() {
		return target;
	}

	/** The package part name of the target (without a leading "/"), resolved against the source part. */
	public String toPartName(CT_Relationships rels) {
		String t = target.getPath();
		if (t.startsWith("/")) {
			return t.substring(1);
		}
		return URI.create("/" + rels.getSourceDir()).resolve(target).getPath().substring(1);
	}
}
