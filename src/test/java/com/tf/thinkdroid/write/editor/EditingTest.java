package com.tf.thinkdroid.write.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteFixture;
import com.tf.write.filter.docx.im.DocxFixture;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.util.ListLabelResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Typing in edit mode and the paragraph and insert items of the toolbar, with undo and redo.
 */
@RunWith(RobolectricTestRunner.class)
public class EditingTest {

	static byte[] twoParagraphs() throws Exception {
		return new DocxFixture(DocxFixture.p("", "<w:b/>", "Heading text") + DocxFixture.p("", "", "Body")
				+ "<w:sectPr><w:pgSz w:w=\"11906\" w:h=\"16838\"/></w:sectPr>").toBytes();
	}

	static String text(HdWriteEditorActivity activity) throws Exception {
		Story story = activity.getDocument().getMainStory();
		return story.getText(0, story.getLength());
	}

	static void click(HdWriteEditorActivity activity, int id) {
		activity.getAction(id).action(new TFAction.Extras());
	}

	/** Presses the right arrow key the times given, with the meta state (e.g. Shift to select). */
	static void press(HdWriteEditorActivity activity, int times, int meta) {
		for (int i = 0; i < times; i++) {
			activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0, meta));
		}
	}

	static void caret(HdWriteEditorActivity activity, int mark, int dot) {
		Range range = activity.getDocument().getSelection().current();
		range.mMark = mark;
		range.mDot = dot;
	}

	@Test
	public void typedTextGoesInAtTheCaretWithUndoAndRedo() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("T.docx", twoParagraphs()));
		caret(activity, 12, 12);
		AndroidEditorRootView root = activity.getRootView();
		assertTrue(root.onCheckIsTextEditor());
		root.onCreateInputConnection(new EditorInfo()).commitText("!!", 1);
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X, 0, 0));
		assertEquals("Heading text!!x\nBody\n", text(activity));
		assertEquals(15, activity.getDocument().getSelection().current().mDot);
		assertTrue("typed text takes the run's formatting", activity.getDocument()
				.getRunProperties(activity.getDocument().getMainStory().getLeafElement(13)).isBold(false));

		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0));
		caret(activity, 0, 7);
		root.onCreateInputConnection(new EditorInfo()).commitText("A", 1);
		assertEquals("A text!!\nBody\n", text(activity));

		click(activity, R.id.write_action_undo);
		assertEquals("Heading text!!\nBody\n", text(activity));
		click(activity, R.id.write_action_undo);
		click(activity, R.id.write_action_undo);
		assertEquals("Heading text!!\nBody\n", text(activity));
		click(activity, R.id.write_action_undo);
		assertEquals("Heading text\nBody\n", text(activity));
		assertFalse(activity.getAction(R.id.write_action_undo) instanceof com.tf.thinkdroid.write.WriteAction
				&& ((com.tf.thinkdroid.write.WriteAction) activity.getAction(R.id.write_action_undo)).isEnabled());
		click(activity, R.id.write_action_redo);
		click(activity, R.id.write_action_redo);
		assertEquals("Heading text!!x\nBody\n", text(activity));

		caret(activity, 7, 7);
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0));
		assertEquals("Enter splits the paragraph", 3, activity.getDocument().getMainStory().getParagraphs().size());
		click(activity, R.id.write_action_undo);
		assertEquals(2, activity.getDocument().getMainStory().getParagraphs().size());
		assertEquals("Heading text!!x\nBody\n", text(activity));
	}

	@Test
	public void afterTypingTheActionBarOffersUndoAndThenRedo() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("U.docx", twoParagraphs()));
		ShadowLooper.shadowMainLooper().idle();
		assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.write_action_undo).isEnabled());
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X, 0, 0));
		WriteFixture.choose(activity, R.id.write_action_undo);
		assertEquals("Heading text\nBody\n", text(activity));
		WriteFixture.choose(activity, R.id.write_action_redo);
		assertEquals("xHeading text\nBody\n", text(activity));
	}

	@Test
	public void paragraphAndInsertItemsChangeTheModelAndUndo() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("P.docx", twoParagraphs()));
		AndroidDocument doc = activity.getDocument();
		Story story = doc.getMainStory();
		caret(activity, 2, 15);
		Story.Element heading = story.getParagraphElement(0);
		Story.Element body = story.getParagraphElement(14);

		click(activity, R.id.write_action_align_center);
		click(activity, R.id.write_action_indent_increase);
		click(activity, R.id.write_action_indent_increase);
		click(activity, R.id.write_action_indent_decrease);
		click(activity, R.id.write_action_line_spacing_1_5);
		click(activity, R.id.write_action_list_numbering_decimal_brace);
		for (Story.Element p : new Story.Element[] { heading, body }) {
			ParagraphProperties pp = ParagraphPropertiesResolver.resolve(doc, p);
			assertEquals(1, pp.getJc(0));
			assertEquals(720, pp.getInt(ParagraphProperties.IND_LEFT, 0));
			assertEquals(360, pp.getInt(ParagraphProperties.SPACING_LINE, 0));
		}
		assertEquals("2)", ListLabelResolver.getLabel(doc, body));
		click(activity, R.id.write_action_list_bullet_square);
		assertEquals("\u25A0", ListLabelResolver.getLabel(doc, heading));
		click(activity, R.id.write_action_list_bullet_none);
		assertNull(ListLabelResolver.getLabel(doc, heading));
		click(activity, R.id.write_action_column_triple);
		assertEquals(3, doc.getSectionProperties(doc.getSections().get(0)).getColumns());

		click(activity, R.id.write_action_insert_table);
		assertEquals(1, story.getRootElement().getElements(XML.Tag.w_tbl).size());
		assertEquals(4, story.getRootElement().getElements(XML.Tag.w_tc).size());
		assertEquals("Heading text\n\n\n\n\nBody\n", text(activity));
		activity.onPreparePopupWindow();
		click(activity, R.id.write_action_insert_auto_shape);
		activity.onPreparePopupWindow();
		assertEquals(1, doc.getShapes().size());
		assertSame(doc.getShapes().get(0), activity.getRootView().getTrackerView().getTargetShape());
		assertTrue(doc.isShapeSelected());

		click(activity, R.id.write_action_undo);
		assertTrue(doc.getShapes().isEmpty());
		assertNull(activity.getRootView().getTrackerView().getTargetShape());
		click(activity, R.id.write_action_undo);
		assertEquals("Heading text\nBody\n", text(activity));
		for (int i = 0; i < 3; i++) {
			click(activity, R.id.write_action_undo);
		}
		heading = story.getParagraphElement(0);
		assertEquals(1, doc.getSectionProperties(doc.getSections().get(0)).getColumns());
		assertEquals("1)", ListLabelResolver.getLabel(doc, heading));
		click(activity, R.id.write_action_redo);
		assertEquals("\u25A0", ListLabelResolver.getLabel(doc, story.getParagraphElement(0)));
	}

	/** A device with no speech engine the first time: the engine tells its failure while it is being created. */
	@Implements(android.speech.tts.TextToSpeech.class)
	public static class NoEngineTextToSpeech extends ShadowTextToSpeech {
		static boolean noEngine;
		@RealObject
		private android.speech.tts.TextToSpeech real;

		@Implementation
		@Override
		protected int initTts() {
			if (noEngine) {
				noEngine = false;
				// the shadow is handed the listener only after initTts: tell the engine's own
				((android.speech.tts.TextToSpeech.OnInitListener) ReflectionHelpers.getField(real, "mInitListener"))
						.onInit(android.speech.tts.TextToSpeech.ERROR);
				return android.speech.tts.TextToSpeech.ERROR;
			}
			return super.initTts();
		}
	}

	@Test
	@Config(shadows = NoEngineTextToSpeech.class)
	public void readAloudWithNoEngineEndsAndStartsANewEngineNextTime() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("S.docx", twoParagraphs()));
		android.view.View stop = activity.findViewById(R.id.write_text_to_speech_stop_button);
		NoEngineTextToSpeech.noEngine = true;
		WriteFixture.choose(activity, R.id.write_action_texttospeech);
		android.speech.tts.TextToSpeech failed = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertTrue(shadowOf(failed).isShutdown());
		startsAgain(activity, stop, failed);
	}

	/** After a failed start: the stop button is gone, and the next Text to speech speaks through a new engine. */
	private static android.speech.tts.TextToSpeech startsAgain(HdWriteEditorActivity activity, android.view.View stop,
			android.speech.tts.TextToSpeech failed) {
		assertEquals("the engine did not start", android.view.View.GONE, stop.getVisibility());
		WriteFixture.choose(activity, R.id.write_action_texttospeech);
		assertEquals(android.view.View.VISIBLE, stop.getVisibility());
		android.speech.tts.TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertTrue("started again", tts != failed);
		shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
		assertEquals("Heading text\nBody\n", shadowOf(tts).getLastSpokenText());
		return tts;
	}

	@Test
	public void readAloudSpeaksTheTextUntilTheStopButtonAndStartsAFailedEngineAgain() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("S.docx", twoParagraphs()));
		android.view.View stop = activity.findViewById(R.id.write_text_to_speech_stop_button);
		assertEquals(android.view.View.GONE, stop.getVisibility());
		WriteFixture.choose(activity, R.id.write_action_texttospeech);
		android.speech.tts.TextToSpeech failed = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(failed).getOnInitListener().onInit(android.speech.tts.TextToSpeech.ERROR);
		android.speech.tts.TextToSpeech tts = startsAgain(activity, stop, failed);
		stop.performClick();
		assertEquals(android.view.View.GONE, stop.getVisibility());
		assertTrue(shadowOf(tts).isStopped());

		press(activity, 8, 0);
		press(activity, 4, KeyEvent.META_SHIFT_ON);
		WriteFixture.choose(activity, R.id.write_action_texttospeech);
		assertEquals("a selection alone", "text", shadowOf(tts).getLastSpokenText());
		shadowOf(tts).getUtteranceProgressListener().onDone("write");
		ShadowLooper.shadowMainLooper().idle();
		assertEquals("the speech has ended", android.view.View.GONE, stop.getVisibility());
		shadowOf(tts).clearLastSpokenText();
		WriteFixture.choose(activity, R.id.write_action_texttospeech);
		assertEquals("spoken again", "text", shadowOf(tts).getLastSpokenText());
	}
}
