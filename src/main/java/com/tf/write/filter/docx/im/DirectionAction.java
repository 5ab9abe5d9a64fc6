/*
 * Handles the side elements of border and margin containers while a WordprocessingML document is
 * read through SAX. When an element starts, its nearest parent tag in the handler's tag context
 * picks the target, and for table-level containers the grandparent picks between the tblPr and
 * tblPrEx stacks. The properties object at the top of the matching handler stack receives the
 * data. Side names map to fixed indexes: top 0, left 1, bottom 2, right 3, then insideH or between
 * 4, insideV 5, tl2br 6, tr2bl 7. Borders get their attributes from fillBdrInfo and margins from
 * createMar, so the handler must push the matching properties before the children arrive.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.types.CT_Border;
import com.tf.write.filter.docx.types.CT_ColorSchemeMapping;
import com.tf.write.filter.docx.types.CT_TblWidth;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.TableCellProperties;
import com.tf.write.model.properties.TableProperties;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Border;
import com.tf.write.model.struct.Margins;
import com.tf.write.model.struct.PageBorder;
import com.tf.write.model.struct.ParaBorder;
import com.tf.write.model.struct.TableBorder;
import com.tf.write.model.struct.TableCellBorder;

import java.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class DirectionAction extends TagAction {

    /**
     * Gives access to the tag context, the properties stacks, the main handler and the color
     * scheme mapping.
     */
    private final WordprocessingMLHandler wordprocessingMLHandler;

    DirectionAction(final WordprocessingMLHandler wordprocessingMLHandler) {
        // Container tags this action is registered for; children of divBdr are recognised but
        // nothing is stored for them.
        super(new String[] { "tblBorders", "pBdr", "tblCellMar", "tcMar", "tcBorders", "pgBorders", "divBdr", });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String localName, Attributes atts) throws SAXException {
        // local 이름을 이용해서 방향을 알 수 있다.
        // qName 을 사용할 경우 앞 tag 이름을 추가해서 방법을 구현해야한다.
        String nearestParent = getNearestParent(wordprocessingMLHandler.tagContext);
        // Table borders need the grandparent to pick between table properties and table exception
        // properties. Any other grandparent, or a null border from getBorder(true), raises a
        // SAXException with no message.
        if (nearestParent.equals("tblBorders")) {
            String nearestGrandParent = getNearestGrandParent(wordprocessingMLHandler.tagContext);
            TableBorder tableBorder;
            if (nearestGrandParent.equals("tblPr")) {
                tableBorder = ((TableProperties) wordprocessingMLHandler.tblPrStack.peek()).getBorder(true);
            } else if (nearestGrandParent.equals("tblPrEx")) {
                tableBorder = ((TableProperties) wordprocessingMLHandler.tblPrExStack.peek()).getBorder(true);
            } else {
                tableBorder = null;
            }
            if (tableBorder == null) {
                throw new SAXException();
            }

            // A side name not listed below, such as start or end, leaves border null, so nothing
            // is added or filled.
            Border border = null;
            if (localName.equals("top")) {
                border = new Border();
                tableBorder.addBorder(0, border);
            } else if (localName.equals("left")) {
                border = new Border();
                tableBorder.addBorder(1, border);
            } else if (localName.equals("bottom")) {
                border = new Border();
                tableBorder.addBorder(2, border);
            } else if (localName.equals("right")) {
                border = new Border();
                tableBorder.addBorder(3, border);
            } else if (localName.equals("insideH")) {
                border = new Border();
                tableBorder.addBorder(4, border);
            } else if (localName.equals("insideV")) {
                border = new Border();
                tableBorder.addBorder(5, border);
            }

            // Attributes are read only for a side that was recognised and added above.
            if (border != null) {
                fillBdrInfo(border, atts);
            }
        } else if (nearestParent.equals("pBdr")) {
            // Paragraph borders always go to the properties at the top of paraPrStack, and between
            // takes index 4.
            ParaBorder paraBorder = ((ParagraphProperties) wordprocessingMLHandler.paraPrStack.peek()).getBorder(true);

            // "bar" is not imported
            Border border = null;
            if (localName.equals("top")) {
                border = new Border();
                paraBorder.addBorder(0, border);
            } else if (localName.equals("left")) {
                border = new Border();
                paraBorder.addBorder(1, border);
            } else if (localName.equals("bottom")) {
                border = new Border();
                paraBorder.addBorder(2, border);
            } else if (localName.equals("right")) {
                border = new Border();
                paraBorder.addBorder(3, border);
            } else if (localName.equals("between")) {
                border = new Border();
                paraBorder.addBorder(4, border);
            }

            if (border != null) {
                fillBdrInfo(border, atts);
            }
        } else if (nearestParent.equals("tblCellMar")) {
            // Cell margins at table level follow the same grandparent rule as tblBorders and throw
            // SAXException when no margins object results.
            String nearestGrandParent = getNearestGrandParent(wordprocessingMLHandler.tagContext);
            Margins margins;
            if (nearestGrandParent.equals("tblPr")) {
                TableProperties tableProperties = (TableProperties) wordprocessingMLHandler.tblPrStack.peek();
                margins = tableProperties.getMargins(true);
            } else if (nearestGrandParent.equals("tblPrEx")) {
                TableProperties tableProperties = (TableProperties) wordprocessingMLHandler.tblPrExStack.peek();
                margins = tableProperties.getMargins(true);
            } else {
                margins = null;
            }
            if (margins == null) {
                throw new SAXException();
            }
            createMar(margins, localName, atts);
        } else if (nearestParent.equals("tcMar")) {
            // Cell-level margins come from the top of tcPrStack with no grandparent check.
            TableCellProperties tableCellProperties = (TableCellProperties) wordprocessingMLHandler.tcPrStack.peek();
            Margins margins = tableCellProperties.getMargins(true);
            createMar(margins, localName, atts);
        } else if (nearestParent.equals("tcBorders")) {
            TableCellProperties tcPr = (TableCellProperties) wordprocessingMLHandler.tcPrStack.peek();
            // Cell borders use the same indexes as table borders and add the two diagonals at 6
            // and 7.
            TableCellBorder tableCellBorder = tcPr.getBorder(true);

            Border border = null;
            if (localName.equals("top")) {
                border = new Border();
                tableCellBorder.addBorder(0, border);
            } else if (localName.equals("left")) {
                border = new Border();
                tableCellBorder.addBorder(1, border);
            } else if (localName.equals("bottom")) {
                border = new Border();
                tableCellBorder.addBorder(2, border);
            } else if (localName.equals("right")) {
                border = new Border();
                tableCellBorder.addBorder(3, border);
            } else if (localName.equals("insideH")) {
                border = new Border();
                tableCellBorder.addBorder(4, border);
            } else if (localName.equals("insideV")) {
                border = new Border();
                tableCellBorder.addBorder(5, border);
            } else if (localName.equals("tl2br")) {
                border = new Border();
                tableCellBorder.addBorder(6, border);
            } else if (localName.equals("tr2bl")) {
                border = new Border();
                tableCellBorder.addBorder(7, border);
            }

            if (border != null) {
                fillBdrInfo(border, atts);
            }
        } else if (nearestParent.equals("pgBorders")) {
            // Page borders have only the four outer sides and go to the section properties at the
            // top of sectPrStack.
            PageBorder pageBorder = ((SectionProperties) wordprocessingMLHandler.sectPrStack.peek()).getBorder(true);

            Border border = null;
            if (localName.equals("top")) {
                border = new Border();
                pageBorder.addBorder(0, border);
            } else if (localName.equals("left")) {
                border = new Border();
                pageBorder.addBorder(1, border);
            } else if (localName.equals("bottom")) {
                border = new Border();
                pageBorder.addBorder(2, border);
            } else if (localName.equals("right")) {
                border = new Border();
                pageBorder.addBorder(3, border);
            }

            if (border != null) {
                fillBdrInfo(border, atts);
            }
        } else {
            // divBdr: do nothing
            nearestParent.equals("divBdr");
        }
    }
    
    /**
     * For a matched side, the width type is always stored, but the width is stored only when a w
     * attribute exists, so an absent w keeps the earlier value. For example, left with w 108 sets
     * types[1] and sets margins[1] to the value getW reads. An unmatched name changes nothing,
     * although the type was already parsed.
     */
    private static void createMar(Margins margins, String eName, Attributes atts) throws SAXException {
        int type = CT_TblWidth.getType(atts);
        int w = -1;
        
        if (eName.equals("top")) {
            margins.types[0] = type;
            if (CT_TblWidth.isWDefined(atts)) {
                w = CT_TblWidth.getW(atts);
                margins.margins[0] = w;
            }
        } else if (eName.equals("left")) {
            margins.types[1] = type;
            if (CT_TblWidth.isWDefined(atts)) {
                w = CT_TblWidth.getW(atts);
                margins.margins[1] = w;
            }
        } else if (eName.equals("bottom")) {
            margins.types[2] = type;
            if (CT_TblWidth.isWDefined(atts)) {
                w = CT_TblWidth.getW(atts);
                margins.margins[2] = w;
            }
        } else if (eName.equals("right")) {
            margins.types[3] = type;
            if (CT_TblWidth.isWDefined(atts)) {
                w = CT_TblWidth.getW(atts);
                margins.margins[3] = w;
            }
        }
    }

    /**
     * A val of 0 marks a nil border: size and space are zeroed, the color is black, and shadow and
     * frame are read without a defined check. In that case _style is left unchanged.
     */
    private void fillBdrInfo(Border border, Attributes atts) throws SAXException {
        int val = CT_Border.getVal(atts);

        // nil border: no size or spacing, black color
        if (val == 0) {
            border._size = 0;
            border._space = 0;
            border._shadow = CT_Border.getShadow(atts);
            border._frame = CT_Border.getFrame(atts);
            border._color = Color.BLACK;
        } else {
            // For a real border, each of size, space, shadow and frame is overwritten only when
            // its attribute is present, so absent ones keep the Border's existing values.
            border._style = val;

            if (CT_Border.isSzDefined(atts)) {
                border._size = CT_Border.getSz(atts);
            }

            if (CT_Border.isSpaceDefined(atts)) {
                border._space = CT_Border.getSpace(atts);
            }

            if (CT_Border.isShadowDefined(atts)) {
                border._shadow = CT_Border.getShadow(atts);
            }

            if (CT_Border.isFrameDefined(atts)) {
                border._frame = CT_Border.getFrame(atts);
            }

            wordprocessingMLHandler.mainHandler.getTheme();
            // theme 정보는 일단 color 값이 있으면 넣고, label 은 넣지 않는다.
            CT_ColorSchemeMapping colorSchemeMapping = wordprocessingMLHandler.clrSchemeMapping;
            // The color comes only from the border's own attributes: an auto color becomes black,
            // and any other color is built from its RGB value.
            AutoableColor copy = CT_Border.findColor(atts);
            if (copy.isAuto())
                border._color = Color.black;
            else
                border._color = new Color(copy.getRGB());
        }
    }
}
