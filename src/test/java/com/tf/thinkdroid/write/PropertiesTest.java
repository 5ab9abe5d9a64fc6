package com.tf.thinkdroid.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.widget.ImageView;

import com.tf.thinkdroid.PropertiesViewer;
import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PropertiesTest {

	private static MenuItem propertiesItem(HdWriteEditorActivity activity) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		activity.onPrepareOptionsMenu(menu);
		return menu.findItem(R.id.write_action_show_properties_activity);
	}

	@Test
	public void thePropertiesViewerShowsTheFileButNotForANewFile() throws Exception {
		File file = WriteFixture.file("Notes.docx", OpenDocumentTest.formattedDocument());
		HdWriteEditorActivity activity = WriteFixture.open(file);

		MenuItem item = propertiesItem(activity);
		assertTrue(item.isEnabled());
		shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.write_action_show_properties_activity, 0);
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tf.intent.action.VIEW_PROPERTIES", viewer.getAction());
		assertEquals(Uri.fromFile(file), viewer.getData());
		assertEquals("Notes.docx", viewer.getStringExtra("filename"));
		Activity shown = PropertiesViewer.open(viewer);
		String texts = PropertiesViewer.texts(shown);
		assertTrue(texts, texts.contains("Notes.docx\n"));
		assertTrue(texts, texts.contains(Formatter.formatFileSize(activity, file.length()) + "\n"));
		ImageView icon = (ImageView) shown.findViewById(com.tf.thinkdroid.manager.R.id.header_image);
		assertEquals(R.drawable.ic_actionbar_write, shadowOf(icon.getDrawable()).getCreatedFromResId());

		Intent edit = WriteFixture.intent(Intent.ACTION_EDIT, WriteFixture.file("0new.docx", OpenDocumentTest.formattedDocument()));
		edit.putExtra("newfile", true);
		final HdWriteEditorActivity fresh = WriteFixture.start(edit);
		WriteFixture.waitUntil("the document is read", () -> fresh.isLoadCompleted());
		assertFalse(propertiesItem(fresh).isEnabled());
		assertFalse(((WriteAction) fresh.getAction(R.id.write_action_show_properties_activity)).isEnabled());
		assertNull(shadowOf(fresh).getNextStartedActivity());
	}
}
