package com.tf.thinkdroid.pdf.cpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tf.thinkdroid.pdf.pdf.MemStream;
import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.pdf.PDFString;
import com.tf.thinkdroid.pdf.render.XYRect;

import org.junit.Test;

import java.util.Iterator;

/**
 * The rules of the cpdf helpers: the typed value tree, font dictionaries, /DA parsing, text
 * decoding and number writing, and text annotations' /Name and /Open.
 */
public class CpdfRulesTest {

    private static PDFArray array(Object... items) {
        PDFArray a = new PDFArray(null);
        for (Object o : items) {
            a.add(o);
        }
        return a;
    }

    @Test
    public void parseObjectTypesEachRawValue() throws Exception {
        PDFDict dict = new PDFDict(null);
        dict.put("/Type", "/Annot");
        dict.put("/N", 3);
        dict.put("/W", 1.5f);
        dict.put("/Open", Boolean.TRUE);
        dict.put("/T", new PDFString("note"));
        dict.put("/A", array(1, "/X", new PDFRef(5, 0)));
        ParseObject.ParseDictionary tree = (ParseObject.ParseDictionary) ParseObject.createObject(dict);
        assertEquals("/Annot", ((ParseObject.ParseName) tree.getValue("Type")).getName());
        assertEquals(3L, ((ParseObject.ParseInteger) tree.getValue("/N")).value);
        assertEquals(1.5, ((ParseObject.ParseFloat) tree.getValue("W")).value, 0);
        assertTrue(((ParseObject.ParseBoolean) tree.getValue("Open")).flag);
        ParseObject t = tree.getValue("T");
        assertFalse(t instanceof ParseObject.ParseName);
        assertEquals("note", t.toString());
        Iterator<ParseObject> a = ((ParseObject.ParseArray) tree.getValue("A")).iterator();
        assertEquals("1", a.next().toString());
        assertEquals("/X", a.next().toString());
        ParseObject.ParseIndirect ref = (ParseObject.ParseIndirect) a.next();
        assertEquals(5, ref.num);

        // a stream is read up to its /Length
        PDFDict sd = new PDFDict(null);
        sd.put("/Length", 5);
        byte[] bytes = "hello world".getBytes("UTF-8");
        ParseObject.ParseStream s = (ParseObject.ParseStream) ParseObject.createObject(
                new MemStream(bytes, 0, bytes.length, sd));
        assertEquals("hello", s.toString());
        assertEquals(5L, ((ParseObject.ParseInteger) s.streamMap.getValue("Length")).value);
    }

    @Test
    public void base14FontDictionariesNameTheFontAndItsEncoding() {
        BaseFont helv = BaseFont.getInstance("Helv", 10, 0xff000000, 1, null);
        assertTrue(helv instanceof FontBase14);
        assertEquals("Helvetica", helv.getBaseFontName());
        PDFDict d = helv.makeFontDict(1);
        assertEquals("/Font", d.lookup("/Type"));
        assertEquals("/Type1", d.lookup("/Subtype"));
        assertEquals("/Helvetica", d.lookup("/BaseFont"));
        assertEquals("/Helv", d.lookup("/Name"));
        PDFDict enc = (PDFDict) d.lookup("/Encoding");
        assertEquals("/Encoding", enc.lookup("/Type"));
        PDFArray diff = (PDFArray) enc.lookup("/Differences");
        assertEquals(24, diff.get(0));
        assertEquals("/breve", diff.get(1));
        // the same font is shared
        assertTrue(helv == BaseFont.getInstance("Helvetica", 10, 0xff000000, 1, null));

        assertEquals("/Times-Roman", BaseFont.getInstance("Times", 10, 0, 1, null).makeFontDict(1).lookup("/BaseFont"));
        assertNull(BaseFont.getInstance("Symbol", 10, 0, 1, null).makeFontDict(1).lookup("/Encoding"));
    }

