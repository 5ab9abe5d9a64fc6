/*
 * Holds a public, mutable string-to-string map; no entries are added here.
 */
package com.tf.write.filter.docx.types;

import java.util.HashMap;

public final class CT_Language
{
    public HashMap<String, String> table = new HashMap<String, String>(3);        
}
