package com.tf.thinkdroid.pdf.app;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.XYPoint;

import java.io.File;

/**
 * The state of the document that a RenderView shows: the engine, the render context, the file,
 * the current page, zoom, rotation and scroll, and what the engine has reported so far.
 */
public final class RenderState {

	/** A place to return to after a page has loaded: a text block id and a point on the page. */
	public static final class Location {
		public int blockId = -1;
		public XYPoint point;
		public int offset;

		public void set(int blockId, XYPoint point, int offset) {
			this.blockId = blockId;
			this.point = point;
			this.offset = offset;
		}
	}

	public boolean docLoaded;
	public boolean docCancelled;
	public boolean docError;
	public boolean readMode;
	public boolean pageBlocked;
	public boolean pageFinished;
	public boolean pageOptimized;
	public boolean pageLinkified;
	public boolean supportsRecentDocuments = true;

	public CpdfRender pdfRender;
	public RenderContext rc;

	public String pathName;
	public String docTitle;
	public File tempFile;

	public int pageNum;
	public int rotation;
	public int layout;
	public int alignment;
	public int zoomLevel;
	public int readingLevel;

	public XYPoint scroll = new XYPoint(0, 0);
	public final Location location = new Location();

	public int getNumPages() {
		return pdfRender != null ? pdfRender.getNumPages() : 0;
	}
}
