package com.tf.thinkdroid.pdf.cpdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFStream;
import com.tf.thinkdroid.pdf.render.PDFObserver;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * cpdf code on values that the engine reads from a saved document: XFA packets and field names,
 * and the typed tree of a compressed stream.
 */
@RunWith(RobolectricTestRunner.class)
public class CpdfDocumentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CpdfRender render;

    @After
    public void close() {
        if (render != null) {
            render.close();
        }
    }

    private static void packet(PDDocument doc, COSArray xfa, String name, String xml) throws Exception {
        COSStream s = doc.getDocument().createCOSStream();
        try (OutputStream out = s.createOutputStream()) {
            out.write(xml.getBytes("UTF-8"));
        }
        xfa.add(new COSString(name));
        xfa.add(s);
    }

    /** Saves a page with a text line and an /XFA array, and loads it through the engine. */
    private CpdfRender load() throws Exception {
        File file = tmp.newFile("xfa.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.addRect(10, 10, 20, 20);
                cs.fill();
            }
            COSArray xfa = new COSArray();
            packet(doc, xfa, "preamble", "<xdp:xdp xmlns:xdp=\"http://ns.adobe.com/xdp/\">");
            packet(doc, xfa, "datasets", "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">"
                    + "<xfa:data><form1><name>a</name><addr><name>b</name><city>c</city></addr></form1>"
                    + "</xfa:data></xfa:datasets>");
            packet(doc, xfa, "postamble", "</xdp:xdp>");
            page.getCOSObject().setItem(COSName.getPDFName("XFA"), xfa);
            doc.save(file);
        }
        final CountDownLatch loaded = new CountDownLatch(1);
        render = new CpdfRender(new PDFObserver() {
            public void pdfUpdate(int type, int page) {
                if (type == 3) {
                    loaded.countDown();
                }
            }

            public boolean pdfCancelled() {
                return false;
            }
        });
        render.open(file.getPath(), null);
        assertTrue(loaded.await(60, TimeUnit.SECONDS));
        return render;
    }

    @Test
    public void xfaPacketsGiveTheDataFieldPathsAndTheTagsSeenOnce() throws Exception {
        Object xfa = load().getPage(1).getDict().lookup("/XFA");
        XfaForm form = new XfaForm(new PdfForm(), xfa);
        Set<String> names = new HashSet<String>();
        Set<String> unique = new HashSet<String>();
        form.makeXfaNames(names, unique);
        assertEquals(new HashSet<String>(Arrays.asList("xfa:data", "xfa:data.form1", "xfa:data.form1.name",
                "xfa:data.form1.addr", "xfa:data.form1.addr.name", "xfa:data.form1.addr.city")), names);
        assertEquals(new HashSet<String>(Arrays.asList("xfa:data", "form1", "addr", "city")), unique);
    }

    @Test
    public void compressedStreamIsReadDecodedUpToItsLength() throws Exception {
        Object contents = load().getPage(1).getDict().lookup("/Contents");
        assertTrue(contents instanceof PDFStream);
        ParseObject.ParseStream s = (ParseObject.ParseStream) ParseObject.createObject(contents);
        assertEquals("/FlateDecode", s.streamMap.getValue("Filter").toString());
        assertTrue(s.toString(), s.toString().startsWith("10 10 20 20 re"));
    }
}
