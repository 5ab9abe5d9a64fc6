/*
 * Reads the two optional attributes of the zoom settings element into the handler's docPr. The val
 * attribute is mapped through ST_Zoom and stored with setZoomVal. The percent attribute is parsed
 * as a decimal number and stored with setZoomPercent. Each attribute is handled only when present,
 * so a missing one leaves the earlier docPr value as it was.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.filter.docx.types.ST_DecimalNumber;
import com.tf.write.filter.docx.types.ST_Zoom;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_zoomAction
  extends SettingsTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_zoomAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    if (attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val") != null)
    {
      int zoomVal = ST_Zoom.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
      // A mapped val of 0 is not stored, so docPr keeps whatever zoom value it already had.
      if (zoomVal != 0) {
        wordprocessingMLHandler.docPr.setZoomVal(zoomVal);
      }
    }
    if (attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent") != null)
    {
      // For example, a percent of 250 is stored as 250, while 5 and 600 are both stored as 100;
      // the bounds 10 and 500 are themselves kept.
      int percent = ST_DecimalNumber.toWriteValue(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "percent"));
      // out-of-range zoom percentages fall back to 100
      if ((percent >= 10) && (percent <= 500)) {
        wordprocessingMLHandler.docPr.setZoomPercent(percent);
      } else {
        wordprocessingMLHandler.docPr.setZoomPercent(100);
      }
    }
  }
}
