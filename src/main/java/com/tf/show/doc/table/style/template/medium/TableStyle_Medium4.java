/*
 * Builds the cell styles for a fully gridded table template in which every border and fill reads
 * its color from getMainColor. Each init method creates a new TableStyleContext, sets text, lines,
 * fill and tint, and puts it into the inherited styles map under its TableStyleElement key. The
 * whole table gets six 1.0-width single lines and a tint-0.2 fill. Rows and columns add bold text,
 * and the bands add a stronger 0.4 tint of the same color.
 */
package com.tf.show.doc.table.style.template.medium;

import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.IMasterTextStyle;
import com.tf.show.doc.table.context.TableLineContext;
import com.tf.show.doc.table.style.TableStyleContext;
import com.tf.show.doc.table.style.TableStyleElement;
import com.tf.show.doc.table.style.template.DefaultTableStyle;
import com.tf.show.doc.table.type.STCompoundLine;
import com.tf.show.doc.text.StyleContext;

public class TableStyle_Medium4 extends DefaultTableStyle {
	
	public TableStyle_Medium4(IMasterTextStyle style) {
		super(style);
	}
	
	@Override
	protected ColorSchemeKey getMainColor() {
		return ColorSchemeKey.getKey("dk1");
	}
	
	@Override
	protected void initWholeTableStyle(IMasterTextStyle style) {
		TableStyleContext wholeTableStyle = new TableStyleContext();
		StyleContext mediumStyleText = this.initTextStyle(style);
		MSOColor msoColor = new MSOColor(0);
		msoColor.setType(8);
		msoColor.setValue(ColorSchemeKey.getKey("dk1").getIndex());
		this.initTextColor(mediumStyleText, msoColor);
		wholeTableStyle.setTextStyle(mediumStyleText);
		// Each of the six edges gets its own new TableLineContext (1.0 wide, single, main color).
		// linecxt is reassigned, not reused, so no two edges share one context object.
		TableLineContext linecxt = new TableLineContext();
		linecxt.setLineWidth(1.0D);
		linecxt.compoundLine = STCompoundLine.fromValue("sng");
		linecxt.lineColor = this.getMainColor();
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.LeftBorder, linecxt);
		
