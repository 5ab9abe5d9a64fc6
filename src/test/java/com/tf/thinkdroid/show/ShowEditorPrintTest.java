package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

/** S3: the slides chosen in PrintAction's range dialog are written as images and handed to the print application. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorPrintTest {

    @Test
    public void rangeDialogWritesTheSlideImagesAndHandsTheFolderOn() throws Exception {
        // a print application is installed
        Intent print = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.print";
        app.activityInfo.name = "org.example.print.Print";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(print, app);

        HdShowEditorActivity a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_print));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.show_ui_print_range_from_to)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.show_ui_print_range_from_text)).setText("2");
        // to typed as 1 first, then 9 in its place: from is back at the 2 asked for
        ((EditText) dialog.findViewById(R.id.show_ui_print_range_to_text)).setText("1");
        // slide 9 is past the last slide: the range ends at slide 3
        ((EditText) dialog.findViewById(R.id.show_ui_print_range_to_text)).setText("9");
        assertEquals("3", ((EditText) dialog.findViewById(R.id.show_ui_print_range_to_text)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent sent = null;
        for (int i = 0; i < 500 && sent == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            sent = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(sent);
        // the user chooses the print application
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        ArrayList<Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        assertEquals("slide_1.png", new File(images.get(0).getPath()).getName());
        assertEquals("slide_2.png", new File(images.get(1).getPath()).getName());
        assertTrue(new File(images.get(1).getPath()).length() > 0);
    }
}
