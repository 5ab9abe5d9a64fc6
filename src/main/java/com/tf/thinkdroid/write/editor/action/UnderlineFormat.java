package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.struct.AutoableColor;
import com.tf.write.model.struct.Underline;
import com.tf.write.model.util.InputContextResolver;

/**
 * The text popup's underline items: the underline button (single or none), the underline styles
 * (choosing the style in use removes it) and the underline colour. Each hands a RunProperties
 * with the new Underline to AbstractFont.
 */
public final class UnderlineFormat extends AbstractFont {

	/** The style items and their IUnderLineValue codes. */
	private static final int[][] STYLES = {
		{ R.id.write_action_underline_single, 1 }, { R.id.write_action_underline_double, 3 },
		{ R.id.write_action_underline_thick, 4 }, { R.id.write_action_underline_dot, 5 },
		{ R.id.write_action_underline_dotthick, 6 }, { R.id.write_action_underline_dash, 7 },
		{ R.id.write_action_underline_dashthick, 8 }, { R.id.write_action_underline_longdash, 9 },
		{ R.id.write_action_underline_longdashthick, 10 }, { R.id.write_action_underline_dashdot, 11 },
		{ R.id.write_action_underline_dashdotthick, 12 }, { R.id.write_action_underline_dashdotdot, 13 },
		{ R.id.write_action_underline_dashdotdotthick, 14 }, { R.id.write_action_underline_wave, 15 },
		{ R.id.write_action_underline_wavethick, 16 }, { R.id.write_action_underline_doublewave, 17 },
	};

	public UnderlineFormat(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		if (!getActivity().isEditMode()) {
			return;
		}
		Underline current = InputContextResolver.getInputContextRun(getActivity().getDocument()).getUnderline();
		int type = current == null ? 0 : current.type;
		Underline underline = new Underline();
		underline.color = current == null ? null : current.color;
		if (getActionID() == R.id.write_action_underline_color) {
			Object selected = getExtraSelected(extras);
			if (selected == null) {
				return;
			}
			underline.type = type == 0 ? 1 : type;
			underline.color = selected == SELECTED_AUTOMATIC ? AutoableColor.AUTO : new AutoableColor(((Integer) selected).intValue());
		} else if (getActionID() == R.id.write_action_underline_undefine_btn_icon) {
			underline.type = type == 0 ? 1 : 0;
		} else {
			for (int[] style : STYLES) {
				if (style[0] == getActionID()) {
					underline.type = type == style[1] ? 0 : style[1];
				}
			}
		}
		RunProperties props = new RunProperties();
		props.setUnderline(underline);
		TFAction.Extras ext = new TFAction.Extras(1);
		setExtraRunProperties(ext, props);
		super.doIt(ext);
	}

	/** Each style item shows whether it is the underline at the caret. */
	@Override
	public void onPrepareToolbarItem(boolean enabled) {
		super.onPrepareToolbarItem(enabled);
		Underline current = InputContextResolver.getInputContextRun(getActivity().getDocument()).getUnderline();
		for (int[] style : STYLES) {
			if (style[0] == getActionID()) {
				getActivity().getActionbarManager().setSelected(getActionID(), current != null && current.type == style[1]);
			}
		}
	}
}
