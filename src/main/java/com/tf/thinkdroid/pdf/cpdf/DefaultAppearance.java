/*
 * Reads a default appearance string of graphics commands into text settings that other code reads
 * from these fields. rg and g set the text colour, Tf sets the font name and size, and TL sets the
 * leading. Operands are taken last-first with getPrevOperand, and each number may come as an
 * Integer or a Float.
 */
package com.tf.thinkdroid.pdf.cpdf;

final class DefaultAppearance {
  private String parsedString;
  String fontName;
  Float fontSize;
  Integer leading;
  PdfColor textColor;
  
  final void parse(String s) {
    parsedString = s;
    try {
      GraphicsParser parser = new GraphicsParser(s);
      for (GraphicsCommand cmd = parser.getNextCommand(); cmd != null; cmd = parser
          .getNextCommand()) {
        String str = cmd.cmd;
        if (str.equals("rg")) {
          // RGB color
          Object obj = cmd.getPrevOperand();
          // Operands come off in reverse, so blue is read first and red last.
          double b = (obj instanceof Integer) ? (double) ((Integer) obj).intValue() : ((Float) obj)
              .floatValue();
          obj = cmd.getPrevOperand();
          double g = (obj instanceof Integer) ? (double) ((Integer) obj).intValue() : ((Float) obj)
              .floatValue();
          obj = cmd.getPrevOperand();
          double r = (obj instanceof Integer) ? (double) ((Integer) obj).intValue() : ((Float) obj)
              .floatValue();
          textColor = new PdfColor(r, g, b);
        }
        else if (str.equals("g")) {
          // Gray color
          Object obj = cmd.getPrevOperand();
          float gray = (obj instanceof Integer) ? ((Integer) obj).intValue() : ((Float) obj)
              .floatValue();
          // Gray from 0..1 is scaled to 0..255 and copied into all three channels, e.g. 0.5 gives
          // 127, an opaque 0xff7f7f7f.
          int g = ((int) (gray * 255));
          textColor = new PdfColor(0xff000000 | (g << 16) | (g << 8) | g);
        }
        else if (str.equals("Tf")) {
          // Font and font size
          Object obj = cmd.getPrevOperand();
          fontSize = (obj instanceof Integer) ? (float) ((Integer) obj).intValue() : ((Float) obj)
              .floatValue();
          
          // The font name is taken after the size; its leading slash is removed, and a name
          // without one is ignored.
          String fname = (String) cmd.getPrevOperand();
          if (fname.startsWith("/")) {
            fontName = fname.substring(1);
          }
        }
        else if (str.equals("TL")) {
          // Leading
          Object obj = cmd.getPrevOperand();
          float fltLeading = (obj instanceof Integer) ? ((Integer) obj).intValue() : ((Float) obj)
              .floatValue();
          // Kept as hundredths, e.g. 14.5 becomes 1450.
          leading = new Integer((int) (fltLeading * 100));
        }
      }
      
      // Paranoia check
      if (textColor == null) {
        textColor = new PdfColor(0xff000000);
      }
    }
    catch (Exception e) {
      if (textColor == null) {
        textColor = new PdfColor(0xff000000);
      }
      if (fontSize == null || fontSize.floatValue() == 0) {
        fontSize = 12.0f;
      }
      if (fontName == null) {
        fontName = "Helvetica";
      }
      if (leading == null) {
        leading = new Integer(0);
      }
    }
  }
}
