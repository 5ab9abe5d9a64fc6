package com.tf.show.doc.anim;

/** p:tnLst: the time node list of a slide's timing. */
public class CTTimeNodeList extends DocElement {

	public CTTimeNodeList(String name) {
		super(name);
	}
}
