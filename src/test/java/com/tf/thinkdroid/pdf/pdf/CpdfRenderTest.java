package com.tf.thinkdroid.pdf.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tf.thinkdroid.pdf.PdfTestDocs;
import com.tf.thinkdroid.pdf.render.ColorMode;
import com.tf.thinkdroid.pdf.render.PDFObserver;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.XYDimension;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CpdfRenderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records the engine's updates as "type:page". */
    static final class Updates implements PDFObserver {
        final List<String> list = new ArrayList<String>();

        public synchronized void pdfUpdate(int type, int page) {
            list.add(type + ":" + page);
            notifyAll();
        }

        public boolean pdfCancelled() {
            return false;
        }

        synchronized void waitFor(String update) throws InterruptedException {
            long end = System.currentTimeMillis() + 60000;
            while (!list.contains(update) && System.currentTimeMillis() < end) {
                wait(1000);
            }
            assertTrue("no update " + update + " in " + list, list.contains(update));
        }

        synchronized List<String> snapshot() {
            return new ArrayList<String>(list);
        }
    }

    private final Updates updates = new Updates();
    private CpdfRender render;

    @After
    public void close() {
        if (render != null) {
            render.close();
        }
    }

    private CpdfRender open(File file, String password) throws Exception {
        render = new CpdfRender(updates);
        render.open(file.getPath(), password);
        return render;
    }

    @Test
    public void loadReportsProgressThenLoadedAndReadsInfoAndPages() throws Exception {
        File file = PdfTestDocs.write(tmp.newFile("a.pdf"), 3, null);
        open(file, null);
        updates.waitFor("3:0");
        assertEquals("2:0", updates.snapshot().get(0));
        assertEquals(3, render.getNumPages());
        assertEquals("Test Title", render.getInfoString("Title"));
        assertEquals("Test Author", render.getInfoString("Author"));
        assertEquals("one, two", render.getInfoString("Keywords"));
        assertNull(render.getInfoString("Creator"));
        GregorianCalendar mod = render.getInfoDate("ModDate");
        mod.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(2021, mod.get(Calendar.YEAR));
        assertEquals(5, mod.get(Calendar.HOUR_OF_DAY));
        assertTrue(render.okToPrint());
        assertTrue(render.okToExtractText());
        XYDimension d = render.getPageDimensions(2, 144, 72);
        assertEquals(1224, d.width);
        assertEquals(792, d.height);
    }

    @Test
    public void encryptedDocumentAsksForThePasswordUntilItIsRight() throws Exception {
        File file = PdfTestDocs.write(tmp.newFile("e.pdf"), 2, "secret");
        open(file, null);
        updates.waitFor("4:0");
        render.close();
        open(file, "wrong");
        updates.waitFor("4:0");
        assertFalse(updates.snapshot().contains("3:0"));
        render.close();
        open(file, "secret");
        updates.waitFor("3:0");
        assertEquals(2, render.getNumPages());
        assertEquals("Test Title", render.getInfoString("Title"));
        assertFalse(render.okToPrint());
        assertTrue(render.getPageText(1).contains("Page 1 apple"));
    }

    @Test
    public void notAPdfIsAFatalError() throws Exception {
        File file = tmp.newFile("bad.pdf");
        java.nio.file.Files.write(file.toPath(), "hello".getBytes());
        open(file, null);
        updates.waitFor("1:" + com.tf.thinkdroid.common.R.string.tfp_err_open_file);
        assertFalse(updates.snapshot().contains("3:0"));
    }

    @Test
    public void outlineReadsNestedGoToItemsAndUriItems() throws Exception {
        open(PdfTestDocs.write(tmp.newFile("o.pdf"), 3, null), null);
        updates.waitFor("3:0");
        Vector<OutlineItem> outline = render.getOutline();
        assertEquals(2, outline.size());
        OutlineItem chapter = outline.get(0);
        assertEquals("Chapter 1", chapter.title);
        assertEquals(1, ((LinkGoTo) chapter.action).getPageNum());
        assertTrue(chapter.firstRef instanceof PDFRef);
        Vector<OutlineItem> kids = OutlineItem.readItemList(chapter.firstRef, chapter.lastRef, chapter.xref);
        assertEquals(1, kids.size());
        LinkGoTo go = (LinkGoTo) kids.get(0).action;
        assertEquals(2, go.pageNum);
        // top 500 in user space is 292 points from the top of a 792-point page
        assertEquals(292, go.top);
        OutlineItem web = outline.get(1);
        assertNull(web.firstRef);
        assertEquals(4, web.action.getKind());
        assertEquals(PdfTestDocs.URI, ((LinkURI) web.action).uri);
    }

    @Test
    public void findLocatesWordsOnTheirPageAndReportsMisses() throws Exception {
        open(PdfTestDocs.write(tmp.newFile("f.pdf"), 3, null), null);
        updates.waitFor("3:0");
        assertEquals(3, render.findPage("BANANA", 1, 1));
        assertEquals(0, render.findPage("banana", 2, 2));
        assertEquals(2, render.findPage("page 2", 3, 2));
        assertEquals(0, render.findPage("cherry", 1, 1));
        Vector<XYRect> hits = render.findText(3, "banana");
        assertEquals(1, hits.size());
        XYRect r = hits.get(0);
        // drawn at x 72, baseline 650 in user space = 142 points from the top
        assertEquals(72, r.x, 1);
        assertTrue(r.y < 142 && r.y + r.height >= 140);
        assertTrue(r.width > 20 && r.width < 60);
        assertEquals(1, render.findText(1, "APPLE").size());
        assertEquals(0, render.findText(1, "zz").size());
        render.setNewBlockerCmd(3, 3, false, false);
        updates.waitFor("10:3");
        updates.waitFor("17:3");
        assertEquals("Page 3 apple", render.getTextBlocks(3).get(0).substring(0, 12));
    }

    @Test
    public void pageAndThumbnailBitmapsAreRenderedInTheColourMode() throws Exception {
        open(PdfTestDocs.write(tmp.newFile("b.pdf"), 3, null), null);
        updates.waitFor("3:0");
        render.thumbnailBitmapSize = 60 * 80;
        render.setThumbnailArray(1, 2);
        updates.waitFor("16:1");
        updates.waitFor("16:2");
        Bitmap thumb = render.getThumbnailBitmap(2);
        assertEquals(60 * 80, thumb.getWidth() * thumb.getHeight(), 200);
        assertNull(render.getThumbnailBitmap(3));

        render.colorMode = new ColorMode(Color.rgb(25, 24, 22), Color.rgb(184, 179, 162));
        render.loadPage(1, 0.5f);
        updates.waitFor("15:1");
        Bitmap page = render.getPageBitmap(1);
        assertEquals(306, page.getWidth());
        assertEquals(396, page.getHeight());
        // white paper becomes the mode's paper colour
        assertEquals(Color.rgb(25, 24, 22), page.getPixel(2, 2));
        assertNull(render.getPageBitmap(2));
    }

    @Test
    public void renderContextZoomsScrollsAndConvertsCoordinates() throws Exception {
        open(PdfTestDocs.write(tmp.newFile("c.pdf"), 2, null), null);
        updates.waitFor("3:0");
        RenderContext rc = new RenderContext(updates, render, 480, 800, 160, 0, 0, 0, 0, Color.GRAY, null);
        rc.setPage(1, RenderContext.ZOOM_FIT_WIDTH);
        // 612 points at 160 dpi are 1360 px: fit width is 480/1360 = 35.29 %
        assertEquals(3529, rc.getZoomPercent());
        // whole DPIs: the page fills the width but for a few pixels
        assertTrue(rc.getPageSize().width <= 480 && rc.getPageSize().width > 470);
        // the whole page: the lesser of fit width and fit height (800/1760 = 45.45 %)
        assertEquals(3529, rc.calcFitPageZoomLevel());
        rc.setScreenSize(1600, 800);
        assertEquals(4545, rc.calcFitPageZoomLevel());
        rc.setScreenSize(480, 800);
        rc.setZoomLevel(10000);
        assertEquals(160, rc.hUserDPI);
        XYPoint scroll = rc.clampScroll(new XYPoint(5000, -3));
        assertEquals(1360 - 480, scroll.x);
        assertEquals(0, scroll.y);
        XYPoint dev = rc.pageToDev(72, 100, scroll);
        assertEquals(160 - 880, dev.x);
        XYPoint back = rc.devToPage(dev.x, dev.y, scroll);
        assertEquals(72, back.x);
        assertEquals(100, back.y);
        rc.setRotation(90);
        assertEquals(1760, rc.getPageSize().width);
        XYPoint turned = rc.devToPage(rc.pageToDev(72, 100, null).x, rc.pageToDev(72, 100, null).y, null);
        assertEquals(72, turned.x);
        assertEquals(100, turned.y);

        rc.drawPages(null, new XYPoint(0, 0), null, true);
        assertTrue(rc.isRendering());
        updates.waitFor("12:1");
        updates.waitFor("15:1");
        rc.drawPages(null, new XYPoint(0, 0), null, true);
        assertFalse(rc.isRendering());
        // another colour mode renders the page again
        render.colorMode = new ColorMode(Color.WHITE, Color.BLUE);
        rc.drawPages(null, new XYPoint(0, 0), null, true);
        assertTrue(rc.isRendering());
    }

    @Test
    public void saveWritesTheDocumentBack() throws Exception {
        File file = PdfTestDocs.write(tmp.newFile("s.pdf"), 2, null);
        File copy = new File(tmp.getRoot(), "copy.pdf");
        open(file, null);
        updates.waitFor("3:0");
        assertTrue(render.save(copy.getPath()));
        render.close();
        updates.list.clear();
        open(copy, null);
        updates.waitFor("3:0");
        assertEquals(2, render.getNumPages());
        assertNotNull(render.getOutline());
    }
}
