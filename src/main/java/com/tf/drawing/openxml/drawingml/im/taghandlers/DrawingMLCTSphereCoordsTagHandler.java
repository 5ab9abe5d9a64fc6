package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSphereCoords;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

import org.xml.sax.Attributes;

/**
 * Reads sphere coordinates (lat, lon and rev attributes); the element has no children.
 */
public final class DrawingMLCTSphereCoordsTagHandler extends DrawingMLTagHandler<DrawingMLCTSphereCoords> {

    public DrawingMLCTSphereCoordsTagHandler(DrawingMLImportContext context) {
        super(context);
    }

    @Override
    public final void start(String name, Attributes attributes) {
        super.start(name, attributes);

        object = new DrawingMLCTSphereCoords();
        object.lat = angle(attributes.getValue("lat"));
        object.lon = angle(attributes.getValue("lon"));
        object.rev = angle(attributes.getValue("rev"));
    }

    private static DrawingMLSTPositiveFixedAngle angle(String s) {
        if (s == null) {
            return null;
        }
        DrawingMLSTPositiveFixedAngle angle = new DrawingMLSTPositiveFixedAngle();
        angle.value = DrawingMLSTAngle.createObjectFromString(s);
        return angle;
    }
}
