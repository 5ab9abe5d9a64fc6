package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.thinkdroid.PropertiesViewer;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** S2 save: an edited .pptx and .ppt are saved in place (with a backup copy when asked) and open with the edits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorSaveTest {

    static void waitSaved(HdShowEditorActivity a) throws Exception {
        AsyncShowDoc doc = a.core.getDocumentController().getAsyncShowDoc();
        for (int i = 0; i < 3000 && doc.state != 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, doc.state);
        assertEquals(null, doc.e);
    }

    /** Inserts a text box with the text on the first slide and saves in place. */
    private static void editAndSave(HdShowEditorActivity a, String text) throws Exception {
        a.getAction(R.id.show_action_insert_textbox).action(new TFAction.Extras());
        DefaultStyledDocument doc = TextDocumentUtilities.getTextDoc(a.getActiveShape());
        doc.insertString(0, text, null);
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_save));
        waitSaved(a);
    }

    @Test
    public void pptxAndPptAreSavedInPlaceAndOpenWithTheEdits() throws Exception {
        File pptx = ShowTestDocs.pptx();
        // the body's placeholder index as many files have it: 0xFFFFFFFF
        XMLSlideShow poi = new XMLSlideShow(new FileInputStream(pptx));
        ((CTShape) poi.getSlides().get(1).getPlaceholder(1).getXmlObject()).getNvSpPr().getNvPr().getPh().setIdx(4294967295L);
        try (FileOutputStream out = new FileOutputStream(pptx)) {
            poi.write(out);
        }
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_pref_create_backup_copy", true).commit();
        HdShowEditorActivity a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, pptx, ShowTestDocs.PPTX));
        assertEquals("opened", 4, a.core.getDocumentController().getAsyncShowDoc().state);
        editAndSave(a, "Saved in pptx");
        String body = new XMLSlideShow(new FileInputStream(pptx)).getSlides().get(1).getXmlObject().xmlText();
        assertTrue("the placeholder index written back", body.contains("idx=\"4294967295\""));
        String name = pptx.getName();
        assertTrue(new File(pptx.getParentFile(), name.substring(0, name.lastIndexOf('.')) + ".bak.pptx").exists());
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, pptx, ShowTestDocs.PPTX));
        assertTrue(ShowEditorOpenTest.drawn(a.findViewById(R.id.show_ui_screen)).contains("Saved in pptx"));
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_properties));
        Activity viewer = PropertiesViewer.open(shadowOf(a).getNextStartedActivity());
        String shown = PropertiesViewer.texts(viewer);
        assertTrue(shown, shown.contains(name + "\n"));
        assertTrue(shown, shown.contains(Formatter.formatFileSize(a, pptx.length()) + "\n"));
        ImageView icon = (ImageView) viewer.findViewById(com.tf.thinkdroid.manager.R.id.header_image);
        assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        File ppt = ShowTestDocs.ppt();
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ppt, ShowTestDocs.PPT));
        assertEquals(301, a.getDocumentContext().getFilterType());
        editAndSave(a, "Saved in ppt");
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ppt, ShowTestDocs.PPT));
        assertTrue(ShowEditorOpenTest.drawn(a.findViewById(R.id.show_ui_screen)).contains("Saved in ppt"));
    }

    @Test
    public void aSlideHiddenByPoiStaysHiddenWhenSaved() throws Exception {
        File pptx = ShowTestDocs.hiddenSlide(3);
        HdShowEditorActivity a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, pptx, ShowTestDocs.PPTX));
        editAndSave(a, "Shown");
        assertEquals("hidden slides counted", Integer.valueOf(1),
                a.core.getDocumentController().getAsyncShowDoc().doc.getDocumentProperties().hiddenSlides);
        XMLSlideShow saved = new XMLSlideShow(new FileInputStream(pptx));
        assertFalse(saved.getSlides().get(0).isHidden());
        assertTrue(saved.getSlides().get(1).isHidden());
        POIXMLProperties.ExtendedProperties ext = saved.getProperties().getExtendedProperties();
        assertEquals(3, ext.getSlides());
        assertEquals(1, ext.getHiddenSlides());
        assertEquals(2, ext.getNotes());
        assertTrue(ext.getTotalTime() + " min", ext.getTotalTime() >= 25);

        File ppt = new File(ShowEditorFileTest.saveAs(a, pptx.getName(), "Hidden.ppt"), "Hidden.ppt");
        HSLFSlideShow binary = new HSLFSlideShow(new FileInputStream(ppt));
        DocumentSummaryInformation stats = binary.getDocumentSummaryInformation();
        assertEquals(3, stats.getSlideCount());
        assertEquals(1, stats.getHiddenCount());
        assertEquals("notes pages written", binary.getNotes().size(), stats.getNoteCount());
    }
}
