package com.tf.show.doc.text;

import com.tf.drawing.MSOColor;

/**
 * The text attributes of the presentation model and their access. Getters look through the
 * resolve parents and give the default when no set defines the attribute. Sizes are in points.
 */
public final class ShowStyleConstants {

	public static final String FONT_FAMILY = "FontFamily";
	public static final String FONT_SIZE = "FontSize";
	public static final String BOLD = "Bold";
	public static final String ITALIC = "Italic";
	public static final String UNDERLINE = "Underline";
	/** An MSOColor (RGB or scheme slot). */
	public static final String FONT_COLOR = "FontColor";
	public static final String FIELD = "Field";
	/** Paragraph: 0 left, 1 centre, 2 right, 3 justified. */
	public static final String ALIGNMENT = "Alignment";
	/** Paragraph: the outline level, 0 to 8. */
	public static final String LEVEL = "Level";
	public static final String BULLET = "Bullet";
	public static final String BULLET_CHAR = "BulletChar";

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_JUSTIFIED = 3;

	private ShowStyleConstants() {
	}

	private static Object get(AttributeSet a, String name) {
		return a == null ? null : a.getAttribute(name);
	}

	public static boolean isField(AttributeSet a) {
		return get(a, FIELD) instanceof FieldData;
	}

	public static FieldData getFieldData(AttributeSet a) {
		return (FieldData) get(a, FIELD);
	}

	public static void setFieldData(MutableAttributeSet a, FieldData field) {
		a.addAttribute(FIELD, field);
	}

	public static void setAlignment(MutableAttributeSet a, int alignment) {
		a.addAttribute(ALIGNMENT, Integer.valueOf(alignment));
	}

	public static int getAlignment(AttributeSet a) {
		Object v = get(a, ALIGNMENT);
		return v != null ? ((Integer) v).intValue() : ALIGN_LEFT;
	}

	public static void setFontColorIndex(MutableAttributeSet a, MSOColor color) {
		a.addAttribute(FONT_COLOR, color);
	}

	/** The text colour; null when none is set (the renderer's default applies). */
	public static MSOColor getFontColor(AttributeSet a) {
		return (MSOColor) get(a, FONT_COLOR);
	}

	public static void setBold(MutableAttributeSet a, boolean bold) {
		a.addAttribute(BOLD, Boolean.valueOf(bold));
	}

	public static boolean isBold(AttributeSet a) {
		return Boolean.TRUE.equals(get(a, BOLD));
	}

	public static void setItalic(MutableAttributeSet a, boolean italic) {
		a.addAttribute(ITALIC, Boolean.valueOf(italic));
	}

	public static boolean isItalic(AttributeSet a) {
		return Boolean.TRUE.equals(get(a, ITALIC));
	}

	public static void setUnderline(MutableAttributeSet a, boolean underline) {
		a.addAttribute(UNDERLINE, Boolean.valueOf(underline));
	}

	public static boolean isUnderline(AttributeSet a) {
		return Boolean.TRUE.equals(get(a, UNDERLINE));
	}

	public static void setFontSize(MutableAttributeSet a, float points) {
		a.addAttribute(FONT_SIZE, Float.valueOf(points));
	}

	/** The font size in points, 18 when none is set. */
	public static float getFontSize(AttributeSet a) {
		Object v = get(a, FONT_SIZE);
		return v != null ? ((Float) v).floatValue() : 18f;
	}

	public static void setFontFamily(MutableAttributeSet a, String family) {
		a.addAttribute(FONT_FAMILY, family);
	}

	public static String getFontFamily(AttributeSet a) {
		return (String) get(a, FONT_FAMILY);
	}

	public static void setLevel(MutableAttributeSet a, int level) {
		a.addAttribute(LEVEL, Integer.valueOf(level));
	}

	public static int getLevel(AttributeSet a) {
		Object v = get(a, LEVEL);
		return v != null ? ((Integer) v).intValue() : 0;
	}

	public static void setBullet(MutableAttributeSet a, boolean bullet) {
		a.addAttribute(BULLET, Boolean.valueOf(bullet));
	}

	public static boolean isBullet(AttributeSet a) {
		return Boolean.TRUE.equals(get(a, BULLET));
	}

	public static void setBulletChar(MutableAttributeSet a, String c) {
		a.addAttribute(BULLET_CHAR, c);
	}

	/** The bullet character, a bullet sign when none is set. */
	public static String getBulletChar(AttributeSet a) {
		Object v = get(a, BULLET_CHAR);
		return v != null ? (String) v : "\u2022";
	}

	/** The raised (superscript, positive) or lowered (subscript, negative) baseline, in percent of the size. */
	public static final String BASELINE = "Baseline";

	public static void setBaseline(MutableAttributeSet a, int percent) {
		a.addAttribute(BASELINE, Integer.valueOf(percent));
	}

	public static int getBaseline(AttributeSet a) {
		Object v = get(a, BASELINE);
		return v != null ? ((Integer) v).intValue() : 0;
	}
}
