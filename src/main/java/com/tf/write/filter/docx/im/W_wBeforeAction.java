/*
 * Builds a TableWidth from the element's width and type attributes, as CT_TblWidth reads them, and
 * stores it as the wBefore width of the row properties on top of trPrStack.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_TblWidth;
import com.tf.write.model.properties.TableRowProperties;
import com.tf.write.model.struct.TableWidth;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_wBeforeAction
  extends TrPrTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_wBeforeAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    // Each call creates a new TableWidth from this element's attributes alone, so no value leaks
    // in from a previous row.
    TableWidth width = new TableWidth(CT_TblWidth.getW(attributes), CT_TblWidth.getType(attributes));
    ((TableRowProperties)wordprocessingMLHandler.trPrStack.peek()).setWBefore(width);
  }
}
