package com.tf.write.model.properties;

import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Underline;

/**
 * The character formatting of a run. Sizes are in half points.
 */
public class RunProperties extends AbstractProperties {

	public static final int STYLE = 1;
	public static final int SIZE = 2;
	public static final int BOLD = 3;
	public static final int ITALIC = 4;
	public static final int ITALIC_CS = 5;
	public static final int VERT_ALIGN = 6;
	public static final int COLOR = 7;
	public static final int CAPS = 8;
	public static final int SMALL_CAPS = 9;
	public static final int STRIKE = 10;
	public static final int DSTRIKE = 11;
	public static final int OUTLINE = 12;
	public static final int SHADOW = 13;
	public static final int EMBOSS = 14;
	public static final int IMPRINT = 15;
	public static final int NO_PROOF = 16;
	public static final int VANISH = 17;
	public static final int WEB_HIDDEN = 18;
	public static final int HIGHLIGHT = 19;
	public static final int UNDERLINE = 20;
	public static final int W = 21;
	public static final int FIELD = 22;
	public static final int ANNOTATION = 23;
	public static final int FONT_NAME = 24;
	public static final int BOLD_CS = 25;
	/** The run properties of the place where input run properties were made. */
	public static final int INPUT_CONTEXT = 26;

	@Override
	public RunProperties clone() {
		return (RunProperties) copy();
	}

	public String getStyle() {
		return (String) get(STYLE);
	}

	public void setStyle(String styleId) {
		put(STYLE, styleId);
	}

	public int getSize(int def) {
		return getInt(SIZE, def);
	}

	public void setSize(int halfPoints) {
		put(SIZE, halfPoints);
	}

	public String getFontName() {
		return (String) get(FONT_NAME);
	}

	public void setFontName(String name) {
		put(FONT_NAME, name);
	}

	public boolean isBold(boolean def) {
		return getBoolean(BOLD, def);
	}

	public void setBold(boolean b) {
		put(BOLD, b);
	}

	public void setBoldCS(boolean b) {
		put(BOLD_CS, b);
	}

	public boolean isItalic(boolean def) {
		return getBoolean(ITALIC, def);
	}

	public void setItalic(boolean b) {
		put(ITALIC, b);
	}

	public void setItalicCS(boolean b) {
		put(ITALIC_CS, b);
	}

	/** 0 baseline, 1 superscript, 2 subscript. */
	public int getVertAlign(int def) {
		return getInt(VERT_ALIGN, def);
	}

	public void setVertAlign(int vertAlign) {
		put(VERT_ALIGN, vertAlign);
	}

	/** The colour; when none is set, AUTO if autoWhenAbsent, else null. */
	public AutoableColor getColor(boolean autoWhenAbsent) {
		AutoableColor c = (AutoableColor) get(COLOR);
		return c == null && autoWhenAbsent ? AutoableColor.AUTO : c;
	}

	public void setColor(AutoableColor color) {
		put(COLOR, color);
	}

	public boolean isCaps(boolean def) {
		return getBoolean(CAPS, def);
	}

	public void setCaps(boolean b) {
		put(CAPS, b);
	}

	public boolean isSmallCaps(boolean def) {
		return getBoolean(SMALL_CAPS, def);
	}

	public void setSmallCaps(boolean b) {
		put(SMALL_CAPS, b);
	}

	public boolean isStrike(boolean def) {
		return getBoolean(STRIKE, def);
	}

	public void setStrike(boolean b) {
		put(STRIKE, b);
	}

	public boolean isDStrike(boolean def) {
		return getBoolean(DSTRIKE, def);
	}

	public void setDStrike(boolean b) {
		put(DSTRIKE, b);
	}

	public boolean isOutline(boolean def) {
		return getBoolean(OUTLINE, def);
	}

	public void setOutline(boolean b) {
		put(OUTLINE, b);
	}

	public boolean isShadow(boolean def) {
		return getBoolean(SHADOW, def);
	}

	public void setShadow(boolean b) {
		put(SHADOW, b);
	}

	public boolean isEmboss(boolean def) {
		return getBoolean(EMBOSS, def);
	}

	public void setEmboss(boolean b) {
		put(EMBOSS, b);
	}

	public boolean isImprint(boolean def) {
		return getBoolean(IMPRINT, def);
	}

	public void setImprint(boolean b) {
		put(IMPRINT, b);
	}

	public void setNoProof(boolean b) {
		put(NO_PROOF, b);
	}

	public void setVanish(boolean b) {
		put(VANISH, b);
	}

	public void setWebHidden(boolean b) {
		put(WEB_HIDDEN, b);
	}

	/** The highlight colour name (ST_HighlightColor), or null. */
	public String getHighlight() {
		return (String) get(HIGHLIGHT);
	}

	public void setHighlight(String name) {
		put(HIGHLIGHT, name);
	}

	public Underline getUnderline() {
		return (Underline) get(UNDERLINE);
	}

	public void setUnderline(Underline underline) {
		put(UNDERLINE, underline);
	}

	/** Horizontal text scale in percent. */
	public void setW(int percent) {
		put(W, percent);
	}

	public FieldProperties getFieldProperties() {
		return (FieldProperties) get(FIELD);
	}

	public void setFieldProperties(FieldProperties props) {
		put(FIELD, props);
	}

	public AnnotationProperties getAnnotationProperties() {
		return (AnnotationProperties) get(ANNOTATION);
	}

	public void setAnnotationProperties(AnnotationProperties props) {
		put(ANNOTATION, props);
	}

	public RunProperties getInputContext() {
		return (RunProperties) get(INPUT_CONTEXT);
	}
}
