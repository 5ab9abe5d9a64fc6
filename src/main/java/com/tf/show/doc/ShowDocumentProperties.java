package com.tf.show.doc;

import java.math.BigInteger;
import java.util.Date;

/**
 * The document properties of a presentation: the core properties (creator, last modified by,
 * revision, dates, title) and the extended ones (total editing minutes and statistics).
 */
public class ShowDocumentProperties {

	public String title;
	public String subject;
	public String creator;
	public String lastModifiedBy;
	public Date created;
	public Date modified;
	public Integer revision;
	public BigInteger totalTime;
	public Integer words;
	public Integer slides;
	public Integer paragraphs;
	public Integer notes;
	public Integer hiddenSlides;
	public Integer mmClips;
	public String presentationFormat;

	public void setModified(Date d) {
		modified = d;
	}

	public void setLastModifiedBy(String s) {
		lastModifiedBy = s;
	}

	public Integer getRevision() {
		return revision;
	}

	public void setRevision(Integer r) {
		revision = r;
	}

	public BigInteger getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(BigInteger t) {
		totalTime = t;
	}

	public void setWords(Integer v) {
		words = v;
	}

	public void setSlides(Integer v) {
		slides = v;
	}

	public void setParagraphs(Integer v) {
		paragraphs = v;
	}

	public void setNotes(Integer v) {
		notes = v;
	}

	public void setHiddenSlides(Integer v) {
		hiddenSlides = v;
	}

	public void setMMClips(Integer v) {
		mmClips = v;
	}

	public void setPresentationFormat(String f) {
		presentationFormat = f;
	}

	public void setCreator(String c) {
		creator = c;
	}
}
