package com.tf.show.doc.table.context;

import com.tf.show.doc.table.type.STCompoundLine;
import com.tf.show.doc.table.type.STPresetLineDashVal;

/** A border line of a table style: its colour (an MSOColor or a ColorSchemeKey), width in points, dash and compound kind. */
public class TableLineContext {

	public Object lineColor;

	public STCompoundLine compoundLine;

	private double lineWidth = 1;

	private STPresetLineDashVal lineDashVal = STPresetLineDashVal.Solid;

	public void setLineWidth(double width) {
		lineWidth = width;
	}

	public double getLineWidth() {
		return lineWidth;
	}

	public void setLineDashVal(STPresetLineDashVal val) {
		lineDashVal = val;
	}

	public TableLineContext copy() {
		TableLineContext c = new TableLineContext();
		c.lineColor = lineColor;
		c.compoundLine = compoundLine;
		c.lineWidth = lineWidth;
		c.lineDashVal = lineDashVal;
		return c;
	}

	@Override
	public String toString() {
		return "<ln w=\"" + lineWidth + "\" color=\"" + lineColor + "\"/>";
	}
}
