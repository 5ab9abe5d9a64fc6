/*
 * Names the two cell-merge states; constant resolves a string with Continue as the third argument
 * to SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Merge
{
    Continue,

    restart;

    public static ST_Merge constant(String str) throws SAXException
    {
        return (ST_Merge) SimpleType.valueOf(ST_Merge.class, str, Continue);
    }

    /**
     * continue is a Java keyword, hence the constant name Continue and this lowercase result.
     */
    public final String toString()
    {
        return this == Continue ? "continue" : super.toString();
    }
};
