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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;

import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.write.OpenDocumentTest;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteFixture;
import com.tf.write.model.Bias;
import com.tf.write.model.XML;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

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

	/**
	 * A document made with POI: a paragraph with two inline pictures (green, 120 by 60 pixels) between its words, and a
	 * line of text with an ellipse anchored on the page.
	 */
	static byte[] drawings() throws Exception {
		XWPFDocument doc = new XWPFDocument();
		pictures(doc, "Before ", "middle ", "after");
		String a = "http://schemas.openxmlformats.org/drawingml/2006/main";
		String ellipse = "<wp:anchor xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\" xmlns:a=\"" + a
				+ "\" simplePos=\"0\" relativeHeight=\"1\" behindDoc=\"0\" locked=\"0\" layoutInCell=\"1\" allowOverlap=\"1\">"
				+ "<wp:simplePos x=\"0\" y=\"0\"/><wp:positionH relativeFrom=\"page\"><wp:posOffset>3657600</wp:posOffset></wp:positionH>"
				+ "<wp:positionV relativeFrom=\"margin\"><wp:posOffset>914400</wp:posOffset></wp:positionV>"
				+ "<wp:extent cx=\"1828800\" cy=\"914400\"/><wp:wrapNone/><wp:docPr id=\"9\" name=\"Ellipse\"/><a:graphic>"
				+ "<a:graphicData uri=\"http://schemas.microsoft.com/office/word/2010/wordprocessingShape\">"
				+ "<wps:wsp xmlns:wps=\"http://schemas.microsoft.com/office/word/2010/wordprocessingShape\"><wps:cNvSpPr/><wps:spPr>"
				+ "<a:prstGeom prst=\"ellipse\"><a:avLst/></a:prstGeom><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill>"
				+ "<a:ln w=\"25400\"><a:solidFill><a:srgbClr val=\"0000FF\"/></a:solidFill><a:prstDash val=\"dash\"/></a:ln>"
				+ "</wps:spPr><wps:bodyPr/></wps:wsp></a:graphicData></a:graphic></wp:anchor>";
		XWPFParagraph below = doc.createParagraph();
		below.createRun().setText("Below");
		XmlCursor target = below.createRun().getCTR().addNewDrawing().newCursor();
		target.toEndToken();
		XmlCursor source = XmlObject.Factory.parse(ellipse).newCursor();
		source.toFirstChild();
		source.copyXml(target);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.write(out);
		return out.toByteArray();
	}

	/** Adds a paragraph of the words with an inline picture (green, 120 by 60 pixels) after each but the last. */
	static void pictures(XWPFDocument doc, String... words) throws Exception {
		Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		XWPFParagraph p = doc.createParagraph();
		for (int i = 0; i < words.length; i++) {
			XWPFRun run = p.createRun();
			run.setText(words[i]);
			if (i < words.length - 1) {
				run.addPicture(new ByteArrayInputStream(png.toByteArray()), org.apache.poi.xwpf.usermodel.Document.PICTURE_TYPE_PNG,
						"green.png", Units.pixelToEMU(120), Units.pixelToEMU(60));
			}
		}
	}

	/** The paragraph of the saved file as POI reads it, each inline drawing as [inline]. */
	static String runs(File file, int paragraph) throws Exception {
		StringBuilder runs = new StringBuilder();
		for (XWPFRun run : new XWPFDocument(new FileInputStream(file)).getParagraphs().get(paragraph).getRuns()) {
			runs.append(run.getCTR().sizeOfDrawingArray() == 1 && run.getCTR().getDrawingArray(0).sizeOfInlineArray() == 1 ? "[inline]" : run.text());
		}
		return runs.toString();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void inlinePicturesStayBetweenTheirWordsWhenTextOrATableIsInsertedBeforeThem() throws Exception {
		XWPFDocument doc = new XWPFDocument();
		doc.createParagraph().createRun().setText("Title");
		pictures(doc, "Alpha ", "beta gamma ", "delta.");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.write(out);
		File file = WriteFixture.file("Pictures.docx", out.toByteArray());
		HdWriteEditorActivity activity = WriteFixture.open(file);
		List<IShape> shapes = activity.getDocument().getShapes();
		Rectangle first = ShapeFormatTest.frame(activity, shapes.get(0));
		Rectangle second = ShapeFormatTest.frame(activity, shapes.get(1));
		caret(activity, 6, 6);
		activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("Hello ", 1);
		caret(activity, 0, 0);
		activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("My ", 1);
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_table).performClick();
		// after the 2 x 2 table's four marks: between "Alpha" and "b(eta)", "gamma" and "d(elta)"
		for (int[] at : new int[][] { { 0, 24, 26 }, { 1, 35, 37 } }) {
			Rectangle picture = ShapeFormatTest.frame(activity, shapes.get(at[0]));
			Rectangle before = activity.getRootView().modelToView(0, at[1], Bias.Forward);
			Rectangle gap = new Rectangle(before.x, before.y, activity.getRootView().modelToView(0, at[2], Bias.Forward).x - before.x, before.height);
			assertTrue("picture " + at[0] + " in " + gap + ": " + picture, gap.intersects(picture) && gap.union(picture).width == gap.width);
		}
		WriteFixture.choose(activity, R.id.write_action_save);
		assertEquals("Hello Alpha [inline]beta gamma [inline]delta.", runs(file, 1));

		for (int i = 0; i < 3; i++) {
			WriteFixture.choose(activity, R.id.write_action_undo);
		}
		assertEquals("Title\nAlpha beta gamma delta.\n", text(activity));
		assertEquals(first, ShapeFormatTest.frame(activity, shapes.get(0)));
		assertEquals(second, ShapeFormatTest.frame(activity, shapes.get(1)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wordsTypedInTappedTableCellsAreSavedInThoseCells() throws Exception {
		File file = WriteFixture.file("Cells.docx", EditingTest.twoParagraphs());
		HdWriteEditorActivity activity = WriteFixture.open(file);
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_table).performClick();
		// the cell marks follow "Heading text\n" (13): row 1 at 13 and 14, row 2 at 15 and 16; "East" moves row 2 on by 4
		String wrapping = "word word word word word word word word word word word word word word word word word";
		for (Object[] typed : new Object[][] { { 14, "East" }, { 19, "South" }, { 25, wrapping } }) {
			Rectangle cell = activity.getRootView().modelToView(0, (Integer) typed[0], Bias.Forward);
			WriteFixture.tap(activity.getRootView(), cell.x + 3, cell.y + cell.height / 2);
			activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText((String) typed[1], 1);
		}
		// below "South", beside the second line of the words in row 2 column 2
		Rectangle south = activity.getRootView().modelToView(0, 24, Bias.Forward);
		WriteFixture.tap(activity.getRootView(), south.x, south.y + south.height * 3 / 2);
		activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("West", 1);
		// with the caret in a cell, a second table goes below the first, an empty paragraph between; its row 2 column 2 takes a tap and a word
		String before = text(activity);
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_table).performClick();
		int second = activity.getDocument().getStory(0).getRootElement().getChild(0).getChild(3).getElements(XML.Tag.w_tc).get(3).getStartOffset();
		Rectangle cell = activity.getRootView().modelToView(0, second, Bias.Forward);
		Rectangle between = activity.getRootView().modelToView(0, second - 4, Bias.Forward);
		assertTrue("a gap below the first table's last cell", cell.y > between.y && between.y > activity.getRootView().modelToView(0, second - 5, Bias.Forward).y);
		WriteFixture.tap(activity.getRootView(), cell.x + 3, cell.y + cell.height / 2);
		activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("North", 1);
		WriteFixture.choose(activity, R.id.write_action_save);
		XWPFDocument saved = new XWPFDocument(new FileInputStream(file));
		List<XWPFTable> tables = saved.getTables();
		assertEquals(2, tables.size());
		int at = saved.getBodyElements().indexOf(tables.get(0));
		assertEquals("", ((XWPFParagraph) saved.getBodyElements().get(at + 1)).getText());
		assertEquals(tables.get(1), saved.getBodyElements().get(at + 2));
		XWPFTable table = tables.get(0);
		assertEquals("East", table.getRow(0).getCell(1).getText());
		assertEquals("SouthWest", table.getRow(1).getCell(0).getText());
		assertEquals(wrapping, table.getRow(1).getCell(1).getText());
		assertEquals("", table.getRow(0).getCell(0).getText());
		assertTrue(table.getRow(1).getCell(0).getTables().isEmpty());
		assertEquals("North", tables.get(1).getRow(1).getCell(1).getText());
		WriteFixture.choose(activity, R.id.write_action_undo);
		WriteFixture.choose(activity, R.id.write_action_undo);
		assertEquals(before, text(activity));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTableInsertedInTheLastParagraphIsFollowedByAParagraphToWriteIn() throws Exception {
		File file = WriteFixture.file("Last.docx", EditingTest.twoParagraphs());
		HdWriteEditorActivity activity = WriteFixture.open(file);
		Rectangle body = activity.getRootView().modelToView(0, 15, Bias.Forward);
		WriteFixture.tap(activity.getRootView(), body.x, body.y + body.height / 2);
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_table).performClick();
		Rectangle lastCell = activity.getRootView().modelToView(0, 21, Bias.Forward);
		WriteFixture.tap(activity.getRootView(), lastCell.x, lastCell.y + lastCell.height * 4);
		activity.getRootView().onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("After", 1);
		WriteFixture.choose(activity, R.id.write_action_save);
		List<IBodyElement> blocks = new XWPFDocument(new FileInputStream(file)).getBodyElements();
		assertEquals(4, blocks.size());
		assertTrue(blocks.get(2) instanceof XWPFTable);
		assertEquals("After", ((XWPFParagraph) blocks.get(3)).getText());
		// a table inserted before that table gets an empty paragraph between them
		WriteFixture.tap(activity.getRootView(), body.x, body.y + body.height / 2);
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_table).performClick();
		WriteFixture.choose(activity, R.id.write_action_save);
		blocks = new XWPFDocument(new FileInputStream(file)).getBodyElements();
		assertEquals(6, blocks.size());
		assertTrue(blocks.get(2) instanceof XWPFTable && blocks.get(3) instanceof XWPFParagraph && blocks.get(4) instanceof XWPFTable);

		WriteFixture.choose(activity, R.id.write_action_undo);
		WriteFixture.choose(activity, R.id.write_action_undo);
		WriteFixture.choose(activity, R.id.write_action_undo);
		assertEquals("Heading text\nBody\n", text(activity));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawingsOfTheFileAndTheEditorAreShownAndKeptWhenSaved() throws Exception {
		File file = WriteFixture.file("Drawings.docx", drawings());
		HdWriteEditorActivity activity = WriteFixture.open(file);
		List<IShape> shapes = activity.getDocument().getShapes();
		assertEquals(3, shapes.size());
		Rectangle picture = ShapeFormatTest.frame(activity, shapes.get(0));
		Rectangle second = ShapeFormatTest.frame(activity, shapes.get(1));
		Rectangle ellipse = ShapeFormatTest.frame(activity, shapes.get(2));
		assertEquals("4 inches from the page's left, 1 inch below the top margin", new Rectangle(400, 208, 192, 96), ellipse);
		Bitmap shown = OpenDocumentTest.draw(activity.getRootView());
		for (int[] word : new int[][] { { 0, 6 }, { 7, 13 }, { 14, 19 }, { 20, 25 } }) {
			Rectangle start = activity.getRootView().modelToView(0, word[0], Bias.Forward);
			Rectangle text = new Rectangle(start.x, start.y, activity.getRootView().modelToView(0, word[1], Bias.Forward).x - start.x, start.height);
			assertTrue("word " + word[0] + " not covered", OpenDocumentTest.count(shown, text, Color.BLACK) > 10 && OpenDocumentTest.count(shown, text, Color.GREEN) == 0);
		}
		Rectangle below = activity.getRootView().modelToView(0, 20, Bias.Forward);
		assertTrue("side by side, above the line below", picture.x + 120 < second.x && below.y >= picture.y + 60 && below.y >= second.y + 60);
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_auto_shape).performClick();
		Rectangle inserted = ShapeFormatTest.frame(activity, shapes.get(3));
		WriteFixture.choose(activity, R.id.write_action_save);

		HdWriteEditorActivity reopened = WriteFixture.open(file);
		shapes = reopened.getDocument().getShapes();
		assertEquals(4, shapes.size());
		assertEquals(picture, ShapeFormatTest.frame(reopened, shapes.get(0)));
		assertEquals(ellipse, ShapeFormatTest.frame(reopened, shapes.get(2)));
		assertEquals(inserted, ShapeFormatTest.frame(reopened, shapes.get(3)));
		assertEquals(3, shapes.get(2).getShapeType());
		assertEquals(6, shapes.get(2).getLineFormat().getDashStyle());
		assertEquals(2.0, ((Number) shapes.get(2).getLineFormat().get(LineFormat.WIDTH)).doubleValue(), 1e-9);
		assertEquals(0xFF0000, shapes.get(2).getLineFormat().getColor().getValue());
		Bitmap page = OpenDocumentTest.draw(reopened.getRootView());
		assertEquals("the picture", 100 * 40, OpenDocumentTest.count(page, new Rectangle(picture.x + 10, picture.y + 10, 100, 40), Color.GREEN));
		assertEquals("the ellipse's fill", 400, OpenDocumentTest.count(page, new Rectangle(ellipse.x + 86, ellipse.y + 38, 20, 20), Color.RED));
		assertEquals("no fill outside it", 0, OpenDocumentTest.count(page, new Rectangle(ellipse.x + 2, ellipse.y + 2, 10, 10), Color.RED));

		assertEquals("Before [inline]middle [inline]after", runs(file, 0));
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
