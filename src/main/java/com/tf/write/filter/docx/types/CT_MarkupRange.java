/*
 * Adds no members of its own and inherits the id reading of CT_Markup.
 */
package com.tf.write.filter.docx.types;

public final class CT_MarkupRange extends CT_Markup
{

}