    @Test
    public void type0FontDictionaryDescribesTheCidFallbackByEncoding() {
        PDFDict jp = new FontType0("DroidSansFallback", 12, 0, "UniJIS-UCS2-H", null).makeFontDict(1);
        assertEquals("/Type0", jp.lookup("/Subtype"));
        assertEquals("/UniJIS-UCS2-H", jp.lookup("/Encoding"));
        PDFDict desc = (PDFDict) ((PDFArray) jp.lookup("/DescendantFonts")).get(0);
        assertEquals("/CIDFontType0", desc.lookup("/Subtype"));
        assertEquals(1000, desc.lookup("/DW"));
        PDFDict info = (PDFDict) desc.lookup("/CIDSystemInfo");
        assertEquals("Japan1", ((PDFString) info.lookup("/Ordering")).str);
        assertEquals(4, info.lookup("/Supplement"));
        PDFArray w = (PDFArray) desc.lookup("/W");
        assertEquals(1, w.get(0));
        assertEquals(261, ((PDFArray) w.get(1)).get(0));
        assertEquals(62, w.get(2));
        assertEquals(4, ((PDFArray) ((PDFDict) desc.lookup("/FontDescriptor")).lookup("/FontBBox")).size());

        PDFDict kr = new FontType0("DroidSansFallback", 12, 0, "UniKS-UCS2-H", null).makeFontDict(1);
        PDFDict krDesc = (PDFDict) ((PDFArray) kr.lookup("/DescendantFonts")).get(0);
        assertEquals("Korea1", ((PDFString) ((PDFDict) krDesc.lookup("/CIDSystemInfo")).lookup("/Ordering")).str);
        assertEquals(107, ((PDFArray) krDesc.lookup("/W")).get(2));
    }

    @Test
    public void defaultAppearanceReadsColourFontAndLeading() {
        DefaultAppearance da = new DefaultAppearance();
        da.parse("1 0 0.5 rg /Helv 9 Tf 1.5 TL");
        assertEquals(0xffff0080, da.textColor.intValue());
        assertEquals("Helv", da.fontName);
        assertEquals(9f, da.fontSize, 0);
        assertEquals(150, da.leading.intValue());

        da = new DefaultAppearance();
        da.parse("0.5 g");
        assertEquals(0xff7f7f7f, da.textColor.intValue());
        assertNull(da.fontName);

        // a broken string falls back to Helvetica 12
        da = new DefaultAppearance();
        da.parse("Tf");
        assertEquals("Helvetica", da.fontName);
        assertEquals(12f, da.fontSize, 0);
    }

    @Test
    public void pdfUtilsDecodeTextWriteNumbersAndPadClipBoxes() {
        assertEquals("A\u00e9\nb\nc", PdfUtils.decodeText("\u00fe\u00ff\u0000A\u0000\u00e9\u0000\r\u0000\n\u0000b\u0000\r\u0000c"));
        assertEquals("x\ny", PdfUtils.decodeText("x\ry"));
        assertNull(PdfUtils.decodeText(null));
        assertEquals("1", PdfUtils.intToNumberStr(255, 10, 255));
        assertEquals("0.2", PdfUtils.intToNumberStr(51, 10, 255));
        assertEquals("0", PdfUtils.intToNumberStr(0, 10, 255));
        assertEquals("0.5019608", PdfUtils.intToNumberStr(128, 10, 255));
        assertEquals("1 0.2 0", new PdfColor(0xffff3300).toString());
        XYRect r = PdfUtils.createClipBox(20, 5, 10, 15, 1.25f);
        assertEquals(8, r.x);
        assertEquals(14, r.width);
        assertEquals(3, r.y);
    }

    @Test
    public void textAnnotReadsIconNameAndOpenFlag() throws Exception {
        PDFDict dict = new PDFDict(null);
        dict.put("/Subtype", "/Text");
        dict.put("/Rect", array(10, 20, 30, 38));
        dict.put("/C", array(1, 1, 0));
        dict.put("/Name", "/Comment");
        dict.put("/Open", Boolean.TRUE);
        dict.put("/CA", 0.5f);
        PdfAnnotList list = new PdfAnnotList(null);
        PdfTextAnnot note = (PdfTextAnnot) PdfAnnot.createInstance(dict, new PDFRef(7, 0), 0, 1, list);
        assertEquals("Comment", note.iconName);
        assertTrue(note.open);
        assertEquals(1, note.getType());
        assertEquals(50, note.getOpacity());
        assertEquals(0xffffff00, note.getForeColor().intValue());
        assertEquals(1000, note.getUserRect().x);
        assertEquals(1800, note.getUserRect().height);

        dict.put("/Open", Boolean.FALSE);
        dict.remove("/Name");
        note = (PdfTextAnnot) PdfAnnot.createInstance(dict, new PDFRef(8, 0), 0, 1, list);
        assertFalse(note.open);
        assertNull(note.iconName);
    }
}
