package com.tf.show.doc.binaryrecord;

/**
 * The slide show information of a slide as the binary format keeps it (SSSlideInfoAtom): its
 * transition effect, speed, advance time and flags, among them whether the slide is hidden.
 */
public class SSlideInfoAtom {

	public static final int FLAG_HIDDEN = 0x0004;
	public static final int FLAG_MANUAL_ADVANCE = 0x0001;
	public static final int FLAG_AUTO_ADVANCE = 0x0400;

	public int slideTime;
	public int soundRef;
	public int effectDirection;
	public int effectType;
	public int flags = FLAG_MANUAL_ADVANCE;
	public int speed;

	public SSlideInfoAtom() {
	}

	public void setHideSlide(boolean hide) {
		flags = hide ? flags | FLAG_HIDDEN : flags & ~FLAG_HIDDEN;
	}
}
