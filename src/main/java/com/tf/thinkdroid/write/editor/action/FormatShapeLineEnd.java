/*
 * Implements the line end toolbar items, one instance per item. Each item's resource ID maps to a
 * pair of a start arrow head and an end arrow head. changeFormat stamps the pair onto every shape
 * that can carry arrows and records the pair in the extras. doIt passes the item's own ID as the
 * selection so the base flow can translate it through selectionToData. onPrepareToolbarItem
 * highlights the item whose pair matches the tracked shape's arrow heads. isEnabled requires an
 * arrow-capable target with a stroked, colored line.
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

public final class FormatShapeLineEnd extends AbstractFormatShape {
    public FormatShapeLineEnd(WriteEditorActivity activity, int itemType) {
        super(activity, itemType);
    }

    // data[0]: start arrow head, data[1]: end arrow head
    private final static int[] selectionToData(final Integer selection) {
        // A null selection returns a zeroed pair, the same pair as the first style. An ID that is
        // not in the switch returns null.
        int[] data = new int[2];
        
        if (selection == null) {
            return data;
        }

        switch (selection.intValue()) {
            // Styles 01 to 04 combine heads 0 and 5 on each end. For example, style 02 is {0, 5},
            // which means no change at the start and head 5 at the end, and style 03 mirrors it.
            case R.id.write_action_format_shape_line_end_style_01: 
                data[0] = 0;
                data[1] = 0;
                break;
            case R.id.write_action_format_shape_line_end_style_02: 
                data[0] = 0;
                data[1] = 5;
                break;
            case R.id.write_action_format_shape_line_end_style_03: 
                data[0] = 5;
                data[1] = 0;
                break;
            case R.id.write_action_format_shape_line_end_style_04: 
                data[0] = 5;
                data[1] = 5;
                break;
            // Styles 05 to 11 use heads 1, 3 and 4. For example, style 08 is {3, 1} and style 10
            // puts 3 on both ends.
            case R.id.write_action_format_shape_line_end_style_05: 
                data[0] = 0;
                data[1] = 1;
                break;
            case R.id.write_action_format_shape_line_end_style_06: 
                data[0] = 1;
                data[1] = 0;
                break;
            case R.id.write_action_format_shape_line_end_style_07: 
                data[0] = 1;
                data[1] = 1;
                break;
            case R.id.write_action_format_shape_line_end_style_08: 
                data[0] = 3;
                data[1] = 1;
                break;
            case R.id.write_action_format_shape_line_end_style_09: 
                data[0] = 4;
                data[1] = 1;
                break;
            case R.id.write_action_format_shape_line_end_style_10: 
                data[0] = 3;
                data[1] = 3;
                break;
            case R.id.write_action_format_shape_line_end_style_11: 
                data[0] = 4;
                data[1] = 4;
                break;

            default:
                data = null;
        }
        return data;
    }
    
    @Override
    protected final boolean changeFormat(final List shapes, final Object data, TFAction.Extras extras) {
        boolean changed = false;
        
        int[] lineEndStyle = (int[]) data;
        // A null array, which an unknown ID produces, or one with fewer than two entries leaves
        // the shapes untouched and returns false.
        if (shapes == null || shapes.isEmpty() || lineEndStyle == null || lineEndStyle.length <= 1) {
            return changed;
        }
        
        // Only the stroked flag and the two arrow heads are set on this new format before it is
        // applied.
        LineFormat lineFormat = new LineFormat();
        lineFormat.setStroked(true);
        lineFormat.setStartArrowHead(lineEndStyle[0]);
        lineFormat.setEndArrowHead(lineEndStyle[1]);
        
        for (Iterator iter = shapes.iterator(); iter.hasNext();) {
            IShape shape = (IShape) iter.next();
            // Shapes are filtered by canHaveArrow, not canHaveStroke, so a shape that can be
            // stroked but cannot carry arrows is skipped.
            if (ShapeTypeUtils.canHaveArrow(shape)) {
                // Shapes with a defined line format share this one object. The others each receive
                // a copy.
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
            // The chosen pair goes into the extras only when at least one shape was changed.
            setExtraNewValue(extras, lineEndStyle);
        }
        return changed;
    }
    
    @Override
    protected final Object selectionToData(Object selection) {
        // The selection is expected to be an Integer resource ID, which the static overload maps
        // to a pair.
        return selectionToData((Integer) selection);
    }

    @Override
    protected final void doIt(TFAction.Extras extras) {
        // The selection is set to this item's own ID, so the base doIt resolves the style of the
        // item that was invoked.
        setExtraSelected(extras, new Integer(getActionID()));
        super.doIt(extras);
    }

    @Override
    public final boolean isEnabled() {
        // The action is enabled if the base check passes and a target exists that can have arrows
        // and has a stroked line with a non-null color. A null target list gives false, and so
        // does an empty one.
        boolean result = super.isEnabled();
        
        boolean enable = false;
        List<IShape> targets = getTargets();
        if (targets == null) {
            return false;
        }
        for (IShape shape : targets) {
            if (ShapeTypeUtils.canHaveArrow(shape) == false) {
                continue;
            }
            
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
    
    /**
     * toolbar onClick
     */
    @Override
    public final void onClick(final View v) {
        // A click creates new extras with the popup-closing flag set and starts the action.
        TFAction.Extras extras = new TFAction.Extras();
        setExtraClosePopup(extras, true);
        action(extras);
    }
    
    @Override
    public final void onPrepareToolbarItem() {
        super.onPrepareToolbarItem();
        
        WriteEditorActivity activity = getActivity();
        IActionbarManager manager = activity.getActionbarManager();
        
        WriteTrackerView trackerView = activity.getRootView().getTrackerView();
        boolean isSelected = false;
        if (trackerView != null) {
            // Only the tracker's target shape is compared. If the tracker or its target is
            // missing, the item stays deselected.
            IShape target = trackerView.getTargetShape();
            
            if (target != null) {
                LineFormat lineFormat = target.getLineFormat();
                
                int[] data = {
                        lineFormat.getStartArrowHead(),
                        lineFormat.getEndArrowHead()
                };
                
                int[] styleValue = selectionToData(new Integer(getActionID()));
                // For example, a tracked line with heads {4, 4} matches only style 11. The null
                // pair of an unknown ID never matches.
                if (styleValue != null && data[0] == styleValue[0] && data[1] == styleValue[1]) {
                    isSelected = true;
                }    
            }
        }
        
        manager.setSelected(getActionID(), isSelected);
    }
}
