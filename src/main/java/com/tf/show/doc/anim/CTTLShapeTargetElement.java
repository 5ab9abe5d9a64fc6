package com.tf.show.doc.anim;

/** p:spTgt: the shape that an animation targets (attribute spid). */
public class CTTLShapeTargetElement extends DocElement {

	public CTTLShapeTargetElement(String name) {
		super(name);
	}

	public Long getShapeID() {
		return getLong("spid");
	}

	public void setShapeID(Long id) {
		setAttribute("spid", id == null ? null : id.toString());
	}
}
