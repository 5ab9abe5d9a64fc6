package com.tf.thinkdroid.write.editor;

import static com.tf.thinkdroid.write.editor.EditingTest.caret;
import static com.tf.thinkdroid.write.editor.EditingTest.click;
import static com.tf.thinkdroid.write.editor.EditingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteFixture;
import com.tf.write.model.XML;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * W6: Save writes the edited document back as .docx, the folder chooser's folder gets a copy, and
 * a new document is saved under the name the user gives; each opens again with the edits.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	private static void edit(HdWriteEditorActivity activity) {
		caret(activity, 0, 0);
		activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("New ", 1);
		caret(activity, 0, 3);
		click(activity, R.id.write_action_font_italic);
		click(activity, R.id.write_action_insert_table);
	}

	private static void assertEdited(File file) throws Exception {
		HdWriteEditorActivity reopened = WriteFixture.open(file);
		assertTrue(reopened.isLoadCompleted());
		assertEquals("New Heading text\n\n\n\n\nBody\n", text(reopened));
		assertTrue(reopened.getDocument().getRunProperties(reopened.getDocument().getMainStory().getLeafElement(1)).isItalic(false));
		assertEquals(4, reopened.getDocument().getMainStory().getRootElement().getElements(XML.Tag.w_tc).size());
	}

	@Test
	public void saveAndSaveToWriteTheEditedDocument() throws Exception {
		File file = WriteFixture.file("S.docx", EditingTest.twoParagraphs());
		HdWriteEditorActivity activity = WriteFixture.open(file);
		edit(activity);
		click(activity, R.id.write_action_save);
		assertEdited(file);

		click(activity, R.id.write_action_show_save_to_activity);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.tf.intent.action.CHOOSE_DIRECTORY", chooser.getAction());
		File folder = new File(file.getParentFile(), "copies");
		folder.mkdirs();
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().putExtra(DirectoryChooserDialog.EXTRA_RETURN_PATH, folder.getPath()));
		assertEdited(new File(folder, "S.docx"));
	}

	@Test
	public void aNewDocumentIsSavedUnderTheGivenName() throws Exception {
		File file = WriteFixture.file("New Document.docx", EditingTest.twoParagraphs());
		Intent intent = WriteFixture.intent(Intent.ACTION_EDIT, file).putExtra("newfile", true);
		final HdWriteEditorActivity activity = WriteFixture.start(intent);
		WriteFixture.waitUntil("the document is read", activity::isLoadCompleted);
		edit(activity);
		click(activity, R.id.write_action_save);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(dialog).getView();
		name.setText("Minutes");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.shadowMainLooper().idle();

		File saved = new File(file.getParentFile(), "Minutes.docx");
		assertEquals(saved.getPath(), activity.getDocumentContext().getFilePath());
		assertFalse(activity.getDocumentContext().isNewFile());
		assertEdited(saved);
	}
}
