/*
 * Builds a DrawingMLCTColorScheme from a color scheme element. start creates the model and copies
 * the name attribute. getNewHandler maps each of twelve color slots (dk1, lt1, dk2, lt2, accent1
 * to accent6, hlink and folHlink) to a new DrawingMLCTColorTagHandler, and maps extLst to an
 * extension list handler. notifyElementEnd casts each child's result and stores it in the field of
 * the same name. One flag per child name, thirteen in all, is the state shared between
 * getNewHandler calls, and none is ever reset.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public final class DrawingMLCTColorSchemeTagHandler extends DrawingMLTagHandler<DrawingMLCTColorScheme> {
    
    public DrawingMLCTColorSchemeTagHandler(DrawingMLImportContext context) {
        super(context);
    }
    

    /**
     * Each flag turns true when a handler for that child is created. A second child of the same
     * name then gets null, so each instance builds at most one handler per slot.
     */
    private boolean isReadDk1 = false;
    private boolean isReadLt1 = false;
    private boolean isReadDk2 = false;
    private boolean isReadLt2 = false;
    private boolean isReadAccent1 = false;
    private boolean isReadAccent2 = false;
    private boolean isReadAccent3 = false;
    private boolean isReadAccent4 = false;
    private boolean isReadAccent5 = false;
    private boolean isReadAccent6 = false;
    private boolean isReadHlink = false;
    private boolean isReadFolHlink = false;
    private boolean isReadExtLst = false;
    
    
    @Override
    public final void start(String name, Attributes attributes){
        super.start(name, attributes);
        
        // start makes a new model each time while the flags keep their values, so handler creation
        // depends on the whole life of the instance, not on one element.
        object = new DrawingMLCTColorScheme();
        
        //attribute
        if(attributes.getValue("name") != null){
            // The scheme name is copied as given; when it is absent, the field keeps the new
            // model's value.
            object.name = (attributes.getValue("name"));
        }
    }
    
    @Override
    public final void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
        
        //element
        if (name.compareTo("dk1") == 0) {
            // The twelve color branches share one cast to DrawingMLCTColor because getNewHandler
            // serves every one of them with DrawingMLCTColorTagHandler.
            object.dk1 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("lt1") == 0) {
            object.lt1 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("dk2") == 0) {
            object.dk2 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("lt2") == 0) {
            object.lt2 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("accent1") == 0) {
            object.accent1 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("accent2") == 0) {
            object.accent2 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("accent3") == 0) {
            object.accent3 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("accent4") == 0) {
            object.accent4 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("accent5") == 0) {
            object.accent5 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("accent6") == 0) {
            object.accent6 = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("hlink") == 0) {
            object.hlink = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("folHlink") == 0) {
            object.folHlink = (DrawingMLCTColor) tagHandler.getObject();
        }
        if (name.compareTo("extLst") == 0) {
            // extLst is the one child that yields a different type,
            // DrawingMLCTOfficeArtExtensionList, matching its own handler in getNewHandler.
            object.extLst = (DrawingMLCTOfficeArtExtensionList) tagHandler.getObject();
        }
    }
    
    @Override
    public final DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLTagHandler tagHandler = null;
        
        //element
        if (name.compareTo("dk1") == 0) {
            if (!isReadDk1) {
                // Every color slot gets a separate handler instance, so the color read for dk1
                // never shares state with the one for lt1.
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadDk1 = true;
            }
        } else if (name.compareTo("lt1") == 0) {
            if (!isReadLt1) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadLt1 = true;
            }
        } else if (name.compareTo("dk2") == 0) {
            if (!isReadDk2) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadDk2 = true;
            }
        } else if (name.compareTo("lt2") == 0) {
            if (!isReadLt2) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadLt2 = true;
            }
        } else if (name.compareTo("accent1") == 0) {
            if (!isReadAccent1) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadAccent1 = true;
            }
        } else if (name.compareTo("accent2") == 0) {
            if (!isReadAccent2) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadAccent2 = true;
            }
        } else if (name.compareTo("accent3") == 0) {
            if (!isReadAccent3) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadAccent3 = true;
            }
        } else if (name.compareTo("accent4") == 0) {
            if (!isReadAccent4) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadAccent4 = true;
            }
        } else if (name.compareTo("accent5") == 0) {
            if (!isReadAccent5) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadAccent5 = true;
            }
        } else if (name.compareTo("accent6") == 0) {
            if (!isReadAccent6) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadAccent6 = true;
            }
        } else if (name.compareTo("hlink") == 0) {
            if (!isReadHlink) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadHlink = true;
            }
        } else if (name.compareTo("folHlink") == 0) {
            if (!isReadFolHlink) {
                tagHandler = new DrawingMLCTColorTagHandler(context);
                tagHandler.setParent(this);
                
                isReadFolHlink = true;
            }
        } else if (name.compareTo("extLst") == 0) {
            if (!isReadExtLst) {
                // extLst uses DrawingMLCTOfficeArtExtensionListTagHandler instead of the color
                // handler used by the other twelve branches.
                tagHandler = new DrawingMLCTOfficeArtExtensionListTagHandler(context);
                tagHandler.setParent(this);
                
                isReadExtLst = true;
            }
        }
        
        // Names outside the thirteen listed, and repeats of listed ones, leave tagHandler null.
        return tagHandler;
    }
}
