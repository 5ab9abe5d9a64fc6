package com.tf.thinkdroid.write.editor;

import static com.tf.thinkdroid.write.editor.EditingTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteFixture;
import com.tf.write.filter.docx.im.DocxFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * W9: the options menu's Dictionary (FindDefinition) looks the selected word up in the dictionary
 * (the stand-in provider) and shows the popup beside the selection; a word the dictionary lacks
 * shows the no-results message.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	/** Moves the caret right by skip, selects length characters with Shift and chooses Dictionary in the menu. */
	private static String lookUp(final HdWriteEditorActivity activity, int skip, int length) throws Exception {
		press(activity, skip, 0);
		press(activity, length, KeyEvent.META_SHIFT_ON);
		WriteFixture.choose(activity, R.id.write_action_find_definition);
		final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		final TextView text = (TextView) popup.getContentView();
		WriteFixture.waitUntil("the lookup ends", () -> !text.getText().toString().equals(activity.getString(R.string.dictionary)));
		popup.dismiss();
		return text.getText().toString();
	}

	@Test
	public void selectedWordIsLookedUp() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("D.docx",
				new DocxFixture(DocxFixture.p("", "", "Change the font, zzqx")).toBytes()));
		assertEquals("font\n\nA set of type of one design and size.", lookUp(activity, 11, 4));
		assertEquals(activity.getString(R.string.write_msg_dictionary_no_results), lookUp(activity, 2, 4));
	}
}
