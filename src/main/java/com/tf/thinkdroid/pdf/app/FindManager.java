package com.tf.thinkdroid.pdf.app;

import android.widget.Toast;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.util.Vector;

/**
 * Finds text in the document: the hits of the current page (user-space rectangles), the current
 * hit, and the move to the next or previous page that has one. A page change goes through
 * RenderView.gotoPage; when the new page's text is ready PDFHandler calls findNext/findPrev again.
 * Find mode ends once the hit or the message is shown, so later page changes stay where they go.
 */
public final class FindManager {

	public boolean findMode;
	public boolean paused;
	public int curPageNum;
	public int hitIndex = -1;
	/** 1 forward, 2 back. */
	public int findDir;
	public String curText;
	public Vector<XYRect> hitRects;

	private final RenderView rv;

	FindManager(RenderView rv) {
		this.rv = rv;
	}

	/** Finds text on the current page; returns the number of hits. */
	public int calcHitRects(String text) {
		RenderState rs = rv.getRenderState();
		curPageNum = rs.pageNum;
		hitRects = rs.pdfRender.findText(rs.pageNum, text);
		if (hitRects == null) {
			hitRects = new Vector<XYRect>();
		}
		return hitRects.size();
	}

	public void stop() {
		findMode = false;
		paused = false;
		curText = null;
		curPageNum = 0;
		hitIndex = -1;
		hitRects = null;
		rv.invalidate();
	}

	public void findNext(String text) {
		find(text, 1);
	}

	public void findPrev(String text) {
		find(text, 2);
	}

	private void find(String text, int dir) {
		if (text == null || text.length() == 0) {
			return;
		}
		RenderState rs = rv.getRenderState();
		findDir = dir;
		findMode = true;
		paused = false;
		if (!text.equals(curText)) {
			curText = text;
			curPageNum = 0;
			hitRects = null;
		}
		if (curPageNum != rs.pageNum) {
			// arrived on a page: its hits count once its text is ready (PDFHandler calls again)
			if (!rs.pageBlocked) {
				return;
			}
			int n = calcHitRects(text);
			hitIndex = dir == 1 ? -1 : n;
		}
		int next = dir == 1 ? hitIndex + 1 : hitIndex - 1;
		if (next >= 0 && next < hitRects.size()) {
			hitIndex = next;
			findMode = false;
			rv.showFindHit(hitRects.get(hitIndex));
			return;
		}
		CpdfRender pdf = rs.pdfRender;
		int p = pdf.findPage(text, rs.pageNum + (dir == 1 ? 1 : -1), dir);
		if (p > 0) {
			rv.gotoPage(p, null, true, false, false);
			return;
		}
		findMode = false;
		String msg;
		if (hitRects.size() == 0 && pdf.findPage(text, 1, 1) == 0) {
			msg = Utils.replace(rv.getContext(), "tfp_find_no_matches", "%1", text);
		} else {
			msg = rv.getContext().getString(ResourceHelper.getStringId("tfp_find_complete"));
		}
		Toast.makeText(rv.getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
