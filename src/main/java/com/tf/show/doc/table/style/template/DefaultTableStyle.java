/*
 * Builds a table style as a map from table part to TableStyleContext, plus a separate nine-level
 * default text style taken from the master's OTHER text styles. The constructor runs
 * initTableStyle, which builds the default text style, creates the map and then calls one init
 * hook per table part in a fixed order: whole table, bands, columns, rows, corner cells. Only the
 * whole-table part is filled here, with black text, a white background, width 1 inside lines and
 * width 3 outer lines, all solid black; the other hooks are empty for subclasses to override.
 * clear empties each part context and drops the map, after which hasTableStyleContext throws
 * NullPointerException.
 */
package com.tf.show.doc.table.style.template;

import com.tf.base.Fragile;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.show.doc.IMasterTextStyle;
import com.tf.show.doc.table.context.TableLineContext;
import com.tf.show.doc.table.style.TableStyleContext;
import com.tf.show.doc.table.style.TableStyleElement;
import com.tf.show.doc.table.type.STPresetLineDashVal;
import com.tf.show.doc.text.MasterStyleTextType;
import com.tf.show.doc.text.ShowStyleConstants;
import com.tf.show.doc.text.StyleContext;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Base table style: a plain whole-table style with black text and borders on a white background.
 * 
 * Subclasses override the init*Style methods to define the other table parts.
 * 
 */
public class DefaultTableStyle implements Fragile {
    /**
     * Keys for the nine text levels 0 to 8 used in every StyleContext this class fills;
     * getLevelName maps a level number to one of them.
     */
    public static final String ParentTextStyle_Lv0 = "ParentTextStyle0";
    public static final String ParentTextStyle_Lv1 = "ParentTextStyle1";
    public static final String ParentTextStyle_Lv2 = "ParentTextStyle2";
    public static final String ParentTextStyle_Lv3 = "ParentTextStyle3";
    public static final String ParentTextStyle_Lv4 = "ParentTextStyle4";
    public static final String ParentTextStyle_Lv5 = "ParentTextStyle5";
    public static final String ParentTextStyle_Lv6 = "ParentTextStyle6";
    public static final String ParentTextStyle_Lv7 = "ParentTextStyle7";
    public static final String ParentTextStyle_Lv8 = "ParentTextStyle8";

    /**
     * Built by its own initTextStyle call before the part map exists, so it is a different
     * StyleContext object from the whole-table one.
     */
    protected StyleContext defaultTextStyle;
    /**
     * Table part to its style context; set to null by clear.
     */
    protected HashMap<TableStyleElement, TableStyleContext> styles;

    /**
     * Both stay null in this class, so the getters return null unless a subclass sets them.
     */
    protected Integer backgroundFillRef;
    protected MSOColor backgroundFillColor;

    /**
     * The init hooks run inside this constructor, so a subclass override executes before that
     * subclass's own field initializers have run.
     */
    public DefaultTableStyle(IMasterTextStyle masterTextStyle) {
        backgroundFillRef = null;
        backgroundFillColor = null;

        initTableStyle(masterTextStyle);
    }

    protected void initTableStyle(IMasterTextStyle masterTextStyle) {

        defaultTextStyle = initTextStyle(masterTextStyle);

        // The map must exist before the part hooks run, since each hook stores its context in it.
        styles = new HashMap<TableStyleElement, TableStyleContext>();

        // The whole table goes first so later hooks can read its context, as
        // initTextStyleToWholeStyle does.
        initWholeTableStyle(masterTextStyle);

        initBand1HorizontalStyle(masterTextStyle);

        initBand2HorizontalStyle(masterTextStyle);

        initBand1VerticalStyle(masterTextStyle);

        initBand2VerticalStyle(masterTextStyle);

        initLastColumeStyle(masterTextStyle);

        initFirstColumeStyle(masterTextStyle);

        initFirstRowStyle(masterTextStyle);

        initLastRowStyle(masterTextStyle);

        initNorthEastCellStyle(masterTextStyle);

        initNorthWestCellStyle(masterTextStyle);

        initSouthEastCellStyle(masterTextStyle);

        initSouthWestCellStyle(masterTextStyle);

    }

    public Integer getBackgroundFillRef() {
        return backgroundFillRef;
    }

    public MSOColor getBackgroundFillColor() {
        return backgroundFillColor;
    }

    /**
     * No background effect in this class; subclasses may override both effect getters.
     */
    public Integer getBackgroundEffectRef() {
        return null;
    }

    public MSOColor getBackgroundEffectColor() {
        return null;
    }

    protected void initWholeTableStyle(IMasterTextStyle masterTextStyle) {
        TableStyleContext tableStyleContext = new TableStyleContext();

        StyleContext textStyle = initTextStyle(masterTextStyle);
        MSOColor fontColor = new MSOColor(Color.BLACK);
        // Every one of the nine text levels gets black as its font color.
        initTextColor(textStyle, fontColor);
        tableStyleContext.setTextStyle(textStyle);

        MSOColor background = new MSOColor(Color.WHITE);
        tableStyleContext.setBackgroundColor(background);

        TableLineContext lineContext = new TableLineContext();
        lineContext.lineColor = new MSOColor(Color.BLACK);
        lineContext.setLineWidth(1d);
        lineContext.setLineDashVal(STPresetLineDashVal.Solid);

        // One line context is edited and copied per border, so each border owns its own object and
        // later width changes do not reach borders already stored.
        tableStyleContext.setLineContext(TableStyleContext.TableStyleBorderType.InsideHorizontalBorder, lineContext.copy());
        tableStyleContext.setLineContext(TableStyleContext.TableStyleBorderType.InsideVerticalBorder, lineContext.copy());

        // Outer borders: the width goes from 1 to 3 while color and dash stay the same.
        lineContext.setLineWidth(3d);
        tableStyleContext.setLineContext(TableStyleContext.TableStyleBorderType.LeftBorder, lineContext.copy());
        tableStyleContext.setLineContext(TableStyleContext.TableStyleBorderType.RightBorder, lineContext.copy());
        tableStyleContext.setLineContext(TableStyleContext.TableStyleBorderType.TopBorder, lineContext.copy());
        tableStyleContext.setLineContext(TableStyleContext.TableStyleBorderType.BottomBorder, lineContext.copy());

        styles.put(TableStyleElement.Whole_Table, tableStyleContext);
    }

