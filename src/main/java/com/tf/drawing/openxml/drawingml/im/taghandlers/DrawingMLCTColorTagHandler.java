/*
 * Builds a DrawingMLCTColor, a holder for one color choice, and behaves in one of two ways
 * depending on the context type. When the import context is PICTURE, start creates an
 * MSOColorContext, and notifyElementEnd merges the color choice handler's own MSOColorContext into
 * it without assigning object._EG_ColorChoice. Otherwise, the group's model object is stored in
 * _EG_ColorChoice. getNewHandler offers the first child name to a
 * DrawingMLEGColorChoiceTagHandler, as the replace effect handler does.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.MSOColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public final class DrawingMLCTColorTagHandler extends DrawingMLTagHandler<DrawingMLCTColor> {
    
    public DrawingMLCTColorTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    

    private boolean isRead_EG_ColorChoice = false;
    /**
     * Stays null unless start ran with a PICTURE context, and the merge in notifyElementEnd needs
     * it non-null, so context.type must be the same at start and at element end.
     */
    MSOColorContext msoColorContext = null;
    
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        object = new DrawingMLCTColor();
        
        if(context.type == DrawingMLImportContext.Type.PICTURE){
            msoColorContext = new MSOColorContext();
        }
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        if(context.type == DrawingMLImportContext.Type.PICTURE){
            //element
            if (name.compareTo("_EG_ColorChoice") == 0) {
                // The cast needs the notifying handler to be the group handler itself, since its
                // msoColorContext field is read directly.
                DrawingMLEGColorChoiceTagHandler colorTagHanlder = (DrawingMLEGColorChoiceTagHandler) tagHandler;
                this.msoColorContext.merge(colorTagHanlder.msoColorContext);
            }
        }else{
            //element
            if (name.compareTo("_EG_ColorChoice") == 0) {
                object._EG_ColorChoice = (DrawingMLEGColorChoice) tagHandler.getObject();
            }
        }
    }
    
    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler = null;
        
        //element
        if (!isRead_EG_ColorChoice) {
            
            DrawingMLEGColorChoiceTagHandler _EG_ColorChoiceTagHandler = new DrawingMLEGColorChoiceTagHandler(this.context);
            tagHandler = _EG_ColorChoiceTagHandler.getHandler(name);
            
            if (tagHandler != null) {
                _EG_ColorChoiceTagHandler.setParent(this);
                _EG_ColorChoiceTagHandler.start("_EG_ColorChoice", null);
            } else {
                return null;
            }
            
            isRead_EG_ColorChoice = true;
        }
        
        return tagHandler;
    }
}
