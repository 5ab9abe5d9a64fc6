package com.tf.write.model.properties;

/**
 * One level of a list definition: its number format ("decimal", "bullet", "lowerLetter" ...),
 * start value, label text ("%1." with %n for the number of level n), and the paragraph and run
 * properties of its paragraphs and label.
 */
public class Lvl {

	private int ilvl;
	private int start = 1;
	private String numFmt = "decimal";
	private String lvlText;
	private int lvlJc;
	private int lvlReStart = -1;
	private int lvlPicBulletId = -1;
	private String tplc;
	private boolean tentative;
	private ParagraphProperties paraProps;
	private RunProperties runProps;

	public int getIlvl() {
		return ilvl;
	}

	public void setIlvl(int ilvl) {
		this.ilvl = ilvl;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public String getNumFmt() {
		return numFmt;
	}

	public void setNumFmt(String numFmt) {
		this.numFmt = numFmt;
	}

	public String getLvlText() {
		return lvlText;
	}

	public void setLvlText(String text) {
		lvlText = text;
	}

	public void setLvlIJc(int jc) {
		lvlJc = jc;
	}

	public int getLvlReStart() {
		return lvlReStart;
	}

	public void setLvlReStart(int level) {
		lvlReStart = level;
	}

	public void setLvlPicBulletId(int id) {
		lvlPicBulletId = id;
	}

	public void setTplc(String tplc) {
		this.tplc = tplc;
	}

	public void setTentative(boolean tentative) {
		this.tentative = tentative;
	}

	public ParagraphProperties getParagraphProperties() {
		if (paraProps == null) {
			paraProps = new ParagraphProperties();
		}
		return paraProps;
	}

	public RunProperties getRunProperties() {
		if (runProps == null) {
			runProps = new RunProperties();
		}
		return runProps;
	}

	public int getLvlJc() {
		return lvlJc;
	}
}
