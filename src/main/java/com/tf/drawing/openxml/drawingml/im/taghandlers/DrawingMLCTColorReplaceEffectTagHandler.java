/*
 * Builds a DrawingMLCTColorReplaceEffect, whose only content is one color choice group. start only
 * creates the model. getNewHandler lets a DrawingMLEGColorChoiceTagHandler decide whether a child
 * name is a color choice, and notifyElementEnd stores the group's result.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public final class DrawingMLCTColorReplaceEffectTagHandler extends DrawingMLTagHandler<DrawingMLCTColorReplaceEffect> {
    
    public DrawingMLCTColorReplaceEffectTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    

    private boolean isRead_EG_ColorChoice = false;
    
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        object = new DrawingMLCTColorReplaceEffect();
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        //element
        if (name.compareTo("_EG_ColorChoice") == 0) {
            object._EG_ColorChoice = (DrawingMLEGColorChoice) tagHandler.getObject();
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
                // The group handler is started under the fixed name _EG_ColorChoice with null
                // attributes, and that name is what notifyElementEnd matches.
                _EG_ColorChoiceTagHandler.start("_EG_ColorChoice", null);
            } else {
                return null;
            }
            
            isRead_EG_ColorChoice = true;
        }
        
        return tagHandler;
    }
}
