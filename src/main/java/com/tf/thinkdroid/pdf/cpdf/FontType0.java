/*
 * Builds the PDF dictionary for a composite Type0 font whose single descendant is a CIDFontType0
 * named DroidSansFallback. The descendant carries CID system info, a font descriptor with fixed
 * metrics and a /W widths array. The encoding field, set through the base constructors, drives the
 * choices: "UniJIS-UCS2-H" selects the Japanese width table and the Japan1 ordering, and any other
 * value selects the Korean table and Korea1. Each makeFontDict call reparses the chosen static
 * string into nested PDFArray objects through makeWidthsArray.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFObject;
import com.tf.thinkdroid.pdf.pdf.PDFString;
import com.tf.thinkdroid.pdf.render.FontObj;

final class FontType0 extends BaseFont {

    FontType0(FontObj fontObj, CpdfRender cpdfrender) {
        super(fontObj, cpdfrender);
    }

    FontType0(String s, float fSize, int iStyle, String encode, CpdfRender cpdfrender) {
        super(s, fSize, iStyle, encode, cpdfrender);
    }

    /**
     * Width table in the PDF /W syntax: a starting CID followed by a bracketed run of widths for
     * consecutive CIDs, repeated. Every token must be a decimal integer separated by spaces or
     * brackets, because makeWidthsArray parses it as-is.
     */
    private static String DroidSansFallbackJWidths = "1[261 269 402 644 550 824 703 226 300 300 550 550 250 320 269 375 550 550 550 550 550 550 550 550 550 550 269 269 550 550 550 425 867 609 621 601 683 527 492 691 703 339 269 578 492 871 730 742 578 742 589 519 519 699 566 882 546 527 539 304]"
            + " 62[304 531 410 578 531 585 464 585 535 328 519 589 257 257 496 257 894 589 578 585 585 398 453 339 589 480 746 500 488 441 355 550 355 550]"
            + " 97[375]" + " 101[269]" + " 107[550]" + " 117[269]" + " 126[425]" + " 129[410]" + " 134[207]" + " 139[851 332]" + " 142[742]" + " 144[351 832]" + " 148[578]"
            + " 150[601 320]" + " 154[832]" + " 157[332 332]" + " 160[332 738 738 738]" + " 179[683]" + " 192[578 531 531]" + " 200[535 535 535]" + " 204[257 257]"
            + " 208[578]" + " 210[578 578]" + " 216[589 589]" + " 219[589]" + " 221[585]" + " 645[578]" + " 647[578]" + " 694[550 550 550]" + " 707[429]"
            + " 720[484]" + " 778[656]";

    /**
     * Same syntax as the table above; used for every encoding other than UniJIS-UCS2-H.
     */
    private static String DroidSansFallbackKWidths = "1[261 269 402 644 550 824 703 226 300 300 550 550 250 320 269 375 550 550 550 550 550 550 550 550 550 550 269 269 550 550 550 425 867 609 621 601 683 527 492 691 703 339 269 578 492 871 730 742 578 742 589 519 519 699 566 882 546 527 539 304"
            + " 375 304 531 410 578 531 585 464 585 535 328 519 589 257 257 496 257 894 589 578 585 585 398 453 339 589 480 746 500 488 441 355 550 355 550]"
            + " 107[578]" + " 130[550 550 550]" + " 138[429]" + " 155[484]" + " 199[578]" + " 206[207]" + " 208[269 425]" + " 214[550]" + " 244[656]" + " 666[851 683 332]"
            + " 673[742]" + " 675[351 578]" + " 748[738]" + " 751[738 738]" + " 757[832]" + " 759[578]" + " 766[578]" + " 768[601 585]" + " 842[332 332 332]";

    /**
     * Scans the string once with cursor p. A number outside brackets goes straight into root, '['
     * starts a fresh inner array that collects numbers, and ']' appends that array to root. For "
     * 97[375]" root gains 97 and then the array [375].
     */
    private PDFArray makeWidthsArray() {
        PDFArray root = new PDFArray(null);
        String widthString = encoding.equals("UniJIS-UCS2-H") ? DroidSansFallbackJWidths : DroidSansFallbackKWidths;
        PDFArray current = root;
        char[] tokens = { '[', ']', ' ' };

        int p = 0;
        while (p < widthString.length()) {
            int t = widthString.charAt(p);
            if (t == tokens[0]) {
                current = new PDFArray(null);
                p++;
                continue;
            } else if (t == tokens[1]) {
                root.add(current);
                current = root;
                p++;
                continue;
            } else if (t == tokens[2]) {
                p++;
                continue;
            }
            // A number ends at the nearest space, '[' or ']', or at the end of the string. From
            // p=0 in "1[261" the nearest stop is the '[' at 1, giving the token "1". Any other
            // character in a token makes Integer.parseInt throw NumberFormatException.
            int nextCh = widthString.indexOf(' ', p);
            if (nextCh == -1)
                nextCh = widthString.length();
            int nextBa = widthString.indexOf('[', p);
            if (nextBa == -1)
                nextBa = widthString.length();
            int nextSq = widthString.indexOf(']', p);
            if (nextSq == -1)
                nextSq = widthString.length();
            int v = Math.min(nextCh, Math.min(nextBa, nextSq));
            String interrim = widthString.substring(p, v);
            int value = Integer.parseInt(interrim);
            current.add(value);
            // p is left on the delimiter so the next pass handles it as a token.
            p = v;
            continue;
        }

        return root;
    }

    @Override
    final int getLineSpacing(int lineCount) {
        return getFontHeight();
    }

    @Override
    final String getRsrcName() {
        return name + "-" + encoding;
    }

    @Override
    protected final PDFDict makeFontDict(int objref) {
        PDFDict dict = new PDFDict(null);
        PDFObject obj = new PDFObject();
        obj.type = 5; // name
        obj.obj = "/Font";
        dict.add("/Type", obj);
        obj.obj = "/Type0";
        dict.add("/Subtype", obj);
        // BaseFont is fixed to DroidSansFallback whatever the font's own name, and Encoding names
        // the CMap held in the encoding field.
        obj.obj = "/" + "DroidSansFallback";
        dict.add("/BaseFont", obj);

        obj.obj = "/" + encoding;
        dict.add("/Encoding", obj);

        PDFArray descendantfonts = new PDFArray(null);
        // The incoming objref is replaced by 1. As a result ref is always a new PDFDict, the refs
        // lookup is never reached, and the do-while body runs exactly once.
        objref = 1;
        Object ref = (objref == 1) ? new PDFDict(null) : refs.get(objref);

        do {
            if (objref == 1) {
                PDFDict descfont = (PDFDict) ref;
                PDFObject descObj = new PDFObject();
                descObj.type = 5; // name
                descObj.obj = "/Font";
                descfont.add("/Type", descObj);
                descObj.obj = "/CIDFontType0";
                descfont.add("/Subtype", descObj);
                descObj.obj = "/" + "DroidSansFallback";
                descfont.add("/BaseFont", descObj);
                // /DW 1000 is the default width for CIDs that /W does not list.
                descObj.type = 1; // integer
                descObj.intNum = 1000;
                descfont.add("/DW", descObj);

                // CIDSystemInfo is Registry Adobe, Ordering Japan1 for UniJIS-UCS2-H or Korea1
                // otherwise, and Supplement 4.
                PDFDict strDict = new PDFDict(null);
                descObj.intNum = 4;
                strDict.add("/Supplement", descObj);
                descObj.type = 6; // string
                if (encoding.equals("UniJIS-UCS2-H")) {
                    descObj.obj = new PDFString("Japan1");
                } else {
                    descObj.obj = new PDFString("Korea1");
                }
                strDict.add("/Ordering", descObj);
                descObj.obj = new PDFString("Adobe");
                strDict.add("/Registry", descObj);
                descObj.type = 8; // dictionary
                descObj.obj = strDict;
                descfont.add("/CIDSystemInfo", descObj);

                PDFDict fd = new PDFDict(null);
                PDFObject fdObj = new PDFObject();
                fdObj.type = 5; // name
                fdObj.obj = "/FontDescriptor";
                fd.add("/Type", fdObj);

                // The descriptor's FontName comes from getBaseFontName, while the descendant's
                // BaseFont stays the fixed DroidSansFallback name.
                fdObj.obj = "/" + getBaseFontName();
                fd.add("/FontName", fdObj);
                fdObj.obj = "/" + "Normal";
                fd.add("/FontStretch", fdObj);
                fdObj.type = 6; // string
                fdObj.obj = "(Droid Sans Fallback)";
                fd.add("/FontFamily", fdObj);
                fdObj.type = 1; // integer
                fdObj.intNum = 60;
                fd.add("/StemV", fdObj);
                fdObj.intNum = 400;
                fd.add("/FontWeight", fdObj);
                fdObj.intNum = 32;
                fd.add("/Flags", fdObj);
                fdObj.intNum = -265;
                fd.add("/Descent", fdObj);
                fdObj.intNum = 1042;
                fd.add("/Ascent", fdObj);
                fdObj.intNum = 535;
                fd.add("/XHeight", fdObj);
                fdObj.intNum = 714;
                fd.add("/CapHeight", fdObj);
                fdObj.intNum = 0;
                fd.add("/ItalicAngle", fdObj);

                // Lower-left x, lower-left y, upper-right x and upper-right y; the vertical extent
                // matches the Descent and Ascent set above.
                PDFArray fontbbox = new PDFArray(null);
                fontbbox.add(-207);
                fontbbox.add(-265);
                fontbbox.add(1218);
                fontbbox.add(1042);

                fdObj.type = 7; // array
                fdObj.obj = fontbbox;
                fd.add("/FontBBox", fdObj);
                appendToDict(descfont, "/FontDescriptor", fd);
                appendToDict(descfont, "/W", makeWidthsArray());
            }
            descendantfonts.add(ref);
            objref++;
        } while (objref <= 1);
        appendToDict(dict, "/DescendantFonts", descendantfonts);
        return dict;
    }
}
