/*
 * Reads the element's on/off value with CT_OnOff.getVal and writes it to the
 * useWord2002TableStyleRules flag of the compat settings in the handler's docPr, replacing any
 * value set before.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_useWord2002TableStyleRulesAction
  extends CompatTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_useWord2002TableStyleRulesAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    wordprocessingMLHandler.docPr.getCompat().setUseWord2002TableStyleRules(CT_OnOff.getVal(attributes));
  }
}
