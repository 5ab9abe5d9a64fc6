package com.tf.thinkdroid.write.editor;

import static com.tf.thinkdroid.write.editor.EditingTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.WriteAction;
import com.tf.thinkdroid.write.WriteFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * W8: the object properties popup changes the selected shape's FillFormat and LineFormat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeFormatTest {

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
