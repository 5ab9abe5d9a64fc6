/*
 * Sets the vanish flag on the run properties at the top of runPrStack from the element's on/off
 * value, read by CT_OnOff.getVal. The stack is peeked, not popped, so the properties remain for
 * later run elements.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_vanishAction
  extends RPrTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_vanishAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    ((RunProperties)wordprocessingMLHandler.runPrStack.peek()).setVanish(CT_OnOff.getVal(attributes));
  }
}