    protected void initBand1HorizontalStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initBand2HorizontalStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initBand1VerticalStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initBand2VerticalStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initLastColumeStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initFirstColumeStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initFirstRowStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initLastRowStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initNorthEastCellStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initNorthWestCellStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initSouthEastCellStyle(IMasterTextStyle masterTextStyle) {

    }

    protected void initSouthWestCellStyle(IMasterTextStyle masterTextStyle) {

    }

    protected ColorSchemeKey getMainColor() {
        return null;
    }

    /**
     * Throws NullPointerException once clear has set styles to null.
     */
    public boolean hasTableStyleContext(TableStyleElement whatElement) {
        return styles.containsKey(whatElement);
    }

    /**
     * Returns null for a part with no stored context, for example any part other than the whole
     * table in this base class.
     */
    public TableStyleContext getTableStyleContext(TableStyleElement whatElement) {
        TableStyleContext tableStyleContext = null;
        if (hasTableStyleContext(whatElement)) {
            tableStyleContext = styles.get(whatElement);
        }
        return tableStyleContext;
    }

    public StyleContext getDefaultTextStyle() {
        return defaultTextStyle;
    }

    /**
     * Copies the whole-table text style's nine level entries into styleContext under the same
     * names; the whole-table context must already be stored, or getTableStyleContext returns null
     * and this throws NullPointerException.
     */
    protected void initTextStyleToWholeStyle(StyleContext styleContext) {
        for (int i = 0; i <= 8; i++) {
            styleContext.addStyle(DefaultTableStyle.getLevelName(i),
                    getTableStyleContext(TableStyleElement.Whole_Table).getTextStyle().getStyle(DefaultTableStyle.getLevelName(i)));
        }
    }

    /**
     * Level i of the result is the master's OTHER text style at level i, for each i from 0 to 8.
     */
    protected StyleContext initTextStyle(IMasterTextStyle masterTextStyle) {
        StyleContext styleContext = new StyleContext();
        for (int i = 0; i <= 8; i++) {
            styleContext.addStyle(DefaultTableStyle.getLevelName(i),
                    masterTextStyle.getMasterTextStyle(MasterStyleTextType.OTHER, i));
        }
        return styleContext;
    }

    /**
     * Relies on styleContext already holding all nine level entries, as initTextStyle produces.
     */
    protected void initTextColor(StyleContext styleContext, MSOColor color) {
        for (int i = 0; i <= 8; i++) {
            ShowStyleConstants.setFontColorIndex(styleContext.getStyle(DefaultTableStyle.getLevelName(i)), color);
        }
    }

    /**
     * Same nine-level walk as initTextColor, setting bold on each level.
     */
    protected void initTextBoldStyle(StyleContext styleContext, boolean bold) {
        for (int i = 0; i <= 8; i++) {
            ShowStyleConstants.setBold(styleContext.getStyle(DefaultTableStyle.getLevelName(i)), bold);
        }
    }

    /**
     * Same nine-level walk, setting italic on each level.
     */
    protected void initTextItalicStyle(StyleContext styleContext, boolean italic) {
        for (int i = 0; i <= 8; i++) {
            ShowStyleConstants.setItalic(styleContext.getStyle(DefaultTableStyle.getLevelName(i)), italic);
        }
    }

    /**
     * Any level outside 0 to 8, for example -1 or 9, falls back to the level 0 name.
     */
    public static String getLevelName(int level) {
        String parentStyle = null;
        switch (level) {
        case 0:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv0;
            break;
        case 1:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv1;
            break;
        case 2:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv2;
            break;
        case 3:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv3;
            break;
        case 4:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv4;
            break;
        case 5:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv5;
            break;
        case 6:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv6;
            break;
        case 7:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv7;
            break;
        case 8:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv8;
            break;
        default:
            parentStyle = DefaultTableStyle.ParentTextStyle_Lv0;
            break;
        }
        return parentStyle;
    }

    @Override
    public String toString() {
        return toXMLString();
    }

    /**
     * Concatenates each part context's toString with no separator, in HashMap iteration order,
     * which need not match the order the parts were added.
     */
    protected String toXMLString() {
        StringBuilder elements = new StringBuilder();
        TableStyleElement e = null;
        TableStyleContext tableStyleContext = null;
        for (Iterator<TableStyleElement> iter = styles.keySet().iterator(); iter.hasNext();) {
            e = iter.next();
            tableStyleContext = styles.get(e);
            elements.append(tableStyleContext.toString());
        }
        return elements.toString();
    }

    /**
     * Does nothing when styles is already null or empty, so a second call returns at once; an
     * empty map is kept rather than set to null.
     */
    public void clear() {
        if (styles != null && styles.size() > 0) {
            TableStyleElement e = null;
            for (Iterator<TableStyleElement> iter = styles.keySet().iterator(); iter.hasNext();) {
                e = iter.next();
                // Each part context is cleared before the map itself is emptied and dropped.
                styles.get(e).clear();
            }
            styles.clear();
            styles = null;
        }
    }

}
