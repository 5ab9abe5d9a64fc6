/*
 * Builds the cell styles for one table template, with dark-on-light text in the body and
 * light-on-dark text in the header row and side columns. Each init method creates a fresh
 * TableStyleContext, fills in text style, borders, fill and tint, then stores it in the inherited
 * styles map under one TableStyleElement key, replacing any earlier entry for that key. The
 * constructor only forwards style to DefaultTableStyle. Only the header and side-column fills go
 * through getMainColor; all other colors name scheme keys directly.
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

public class TableStyle_Medium3 extends DefaultTableStyle {
	
	public TableStyle_Medium3(IMasterTextStyle style) {
		super(style);
	}
	
	@Override
	protected ColorSchemeKey getMainColor() {
		return ColorSchemeKey.getKey("dk1");
	}
	
	@Override
	protected void initWholeTableStyle(IMasterTextStyle style) {
		// Whole-table text is not passed through initTextStyleToWholeStyle, unlike every other
		// element below, and takes the dk1 color.
		TableStyleContext wholeTableStyle = new TableStyleContext();
		StyleContext mediumStyleText = initTextStyle(style);
		// The same three steps recur for every text color here: an MSOColor built with 0, given
		// type 8, then given the scheme key's index as its value.
		MSOColor msoColor = new MSOColor(0);
		msoColor.setType(8);
		msoColor.setValue(ColorSchemeKey.getKey("dk1").getIndex());
		initTextColor(mediumStyleText, msoColor);
		wholeTableStyle.setTextStyle(mediumStyleText);
		// The left, right and both inside edges are stored as null, so only the top and bottom
		// edges of the whole table carry a line context.
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.LeftBorder, null);
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.RightBorder, null);
		TableLineContext bottom = new TableLineContext();
		bottom.setLineWidth(2.0D);
		bottom.compoundLine = STCompoundLine.fromValue("sng");
		bottom.lineColor = ColorSchemeKey.getKey("dk1");
		// The context held in bottom is put on TopBorder and top on BottomBorder; both are
		// 2.0-width single dk1 lines, so the two edges come out the same.
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, bottom);
		TableLineContext top = new TableLineContext();
		top.setLineWidth(2.0D);
		top.compoundLine = STCompoundLine.fromValue("sng");
		top.lineColor = ColorSchemeKey.getKey("dk1");
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, top);
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.InsideHorizontalBorder, null);
		wholeTableStyle.setLineContext(TableStyleContext.TableStyleBorderType.InsideVerticalBorder, null);
		wholeTableStyle.setBackgroundColor(ColorSchemeKey.getKey("lt1"));
		this.styles.put(TableStyleElement.Whole_Table, wholeTableStyle);
	}
	
	@Override
	protected void initFirstRowStyle(IMasterTextStyle style) {
		TableStyleContext firstRowStyle = new TableStyleContext();
		StyleContext mediumStyleText = initTextStyle(style);
		// The header text is bold and lt1-colored, set against the dk1 fill that getMainColor
		// gives this row.
		initTextStyleToWholeStyle(mediumStyleText);
		initTextBoldStyle(mediumStyleText, true);
		MSOColor msoColor = new MSOColor(0);
		msoColor.setType(8);
		msoColor.setValue(ColorSchemeKey.getKey("lt1").getIndex());
		initTextColor(mediumStyleText, msoColor);
		firstRowStyle.setTextStyle(mediumStyleText);
		
		TableLineContext top = new TableLineContext();
		top.setLineWidth(2.0D);
		top.compoundLine = STCompoundLine.fromValue("sng");
		top.lineColor = ColorSchemeKey.getKey("dk1");
		// A 2.0-width single dk1 line under the header row, matching the weight of the table's
		// outer top and bottom edges.
		firstRowStyle.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, top);
		firstRowStyle.setBackgroundColor(getMainColor());
		this.styles.put(TableStyleElement.First_Row, firstRowStyle);
	}
	
	@Override
	protected void initLastRowStyle(IMasterTextStyle style) {
		TableStyleContext lastRowStyle = new TableStyleContext();
		StyleContext mediumStyleText = initTextStyle(style);
		initTextStyleToWholeStyle(mediumStyleText);
		initTextBoldStyle(mediumStyleText, true);
		lastRowStyle.setTextStyle(mediumStyleText);
		TableLineContext bottom = new TableLineContext();
		// The last row's top edge is 4.0 wide with the "dbl" compound, twice the width of every
		// other line in this template.
		bottom.setLineWidth(4.0D);
		bottom.compoundLine = STCompoundLine.fromValue("dbl");
		bottom.lineColor = ColorSchemeKey.getKey("dk1");
		lastRowStyle.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, bottom);
		
		// The last row gets an lt1 fill and keeps dark text, as it sets no text color of its own.
		lastRowStyle.setBackgroundColor(ColorSchemeKey.getKey("lt1"));
		this.styles.put(TableStyleElement.Last_Row, lastRowStyle);
	}
	
	@Override
	protected void initFirstColumeStyle(IMasterTextStyle style) {
		TableStyleContext firstColumnStyle = new TableStyleContext();
		StyleContext mediumStyleText = initTextStyle(style);
		// Same bold lt1 text and main-color fill as the first row, but no border is set for this
		// column.
		initTextStyleToWholeStyle(mediumStyleText);
		initTextBoldStyle(mediumStyleText, true);
		MSOColor msoColor = new MSOColor(0);
		msoColor.setType(8);
		msoColor.setValue(ColorSchemeKey.getKey("lt1").getIndex());
		initTextColor(mediumStyleText, msoColor);
		firstColumnStyle.setTextStyle(mediumStyleText);
		firstColumnStyle.setBackgroundColor(getMainColor());
		this.styles.put(TableStyleElement.First_Colume, firstColumnStyle);
	}
	
	@Override
	protected void initLastColumeStyle(IMasterTextStyle style) {
		TableStyleContext lastColumnStyle = new TableStyleContext();
		StyleContext mediumStyleText = initTextStyle(style);
		// Built exactly like the first column; only the stored key differs.
		initTextStyleToWholeStyle(mediumStyleText);
		initTextBoldStyle(mediumStyleText, true);
		MSOColor msoColor = new MSOColor(0);
		msoColor.setType(8);
		msoColor.setValue(ColorSchemeKey.getKey("lt1").getIndex());
		initTextColor(mediumStyleText, msoColor);
		lastColumnStyle.setTextStyle(mediumStyleText);
		lastColumnStyle.setBackgroundColor(getMainColor());
		this.styles.put(TableStyleElement.Last_Colume, lastColumnStyle);
	}
	
	@Override
	protected void initBand1HorizontalStyle(IMasterTextStyle style) {
		TableStyleContext band1HorizontalStyle = new TableStyleContext();
		// Horizontal bands get a dk1 fill at tint 0.2 and no text style or borders.
		band1HorizontalStyle.setBackgroundColor(ColorSchemeKey.getKey("dk1"));
		band1HorizontalStyle.setTint(0.2F);
		this.styles.put(TableStyleElement.Band_1_Horizontal, band1HorizontalStyle);
	}
	
	@Override
	protected void initBand1VerticalStyle(IMasterTextStyle style) {
		// The local is named band1HorizontalStyle, but the context is stored under
		// Band_1_Vertical, with the same dk1 fill and 0.2 tint as the horizontal band.
		TableStyleContext band1HorizontalStyle = new TableStyleContext();
		band1HorizontalStyle.setBackgroundColor(ColorSchemeKey.getKey("dk1"));
		band1HorizontalStyle.setTint(0.2F);
		this.styles.put(TableStyleElement.Band_1_Vertical, band1HorizontalStyle);
	}
	
	@Override
	protected void initSouthEastCellStyle(IMasterTextStyle style) {
		TableStyleContext southEastStyle = new TableStyleContext();
		// Corner cells get bold dk1 text only; no fill or border is set, so nothing here overrides
		// the fill of the row or column they sit in.
		StyleContext mediumStyleText = initTextStyle(style);
		initTextStyleToWholeStyle(mediumStyleText);
		initTextBoldStyle(mediumStyleText, true);
		MSOColor msoColor = new MSOColor(0);
		msoColor.setType(8);
		msoColor.setValue(ColorSchemeKey.getKey("dk1").getIndex());
		initTextColor(mediumStyleText, msoColor);
		southEastStyle.setTextStyle(mediumStyleText);
		this.styles.put(TableStyleElement.SouthEast_Cell, southEastStyle);
	}
	
	@Override
	protected void initSouthWestCellStyle(IMasterTextStyle style) {
		TableStyleContext southWestStyle = new TableStyleContext();
		// Identical to the south-east cell apart from the key it is stored under.
		StyleContext mediumStyleText = initTextStyle(style);
		initTextStyleToWholeStyle(mediumStyleText);
		initTextBoldStyle(mediumStyleText, true);
		MSOColor msoColor = new MSOColor(0);
		msoColor.setType(8);
		msoColor.setValue(ColorSchemeKey.getKey("dk1").getIndex());
		initTextColor(mediumStyleText, msoColor);
		southWestStyle.setTextStyle(mediumStyleText);
		this.styles.put(TableStyleElement.SouthWest_Cell, southWestStyle);
	}
	
}
