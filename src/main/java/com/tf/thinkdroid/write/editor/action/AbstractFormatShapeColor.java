package com.tf.thinkdroid.write.editor.action;

import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

import java.util.List;

/**
 * Base of the shape colour actions: the colour chosen in the popup (an ARGB Integer, or
 * automatic) becomes an MSOColor and an opacity for changeColorFormat; the item shows the
 * selected shapes' colour.
 */
public abstract class AbstractFormatShapeColor extends AbstractFormatShape {

	public AbstractFormatShapeColor(WriteEditorActivity activity, int actionId) {
		super(activity, actionId);
	}

	protected abstract boolean changeColorFormat(List<IShape> shapes, MSOColor color, float opacity, TFAction.Extras extras);

	/** The shapes' colour as ARGB. */
	protected abstract int getColorValue(List<IShape> shapes);

	/** The colour scheme slot that automatic stands for. */
	protected abstract int getSchemeIndexForAutomaticColor();

	/** { MSOColor, opacity } of the selection; automatic is the scheme colour, opaque. */
	@Override
	protected Object selectionToData(Object selection) {
		if (selection == SELECTED_AUTOMATIC) {
			MSOColor color = new MSOColor(getSchemeIndexForAutomaticColor());
			color.setType(MSOColor.TYPE_SCHEME);
			return new Object[] { color, Float.valueOf(1f) };
		}
		if (!(selection instanceof Integer)) {
			return null;
		}
		int argb = ((Integer) selection).intValue();
		MSOColor color = new MSOColor((argb >> 16 & 0xFF) | (argb & 0xFF00) | (argb & 0xFF) << 16);
		return new Object[] { color, Float.valueOf((argb >>> 24) / 255f) };
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean changeFormat(List shapes, Object data, TFAction.Extras extras) {
		if (shapes == null || data == null) {
			return false;
		}
		Object[] colorAndOpacity = (Object[]) data;
		return changeColorFormat(shapes, (MSOColor) colorAndOpacity[0], ((Float) colorAndOpacity[1]).floatValue(), extras);
	}

	/** The colour item shows the selected shapes' colour. */
	@Override
	public void onPrepareToolbarItem(boolean enabled) {
		super.onPrepareToolbarItem(enabled);
		if (enabled) {
			getActivity().getActionbarManager().setSelected(getActionID(), getColorValue(getTargets()));
		}
	}
}
