/*
 * Reads the element's on/off value with CT_OnOff.getVal and writes it through
 * setUseWord97LineBreakingRules into the compat settings of the handler's docPr, replacing any
 * earlier value.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_useWord97LineBreakRulesAction
  extends CompatTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_useWord97LineBreakRulesAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    wordprocessingMLHandler.docPr.getCompat().setUseWord97LineBreakingRules(CT_OnOff.getVal(attributes));
  }
}
