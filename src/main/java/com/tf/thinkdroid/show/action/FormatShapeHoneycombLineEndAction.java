package com.tf.thinkdroid.show.action;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;

/**
 * Gives the selected line the arrowheads of the item (the line end button itself opens its list).
 */
public final class FormatShapeHoneycombLineEndAction extends ShowAction {

    public FormatShapeHoneycombLineEndAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    private static final int[] IDS = {R.id.show_action_format_shape_line_end_style_01, R.id.show_action_format_shape_line_end_style_02,
            R.id.show_action_format_shape_line_end_style_03, R.id.show_action_format_shape_line_end_style_04, R.id.show_action_format_shape_line_end_style_05,
            R.id.show_action_format_shape_line_end_style_06, R.id.show_action_format_shape_line_end_style_07, R.id.show_action_format_shape_line_end_style_08,
            R.id.show_action_format_shape_line_end_style_09, R.id.show_action_format_shape_line_end_style_10, R.id.show_action_format_shape_line_end_style_11};

    /** Start and end arrowheads of the items: 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open. */
    private static final int[][] ENDS = {{0, 0}, {0, 1}, {1, 0}, {1, 1}, {0, 5}, {5, 0}, {5, 5}, {0, 2}, {4, 4}, {3, 3}, {4, 1}};

    @Override
    protected boolean perform(TFAction.Extras extras) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == getActionID()) {
                return setLine(new IShape.Key[] {LineFormat.START_ARROW_HEAD, LineFormat.END_ARROW_HEAD},
                        new Object[] {Integer.valueOf(ENDS[i][0]), Integer.valueOf(ENDS[i][1])});
            }
        }
        return false;
    }
}
