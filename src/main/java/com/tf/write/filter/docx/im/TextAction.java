/*
 * Turns text content into runs of the paragraph at the top of the handler's paraElementStack. Each
 * call uses the current run properties (the top of runPrStack, or a new empty set when it is
 * empty) and attaches field or annotation properties according to the parent element. It then
 * creates a leaf run in that paragraph's story, pools the properties and appends the text through
 * the handler's addRun. Deleted text is also registered with the document's annotation manager.
 * The localName argument carries the text itself, not a tag name.
 */
package com.tf.write.filter.docx.im;

import com.tf.common.openxml.TagAction;
import com.tf.common.util.algo.ArrayStack;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.AnnotationProperties;
import com.tf.write.model.properties.FieldProperties;
import com.tf.write.model.properties.RunProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

final class TextAction extends TagAction {

    private final WordprocessingMLHandler wordprocessingMLHandler;

    TextAction(final WordprocessingMLHandler wordprocessingMLHandler) {
        // Registered tags; the content of fldData is recognised but ignored.
        super(new String[] { "t", "fldData", "instrText", "delText" });
        this.wordprocessingMLHandler = wordprocessingMLHandler;
    }

    @Override
    public final void start(String localName, Attributes atts) throws SAXException {
        // The enclosing element tells which kind of text arrived.
        String nearestParent = getNearestParent(wordprocessingMLHandler.tagContext);
        if (nearestParent.equals("t")) {
            ArrayStack<RunProperties> runPrStack = wordprocessingMLHandler.runPrStack;
            // When the properties come from the stack, the same object is modified below, so field
            // and annotation settings stay on it for later text under the same properties.
            RunProperties runProp = runPrStack.isEmpty() ? new RunProperties()
                    : (RunProperties) runPrStack.peek();

            String text = localName;

            // Result text takes priority over ruby text: result becomes a visible result field,
            // and ruby becomes a hidden instruction field.
            if (wordprocessingMLHandler.isResultText) {
                FieldProperties fieldProps = new FieldProperties();
                fieldProps.setType("result");
                fieldProps.setVisible(true);
                runProp.setFieldProperties(fieldProps);
            } else if (wordprocessingMLHandler.isRubyText) {
                FieldProperties fieldProps = new FieldProperties();
                fieldProps.setType("instruction");
                fieldProps.setVisible(false);
                runProp.setFieldProperties(fieldProps);
            }
            // Annotation properties are attached only when an annotation is open on
            // annoPropsStack.
            if (!wordprocessingMLHandler.annoPropsStack.isEmpty()) {
                runProp.setAnnotationProperties((AnnotationProperties) wordprocessingMLHandler.annoPropsStack.peek());
            }

            Story.Element paraElement = (Story.Element) wordprocessingMLHandler.paraElementStack.peek();
            Story.LeafElement run = paraElement.story.createLeafElement(XML.Tag.w_r, paraElement);
            // The run stores whatever the properties pool returns for these properties, not the
            // RunProperties object itself.
            run.attr = wordprocessingMLHandler.propsPool.addRunProperties(runProp);

            wordprocessingMLHandler.addRun(paraElement, run, text);
        } else if (nearestParent.equals("instrText")) {
            ArrayStack<RunProperties> runPrStack = wordprocessingMLHandler.runPrStack;
            RunProperties runProp = runPrStack.isEmpty() ? new RunProperties()
                    : (RunProperties) runPrStack.peek();

            String text = localName;

            // Instruction text is always marked as a hidden instruction field, whatever the result
            // or ruby flags say.
            FieldProperties fieldProps = new FieldProperties();
            fieldProps.setType("instruction");
            fieldProps.setVisible(false);
            runProp.setFieldProperties(fieldProps);

            if(!wordprocessingMLHandler.annoPropsStack.isEmpty()){
                runProp.setAnnotationProperties((AnnotationProperties) wordprocessingMLHandler.annoPropsStack.peek());
            }
            
            Story.Element paraElement = (Story.Element) wordprocessingMLHandler.paraElementStack.peek();
            Story.LeafElement run = paraElement.story.createLeafElement(XML.Tag.w_r, paraElement);
            run.attr = wordprocessingMLHandler.propsPool.addRunProperties(runProp);

            wordprocessingMLHandler.addRun(paraElement, run, text);
        } else if (nearestParent.equals("delText")) {
            ArrayStack<RunProperties> runPrStack = wordprocessingMLHandler.runPrStack;
            RunProperties runProp = runPrStack.isEmpty() ? new RunProperties()
                    : (RunProperties) runPrStack.peek();

            String text = localName;

            // Deleted text expects an open annotation on annoPropsStack, since the stack is peeked
            // without an empty check.
            runProp.setAnnotationProperties((AnnotationProperties) wordprocessingMLHandler.annoPropsStack.peek());

            Story.Element paraElement = (Story.Element) wordprocessingMLHandler.paraElementStack.peek();
            Story.LeafElement run = paraElement.story.createLeafElement(XML.Tag.w_r, paraElement);
            run.attr = wordprocessingMLHandler.propsPool.addRunProperties(runProp);

            wordprocessingMLHandler.addRun(paraElement, run, text);

            // After the text is added, the run is registered alone with the annotation manager,
            // with false as the second argument.
            wordprocessingMLHandler.document.getAnnotationManager().addOnlyElement(run, false);
        } else if (nearestParent.equals("delInstrText")) {
            // Deleted instruction text combines both branches above: it takes the open annotation
            // and a hidden instruction field, then registers the run with the annotation manager.
            ArrayStack<RunProperties> runPrStack = wordprocessingMLHandler.runPrStack;
            RunProperties runProp = runPrStack.isEmpty() ? new RunProperties()
                    : (RunProperties) runPrStack.peek();

            String text = localName;

            runProp.setAnnotationProperties((AnnotationProperties) wordprocessingMLHandler.annoPropsStack.peek());

            FieldProperties fieldProps = new FieldProperties();
            fieldProps.setType("instruction");
            fieldProps.setVisible(false);
            runProp.setFieldProperties(fieldProps);

            Story.Element paraElement = (Story.Element) wordprocessingMLHandler.paraElementStack.peek();
            Story.LeafElement run = paraElement.story.createLeafElement(XML.Tag.w_r, paraElement);
            run.attr = wordprocessingMLHandler.propsPool.addRunProperties(runProp);
            wordprocessingMLHandler.addRun(paraElement, run, text);

            wordprocessingMLHandler.document.getAnnotationManager().addOnlyElement(run, false);
        } else {
            // fldData: do nothing
            nearestParent.equals("fldData");
        }
    }
}
