package com.tf.show.doc.anim;

/** p:bldP: the paragraph build of a shape (attribute spid). */
public class CTTLBuildParagraph extends DocElement {

	public CTTLBuildParagraph(String name) {
		super(name);
	}

	public Long getShapeID() {
		return getLong("spid");
	}

	public void setShapeID(Long id) {
		setAttribute("spid", id == null ? null : id.toString());
	}
}
