package com.tf.thinkdroid.write;

import static com.tf.write.filter.docx.im.DocxFixture.p;
import static com.tf.write.filter.docx.im.DocxFixture.r;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.tf.thinkdroid.write.editor.HdWriteEditorActivity;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.write.filter.docx.im.DocxFixture;
import com.tf.write.model.Bias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.common.activity.ErrorDialogActivity;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.local.LocalActivity;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.Rectangle;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenDocumentTest {

	static byte[] formattedDocument() throws Exception {
		String list = "<w:numPr><w:ilvl w:val=\"0\"/><w:numId w:val=\"1\"/></w:numPr>";
		String cell = "<w:tc><w:tcPr><w:tcW w:w=\"2000\" w:type=\"dxa\"/></w:tcPr>%s</w:tc>";
		return new DocxFixture(p("", "<w:b/><w:sz w:val=\"32\"/>", "Heading text")
				+ p("", "<w:i/>", "An italic paragraph that is long enough to wrap onto a second line of the page.")
				+ "<w:p>" + r("", "Plain and ") + r("<w:color w:val=\"FF0000\"/><w:sz w:val=\"48\"/>", "RED") + "</w:p>"
				+ "<w:tbl><w:tblGrid><w:gridCol w:w=\"2000\"/><w:gridCol w:w=\"2000\"/></w:tblGrid><w:tr>"
				+ String.format(cell, p("", "", "Cell one")) + String.format(cell, p("", "", "Cell two")) + "</w:tr></w:tbl>"
				+ p(list, "", "First item") + p(list, "", "Second item")
				+ "<w:sectPr><w:pgSz w:w=\"11906\" w:h=\"16838\"/><w:pgMar w:top=\"1440\" w:right=\"1440\" w:bottom=\"1440\" w:left=\"1440\"/></w:sectPr>")
				.numbering("<w:abstractNum w:abstractNumId=\"0\"><w:lvl w:ilvl=\"0\"><w:start w:val=\"1\"/><w:numFmt w:val=\"decimal\"/>"
						+ "<w:lvlText w:val=\"%1.\"/></w:lvl></w:abstractNum><w:num w:numId=\"1\"><w:abstractNumId w:val=\"0\"/></w:num>")
				.toBytes();
	}

	/** The view drawn into a bitmap. */
	public static Bitmap draw(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The pixels in r near the colour (each channel within 80). */
	public static int count(Bitmap bitmap, Rectangle r, int color) {
		int n = 0;
		for (int x = Math.max(0, r.x); x < Math.min(bitmap.getWidth(), r.x + r.width); x++) {
			for (int y = Math.max(0, r.y); y < Math.min(bitmap.getHeight(), r.y + r.height); y++) {
				int p = bitmap.getPixel(x, y);
				if (Math.abs(Color.red(p) - Color.red(color)) < 80 && Math.abs(Color.green(p) - Color.green(color)) < 80
						&& Math.abs(Color.blue(p) - Color.blue(color)) < 80) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void aDocumentOpensAndItsPagesShowTheFormattedText() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Report.docx", formattedDocument()));

		assertTrue(activity.isLoadCompleted());
		AndroidRootView root = activity.getRootView();
		assertTrue(root.isEnabled());
		assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM);
		String text = activity.getDocument().getMainStory().getText(0, activity.getDocument().getMainStory().getLength());
		assertEquals(1, root.getDocumentView().getViewCount());

		Bitmap page = draw(root);
		int red = text.indexOf("RED");
		Rectangle redStart = root.modelToView(0, red, Bias.Forward);
		Rectangle redEnd = root.modelToView(0, red + 3, Bias.Forward);
		Rectangle redText = new Rectangle(redStart.x, redStart.y, redEnd.x - redStart.x, redStart.height);
		assertTrue("red glyphs", count(page, redText, Color.RED) > 20);
		assertEquals("no other colour there", 0, count(page, redText, Color.BLACK));
		Rectangle plain = root.modelToView(0, text.indexOf("Plain"), Bias.Forward);
		assertTrue("black glyphs", count(page, new Rectangle(plain.x, plain.y, redStart.x - plain.x, plain.height), Color.BLACK) > 20);
		assertTrue("the bigger run makes the taller line", redStart.height > root.modelToView(0, text.indexOf("Cell one"), Bias.Forward).height);
		Rectangle second = root.modelToView(0, text.indexOf("Cell two"), Bias.Forward);
		Rectangle first = root.modelToView(0, text.indexOf("Cell one"), Bias.Forward);
		assertEquals("cells side by side", first.y, second.y);
		assertEquals(2000 / 15, second.x - first.x);
		assertTrue("the list label stands before the item", root.modelToView(0, text.indexOf("First item"), Bias.Forward).x > plain.x + 5);
	}

	@Test
	@Config(shadows = ShadowActivityDialogs.class)
	public void theBundledSampleAndTheManagersNewDocumentsOpen() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		LocalActivity local = fx.start();
		shadowOf(fx.manager).clickMenuItem(com.tf.thinkdroid.manager.R.id.menu_link_write);
		AlertDialog name = (AlertDialog) ManagerFixture.dialog(local, 3);
		((EditText) name.findViewById(com.tf.thinkdroid.manager.R.id.enter_text)).setText("Letter");
		ManagerFixture.press(name, DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
		ManagerFixture.waitUntil("the editor", () -> (sent[0] = shadowOf(fx.manager).getNextStartedActivityForResult()) != null);
		android.content.Intent edit = sent[0].intent;
		assertEquals(HdWriteEditorActivity.class.getName(), local.getPackageManager().resolveActivity(edit, 0).activityInfo.name);

		android.content.res.Resources res = local.getResources();
		android.content.Intent template = WriteFixture.intent(android.content.Intent.ACTION_EDIT,
				WriteFixture.file("0new.docx", bytes(res.getAssets().open("write/0new.docx/0new.docx"))));
		template.putExtra("newfile", true);
		android.content.Intent sample = WriteFixture.intent(android.content.Intent.ACTION_VIEW,
				WriteFixture.file("Sample.docx", bytes(res.getAssets().open("sample/Sample.docx"))));
		String[] first = { "\n", "\n", "Sample document\n" };
		android.content.Intent[] intents = { edit, template, sample };
		for (int i = 0; i < intents.length; i++) {
			final HdWriteEditorActivity activity = WriteFixture.start(intents[i]);
			WriteFixture.waitUntil("the document is read", () -> activity.isLoadCompleted() || activity.isFinishing());
			assertTrue(activity.isLoadCompleted());
			assertEquals(1, activity.getRootView().getDocumentView().getViewCount());
			assertTrue(activity.getDocument().getMainStory().getText(0, activity.getDocument().getMainStory().getLength()).startsWith(first[i]));
		}
	}

	static byte[] bytes(java.io.InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@Test
	public void aFileThatIsNotAZipClosesBehindTheErrorDialog() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Broken.docx", "not a zip".getBytes()));

		assertTrue(activity.isFinishing());
		assertFalse(activity.isLoadCompleted());
		android.content.Intent error = shadowOf(activity).getNextStartedActivity();
		assertEquals(ErrorDialogActivity.class.getName(), error.getComponent().getClassName());
		assertEquals("Broken.docx", error.getStringExtra("title"));
		assertEquals(activity.getString(R.string.msg_cannot_open), error.getStringExtra("message"));
	}

	static byte[] encrypt(byte[] docx, String password) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem();
		Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
		encryptor.confirmPassword(password);
		java.io.OutputStream os = encryptor.getDataStream(fs);
		os.write(docx);
		os.close();
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		fs.writeFilesystem(out);
		return out.toByteArray();
	}

	/** Starts the editor on the encrypted file and gives the password that it asks for while the progress shows. */
	private static HdWriteEditorActivity openWithPassword(File file, String password) throws Exception {
		final HdWriteEditorActivity activity = WriteFixture.start(WriteFixture.intent(android.content.Intent.ACTION_VIEW, file));
		WriteFixture.waitUntil("the password dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.msg_enter_password), shadowOf(dialog).getTitle().toString());
		assertFalse(activity.getRootView().isEnabled());
		assertTrue("progress in the action bar", (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) != 0);
		((EditText) dialog.findViewById(R.id.write_password_dialog_password)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		WriteFixture.waitUntil("the document is read", () -> activity.isLoadCompleted() || activity.isFinishing());
		assertTrue(activity.isLoadCompleted());
		assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM);
		return activity;
	}

	@Test
	public void anEncryptedDocumentAsksForThePasswordAndIsSavedEncryptedWithIt() throws Exception {
		File file = WriteFixture.file("Secret.docx", encrypt(new DocxFixture(p("", "", "secret text")).toBytes(), "pass"));
		HdWriteEditorActivity activity = openWithPassword(file, "pass");
		assertEquals("secret text\n", activity.getDocument().getMainStory().getText(0, 12));

		activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("More ", 1);
		WriteFixture.choose(activity, R.id.write_action_save);
		HdWriteEditorActivity reopened = openWithPassword(file, "pass");
		assertEquals("More secret text\n", reopened.getDocument().getMainStory().getText(0, 17));
	}
}
