/*
 * Stores the element's on/off value, read through CT_OnOff.getVal, as the usePrinterMetrics flag
 * of the compat settings in the handler's docPr; each start call overwrites the earlier value.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.CT_OnOff;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_usePrinterMetricsAction
  extends CompatTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_usePrinterMetricsAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    wordprocessingMLHandler.docPr.getCompat().setUsePrinterMetrics(CT_OnOff.getVal(attributes));
  }
}
