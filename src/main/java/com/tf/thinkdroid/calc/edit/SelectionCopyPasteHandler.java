package com.tf.thinkdroid.calc.edit;

import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.edit.ClonedRange;
import com.tf.calc.doc.edit.IClonedRange;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVColInfo;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.thinkdroid.calc.edit.ccp.CopyContext;
import com.tf.thinkdroid.calc.edit.ccp.PasteContext;
import com.tf.thinkdroid.calc.edit.ccp.PasteSpecial;
import com.tf.thinkdroid.calc.util.CVMutableEvent;

/**
 * Pastes the copied cells onto each target range, from its top-left cell: values, formulas (their
 * relative references moved along), formats and the merges among them. A paste from the sheet
 * also takes the source's hyperlinks along; an undo pastes a snapshot back and leaves the links to
 * the undo edit. A paste of column widths (PasteSpecial) sets the widths only.
 */
public final class SelectionCopyPasteHandler {

	private final CalcEditorActivity activity;
	private final CopyContext copyContext;

	public SelectionCopyPasteHandler(CalcEditorActivity activity, CopyContext copyContext) {
		this.activity = activity;
		this.copyContext = copyContext;
	}

	public void paste(PasteContext context) {
		CVSheet srcSheet = (CVSheet) copyContext.get(CopyContext.SHEET);
		CVRange[] srcRanges = (CVRange[]) copyContext.get(CopyContext.RANGES);
		IClonedRange cloned = copyContext.clonedRange != null ? copyContext.clonedRange
				: new ClonedRange(srcSheet, srcRanges[0]);
		Sheet target = (Sheet) context.get("sheet");
		CVRange from = cloned.getRange();
		PasteSpecial special = (PasteSpecial) context.get("pasteSpecial");
		for (CVRange to : (CVRange[]) context.get("ranges")) {
			int dRow = to.getRow1() - from.getRow1();
			int dCol = to.getCol1() - from.getCol1();
			if (special != null && special.pasteOption == PasteSpecial.PASTE_COLUMN_WIDTHS) {
				CVColInfoMgr widths = target.getColInfoMgr();
				for (int c = from.getCol1(); c <= from.getCol2(); c++) {
					CVColInfo info = cloned.getColInfo(c - from.getCol1());
					widths.setColWidth(c + dCol, c + dCol, info != null ? info.getSize() : widths.getStandardColWidth());
				}
				continue;
			}
			CVRange area = new CVRange(to.getRow1(), to.getCol1(), from.getRow2() + dRow, from.getCol2() + dCol);
			if (!Boolean.TRUE.equals(context.get("mergePaste"))) {
				target.getMergedCells().removeIntersectedMerge(area);
			}
			for (int r = from.getRow1(); r <= from.getRow2(); r++) {
				for (int c = from.getCol1(); c <= from.getCol2(); c++) {
					target.pasteCell(r + dRow, c + dCol, cloned.getCell(r, c), dRow, dCol);
				}
			}
			for (CVRange merge : cloned.getMergedRanges()) {
				target.getMergedCells().addMergedRange(new CVRange(merge.getRow1() + dRow, merge.getCol1() + dCol,
						merge.getRow2() + dRow, merge.getCol2() + dCol));
			}
			if (!context.isUndo()) {
				pasteHyperlinks(srcSheet, from, target, area, dRow, dCol);
			}
		}
		activity.getBookView().fireEvent(CVMutableEvent.obtain(this, "cellDataShifted", null, null));
	}

	/** Replaces the links of the target area with those of the source, moved along. */
	private static void pasteHyperlinks(CVSheet srcSheet, CVRange from, CVSheet target, CVRange area, int dRow, int dCol) {
		CVHyperlinkMgr links = target.getHyperlinkMgr();
		CVHyperlinkMgr srcLinks = srcSheet.getHyperlinkMgr();
		java.util.List<CVHyperlink> pasted = new java.util.ArrayList<CVHyperlink>();
		for (int i = 0; i < srcLinks.size(); i++) {
			CVHyperlink link = srcLinks.get(i);
			CVRange r = link.getRange();
			if (from.intersects(r)) {
				pasted.add(new CVHyperlink(new CVRange(r.getRow1() + dRow, r.getCol1() + dCol, r.getRow2() + dRow,
						r.getCol2() + dCol), link.getAddress()));
			}
		}
		for (int i = links.size() - 1; i >= 0; i--) {
			if (links.get(i).getRange().intersects(area)) {
				links.remove(i);
			}
		}
		for (CVHyperlink link : pasted) {
			links.add(link);
		}
	}
}
