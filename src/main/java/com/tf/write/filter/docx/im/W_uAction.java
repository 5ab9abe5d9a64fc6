/*
 * Reads an underline element's val and color attributes in the WordprocessingML namespace and
 * stores a new Underline on the run properties at the top of the handler's runPrStack. The val is
 * mapped through ST_Underline and kept as the style code only when it indexes
 * IUnderLineValue.UNDERLINE_NAME. The color is converted by ST_HexColor and then by the handler's
 * createOpaqueColorValue. A run properties object must already be on the stack when start runs.
 */
package com.tf.write.filter.docx.im;

import com.tf.write.constant.IUnderLineValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.CT_ColorSchemeMapping;
import com.tf.write.filter.docx.types.ST_HexColor;
import com.tf.write.filter.docx.types.ST_Underline;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Underline;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class W_uAction
  extends RPrTagAction
{
  private final WordprocessingMLHandler wordprocessingMLHandler;
  
  W_uAction(WordprocessingMLHandler wordprocessingMLHandler)
  {
    this.wordprocessingMLHandler = wordprocessingMLHandler;
  }
  
  public final void start(String tagName, Attributes attributes)
    throws SAXException
  {
    // The stack is peeked, not popped, so the run properties stay available to the other property
    // elements of the same run.
    RunProperties runProperties = (RunProperties)this.wordprocessingMLHandler.runPrStack.peek();
    int lineType = ST_Underline.constant(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val")).toWriteValue();
    Underline underline = new Underline();
    // Valid codes run from 0 to UNDERLINE_NAME.length - 1; anything else goes to Debug.ASSERT, and
    // the type stays as the new Underline set it.
    if ((lineType >= 0) && (lineType < IUnderLineValue.UNDERLINE_NAME.length)) {
      underline.type = lineType;
    } else {
      Debug.ASSERT(false, "invalue lineType=" + lineType);
    }
    this.wordprocessingMLHandler.mainHandler.getTheme();
    CT_ColorSchemeMapping clrSchemeMapping = this.wordprocessingMLHandler.clrSchemeMapping;
    AutoableColor color = ST_HexColor.toWriteValue(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color"));
    WordprocessingMLHandler handler = this.wordprocessingMLHandler;
    underline.color = WordprocessingMLHandler.createOpaqueColorValue(color);
    runProperties.setUnderline(underline);
  }
}
