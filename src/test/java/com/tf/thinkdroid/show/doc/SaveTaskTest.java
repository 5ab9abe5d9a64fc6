package com.tf.thinkdroid.show.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tf.common.framework.context.DocumentContext;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.show.filter.IShowReader;
import com.tf.show.filter.ShowReaderFactory;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * SaveTask as SaveAsAction runs it: the document's properties updated, the backup copy made when
 * asked, the file written to a session temp file and moved over the target.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveTaskTest {

	private static ShowDoc open(File f, DocumentSession session) throws Exception {
		RoBinary binary = RoBinary.createFileRoBinary(f);
		IShowReader reader = ShowReaderFactory.createReader(binary, session);
		ShowDoc doc = new ShowDoc();
		reader.read(binary, doc);
		doc.setDocumentProperties(reader.getDocumentProperties());
		DocumentContext.addContext(doc, session);
		return doc;
	}

	private static Object save(ShowDoc doc, DocumentSession session, File target, boolean backup) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		SaveTask task = new SaveTask(session, null, activity, null);
		// the work runs on the calling thread; the result is the writer's 0
		task.executeOnExecutor(Runnable::run, doc, target.getPath(), Boolean.valueOf(backup));
		return task.get();
	}

	@Test
	public void saveWritesTheBackupAndMovesTheTempFileOverTheTarget() throws Exception {
		File dir = Files.createTempDirectory("save").toFile();
		File target = new File(dir, "deck.pptx");
		XMLSlideShow ppt = new XMLSlideShow();
		XSLFTextBox box = ppt.createSlide().createTextBox();
		box.setAnchor(new java.awt.geom.Rectangle2D.Double(36, 36, 300, 50));
		box.setText("Before");
		FileOutputStream out = new FileOutputStream(target);
		ppt.write(out);
		out.close();
		byte[] original = Files.readAllBytes(target.toPath());

		DocumentSession session = new DocumentSession(target.toURI().toString());
		ShowDoc doc = open(target, session);
		DefaultStyledDocument text = TextDocumentUtilities.getTextDoc(doc.getSlide(0).getShapeList().get(0));
		text.remove(0, text.getLength());
		text.insertString(0, "After", null);

		assertEquals(Integer.valueOf(0), save(doc, session, target, true));
		assertArrayEquals(original, Files.readAllBytes(new File(dir, "deck.bak.pptx").toPath()));
		String[] temps = session.getTransientDir().list();
		assertEquals(0, temps.length);
		ShowDoc saved = open(target, new DocumentSession(target.toURI().toString()));
		DefaultStyledDocument savedText = TextDocumentUtilities.getTextDoc(saved.getSlide(0).getShapeList().get(0));
		assertEquals("After", savedText.getText(0, savedText.getLength()));
		// the properties that SaveTask updates reach the file
		assertEquals(doc.getDocumentProperties().revision, saved.getDocumentProperties().revision);
		assertTrue(doc.getDocumentProperties().revision.intValue() >= 1);

		// without a backup asked for, none is made
		assertTrue(new File(dir, "deck.bak.pptx").delete());
		assertEquals(Integer.valueOf(0), save(doc, session, target, false));
		assertFalse(new File(dir, "deck.bak.pptx").exists());
		// the format follows the target's extension
		File other = new File(dir, "other.ppt");
		assertEquals(Integer.valueOf(0), save(doc, session, other, true));
		ShowDoc ppt2 = open(other, new DocumentSession(other.toURI().toString()));
		assertEquals(301, ppt2.getType());
		assertEquals("After", TextDocumentUtilities.getTextDoc(ppt2.getSlide(0).getShapeList().get(0)).toString());

		// a failed save reports no success and leaves the file as it was: one whose type no writer
		// takes, and one into a folder that isn't there
		File notes = new File(dir, "notes.txt");
		Files.write(notes.toPath(), original);
		assertNull(save(doc, session, notes, false));
		assertArrayEquals(original, Files.readAllBytes(notes.toPath()));
		assertNull(save(doc, session, new File(dir, "gone/deck.pptx"), false));
	}
}
