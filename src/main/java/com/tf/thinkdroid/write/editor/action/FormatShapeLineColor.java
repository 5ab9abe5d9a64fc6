/*
 * Implements the toolbar action that sets the line color of the selected shapes, filling in the
 * color hooks of AbstractFormatShapeColor. changeColorFormat builds one line format from the
 * chosen color and opacity, applies it to each shape that can have a stroke, and records the
 * converted color in the extras. getColorValue returns the line color shared by the whole
 * selection, or a fixed constant when the colors differ. isEnabled requires a target that is
 * stroke-capable or already has a colored stroke.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.drawing.util.TypeConverter;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

import java.util.List;

/**
 * 선 색
 */
public final class FormatShapeLineColor extends AbstractFormatShapeColor {
    
    /**
     * 기본생성자
     * @param context 컨텍스트
     * @param itemType 항목의 형태
     */
    public FormatShapeLineColor(final WriteEditorActivity context, final int itemType) {
        super(context, R.id.write_action_format_shape_line_color);
    }
    
    @Override
    protected final boolean changeColorFormat(final List<IShape> shapes, final MSOColor color, final float opacity, TFAction.Extras extras) {

        // Opacity decides whether the line is drawn. For example, 0.8 gives a stroked format of
        // type 0 with the color at opacity 0.8, and 0 turns the stroke off.
        LineFormat lineFormat = new LineFormat(false);
        if (opacity > 0) {
            lineFormat.setStroked(true);
            lineFormat.setType(0);
            lineFormat.setColor(color);
            lineFormat.setOpacity(opacity);
        } else {
            lineFormat.setStroked(false);
        }

        boolean isChanged = false;
        int rgb = 0;
        
        for (IShape shape : shapes) {
            if (ShapeTypeUtils.canHaveStroke(shape)) {
                // Shapes with a defined line format all receive the same LineFormat object. Shapes
                // without one get a separate copy.
                if (shape.isDefined(IShape.LINE_FORMAT)) {
                    shape.setLineFormat(lineFormat);
                } else {
                    LineFormat clonedLine = (LineFormat) lineFormat.copyFormat();
                    shape.setLineFormat(clonedLine);
                }
                
                // rgb holds the value for the last stroke-capable shape and is 0 when the stroke
                // is off. Only that final value reaches the extras.
                if (lineFormat.isStroked()) {
                    rgb = TypeConverter.convert(lineFormat.getColor(), lineFormat.getOpacity(), shape);
                } else {
                    rgb = 0;
                }
                
                isChanged = true;
            }
        }

        // The extras change only if at least one shape could take a stroke. The return value tells
        // the caller whether anything changed.
        if (isChanged) {
            setExtraNewValue(extras, rgb);
        }
        return isChanged;
    }
    
    @Override
    protected final int getColorValue(List<IShape> shapes) {
        // An empty or null selection returns the same constant as a selection whose colors differ.
        if (shapes == null || shapes.isEmpty()) {
            return -16777216;
        }

        // get first MSOColor
        IShape userShape = shapes.get(0);
        LineFormat userLineFormat = userShape.getLineFormat();
        // A first shape without a line color reports 0 and skips the comparison with the other
        // shapes.
        MSOColor userColor = userLineFormat.getColor();
        if (userColor == null) {
            return 0;
        }
        
        int value = userColor.getValue();
        // Every later shape must have a non-null color with the same value as the first shape, or
        // the mixed constant is returned.
        for (int i = 1, size = shapes.size(); i < size; i++) {
            // 선택 객체들의 색이 서로 다른 경우
            userShape = shapes.get(i);
            userLineFormat = userShape.getLineFormat();
            userColor = userLineFormat.getColor();
            if (userColor == null || value != userColor.getValue()) {
                return -16777216;
            }
        }

        // The stroked flag and opacity come from the last shape in the list, which the loop left
        // in userLineFormat.
        if (userLineFormat.isStroked()) {
            return TypeConverter.convert(userColor, userLineFormat.getOpacity(), userShape);
        } else {
            return 0;
        }
    }
    
    @Override
    protected final int getSchemeIndexForAutomaticColor() {
        // This value is the scheme index the base class uses for the automatic color. The fill
        // action returns 4 for the same hook.
        return 1;
    }

    @Override
    public final boolean isEnabled() {
        boolean result = super.isEnabled();
        
        List<IShape> targets = getTargets();
        boolean enable = false;
        if (targets != null) {
            for (IShape shape : targets) {
                LineFormat lineFormat = shape.getLineFormat();
                if (lineFormat != null) {
                    MSOColor color = lineFormat.getColor();
                    // One qualifying target is enough. A shape counts if isStrokeOK is true, or if
                    // it is stroked and has a non-null color. Shapes without a line format are
                    // skipped.
                    if (shape.isStrokeOK() || (lineFormat.isStroked() && color != null)) {
                        enable = true;
                        break;
                    }
                }
            }
        }

        result = result && enable;
        return result;
    }
}
