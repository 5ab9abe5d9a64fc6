package com.tf.write.model.properties;

import com.tf.write.model.struct.NoLineBreaks;

/**
 * The document's settings (w:settings): view, zoom, proofing marks, hyphenation, kinsoku and compatibility.
 */
public class DocumentProperties {

	private final Compat compat = new Compat();
	private boolean hideGrammaticalErrors, hideSpellingErrors, ignoreMixedContent, mirrorMargins, punctuationKerning;
	private int hyphenationZone;
	private int view;
	private int zoomVal;
	private int zoomPercent = 100;
	private NoLineBreaks noLineBreaksAfter, noLineBreaksBefore;

	public Compat getCompat() {
		return compat;
	}

	public void setHideGrammaticalErrors(boolean b) {
		hideGrammaticalErrors = b;
	}

	public void setHideSpellingErrors(boolean b) {
		hideSpellingErrors = b;
	}

	public void setIgnoreMixedContent(boolean b) {
		ignoreMixedContent = b;
	}

	public void setMirrorMargins(boolean b) {
		mirrorMargins = b;
	}

	public void setPunctuationKerning(boolean b) {
		punctuationKerning = b;
	}

	public void setHyphenationZone(int twips) {
		hyphenationZone = twips;
	}

	public void setView(int view) {
		this.view = view;
	}

	public int getView() {
		return view;
	}

	public void setZoomVal(int zoomVal) {
		this.zoomVal = zoomVal;
	}

	public int getZoomPercent() {
		return zoomPercent;
	}

	public void setZoomPercent(int percent) {
		zoomPercent = percent;
	}

	public void setNoLineBreaksAfter(NoLineBreaks nlb) {
		noLineBreaksAfter = nlb;
	}

	public void setNoLineBreaksBefore(NoLineBreaks nlb) {
		noLineBreaksBefore = nlb;
	}
}
