package com.tf.thinkdroid.common.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.thinkfree.io.FileRoBinary;
import com.thinkfree.io.RoBinary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AndroidDocumentSessionTest {

	@Test
	public void opensContentDocumentIntoBinaryAndEndRemovesTheCopy() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Uri uri = Uri.parse("content://com.example.docs/document/42");
		byte[] data = "PK\u0003\u0004 document body".getBytes("ISO-8859-1");
		shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));

		AndroidDocumentSession session = new AndroidDocumentSession(context, uri.toString());
		session.begin();
		RoBinary binary = session.getBinary();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		binary.writeTo(out);
		assertArrayEquals(data, out.toByteArray());
		File copy = ((FileRoBinary) binary).getFile();
		assertTrue(copy.exists());

		session.end();
		assertFalse(copy.exists());
	}
}
