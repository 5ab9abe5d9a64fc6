/*
 * Builds a DrawingMLCTColorSchemeAndMapping from an element holding a clrScheme child and a clrMap
 * child. start creates the empty model. getNewHandler builds a DrawingMLCTColorSchemeTagHandler or
 * a DrawingMLCTColorMappingTagHandler for the first child of each name, and notifyElementEnd
 * stores each result in its field. Two flags, never reset, limit each child name to one handler
 * per instance.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public final class DrawingMLCTColorSchemeAndMappingTagHandler extends DrawingMLTagHandler<DrawingMLCTColorSchemeAndMapping> {
    
    public DrawingMLCTColorSchemeAndMappingTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    

    private boolean isReadClrScheme = false;
    private boolean isReadClrMap = false;
    
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        // No attributes are read; the model's content comes only from its children.
        object = new DrawingMLCTColorSchemeAndMapping();
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        //element
        if (name.compareTo("clrScheme") == 0) {
            // The casts match the handler types getNewHandler creates, so the two names must keep
            // pointing at those handlers.
            object.clrScheme = (DrawingMLCTColorScheme) tagHandler.getObject();
        }
        if (name.compareTo("clrMap") == 0) {
            object.clrMap = (DrawingMLCTColorMapping) tagHandler.getObject();
        }
    }
    
    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler = null;
        
        //element
        if (name.compareTo("clrScheme") == 0) {
            // A repeated clrScheme or clrMap returns null, and any name other than these two also
            // returns null.
            if (!isReadClrScheme) {
                tagHandler = new DrawingMLCTColorSchemeTagHandler(context);
                tagHandler.setParent(this);
                
                isReadClrScheme = true;
            }
        } else if (name.compareTo("clrMap") == 0) {
            if (!isReadClrMap) {
                tagHandler = new DrawingMLCTColorMappingTagHandler(context);
                tagHandler.setParent(this);
                
                isReadClrMap = true;
            }
        }
        
        return tagHandler;
    }
}