		linecxt = new TableLineContext();
		linecxt.setLineWidth(1.0D);
		linecxt.compoundLine = STCompoundLine.fromValue("sng");
		linecxt.lineColor = this.getMainColor();
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.RightBorder, linecxt);
		
		linecxt = new TableLineContext();
		linecxt.setLineWidth(1.0D);
		linecxt.compoundLine = STCompoundLine.fromValue("sng");
		linecxt.lineColor = this.getMainColor();
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, linecxt);
		
		linecxt = new TableLineContext();
		linecxt.setLineWidth(1.0D);
		linecxt.compoundLine = STCompoundLine.fromValue("sng");
		linecxt.lineColor = this.getMainColor();
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, linecxt);
		
		linecxt = new TableLineContext();
		linecxt.setLineWidth(1.0D);
		linecxt.compoundLine = STCompoundLine.fromValue("sng");
		linecxt.lineColor = this.getMainColor();
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.InsideHorizontalBorder, linecxt);
		
		linecxt = new TableLineContext();
		linecxt.setLineWidth(1.0D);
		linecxt.compoundLine = STCompoundLine.fromValue("sng");
		linecxt.lineColor = this.getMainColor();
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.InsideVerticalBorder, linecxt);
		
		// The whole-table fill is the main color at tint 0.2, the same tint the first and last
		// rows use.
		wholeTableStyle.setBackgroundColor(this.getMainColor());
		wholeTableStyle.setTint(0.2F);
		
		this.styles.put(TableStyleElement.Whole_Table, wholeTableStyle);
	}
	
	@Override
	protected void initFirstRowStyle(IMasterTextStyle style) {
		TableStyleContext FirstRowStyle = new TableStyleContext();
		StyleContext mediumStyleText = this.initTextStyle(style);
		// The first row only turns its text bold and sets no text color. It repeats the whole
		// table's fill and 0.2 tint, so the header is told apart by weight, not by color.
		this.initTextStyleToWholeStyle(mediumStyleText);
		this.initTextBoldStyle(mediumStyleText, true);
		FirstRowStyle.setTextStyle(mediumStyleText);
		
		FirstRowStyle.setBackgroundColor(this.getMainColor());
		FirstRowStyle.setTint(0.2F);
		
		this.styles.put(TableStyleElement.First_Row, FirstRowStyle);
	}
	
	@Override
	protected void initLastRowStyle(IMasterTextStyle style) {
		TableStyleContext LastRowStyle = new TableStyleContext();
		StyleContext mediumStyleText = this.initTextStyle(style);
		this.initTextStyleToWholeStyle(mediumStyleText);
		this.initTextBoldStyle(mediumStyleText, true);
		LastRowStyle.setTextStyle(mediumStyleText);
		
		// The local is named bottomLineCxt, but it is stored as the last row's TopBorder: a
		// 2.0-width single line, twice the 1.0 grid lines.
		TableLineContext bottomLineCxt = new TableLineContext();
		bottomLineCxt.setLineWidth(2.0D);
		bottomLineCxt.compoundLine = STCompoundLine.fromValue("sng");
		bottomLineCxt.lineColor = this.getMainColor();
		LastRowStyle.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, bottomLineCxt);
		
		LastRowStyle.setBackgroundColor(this.getMainColor());
		LastRowStyle.setTint(0.2F);
		
		this.styles.put(TableStyleElement.Last_Row, LastRowStyle);
	}
	
	@Override
	protected void initFirstColumeStyle(IMasterTextStyle style) {
		TableStyleContext FirstColMStyle = new TableStyleContext();
		// The first column sets only bold text, with no fill, tint or border, so the whole-table
		// settings are left as they stand.
		StyleContext mediumStyleText = this.initTextStyle(style);
		this.initTextStyleToWholeStyle(mediumStyleText);
		this.initTextBoldStyle(mediumStyleText, true);
		FirstColMStyle.setTextStyle(mediumStyleText);
		
		this.styles.put(TableStyleElement.First_Colume, FirstColMStyle);
	}
	
	@Override
	protected void initLastColumeStyle(IMasterTextStyle style) {
		TableStyleContext lastColumnStyle = new TableStyleContext();
		// Built like the first column: bold text only, stored under Last_Colume.
		StyleContext mediumStyleText = initTextStyle(style);
		initTextStyleToWholeStyle(mediumStyleText);
		initTextBoldStyle(mediumStyleText, true);
		lastColumnStyle.setTextStyle(mediumStyleText);
		
		this.styles.put(TableStyleElement.Last_Colume, lastColumnStyle);
	}
	
	@Override
	protected void initBand1HorizontalStyle(IMasterTextStyle style) {
		TableStyleContext band1HorizontalStyle = new TableStyleContext();
		band1HorizontalStyle.setBackgroundColor(this.getMainColor());
		// Bands use tint 0.4 against the 0.2 of the whole table and the first and last rows, which
		// is what sets banded rows apart.
		band1HorizontalStyle.setTint(0.4F);
		
		this.styles.put(TableStyleElement.Band_1_Horizontal, band1HorizontalStyle);
	}
	
	@Override
	protected void initBand1VerticalStyle(IMasterTextStyle style) {
		TableStyleContext band1VerticalStyle = new TableStyleContext();
		// The vertical band has the same main-color fill and 0.4 tint as the horizontal band,
		// stored under Band_1_Vertical.
		band1VerticalStyle.setBackgroundColor(this.getMainColor());
		band1VerticalStyle.setTint(0.4F);
		
		this.styles.put(TableStyleElement.Band_1_Vertical, band1VerticalStyle);
	}
	
}
