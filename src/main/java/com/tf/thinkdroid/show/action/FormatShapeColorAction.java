package com.tf.thinkdroid.show.action;

import com.tf.drawing.AutoShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.undo.ShapeEdit;

/**
 * Gives the selected shape the picked fill or line colour (an int RGB); the automatic colour takes the fill or line away.
 */
public final class FormatShapeColorAction extends ShowAction {

    public FormatShapeColorAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        IShape shape = getActivity().getActiveShape();
        Object selected = TFAction.getExtraSelected(extras);
        if (!(shape instanceof AutoShape) || selected == null) {
            return false;
        }
        boolean on = selected instanceof Integer;
        MSOColor color = toMSOColor(on ? ((Integer) selected).intValue() : 0);
        ShapeEdit edit = beginEdit(shape);
        if (getActionID() == R.id.show_action_format_shape_fill_color) {
            FillFormat fill = (FillFormat) shape.getFillFormat().copyFormat();
            fill.setFilled(on);
            fill.setColor(color);
            fill.put(FillFormat.TYPE, Integer.valueOf(0));
            ((AutoShape) shape).setFillFormat(fill);
        } else {
            LineFormat line = (LineFormat) shape.getLineFormat().copyFormat();
            line.put(LineFormat.STROKED, Boolean.valueOf(on));
            line.put(LineFormat.COLOR, color);
            ((AutoShape) shape).setLineFormat(line);
        }
        return endEdit(edit);
    }
}
