/*
 * Resolves the style a table shape is drawn with. It looks first in a map of preset styles keyed
 * by style id, then in a map of temporary styles keyed by string id, and finally builds a fresh
 * DefaultTableStyle from the slide's master. addTableStyle fills the preset map and keeps the
 * first style stored per id. A temporary style found through getTableStyle has the slide's master
 * set as its text style before it is returned.
 */
package com.tf.show.doc.table.style.factory;

import com.tf.base.TFLog;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableStyleID;
import com.tf.show.doc.table.style.template.DefaultTableStyle;
import com.tf.show.doc.table.style.template.TemporaryTableStyle;
import com.tf.show.util.ShowDocUtil;

import java.util.HashMap;

/**
 * TableStyleList stores TableStyles which this Show File has and recognize TableStyle Id from SlideData.
 * 
 *
 */
public final class TableStyleList {
	private boolean isDrawGuideLine = true;
	public TableStyleIDList defaultTableStyleID = TableStyleIDList.Medium_9;
	public HashMap<TableStyleIDList, DefaultTableStyle> presetList = new HashMap<TableStyleIDList, DefaultTableStyle>();
	public HashMap<String, DefaultTableStyle> temporaryList = new HashMap<String, DefaultTableStyle>();

	public final DefaultTableStyle getTableStyle(ShowTableShape tableShape) {
		DefaultTableStyle tableStyle = null;
		TableStyleID tableStyleID = tableShape.getTableProperties().getTableStyleId();

		if (tableStyleID != null) {
			TableStyleIDList preset = tableStyleID.getTableStyleID();

			tableStyle = presetList.get(preset);

			// A preset id with no entry in presetList yields null here and moves the lookup to the
			// temporary map.
			if (tableStyle == null) {
				String temporaryID = tableStyleID.getTemporaryTableStyleID();

				tableStyle = getTemporaryTableStyle(temporaryID);

				if (tableStyle != null) {
					TFLog.info(TFLog.Category.SHOW, "Current Table Style Id(" + tableStyleID
							+ ") is Use Temporary TableStyle.");
					// Precondition: the shape's container is a Slide and the stored temporary
					// style is a TemporaryTableStyle, or these casts throw ClassCastException.
					Slide slide = (Slide) tableShape.getContainer();
					Master master = ShowDocUtil.getMaster((ShowDoc) slide.getDrawingGroupContainer(),
							slide);
					((TemporaryTableStyle) tableStyle).setMasterTextStyle(master);
				}
			}
		}

		// fall back to the default style built from the slide's master
		if (tableStyle == null) {
			// A new style is built on each call, so this fallback is never cached in presetList.
			Slide slide = (Slide) tableShape.getContainer();
			Master master = ShowDocUtil.getMaster((ShowDoc) slide.getDrawingGroupContainer(), slide);
			tableStyle = new DefaultTableStyle(master);
		}
		return tableStyle;
	}

	public final void addTableStyle(TableStyleIDList tableStyleID, DefaultTableStyle tableStyle) {

		// A second add for the same id is ignored, so the first style stored wins.
		if (!presetList.containsKey(tableStyleID)) {
			presetList.put(tableStyleID, tableStyle);
		}
	}

	public final DefaultTableStyle getTemporaryTableStyle(String tableStyleID) {
		return temporaryList.get(tableStyleID);
	}

	public final boolean hasTableStyle(TableStyleIDList tableStyleID) {
		return presetList.containsKey(tableStyleID) || temporaryList.containsKey(tableStyleID);
	}
}
