/*
 * Builds a DrawingMLCTColorChangeEffect. start creates the model and converts the useA attribute
 * with stringToBoolean when it is present. getNewHandler gives the clrFrom child and the clrTo
 * child each their own color handler once, and notifyElementEnd stores each child's color in the
 * matching field. Two flags, never reset, record which children have already been given a handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorChangeEffect;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public final class DrawingMLCTColorChangeEffectTagHandler extends DrawingMLTagHandler<DrawingMLCTColorChangeEffect> {
    
    public DrawingMLCTColorChangeEffectTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    

    /**
     * Each flag is set when its child's handler is created, so a repeated clrFrom or clrTo gets
     * null instead of a second handler.
     */
    private boolean isReadClrFrom = false;
    private boolean isReadClrTo = false;
    
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        object = new DrawingMLCTColorChangeEffect();
        
        //attribute
        if(attributes.getValue("useA") != null){
            // An absent useA leaves the field as the new model holds it.
            object.useA = (stringToBoolean(attributes.getValue("useA")));
        }
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        //element
        if (name.compareTo("clrFrom") == 0) {
            // Both branches cast to DrawingMLCTColor because getNewHandler builds a
            // DrawingMLCTColorTagHandler for either name.
            object.clrFrom = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("clrTo") == 0) {
            object.clrTo = (DrawingMLCTColor) tagHandler.getObject();
        }
    }
    
    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler = null;
        
        //element
        if (name.compareTo("clrFrom") == 0) {
            if (!isReadClrFrom) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadClrFrom = true;
            }
        } else if (name.compareTo("clrTo") == 0) {
            if (!isReadClrTo) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadClrTo = true;
            }
        }
        
        return tagHandler;
    }
}
