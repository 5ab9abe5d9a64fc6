package com.tf.thinkdroid.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.thinkdroid.write.viewer.ui.WriteViewerPreferences;
import com.tf.write.model.Bias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Rectangle;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferencesTest {

	@Test
	public void thePreferencesScreenChangesTheMarksOnThePages() throws Exception {
		HdWriteEditorActivity editor = WriteFixture.open(WriteFixture.file("M.docx", OpenDocumentTest.formattedDocument()));
		AndroidRootView root = editor.getRootView();
		String text = editor.getDocument().getMainStory().getText(0, 20);
		Rectangle end = root.modelToView(0, text.indexOf('\n'), Bias.Forward);
		Rectangle afterHeading = new Rectangle(end.x + 1, end.y, 20, end.height);
		assertEquals("no mark", 0, OpenDocumentTest.count(OpenDocumentTest.draw(root), afterHeading, 0xFF000000));

		editor.getAction(R.id.write_action_show_preferences_activity).action(new TFAction.Extras());
		ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(WriteViewerPreferences.class.getName(), sent.intent.getComponent().getClassName());
		assertEquals(R.id.write_action_update_preferences, sent.requestCode);
		assertFalse(sent.intent.getBooleanExtra(WriteViewerPreferences.IS_READ_ONLY_DRM_FILE, true));

		WriteViewerPreferences prefs = Robolectric.buildActivity(WriteViewerPreferences.class, sent.intent).setup().get();
		CheckBoxPreference marks = (CheckBoxPreference) prefs.findPreference(WriteViewerPreferences.SHOW_ALL_MARKS);
		assertFalse(marks.isChecked());
		ListView list = prefs.getListView();
		shadowOf(list).performItemClick(1);
		assertTrue(marks.isChecked());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(editor).getBoolean(WriteViewerPreferences.SHOW_ALL_MARKS, false));
		prefs.finish();

		shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, null);
		ShadowLooper.shadowMainLooper().idle();
		Bitmap page = OpenDocumentTest.draw(root);
		assertTrue("the paragraph mark shows", OpenDocumentTest.count(page, afterHeading, 0xFF000000) > 10);
	}
}
