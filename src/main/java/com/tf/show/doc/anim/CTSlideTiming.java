package com.tf.show.doc.anim;

/** p:timing: the time node list and build list of a slide. */
public class CTSlideTiming extends DocElement {

	public CTSlideTiming(String name) {
		super(name);
	}

	public CTTimeNodeList getTimeNodeList() {
		return (CTTimeNodeList) getChild("tnLst");
	}

	public CTBuildList getBuildList() {
		return (CTBuildList) getChild("bldLst");
	}

	public void setTimeNodeList(CTTimeNodeList list) {
		setChild("tnLst", list);
	}
}
