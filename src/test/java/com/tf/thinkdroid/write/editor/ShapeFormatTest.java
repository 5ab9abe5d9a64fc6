package com.tf.thinkdroid.write.editor;

import static com.tf.thinkdroid.write.editor.EditingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.scribblepad.ScribblePadActivity;
import com.tf.thinkdroid.write.OpenDocumentTest;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteFixture;
import com.tf.write.model.Bias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Rectangle;

/**
 * W8: the object properties popup changes the selected shape's FillFormat and LineFormat; shapes
 * are shown on the page and selected by taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeFormatTest {

	/** The shape's frame in the root view's pixels. */
	static Rectangle frame(HdWriteEditorActivity activity, IShape shape) {
		RectF r = activity.getRootView().getDocumentView().getShapeBounds(shape);
		float zoom = activity.getRootView().getZoomFactor();
		return new Rectangle(Math.round(r.left * zoom), Math.round(r.top * zoom), Math.round(r.width() * zoom), Math.round(r.height() * zoom));
	}

	@Test
	public void anInsertedShapeIsShownSelectedByTapsAndFormattedInThePopup() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Tap.docx", EditingTest.twoParagraphs()));
		AndroidEditorRootView root = activity.getRootView();
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_auto_shape).performClick();
		IShape shape = activity.getDocument().getShapes().get(0);
		Rectangle frame = frame(activity, shape);
		assertTrue("on the first page", frame.width > 100 && frame.y > 100 && frame.y < 400);
		Rectangle top = new Rectangle(frame.x + 10, frame.y - 1, frame.width - 20, 3);

		ShadowLooper.shadowMainLooper().idle();
		assertFalse("the inserted shape is selected", shadowOf(activity).getOptionsMenu().findItem(R.id.write_action_font).isEnabled());
		Rectangle text = root.modelToView(0, 3, Bias.Forward);
		WriteFixture.tap(root, text.x, text.y + text.height / 2);
		assertNull("a tap on the text deselects", root.getTrackerView().getTargetShape());
		ShadowLooper.shadowMainLooper().idle();
		assertTrue("the Text item applies again", shadowOf(activity).getOptionsMenu().findItem(R.id.write_action_font).isEnabled());
		assertEquals(3, activity.getDocument().getSelection().current().mDot);
		assertTrue("its outline shows", OpenDocumentTest.count(OpenDocumentTest.draw(root), top, Color.DKGRAY) > frame.width / 2);
		WriteFixture.tap(root, frame.x + frame.width / 2, frame.y + frame.height / 2);
		assertSame(shape, root.getTrackerView().getTargetShape());
		ShadowLooper.shadowMainLooper().idle();
		assertFalse("the shape's items apply", shadowOf(activity).getOptionsMenu().findItem(R.id.write_action_font).isEnabled());
		WriteFixture.drag(root, frame.x + 20, frame.y + 20, frame.x + 60, frame.y + 50);
		frame.translate(40, 30);
		assertEquals("dragged", frame, frame(activity, shape));
		top.translate(40, 30);

		WriteFixture.chooseColor(activity, R.id.write_action_object_properties, R.id.write_action_format_shape_fill_color, 0);
		WriteFixture.chooseColor(activity, R.id.write_action_object_properties, R.id.write_action_format_shape_line_color, 2 / 3f);
		for (int i = 0; i < 2; i++) {
			WriteFixture.popupItem(activity, R.id.write_action_object_properties, R.id.write_action_format_shape_line_width_thicker).performClick();
		}
		WriteFixture.popupItem(activity, R.id.write_action_object_properties, R.id.write_action_format_shape_line_dash).performClick();
		shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.write_action_format_shape_line_dash_dash).performClick();
		assertEquals(1.25, width(shape), 1e-9);
		WriteFixture.tap(root, text.x, text.y + text.height / 2);
		Bitmap page = OpenDocumentTest.draw(root);
		assertEquals("red inside", 400, OpenDocumentTest.count(page, new Rectangle(frame.x + 5, frame.y + 5, 20, 20), Color.RED));
		int dashed = OpenDocumentTest.count(page, top, Color.BLUE);

		WriteFixture.choose(activity, R.id.write_action_undo);
		assertEquals("undo takes back the dash", 0, shape.getLineFormat().getDashStyle());
		assertEquals(1.25, width(shape), 1e-9);
		int solid = OpenDocumentTest.count(OpenDocumentTest.draw(root), top, Color.BLUE);
		assertTrue("a blue line, dashed: " + dashed + " of " + solid, solid > frame.width && dashed > solid / 3 && dashed < solid * 3 / 4);
		assertEquals(frame, frame(activity, shape));
		assertEquals(0xFF0000, shape.getLineFormat().getColor().getValue());
		assertEquals(0x0000FF, shape.getFillFormat().getColor().getValue());
	}

	@Test
	public void aPictureFromTheGalleryShowsInItsFrame() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Pic.docx", EditingTest.twoParagraphs()));
		Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GREEN);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		java.io.File picked = WriteFixture.file("picked.png", png.toByteArray());

		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_picture_from_gallery).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Rectangle frame = frame(activity, activity.getDocument().getShapes().get(0));
		assertEquals("in the picture's proportions", frame.width / 2.0, frame.height, 1);
		Rectangle inside = new Rectangle(frame.x + 8, frame.y + 8, frame.width - 16, frame.height - 16);
		assertEquals(inside.width * inside.height, OpenDocumentTest.count(OpenDocumentTest.draw(activity.getRootView()), inside, Color.GREEN));
	}

	@Test
	public void aDrawingFromTheScribblePadShowsInItsFrame() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Scribble.docx", EditingTest.twoParagraphs()));
		WriteFixture.popupItem(activity, R.id.write_action_insert_shape, R.id.write_action_insert_shape_from_scribble_pad).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ScribblePadActivity.class.getName(), asked.intent.getComponent().getClassName());
		ScribblePadActivity pad = Robolectric.buildActivity(ScribblePadActivity.class, asked.intent).setup().get();
		WriteFixture.drag(pad.getScribblePad(), 20, 20, 220, 20);
		WriteFixture.drag(pad.getScribblePad(), 220, 20, 220, 120);
		shadowOf(pad).getOptionsMenu().performIdentifierAction(com.tf.thinkdroid.common.R.id.scribblepad_action_done, 0);
		shadowOf(activity).receiveResult(asked.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());

		Rectangle frame = frame(activity, activity.getDocument().getShapes().get(0));
		Bitmap page = OpenDocumentTest.draw(activity.getRootView());
		assertEquals("200 by 100, widened by the line's width 4", frame.width * 104 / 204.0, frame.height, 2);
		assertTrue("the strokes along the top and the right", OpenDocumentTest.count(page, new Rectangle(frame.x, frame.y, frame.width, 8), Color.BLACK) > frame.width * 2
				&& OpenDocumentTest.count(page, new Rectangle(frame.x + frame.width - 8, frame.y, 8, frame.height), Color.BLACK) > frame.height * 3 / 2);
		assertEquals("nothing elsewhere", 0, OpenDocumentTest.count(page, new Rectangle(frame.x, frame.y + 8, frame.width - 8, frame.height - 8), Color.BLACK));
	}

	private static void choose(HdWriteEditorActivity activity, int id, Object selected) {
		TFAction.Extras extras = new TFAction.Extras();
		TFAction.setExtraSelected(extras, selected);
		activity.getAction(id).action(extras);
	}

	private static double width(IShape shape) {
		return ((Double) shape.getLineFormat().get(LineFormat.WIDTH)).doubleValue();
	}

	@Test
	public void objectPropertiesChangeTheSelectedShape() throws Exception {
		HdWriteEditorActivity activity = WriteFixture.open(WriteFixture.file("Sh.docx", EditingTest.twoParagraphs()));
		assertFalse("no shape selected", ((WriteAction) activity.getAction(R.id.write_action_format_shape_fill_color)).isEnabled());
		click(activity, R.id.write_action_insert_auto_shape);
		IShape shape = activity.getRootView().getTrackerView().getTargetShape();
		assertTrue(((WriteAction) activity.getAction(R.id.write_action_format_shape_fill_color)).isEnabled());

		choose(activity, R.id.write_action_format_shape_fill_color, 0xFF0000FF);
		FillFormat fill = shape.getFillFormat();
		assertTrue(fill.isFilled());
		assertEquals(0xFF0000, fill.getColor().getValue());
		choose(activity, R.id.write_action_format_shape_fill_color, TFAction.SELECTED_AUTOMATIC);
		assertEquals(MSOColor.TYPE_SCHEME, shape.getFillFormat().getColor().getType());
		assertEquals(4, shape.getFillFormat().getColor().getValue());

		choose(activity, R.id.write_action_format_shape_line_color, 0x80FF0000);
		assertEquals(0x0000FF, shape.getLineFormat().getColor().getValue());
		assertEquals(0.5, shape.getLineFormat().getOpacity(), 0.01);

		click(activity, R.id.write_action_format_shape_line_width_thicker);
		assertEquals(1.0, width(shape), 1e-9);
		click(activity, R.id.write_action_format_shape_line_width_thinner);
		click(activity, R.id.write_action_format_shape_line_width_thinner);
		assertEquals(0.5, width(shape), 1e-9);
		assertEquals("the colour stays", 0x0000FF, shape.getLineFormat().getColor().getValue());
		choose(activity, R.id.write_action_format_shape_line_width, "31.9");
		click(activity, R.id.write_action_format_shape_line_width_thicker);
		click(activity, R.id.write_action_format_shape_line_width_thicker);
		assertEquals("stops at 32", 32.15, width(shape), 1e-4);

		click(activity, R.id.write_action_format_shape_line_dash_long_dash_dot);
		assertEquals(9, shape.getLineFormat().getDashStyle());
		assertEquals(2, shape.getLineFormat().getEndCapStyle());

		assertFalse("a rectangle has no line ends", ((WriteAction) activity.getAction(R.id.write_action_format_shape_line_end_style_08)).isEnabled());
		shape.setShapeType(20);
		click(activity, R.id.write_action_format_shape_line_end_style_08);
		assertEquals(3, shape.getLineFormat().getStartArrowHead());
		assertEquals(1, shape.getLineFormat().getEndArrowHead());
	}
}
