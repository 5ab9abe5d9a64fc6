/*
 * Maps the val attribute of this settings element through ST_View and stores the result as the
 * view in the handler's docPr. No null check is made, so a missing val goes straight to
 * ST_View.constant.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.ST_View;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_viewAction
  extends SettingsTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_viewAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    wordprocessingMLHandler.docPr.setView(ST_View.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue());
  }
}
