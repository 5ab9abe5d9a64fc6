package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Presentations made with POI, and the editor opened on them as the file manager opens it. */
final class ShowTestDocs {

    static final String PPT = "application/vnd.ms-powerpoint";
    static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    private static File file(String ext) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "docs");
        dir.mkdirs();
        return File.createTempFile("show", ext, dir);
    }

    /** Three slides: a title, bulleted text with notes, a picture beside a table. */
    static File pptx() throws Exception {
        XMLSlideShow ppt = new XMLSlideShow();
        XSLFSlideMaster master = ppt.getSlideMasters().get(0);
        XSLFSlide title = ppt.createSlide(master.getLayout(SlideLayout.TITLE));
        title.getPlaceholder(0).setText("Quarterly report");
        XSLFSlide bullets = ppt.createSlide(master.getLayout(SlideLayout.TITLE_AND_CONTENT));
        bullets.getPlaceholder(0).setText("Agenda");
        XSLFTextShape body = bullets.getPlaceholder(1);
        body.setText("Results\nPlans");
        notes(ppt, bullets, "Speak slowly");
        XSLFSlide pictures = ppt.createSlide();
        BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        XSLFPictureData data = ppt.addPicture(png.toByteArray(), PictureData.PictureType.PNG);
        pictures.createPicture(data).setAnchor(new Rectangle(20, 20, 200, 100));
        XSLFTable table = pictures.createTable(2, 2);
        table.setAnchor(new Rectangle(300, 20, 300, 100));
        table.getCell(0, 0).setText("Cell A");
        table.getCell(1, 1).setText("Cell D");
        return write(ppt, file(".pptx"));
    }

    /** One slide with a text box. */
    static File ppt() throws Exception {
        HSLFSlideShow ppt = new HSLFSlideShow();
        HSLFSlide slide = ppt.createSlide();
        HSLFTextBox box = slide.createTextBox();
        box.setText("Old format");
        box.setAnchor(new Rectangle(50, 50, 300, 60));
        return write(ppt, file(".ppt"));
    }

    /** Slides of which the second is hidden (POI writes show="false"); 25 minutes of editing in docProps/app.xml. */
    static File hiddenSlide(int slides) throws Exception {
        XMLSlideShow ppt = new XMLSlideShow();
        for (int i = 0; i < slides; i++) {
            XSLFSlide slide = ppt.createSlide();
            slide.setHidden(i == 1);
            if (i == 0 || i == 2) {
                notes(ppt, slide, "Note " + i);
            }
        }
        ppt.getProperties().getExtendedProperties().setTotalTime(25);
        return write(ppt, file(".pptx"));
    }

    private static void notes(XMLSlideShow ppt, XSLFSlide slide, String text) {
        XSLFNotes notes = ppt.getNotesSlide(slide);
        for (XSLFTextShape s : notes.getPlaceholders()) {
            if (s.getTextType() == org.apache.poi.sl.usermodel.Placeholder.BODY) {
                s.setText(text);
            }
        }
    }

    private static File write(Object show, File f) throws Exception {
        OutputStream out = new FileOutputStream(f);
        try {
            if (show instanceof XMLSlideShow) {
                ((XMLSlideShow) show).write(out);
            } else {
                ((HSLFSlideShow) show).write(out);
            }
        } finally {
            out.close();
        }
        return f;
    }

    /** The intent of the manager's local tab (ACTION_VIEW) or new file and template flows (ACTION_EDIT). */
    static Intent intent(String action, File f, String mime) {
        Intent intent = new Intent(action);
        intent.setDataAndType(Uri.fromFile(f), mime);
        intent.addCategory("com.tf.intent.category.DEFAULT");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return intent;
    }

    /** Taps the item of the options menu as it shows now (a disabled item does nothing). */
    static boolean menu(HdShowEditorActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getOptionsMenu().performIdentifierAction(id, 0);
    }

    /** The document states that the editor went through. */
    static final List<Integer> states = new ArrayList<Integer>();

    /**
     * Starts the activity that the manifest picks for the intent (behind the licence check, as
     * the manager does after it) and waits until the document is loaded or has failed.
     */
    static HdShowEditorActivity open(Intent intent) throws Exception {
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, ri);
        assertEquals(HdShowEditorActivity.class.getName(), ri.activityInfo.name);
        ActivityController<HdShowEditorActivity> c = Robolectric.buildActivity(HdShowEditorActivity.class, intent);
        c.create();
        states.clear();
        c.get().core.documentStateChangeListeners.add(new StateChangeListener<Integer>() {
            public void stateChanged(StateChangeEvent<Integer> e) {
                states.add(e.getNewState());
            }
        });
        c.start().postCreate(null).resume().visible();
        HdShowEditorActivity activity = c.get();
        AsyncShowDoc doc = activity.core.getDocumentController().getAsyncShowDoc();
        for (int i = 0; i < 3000 && doc.state != 4 && doc.state != -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
