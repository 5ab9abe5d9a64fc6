/*
 * Implements the line dash toolbar items, one instance per item, on top of AbstractFormatShape.
 * Each item's resource ID maps to a pair of a dash style and an end cap style. changeFormat writes
 * that pair into every stroke-capable shape. doIt puts the item's own ID into the extras as the
 * selection before the base flow runs. onPrepareToolbarItem marks the item as selected when the
 * tracked shape's dash and cap match its pair. isEnabled needs a target with a stroked, colored
 * line.
 */
package com.tf.thinkdroid.write.editor.action;

import android.view.View;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteTrackerView;

import java.util.Iterator;
import java.util.List;

public final class FormatShapeLineDash extends AbstractFormatShape {
    public FormatShapeLineDash(WriteEditorActivity context, int itemType) {
        super(context, itemType);
    }
    
    // data[0]: dash style, data[1]: end cap style
    private final static int[] selectionToData(final Integer selection) {
        // The pair starts zeroed, so a null selection returns {0, 0}, while an unrecognised ID
        // reaches the default branch and returns null.
        int [] data = new int[2];
        
        if (selection != null) {
            switch (selection.intValue()) {
            // The solid item maps to dash 0 with cap 2. Every item except the round dot uses cap
            // 2, and the round dot alone uses cap 0 to tell it apart from the square dot, which
            // has the same dash value 2.
            case R.id.write_action_format_shape_line_dash_solid   :
                data[0] = 0;
                data[1] = 2;
                break;
                
            case R.id.write_action_format_shape_line_dash_round_dot         :
                data[0] = 2;
                data[1] = 0;
                break;
            case R.id.write_action_format_shape_line_dash_square_dot        :
                data[0] = 2;
                data[1] = 2;
                break;
            case R.id.write_action_format_shape_line_dash_dash              :
                data[0] = 6;
                data[1] = 2;
                break;
            case R.id.write_action_format_shape_line_dash_dash_dot          :
                data[0] = 8;
                data[1] = 2;
                break;
            case R.id.write_action_format_shape_line_dash_long_dash         :
                data[0] = 7;
                data[1] = 2;
                break;
            case R.id.write_action_format_shape_line_dash_long_dash_dot     :
                data[0] = 9;
                data[1] = 2;
                break;
            case R.id.write_action_format_shape_line_dash_long_dash_dot_dot :
                data[0] = 10;
                data[1] = 2;
                break;

            default:
                data = null;
            }
        }

        return data;
    }
    
    @Override
    protected final boolean changeFormat(final List shapes, final Object data, TFAction.Extras extras) {
        boolean changed = false;
        
        int[] dash = (int[]) data;
        // A null or short array, such as the null returned for an unknown ID, makes this a no-op
        // that reports no change.
        if (shapes == null || shapes.isEmpty() || dash == null || dash.length <= 1) {
            return changed;
        }
        
        // The format is stroked and carries only the dash and cap values. Shapes that have a
        // defined line format are handed this object directly, and the others get a copy.
        LineFormat lineFormat = new LineFormat();
        lineFormat.setStroked(true);
        lineFormat.setDashStyle(dash[0]);
        lineFormat.setEndCapStyle(dash[1]);
        
        for (Iterator iter = shapes.iterator(); iter.hasNext();) {
            IShape shape = (IShape) iter.next();
            if (ShapeTypeUtils.canHaveStroke(shape)) {
                if (shape.isDefined(IShape.LINE_FORMAT)) {
                    shape.setLineFormat(lineFormat);
                } else {
                    LineFormat clonedLine = (LineFormat) lineFormat.copyFormat();
                    shape.setLineFormat(clonedLine);
                }
                changed = true;
            }
        }
        if (changed) {
            // The dash pair is recorded in the extras only when at least one shape could have a
            // stroke.
            setExtraNewValue(extras, dash);
        }
        return changed;
    }

    @Override
    protected final Object selectionToData(Object selection) {
        // The selection must be an Integer resource ID. Anything else fails the cast.
        return selectionToData((Integer) selection);
    }

    @Override
    protected final void doIt(TFAction.Extras extras) {
        // This stores the item's own action ID as the selection before delegating, so the
        // selection in the extras names the dash style this toolbar item stands for.
        setExtraSelected(extras, new Integer(getActionID()));
        super.doIt(extras);
    }

    @Override
    public final boolean isEnabled() {
        // The action is enabled if the base check passes and any target has a stroked line with a
        // non-null color. A null target list returns false right away, and targets without a line
        // format are skipped.
        boolean result = super.isEnabled();
        
        boolean enable = false;
        List<IShape> targets = getTargets();
        if (targets == null) {
            return false;
        }
        
        for (IShape shape : targets) {
            LineFormat lineFormat = shape.getLineFormat();
            if (lineFormat == null) {
                continue;
            }
            MSOColor color = lineFormat.getColor();
            
            // if it has a valid line color, exit loop
            if (lineFormat.isStroked() && color != null) {
                enable = true;
                break;
            }
        }
        result = result && enable;
        
        return result;
    }

    
    @Override
    public final boolean isSelected() {
        return false; // no selection indication
    }
    
    /**
     * toolbar onClick
     */
    @Override
    public final void onClick(final View v) {
        // A click builds fresh extras that ask for the popup to close, then runs the action.
        TFAction.Extras extras = new TFAction.Extras();
        setExtraClosePopup(extras, true);
        action(extras);
    }

    @Override
    public final void onPrepareToolbarItem() {
        super.onPrepareToolbarItem();
        
        WriteEditorActivity activity = getActivity();
        IActionbarManager manager = activity.getActionbarManager();
        
        // Only the shape the tracker view is following is compared, not every target. With no
        // tracker or no target shape, the item is shown as not selected.
        WriteTrackerView trackerView = activity.getRootView().getTrackerView();
        boolean isSelected = false;
        if (trackerView != null) {
            IShape target = trackerView.getTargetShape();
            if (target != null) {
                LineFormat lineFormat = target.getLineFormat();

                // find out the dash and cap, and assign to data.
                int[] data = {
                        lineFormat.getDashStyle(),
                        lineFormat.getEndCapStyle()
                };

                // check it matches current item
                int[] currentData = selectionToData(new Integer(getActionID()));
                
                // For example, a line with dash 6 and cap 2 highlights only the dash item, because
                // no other ID maps to that pair.
                if (currentData != null && data[0] == currentData[0] && data[1] == currentData[1]) {
                    isSelected = true;
                }
            }
        }
        
        manager.setSelected(getActionID(), isSelected);
    }
}
