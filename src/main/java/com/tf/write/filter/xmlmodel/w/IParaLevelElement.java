package com.tf.write.filter.xmlmodel.w;

/**
 * An element at paragraph level of the WordprocessingML model: a paragraph, a table or an annotation.
 */
public interface IParaLevelElement {
}
