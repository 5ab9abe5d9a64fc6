/*
 * Converts the element's val attribute with ST_TextScale.toWriteValue and stores it through setW
 * on the run properties at the top of runPrStack. The stack is only peeked, so the run properties
 * stay for the next run-level element.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.ST_TextScale;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_wAction
  extends RPrTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_wAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    ((RunProperties)wordprocessingMLHandler.runPrStack.peek()).setW(ST_TextScale.toWriteValue(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")));
  }
}
