/*
 * Sets the widow-control flag on the paragraph properties at the top of paraPrStack from the
 * element's on/off value, read by CT_OnOff.getVal. The stack is peeked, so the paragraph
 * properties remain for sibling elements.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.ParagraphProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_widowControlAction
  extends PPrTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_widowControlAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    ((ParagraphProperties)wordprocessingMLHandler.paraPrStack.peek()).setWidowControl(CT_OnOff.getVal(attributes));
  }
}
