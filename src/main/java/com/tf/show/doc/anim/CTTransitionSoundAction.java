package com.tf.show.doc.anim;

/** p:sndAc: the sound of a slide transition. */
public class CTTransitionSoundAction extends DocElement {

	public CTTransitionSoundAction(String name) {
		super(name);
	}
}
