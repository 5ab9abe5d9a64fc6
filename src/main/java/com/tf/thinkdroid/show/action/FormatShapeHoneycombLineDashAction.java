package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Gives the selected shape's line the dash of the item (the dash button itself opens its list).
 */
public final class FormatShapeHoneycombLineDashAction extends ShowAction {

    public FormatShapeHoneycombLineDashAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    private static final int[] IDS = {R.id.show_action_format_shape_line_dash_solid, R.id.show_action_format_shape_line_dash_square_dot,
            R.id.show_action_format_shape_line_dash_round_dot, R.id.show_action_format_shape_line_dash_dash, R.id.show_action_format_shape_line_dash_dash_dot,
            R.id.show_action_format_shape_line_dash_long_dash, R.id.show_action_format_shape_line_dash_long_dash_dot,
            R.id.show_action_format_shape_line_dash_long_dash_dot_dot};

    /** The dashes of the items, in the binary drawing format's numbering. */
    private static final int[] DASHES = {0, 1, 2, 6, 8, 7, 9, 10};

    @Override
    protected boolean perform(TFAction.Extras extras) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == getActionID()) {
                return setLine(new IShape.Key[] {LineFormat.DASH_STYLE}, new Object[] {Integer.valueOf(DASHES[i])});
            }
        }
        return false;
    }
}
