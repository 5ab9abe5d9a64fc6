package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.thinkdroid.common.app.TFAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The File items: save as (folder, then name) for a new document, send, properties, note and about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorFileTest {

    private static boolean saveEnabled(HdShowEditorActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        Menu m = shadowOf(a).getOptionsMenu();
        return m.findItem(R.id.show_action_save).isEnabled();
    }

    /**
     * A new presentation (the bundled template, sent as the manager sends a new file): Save is off
     * until an edit; saved as "Harbour" in My Documents it becomes Harbour.ppt, the title and path
     * follow, Send offers it with its type, and it reopens with its slides.
     */
    @Test
    public void aNewPresentationSavedAsHarbourBecomesHarbourPpt() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Intent intent = ShowTestDocs.intent(Intent.ACTION_EDIT,
                ShowEditorOpenTest.copy(c.getAssets().open("show/0new.ppt/0new.ppt"), "0new.ppt"), ShowTestDocs.PPT).putExtra("newfile", true);
        HdShowEditorActivity a = ShowTestDocs.open(intent);
        assertFalse("save before an edit", saveEnabled(a));
        a.getAction(R.id.show_action_insert_textbox).action(new TFAction.Extras());
        TextDocumentUtilities.getTextDoc(a.getActiveShape()).insertString(0, "High water", null);
        assertTrue("save after an edit", saveEnabled(a));
        int slides = a.core.getDocumentController().getAsyncShowDoc().getTotalSlideCount();

        File dir = saveAs(a, "0new.ppt", "Harbour");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "My Documents"), dir);

        File harbour = new File(dir, "Harbour.ppt");
        assertTrue(harbour.length() > 0);
        assertFalse(new File(dir, "Harbour").exists());
        assertEquals("Harbour.ppt", String.valueOf(a.getTitle()));
        assertEquals(harbour.getPath(), a.getDocumentContext().getFilePath());
        assertEquals(harbour.getPath(), a.getIntent().getData().getPath());
        assertFalse(a.getDocumentContext().isNewFile());
        assertFalse("save after saving", saveEnabled(a));
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_send));
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ShowTestDocs.PPT, send.getType());
        assertEquals(Uri.fromFile(harbour), send.getParcelableExtra(Intent.EXTRA_STREAM));
        a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, harbour, ShowTestDocs.PPT));
        assertEquals(slides, a.core.getDocumentController().getAsyncShowDoc().getTotalSlideCount());
        assertTrue(ShowEditorOpenTest.drawn(a.findViewById(R.id.show_ui_screen)).contains("High water"));
    }

    /** Save as: the folder the chooser offers, then the name typed over the one offered. */
    static File saveAs(HdShowEditorActivity a, String offered, String typed) throws Exception {
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_save_as));
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.tf.intent.action.CHOOSE_DIRECTORY", chooser.getAction());
        File dir = new File(chooser.getStringExtra("init_dir"));
        dir.mkdirs();
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("selected_dir", dir.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        // the name is asked next, the document's own name offered
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        assertEquals(offered, name.getText().toString());
        name.setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShowEditorSaveTest.waitSaved(a);
        return dir;
    }

    @Test
    public void aPptxSavedAsPptIsSentAsPpt() throws Exception {
        File pptx = ShowTestDocs.pptx();
        HdShowEditorActivity a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, pptx, ShowTestDocs.PPTX));
        File saved = new File(saveAs(a, pptx.getName(), "Harbour log.ppt"), "Harbour log.ppt");
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_send));
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ShowTestDocs.PPT, send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendPropertiesNoteAndAbout() throws Exception {
        Intent intent = ShowTestDocs.intent(Intent.ACTION_EDIT, ShowTestDocs.pptx(), ShowTestDocs.PPTX);
        intent.putExtra("newfile", true);
        HdShowEditorActivity a = ShowTestDocs.open(intent);
        assertFalse(ShowTestDocs.menu(a, R.id.show_action_properties));

        assertTrue(ShowTestDocs.menu(a, R.id.show_action_send));
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) send.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        a.core.gotoSlide(1);
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_view_note));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Speak slowly", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_about));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
