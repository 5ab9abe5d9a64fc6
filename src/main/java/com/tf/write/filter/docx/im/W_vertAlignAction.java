/*
 * Reads the required val attribute, maps it through ST_VerticalAlignRun and stores the result as
 * the vertical alignment of the run properties on top of runPrStack.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.ST_VerticalAlignRun;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_vertAlignAction
  extends RPrTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_vertAlignAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    RunProperties runProperties = (RunProperties)wordprocessingMLHandler.runPrStack.peek();
    String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    // Without val there is no value to map, so parsing stops with a SAXException that carries no
    // message.
    if (value == null) {
      throw new SAXException();
    }
    runProperties.setVertAlign(ST_VerticalAlignRun.constant(value).toWriteValue());
  }
}
