/*
 * Implements the line width toolbar items: a group entry, an entry for an exact width, and entries
 * for thinner and thicker. The action ID chosen at construction decides which branch each method
 * takes. changeFormat either sets a width parsed from the selection string or moves each stroked
 * shape's current width one 0.25 step. isEnabled allows thinner only above width 0 and thicker
 * only below 32, judged from the first target. doIt refreshes the tracker after every change, and
 * onPrepareToolbarItem shows the first target's width in the exact-width item.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.IActionbarManager;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

import java.util.Iterator;
import java.util.List;

/**
 * 선 굵기
 */
public final class FormatShapeLineWidth extends AbstractFormatShape {
    
    /**
     * DEGREE is the step the thinner and thicker items change a width by. MIN_WIDTH and MAX_WIDTH
     * bound those steps.
     */
    private final double DEGREE = 0.25;
    private final double MAX_WIDTH = 32;
    private final double MIN_WIDTH = 0;
    
    /**
     * 기본 생성자.
     * 
     * @param context
     * @param itemType
     */
    public FormatShapeLineWidth(WriteEditorActivity context, int itemType) {
        super(context, itemType);
    }
    
    /**
     * The selection text is parsed as a float, so for example "2.25" gives 2.25. A null or
     * unparsable string gives null, which the exact-width branch treats as nothing to do.
     */
    private final static Float selectionToData(final String selection) {
        if (selection != null) {
            try {
                return Float.parseFloat(selection);
            } catch (NumberFormatException e) {
            }
        }
        return null;
    }

    @Override
    protected final boolean changeFormat(final List shapes, final Object data, TFAction.Extras extras) {
        boolean changed = false;

        // newLineWidth is used only by the exact-width branch. The thinner and thicker branches
        // work from each shape's current width instead.
        Float newLineWidth = (Float) data;
        final int actionId = getActionID();

        if (actionId == R.id.write_action_format_shape_line_width_thinner) {
            do {
                if (shapes == null || shapes.isEmpty()) {
                    break;
                }

                Double changingWidth = new Double(0);
                for (Iterator iter = shapes.iterator(); iter.hasNext();) {
                    IShape shape = (IShape) iter.next();
                    // Only stroke-capable shapes whose line is already stroked are narrowed, and
                    // unstroked lines are left alone.
                    if (ShapeTypeUtils.canHaveStroke(shape)) {
                        LineFormat lineFormat = shape.getLineFormat();
                        if (lineFormat.isStroked()) {
                            Double currentWidth = (Double) lineFormat.get(LineFormat.WIDTH);
                            // A positive width loses 0.25 and is clamped at 0, so 1.0 becomes 0.75
                            // and 0.1 becomes 0. A width of 0 is written back unchanged but still
                            // counts as a change.
                            changingWidth = currentWidth.doubleValue() > 0 ? new Double(Math.max(MIN_WIDTH, currentWidth.doubleValue() - DEGREE)) : currentWidth;
                            // A constant format is copied before it is modified, so the object
                            // held in lineFormat is never mutated in place. Only the copy gets the
                            // new width.
                            if (lineFormat.isConstant()) {
                                lineFormat = (LineFormat) lineFormat.copyFormat();
                            }
                            lineFormat.setWidth(changingWidth);
                            shape.setLineFormat(lineFormat);
                            changed = true;
                        }
                    }
                }
            } while (false);

        } else if (actionId == R.id.write_action_format_shape_line_width) {
            do {
                if (shapes == null || shapes.isEmpty() || newLineWidth == null) {
                    break;
                }

                // One stroked format carrying only the parsed width is built. Shapes with a
                // defined line format share it, and the others get copies.
                LineFormat lineFormat = new LineFormat();
                lineFormat.setStroked(true);
                lineFormat.setWidth(newLineWidth.floatValue());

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
            } while (false);

        } else if (actionId == R.id.write_action_format_shape_line_width_thicker) {
            do {
                if (shapes == null || shapes.isEmpty()) {
                    break;
                }

                Double changingWidth = new Double(0);
                for (Iterator iter = shapes.iterator(); iter.hasNext();) {
                    IShape shape = (IShape) iter.next();
                    if (ShapeTypeUtils.canHaveStroke(shape)) {
                        LineFormat lineFormat = shape.getLineFormat();
                        // An unstroked line counts as width 0, so thicker turns on the stroke at
                        // 0.25.
                        double currentWidth = lineFormat.isStroked() ? (Double) lineFormat.get(LineFormat.WIDTH) : 0;

                        // Growth is checked against the current width: 0 becomes 0.25 and 31.75
                        // becomes 32, after which the shape is skipped.
                        if (currentWidth < MAX_WIDTH) {
                            changingWidth = new Double(currentWidth + DEGREE);
                            if (lineFormat.isConstant()) {
                                lineFormat = (LineFormat) lineFormat.copyFormat();
                            }
                            lineFormat.setStroked(true);
                            lineFormat.setWidth(changingWidth);
                            shape.setLineFormat(lineFormat);
                            changed = true;
                        }
                    }
                }
            } while (false);
        }
        return changed;
    }

