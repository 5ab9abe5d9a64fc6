package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class NewDocumentTest {

	@Test
	public void menuMakesABlankSpreadsheetInTheFolderAndOpensItForEditing() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		LocalActivity local = fx.start();

		shadowOf(fx.manager).clickMenuItem(R.id.menu_link_calc);
		AlertDialog name = (AlertDialog) ManagerFixture.dialog(local, 4);
		assertEquals(".xls", ((TextView) name.findViewById(R.id.file_extension)).getText().toString());
		((EditText) name.findViewById(R.id.enter_text)).setText("Budget");
		ManagerFixture.press(name, DialogInterface.BUTTON_POSITIVE);

		ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
		ManagerFixture.waitUntil("the editor", () -> (sent[0] = shadowOf(fx.manager).getNextStartedActivityForResult()) != null);
		File made = new File(fx.docs, "Budget.xls");
		byte[] blank = bytes(local.getResources().openRawResource(R.raw.blank_xls));
		assertArrayEquals(blank, bytes(new FileInputStream(made)));
		assertEquals(0xD0CF11E0, ((blank[0] & 0xff) << 24 | (blank[1] & 0xff) << 16 | (blank[2] & 0xff) << 8 | (blank[3] & 0xff)));
		assertEquals(11, sent[0].requestCode);
		Intent edit = sent[0].intent;
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(Uri.fromFile(made), edit.getData());
		assertEquals("application/vnd.ms-excel", edit.getType());
		assertTrue(edit.hasCategory("com.tf.intent.category.DEFAULT"));
		assertEquals(local.getPackageName(), edit.getPackage());
		assertTrue(ManagerFixture.indexOf(local.getListView(), "Budget.xls") >= 0);
	}

	@Test
	public void aTakenNameIsRefusedByTheDialogAndWhenItAppearsMeanwhile() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("OLD.docx", "old");
		LocalActivity local = fx.start();

		shadowOf(fx.manager).clickMenuItem(R.id.menu_link_write);
		AlertDialog name = (AlertDialog) ManagerFixture.dialog(local, 3);
		EditText text = (EditText) name.findViewById(R.id.enter_text);
		text.setText("Old");
		assertFalse(name.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		text.setText("New");
		File taken = fx.file("New.docx", "mine");
		ManagerFixture.press(name, DialogInterface.BUTTON_POSITIVE);

		ManagerFixture.waitForToast(local.getString(R.string.msg_exist_file_name));
		Thread.sleep(100);
		assertEquals("mine", ManagerFixture.read(taken));
		assertNull(shadowOf(fx.manager).getNextStartedActivityForResult());
	}

	private static byte[] bytes(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}
}
