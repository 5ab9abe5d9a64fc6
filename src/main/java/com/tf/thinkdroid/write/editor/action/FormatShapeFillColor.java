/*
 * Implements the toolbar action that sets the fill color of the selected shapes, filling in the
 * color hooks of AbstractFormatShapeColor. changeColorFormat builds one fill from the chosen color
 * and opacity and applies it to every selected shape that can take a fill, then stores the
 * converted color in the extras. getColorValue reports the one fill color the selection shares, or
 * a fixed constant when the colors differ. isEnabled turns the action on only when at least one
 * target can be filled, and getColorValue checks it first.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.drawing.util.TypeConverter;
import com.tf.thinkdroid.write.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

import java.util.List;

/**
 * 도형 채우기 색
 */
public final class FormatShapeFillColor extends AbstractFormatShapeColor {
    /**
     * 기본 생성자.
     * @param context 컨텍스트
     * @param itemType 항목의 형태
     */
    public FormatShapeFillColor(final WriteEditorActivity context, final int itemType) {
        
        super(context, R.id.write_action_format_shape_fill_color);
    }
    
    @Override
    protected final boolean changeColorFormat(final List<IShape> shapes, final MSOColor color, final float opacity, TFAction.Extras extras) {
        // Opacity picks the mode. For example, 0.5 gives a filled format of type 0 with the chosen
        // color at opacity 0.5, while 0 or less gives an unfilled format that ignores the color.
        FillFormat fillFormat = new FillFormat(false);
        if (opacity > 0) {
            fillFormat.setFilled(true);
            fillFormat.setType(0);
            fillFormat.setColor(color);
            fillFormat.setOpacity(opacity);
        } else {
            fillFormat.setFilled(false);
        }

        boolean isChanged = false;
        int rgb = 0;
        for (IShape shape : shapes) {
            if (ShapeTypeUtils.canHaveFill(shape)) {
                // Shapes whose fill format is already defined are all given the same FillFormat
                // object. The rest each get their own copy from copyFormat.
                if (shape.isDefined(IShape.FILL_FORMAT)) {
                    shape.setFillFormat(fillFormat);
                } else {
                    FillFormat clonedFill = (FillFormat) fillFormat.copyFormat();
                    shape.setFillFormat(clonedFill);
                }
                
                // rgb is overwritten for each eligible shape, so the value recorded in the extras
                // comes from the last shape that could take a fill. It is 0 when the fill is off.
                if (fillFormat.isFilled()) {
                    rgb = TypeConverter.convert(fillFormat.getColor(), fillFormat.getOpacity(), shape);
                } else {
                    rgb = 0;
                }
                
                isChanged = true;
            }
        }

        // The extras are written only when at least one shape accepted the fill. Otherwise false
        // is returned and the extras are left untouched.
        if (isChanged) {
            setExtraNewValue(extras, rgb);
        }
        return isChanged;
    }
    
    @Override
    protected final int getColorValue(List<IShape> shapes) {
        // A disabled action and an empty selection return the same constant that a mixed selection
        // returns below.
        if (isEnabled() == false) {
            return -16777216;
        }
        
        if (shapes == null || shapes.isEmpty()) {
            return -16777216;
        }

        // get first MSOColor
        IShape userShape = shapes.get(0);
        FillFormat userFillFormat = userShape.getFillFormat();
        MSOColor userColor = null;
        // Only the first shape picks its accessor from the blip image index: getColor() when the
        // index is 0, otherwise getColor(false). Later shapes always use getColor().
        if (userShape.getBlipFormat().getImageIndex() == 0) {
            userColor = userFillFormat.getColor();
        } else {
            userColor = userFillFormat.getColor(false);
        }
        
        // A first shape with no color reports 0, the same value as an unfilled shape.
        if (userColor == null) {
            return 0;
        }
        
        int value = userColor.getValue();
        // Shapes are compared by MSOColor value. The first later shape with a missing or different
        // value ends the scan with the mixed constant.
        for (int i = 1, size = shapes.size(); i < size; i++) {
            // 선택 객체들의 색이 서로 다른 경우
            userShape = shapes.get(i);
            userFillFormat = userShape.getFillFormat();
            userColor = userFillFormat.getColor();
            if (userColor == null || value != userColor.getValue()) {
                return -16777216;
            }
        }

        // After the loop, userShape and userFillFormat refer to the last shape, so its filled flag
        // and opacity decide the result. With a single shape, that is the first shape.
        if (userFillFormat.isFilled()) {
            return TypeConverter.convert(userColor, userFillFormat.getOpacity(), userShape);
        } else {
            return 0;
        }
    }

    @Override
    protected final int getSchemeIndexForAutomaticColor() {
        return 4;
    }

    @Override
    public final boolean isEnabled() {
        // The result is true only when the base class is enabled and some target can be filled. A
        // null or empty target list gives false.
        boolean result = super.isEnabled();
        
        List<IShape> targets = getTargets();
        boolean enable = false;
        if (targets != null) {
            for (IShape currentShape : targets) {
                if (ShapeTypeUtils.canHaveFill(currentShape)) {
                    enable = true;
                    break;
                }
            }
            
            result = result && enable;
        } else {
            result = false;
        }
        return result;
    }
}