    @Override
    protected final Object selectionToData(Object selection) {
        return selectionToData((String) selection);
    }

    @Override
    protected final void doIt(TFAction.Extras extras) {
        int actionID = getActionID();
        // For thinner and thicker, an empty string is stored as the selection, since their
        // branches in changeFormat do not read the parsed data.
        if (actionID == R.id.write_action_format_shape_line_width_thinner || actionID == R.id.write_action_format_shape_line_width_thicker) {
            setExtraSelected(extras, ""); //$NON-NLS-1$
        }
        super.doIt(extras);
        
        // The tracker is invalidated after every change, so its frame reflects the new widths.
        getActivity().getRootView().getTrackerView().invalidateTracker();
    }

    @Override
    public final boolean isEnabled() {
        boolean enable0 = super.isEnabled();

        // Unlike the other line actions, every target must have a line format that is stroked and
        // colored. One failing shape disables the item.
        boolean enable = true;
        int actionID = getActionID();
        List<IShape> targets = getTargets();
        if (targets == null) {
            return false;
        }
        for (IShape currentShape : targets) {
            LineFormat lineFormat = currentShape.getLineFormat();
            if (null == lineFormat) {
            	enable = false;
            	break;
            }
            MSOColor color = lineFormat.getColor();
            if ( (!lineFormat.isStroked()) || (null == color)) {
                enable = false;
                break;
            }
        }

        // Only the first target's width drives the thinner and thicker limits. An empty list keeps
        // the width at 0, which disables thinner.
        Double width = new Double(0);
        if (null != targets && !targets.isEmpty() && null != targets.get(0).getLineFormat()) {
            width = (Double) targets.get(0).getLineFormat().get(LineFormat.WIDTH);
        }

        boolean enable2 = true;
        // The group item and the exact-width item add no width condition. Any ID not listed here
        // is always disabled.
        if (actionID == R.id.write_action_format_shape_line_width_group) {

        } else if (actionID == R.id.write_action_format_shape_line_width_thinner) {
            enable2 = width > 0;

        } else if (actionID == R.id.write_action_format_shape_line_width) {

        } else if (actionID == R.id.write_action_format_shape_line_width_thicker) {
            enable2 = width < MAX_WIDTH;
        } else {
            enable2 = false;
        }
        boolean result = enable0 && enable && enable2;
        return result;
    }

    @Override
    public final void onPrepareToolbarItem() {
        super.onPrepareToolbarItem();

        int actionID = getActionID();
        // Only the exact-width item shows a value, the first target's width as text. For example,
        // 1.5 is shown as "1.5", and with no usable target the text is "0.0".
        if (actionID == R.id.write_action_format_shape_line_width) {
            IActionbarManager manager = getActivity().getActionbarManager();
            
            List<IShape> targets = getTargets();
   
            Double width = new Double(0);
            if (null != targets && !targets.isEmpty() && null != targets.get(0).getLineFormat()) {
                width = (Double) targets.get(0).getLineFormat().get(LineFormat.WIDTH);
            }
            manager.setSelected(actionID, Double.toString(width));
        }
    }
}
