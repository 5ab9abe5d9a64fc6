/*
 * Marks the current table cell, the properties on top of tcPrStack, as starting or continuing a
 * vertical merge, using the value that CT_HMerge.getVal reads from the element's attributes.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_HMerge;
import com.tf.write.model.properties.TableCellProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_vMergeAction
  extends TcPrTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_vMergeAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    // A result of 1 maps to Vmerge.Restart and 2 maps to Vmerge.Continue; any other result takes
    // the default branch and leaves the cell's merge setting unchanged.
    switch (CT_HMerge.getVal(attributes))
    {
    default: 
      break;
    case 1: 
      ((TableCellProperties)wordprocessingMLHandler.tcPrStack.peek()).setVmerge(TableCellProperties.Vmerge.Restart);
      break;
    case 2: 
      ((TableCellProperties)wordprocessingMLHandler.tcPrStack.peek()).setVmerge(TableCellProperties.Vmerge.Continue);
    }
  }
}
