package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorTransform;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Reads a colour choice. It stands for no element of its own: a parent asks getHandler for the
 * handler of the colour element it meets (srgbClr, schemeClr, sysClr, prstClr, hslClr), starts
 * this handler as "_EG_ColorChoice", and hears of it under that name when the colour element
 * ends. In picture import the colour also goes into msoColorContext.
 */
public final class DrawingMLEGColorChoiceTagHandler extends DrawingMLTagHandler<DrawingMLEGColorChoice> {

    MSOColorContext msoColorContext = null;

    public DrawingMLEGColorChoiceTagHandler(DrawingMLImportContext context) {
        super(context);
    }

    @Override
    public final void start(String name, Attributes attributes) {
        super.start(name, attributes);

        object = new DrawingMLEGColorChoice();
        if (context.type == DrawingMLImportContext.Type.PICTURE) {
            msoColorContext = new MSOColorContext();
        }
    }

    /** The handler of a colour element, or null for an element that is no colour. */
    public final DrawingMLTagHandler getHandler(String name) {
        if (name.equals("srgbClr") || name.equals("schemeClr") || name.equals("sysClr")
                || name.equals("prstClr") || name.equals("hslClr")) {
            DrawingMLTagHandler tagHandler = new ColorTagHandler(context);
            tagHandler.setParent(this);
            return tagHandler;
        }
        return null;
    }

    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        if (msoColorContext != null) {
            msoColorContext.set(object);
        }
        end("_EG_ColorChoice");
    }

    /** Reads the colour element into the choice, and the transforms inside it. */
    private final class ColorTagHandler extends DrawingMLTagHandler<DrawingMLEGColorChoice> {

        private ArrayList<DrawingMLEGColorTransform> transforms;

        ColorTagHandler(DrawingMLImportContext context) {
            super(context);
        }

        @Override
        public void start(String name, Attributes attributes) {
            object = DrawingMLEGColorChoiceTagHandler.this.object;
            object.name = name;
            transforms = object._EG_ColorTransforms;
            if (name.equals("hslClr")) {
                DrawingMLCTHslColor hsl = new DrawingMLCTHslColor();
                if (attributes.getValue("hue") != null) {
                    hsl.hue = new DrawingMLSTPositiveFixedAngle();
                    hsl.hue.value = DrawingMLSTAngle.createObjectFromString(attributes.getValue("hue"));
                }
                hsl.sat = percentage(attributes.getValue("sat"));
                hsl.lum = percentage(attributes.getValue("lum"));
                object.hslClr = hsl;
                transforms = hsl._EG_ColorTransforms;
            } else {
                object.val = attributes.getValue("val");
                object.lastClr = attributes.getValue("lastClr");
            }
        }

        @Override
        public DrawingMLTagHandler getNewHandler(String name) {
            DrawingMLTagHandler tagHandler = new DrawingMLTagHandler<DrawingMLEGColorTransform>(context) {
                @Override
                public void start(String name, Attributes attributes) {
                    object = new DrawingMLEGColorTransform();
                    object.name = name;
                    object.val = attributes.getValue("val");
                    transforms.add(object);
                }
            };
            return tagHandler;
        }
    }

    private static DrawingMLSTPercentage percentage(String s) {
        if (s == null) {
            return null;
        }
        DrawingMLSTPercentage percentage = new DrawingMLSTPercentage();
        percentage.value = Integer.parseInt(s.trim());
        return percentage;
    }
}
