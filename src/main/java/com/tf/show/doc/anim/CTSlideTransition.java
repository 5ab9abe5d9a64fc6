package com.tf.show.doc.anim;

/**
 * p:transition: speed (spd, default fast), advance on click (advClick, default true), advance
 * after milliseconds (advTm), its sound action and its effect element.
 */
public class CTSlideTransition extends DocElement {

	public CTSlideTransition(String name) {
		super(name);
	}

	public void setSoundAction(CTTransitionSoundAction action) {
		setChild("sndAc", action);
	}

	public STTransitionSpeed getTransitionSpeed() {
		STTransitionSpeed s = STTransitionSpeed.fromValue(getAttribute("spd"));
		return s != null ? s : STTransitionSpeed.FAST;
	}

	public void setTransitionSpeed(STTransitionSpeed speed) {
		setAttribute("spd", speed == null ? null : speed.value());
	}

	public Boolean getAdvanceOnClick() {
		String v = getAttribute("advClick");
		return v == null || "1".equals(v) || "true".equals(v);
	}

	public void setAdvanceOnClick(Boolean b) {
		setAttribute("advClick", b == null ? null : b.booleanValue() ? "1" : "0");
	}

	public Long getAdvanceAfterTime() {
		return getLong("advTm");
	}

	public void setAdvanceAfterTime(Long time) {
		setAttribute("advTm", time == null ? null : time.toString());
	}
}
