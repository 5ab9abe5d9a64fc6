package com.tf.thinkdroid.write;

import static com.tf.write.filter.docx.im.DocxFixture.p;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;
import com.tf.write.filter.docx.im.DocxFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTest {

	private static <T extends View> List<T> find(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v)) {
			found.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), type, found);
			}
		}
		return found;
	}

	/**
	 * Prints through the dialog (choose: which radio button, then the from and to texts or null; to
	 * may list the texts that the user leaves in the to field in turn, split by '/') and returns the
	 * pages sent.
	 */
	private static List<String> print(HdWriteEditorActivity activity, int choose, String from, String to) throws Exception {
		activity.getAction(R.id.write_action_show_print_dialog).action(new TFAction.Extras());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View range = shadowOf(dialog).getView();
		find(range, RadioButton.class, new ArrayList<RadioButton>()).get(choose).setChecked(true);
		List<EditText> fields = find(range, EditText.class, new ArrayList<EditText>());
		if (from != null) {
			fields.get(0).setText(from);
			for (String typed : to.split("/")) {
				fields.get(1).setText(typed);
			}
			if ("99".equals(to)) {
				assertEquals("a page outside the document is put back to the last",
						String.valueOf(activity.getRootView().getDocumentView().getViewCount()), fields.get(1).getText().toString());
			}
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] sent = new Intent[1];
		WriteFixture.waitUntil("the pages are handed on", () -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
		Intent send = sent[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		List<String> names = new ArrayList<String>();
		File dir = null;
		for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
			File f = new File(uri.getPath());
			names.add(f.getName());
			dir = f.getParentFile();
			byte[] png = java.nio.file.Files.readAllBytes(f.toPath());
			Bitmap page = BitmapFactory.decodeByteArray(png, 0, png.length);
			assertEquals(Math.round(activity.getRootView().getDocumentView().getPageWidth(0)), page.getWidth());
		}
		assertEquals(new File(activity.getDocumentContext().getDocumentSession().getTransientDir(), "print"), dir.getParentFile());
		assertEquals(names.size(), dir.list().length);
		return names;
	}

	@Test
	public void thePrintDialogsRangeWritesOnePngAPageAndHandsTheFolderOn() throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < 120; i++) {
			body.append(p("", "<w:sz w:val=\"28\"/>", "Paragraph " + i));
		}
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Long.docx", new DocxFixture(body.toString()).toBytes()));
		int pages = activity.getRootView().getDocumentView().getViewCount();
		assertTrue(pages >= 3);

		List<String> all = new ArrayList<String>();
		for (int i = 0; i < pages; i++) {
			all.add("page_" + i + ".png");
		}
		assertEquals(all, print(activity, 0, null, null));
		assertEquals(Arrays.asList("page_0.png"), print(activity, 1, null, null));
		assertEquals(Arrays.asList("page_1.png", "page_2.png"), print(activity, 2, "2", "3"));
		assertEquals(all.subList(1, pages), print(activity, 2, "2", "99"));
		// to typed as 1, then 3 in its place: from is back at the 2 asked for
		assertEquals(Arrays.asList("page_1.png", "page_2.png"), print(activity, 2, "2", "1/3"));

		TFAction.Extras outside = new TFAction.Extras(2);
		outside.put("thinkdroid.write.action.extra.range.FROM", 1);
		outside.put("thinkdroid.write.action.extra.range.TO", pages + 5);
		activity.getAction(R.id.write_action_show_print_dialog).action(outside);
		WriteFixture.waitUntil("the refusal", () -> activity.getString(R.string.msg_print_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
