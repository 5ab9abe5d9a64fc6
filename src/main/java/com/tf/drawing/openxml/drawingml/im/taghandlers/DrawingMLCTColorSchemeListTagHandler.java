/*
 * Builds a DrawingMLCTColorSchemeList whose extraClrSchemes list collects every extraClrScheme
 * child, each parsed by its own DrawingMLCTColorSchemeAndMappingTagHandler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeAndMapping;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorSchemeList;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public final class DrawingMLCTColorSchemeListTagHandler extends DrawingMLTagHandler<DrawingMLCTColorSchemeList> {
    
    public DrawingMLCTColorSchemeListTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        object = new DrawingMLCTColorSchemeList();
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        //element
        if (name.compareTo("extraClrScheme") == 0) {
            // Results are appended in the order their elements end, so two extraClrScheme children
            // give a list of two entries in document order.
            object.extraClrSchemes.add((DrawingMLCTColorSchemeAndMapping) tagHandler.getObject());
        }
    }
    
    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler = null;
        
        //element
        if (name.compareTo("extraClrScheme") == 0) {
            tagHandler = new DrawingMLCTColorSchemeAndMappingTagHandler(context);
            tagHandler.setParent(this);
        }
        
        return tagHandler;
    }
}
