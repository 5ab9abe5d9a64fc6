package com.tf.thinkdroid.write.editor;

import static com.tf.thinkdroid.write.editor.EditingTest.caret;
import static com.tf.thinkdroid.write.editor.EditingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.OpenDocumentTest;
import com.tf.thinkdroid.write.WriteFixture;
import com.tf.write.model.Bias;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Rectangle;

import java.io.File;

/**
 * W7: the text popup's items change the selected runs, are kept when saved, and are disabled
 * while a shape is selected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharacterFormatTest {

	private static RunProperties props(HdWriteEditorActivity activity, int offset) {
		AndroidDocument doc = activity.getDocument();
		return RunPropertiesResolver.resolve(doc, doc.getMainStory().getLeafElement(offset));
	}

	private static void choose(HdWriteEditorActivity activity, int id, Object selected) {
		TFAction.Extras extras = new TFAction.Extras();
		TFAction.setExtraSelected(extras, selected);
		activity.getAction(id).action(extras);
	}

	@Test
	public void theTextPopupsColourRowsColourTheSelectedWordAndItsUnderline() throws Exception {
		File file = WriteFixture.file("Colour.docx", EditingTest.twoParagraphs());
		HdWriteEditorActivity activity = WriteFixture.open(file);
		Rectangle start = activity.getRootView().modelToView(0, 8, Bias.Forward);
		WriteFixture.tap(activity.getRootView(), start.x, start.y + start.height / 2);
		for (int i = 0; i < 4; i++) {
			activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0, KeyEvent.META_SHIFT_ON));
		}
		WriteFixture.chooseColor(activity, R.id.write_action_font, R.id.write_action_font_color, 1 / 3f);
		WriteFixture.chooseColor(activity, R.id.write_action_font, R.id.write_action_underline_color, 2 / 3f);
		Rectangle end = activity.getRootView().modelToView(0, 12, Bias.Forward);
		Rectangle run = new Rectangle(start.x, start.y, end.x - start.x, start.height);
		Bitmap page = OpenDocumentTest.draw(activity.getRootView());
		assertTrue("drawn in green", OpenDocumentTest.count(page, run, Color.GREEN) > 10);
		assertTrue("underlined in blue", OpenDocumentTest.count(page, run, Color.BLUE) >= run.width);
		assertEquals(0, OpenDocumentTest.count(page, new Rectangle(0, 0, start.x - 2, page.getHeight()), Color.GREEN));

		WriteFixture.choose(activity, R.id.write_action_save);
		HdWriteEditorActivity reopened = WriteFixture.open(file);
		assertEquals(0x00FF00, props(reopened, 9).getColor(false).getRGB() & 0xFFFFFF);
		assertEquals(0x0000FF, props(reopened, 9).getUnderline().color.getRGB() & 0xFFFFFF);
		assertNull("the rest keeps its colour", props(reopened, 7).getColor(false));
	}

	@Test
	public void textItemsFormatTheSelectedRuns() throws Exception {
		File file = WriteFixture.file("F.docx", EditingTest.twoParagraphs());
		HdWriteEditorActivity activity = WriteFixture.open(file);
		caret(activity, 8, 12);
		click(activity, R.id.write_action_font_bold);
		for (int id : new int[] { R.id.write_action_font_italic, R.id.write_action_font_superscript, R.id.write_action_font_smallcaps,
				R.id.write_action_font_allcaps, R.id.write_action_font_strike, R.id.write_action_font_dstrike,
				R.id.write_action_font_outline, R.id.write_action_font_shadow, R.id.write_action_font_emboss,
				R.id.write_action_font_engrave, R.id.write_action_underline_dashdot }) {
			click(activity, id);
		}
		choose(activity, R.id.write_action_font_size, "20");
		click(activity, R.id.write_action_font_size_stepup);
		choose(activity, R.id.write_action_font_color, 0xFF0000FF);
		choose(activity, R.id.write_action_underline_color, 0xFF00FF00);
		Bitmap page = OpenDocumentTest.draw(activity.getRootView());
		Rectangle start = activity.getRootView().modelToView(0, 8, Bias.Forward);
		Rectangle end = activity.getRootView().modelToView(0, 12, Bias.Forward);
		Rectangle shown = new Rectangle(start.x, start.y, end.x - start.x, start.height);
		assertTrue("shown on the page in blue", OpenDocumentTest.count(page, shown, Color.BLUE) > 10);

		RunProperties text = props(activity, 9);
		assertFalse("bold toggled off", text.isBold(false));
		assertTrue(text.isItalic(false) && text.isCaps(false) && !text.isSmallCaps(true) && !text.isStrike(true) && text.isDStrike(false));
		assertTrue("engrave turns emboss and outline off", text.isImprint(false) && !text.isEmboss(true) && !text.isOutline(true));
		assertEquals(1, text.getVertAlign(0));
		assertEquals(42, text.getSize(0));
		assertEquals(0x0000FF, text.getColor(false).getRGB() & 0xFFFFFF);
		assertEquals(11, text.getUnderline().type);
		assertEquals(0x00FF00, text.getUnderline().color.getRGB() & 0xFFFFFF);
		assertTrue("the rest keeps its formatting", props(activity, 2).isBold(false) && !props(activity, 2).isItalic(false));

		click(activity, R.id.write_action_font_subscript);
		click(activity, R.id.write_action_underline_dashdot);
		choose(activity, R.id.write_action_font_color, TFAction.SELECTED_AUTOMATIC);
		assertEquals(2, props(activity, 9).getVertAlign(0));
		assertEquals(0, props(activity, 9).getUnderline().type);
		assertTrue(props(activity, 9).getColor(false).isAuto());
		click(activity, R.id.write_action_underline_wave);

		click(activity, R.id.write_action_save);
		HdWriteEditorActivity reopened = WriteFixture.open(file);
		RunProperties saved = props(reopened, 9);
		assertTrue(saved.isItalic(false) && !saved.isBold(false) && saved.isImprint(false) && saved.isDStrike(false));
		assertEquals(2, saved.getVertAlign(0));
		assertEquals(15, saved.getUnderline().type);
		assertEquals(42, saved.getSize(0));

		click(reopened, R.id.write_action_insert_auto_shape);
		for (int id : new int[] { R.id.write_action_font, R.id.write_action_font_bold, R.id.write_action_underline_single }) {
			assertFalse("disabled while a shape is selected", ((WriteAction) reopened.getAction(id)).isEnabled());
		}
	}
}
