package com.tf.write.model.properties;

import com.tf.write.model.struct.PageBorder;

/**
 * The page layout of a section, in twips. Without pgSz/pgMar the page is US Letter with one-inch margins.
 */
public class SectionProperties implements Cloneable {

	private int pageWidth = 12240;
	private int pageHeight = 15840;
	private boolean landscape;
	/** top, left, bottom, right, header, footer */
	private final int[] margins = { 1440, 1440, 1440, 1440, 720, 720 };
	private int columns = 1;
	private int columnSpace = 720;
	private int headerOddStoryID = -1;
	private int headerEvenStoryID = -1;
	private int headerFirstStoryID = -1;
	private int footerOddStoryID = -1;
	private int footerEvenStoryID = -1;
	private int footerFirstStoryID = -1;
	private int lnNumCountBy;
	private int lnNumDistance;
	private int lnNumReStart;
	private int lnNumStart;
	private boolean noEndNote;
	private int vAlign;
	private PageBorder border;

	public int getPageWidth() {
		return pageWidth;
	}

	public void setPageWidth(int w) {
		pageWidth = w;
	}

	public int getPageHeight() {
		return pageHeight;
	}

	public void setPageHeight(int h) {
		pageHeight = h;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	/** side: 0 top, 1 left, 2 bottom, 3 right, 4 header, 5 footer */
	public int getMargin(int side) {
		return margins[side];
	}

	public void setMargin(int side, int twips) {
		margins[side] = twips;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getColumnSpace() {
		return columnSpace;
	}

	public void setColumnSpace(int space) {
		columnSpace = space;
	}

	public int getHeaderOddStoryID() {
		return headerOddStoryID;
	}

	public void setHeaderOddStoryID(int id) {
		headerOddStoryID = id;
	}

	public int getHeaderEvenStoryID() {
		return headerEvenStoryID;
	}

	public void setHeaderEvenStoryID(int id) {
		headerEvenStoryID = id;
	}

	public int getHeaderFirstStoryID() {
		return headerFirstStoryID;
	}

	public void setHeaderFirstStoryID(int id) {
		headerFirstStoryID = id;
	}

	public int getFooterOddStoryID() {
		return footerOddStoryID;
	}

	public void setFooterOddStoryID(int id) {
		footerOddStoryID = id;
	}

	public int getFooterEvenStoryID() {
		return footerEvenStoryID;
	}

	public void setFooterEvenStoryID(int id) {
		footerEvenStoryID = id;
	}

	public int getFooterFirstStoryID() {
		return footerFirstStoryID;
	}

	public void setFooterFirstStoryID(int id) {
		footerFirstStoryID = id;
	}

	public void setLnNumCountBy(int v) {
		lnNumCountBy = v;
	}

	public void setLnNumDistance(int v) {
		lnNumDistance = v;
	}

	public void setLnNumReStart(int v) {
		lnNumReStart = v;
	}

	public void setLnNumStart(int v) {
		lnNumStart = v;
	}

	public void setNoEndNote(boolean b) {
		noEndNote = b;
	}

	public int getVAlign() {
		return vAlign;
	}

	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	public PageBorder getBorder(boolean create) {
		if (border == null && create) {
			border = new PageBorder();
		}
		return border;
	}

	/** A copy whose columns can change without changing this one (margins and border are shared). */
	public SectionProperties copy() {
		try {
			SectionProperties p = (SectionProperties) super.clone();
			return p;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
