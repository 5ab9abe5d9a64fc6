/*
 * Builds a lookup from color-scheme mapping attribute names to ST_ColorSchemeIndex constants; the
 * constructor fills it once with twelve entries.
 */
package com.tf.write.filter.docx.types;

import java.util.HashMap;

public final class CT_ColorSchemeMapping
{
    /**
     * The map is public and mutable, and its initial capacity matches the twelve keys the
     * constructor adds.
     */
    public HashMap<String, ST_ColorSchemeIndex> table = new HashMap<String, ST_ColorSchemeIndex>(12);        

    public CT_ColorSchemeMapping()
    {
        table.put("accent1", ST_ColorSchemeIndex.accent1);
        table.put("accent2", ST_ColorSchemeIndex.accent2);
        table.put("accent3", ST_ColorSchemeIndex.accent3);
        table.put("accent4", ST_ColorSchemeIndex.accent4);
        table.put("accent5", ST_ColorSchemeIndex.accent5);
        table.put("accent6", ST_ColorSchemeIndex.accent6);
        // bg1 and bg2 resolve to the light slots, and t1 and t2 to the dark slots, so these keys
        // do not match the names of the indexes they map to.
        table.put("bg1", ST_ColorSchemeIndex.light1);
        table.put("bg2", ST_ColorSchemeIndex.light2);
        table.put("followedHyperlink", ST_ColorSchemeIndex.followedHyperlink);
        table.put("hyperlink", ST_ColorSchemeIndex.hyperlink);
        table.put("t1", ST_ColorSchemeIndex.dark1);
        table.put("t2", ST_ColorSchemeIndex.dark2);
    }
}
