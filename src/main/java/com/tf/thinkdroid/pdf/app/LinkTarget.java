package com.tf.thinkdroid.pdf.app;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.LinkGoTo;
import com.tf.thinkdroid.pdf.render.XYPoint;

/**
 * Where a go-to link leads in this document: the page and the point (page points from the
 * page's top-left corner) to bring to the top-left of the view.
 */
public final class LinkTarget {

	public XYPoint scroll;

	private final LinkGoTo link;
	private final CpdfRender pdfRender;

	public LinkTarget(LinkGoTo link, CpdfRender pdfRender) {
		this.link = link;
		this.pdfRender = pdfRender;
	}

	public boolean isValid() {
		return link.pageNum > 0 && link.pageNum <= pdfRender.getNumPages();
	}

	public int getPageNum() {
		return link.pageNum;
	}

	public XYPoint getScrollPoint() {
		return new XYPoint(Math.max(0, link.left), Math.max(0, link.top));
	}
}
