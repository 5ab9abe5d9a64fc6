package com.tf.show.doc.anim;

/** p:bldLst: the build list of a slide's timing. */
public class CTBuildList extends DocElement {

	public CTBuildList(String name) {
		super(name);
	}
}
