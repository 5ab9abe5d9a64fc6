/*
 * Applies a vertical-alignment element to either the current table cell or the current section,
 * depending on whether tcPr or sectPr is its nearest parent in the handler's tagContext. The
 * required val attribute is mapped through ST_VerticalJc, and the result is stored on the top of
 * tcPrStack or sectPrStack.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.write.filter.docx.types.ST_VerticalJc;
import com.tf.write.model.properties.SectionProperties;
import com.tf.write.model.properties.TableCellProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_vAlignAction
  extends TagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_vAlignAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    super(new String[] { "tcPr", "sectPr" });
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    String nearestParent = getNearestParent(wordprocessingMLHandler.tagContext);
    // A missing val stops parsing with a SAXException rather than falling back to a default
    // alignment.
    if (attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") == null) {
      throw new SAXException("CT_VerticalJc requires val attribute.");
    }
    int vAlign = ST_VerticalJc.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    // If the nearest parent is neither tcPr nor sectPr, the value is parsed but stored nowhere.
    if (nearestParent.equals("tcPr")) {
      ((TableCellProperties)wordprocessingMLHandler.tcPrStack.peek()).setValign(vAlign);
    } else if (nearestParent.equals("sectPr")) {
      ((SectionProperties)wordprocessingMLHandler.sectPrStack.peek()).setVAlign(vAlign);
    }
  }
}
