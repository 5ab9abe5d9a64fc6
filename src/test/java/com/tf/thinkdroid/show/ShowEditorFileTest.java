package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The File items: save as (folder, then name) for a new document, send, properties, note and about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorFileTest {

    @Test
    public void aNewDocumentAsksForFolderAndName() throws Exception {
        Intent intent = ShowTestDocs.intent(Intent.ACTION_EDIT, ShowTestDocs.pptx(), ShowTestDocs.PPTX);
        intent.putExtra("newfile", true);
        HdShowEditorActivity a = ShowTestDocs.open(intent);
        assertFalse(ShowTestDocs.menu(a, R.id.show_action_properties));
        assertTrue("save", ShowTestDocs.menu(a, R.id.show_action_save));
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.tf.intent.action.CHOOSE_DIRECTORY", chooser.getAction());
        File dir = new File(a.getCacheDir(), "saved");
        dir.mkdirs();
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("selected_dir", dir.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        // the name is asked next, the document's own name offered
        android.widget.EditText name = (android.widget.EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(new File(intent.getData().getPath()).getName(), name.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // the other File items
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
