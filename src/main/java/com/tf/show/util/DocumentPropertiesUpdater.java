package com.tf.show.util;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableElementList;
import com.tf.show.doc.table.TableRow;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;

import java.awt.Dimension;

/** The statistics that saving writes into the document properties. */
public final class DocumentPropertiesUpdater {

	private DocumentPropertiesUpdater() {
	}

	/**
	 * {slides, paragraphs, words, notes, hidden slides, multimedia clips, presentation format}:
	 * counts over the slides' text (shapes, groups and table cells); notes counts slides with
	 * notes text.
	 */
	public static Object[] getStatistics(ShowDoc doc) {
		int[] counts = new int[2];
		int notes = 0;
		int hidden = 0;
		for (int i = 0; i < doc.getSlideCount(); i++) {
			Slide slide = doc.getSlide(i);
			count(slide.getShapeList(), counts);
			String notesText = slide.getNotesText();
			if (notesText != null && notesText.length() > 0) {
				notes++;
			}
			if (!slide.isVisible()) {
				hidden++;
			}
		}
		Dimension size = doc.getPageSet().getPaperSize();
		String format = size.width * 3 == size.height * 4 ? "On-screen Show (4:3)"
				: size.width * 9 == size.height * 16 ? "On-screen Show (16:9)" : "Custom";
		return new Object[] {doc.getSlideCount(), counts[0], counts[1], notes, hidden, 0, format};
	}

	private static void count(IShapeList list, int[] counts) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof GroupShape) {
				count(((GroupShape) list.get(i)).getChildren(), counts);
			} else if (list.get(i) instanceof ShowTableShape) {
				TableElementList<TableRow> rows = ((ShowTableShape) list.get(i)).getTableRowList();
				for (int r = 0; r < rows.size(); r++) {
					for (int c = 0; c < rows.get(r).getTableCellList().size(); c++) {
						count(rows.get(r).getTableCellList().get(c).getTextBody().getDefaultStyledDocument(), counts);
					}
				}
			} else {
				count(TextDocumentUtilities.getTextDoc(list.get(i)), counts);
			}
		}
	}

	private static void count(DefaultStyledDocument doc, int[] counts) {
		if (doc == null || doc.getLength() == 0) {
			return;
		}
		String text = doc.toString();
		for (String p : text.split("\n")) {
			if (p.trim().length() > 0) {
				counts[0]++;
				counts[1] += p.trim().split("\\s+").length;
			}
		}
	}
}
