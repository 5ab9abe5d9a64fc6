/*
 * Maps paragraph justification keywords to codes 0 to 9 in declaration order through the
 * toWriteValue each constant overrides; constant resolves strings with left as the third argument
 * to SimpleType.valueOf.
 */
package com.tf.write.filter.docx.types;

import com.tf.common.openxml.types.SimpleType;

import org.xml.sax.SAXException;

public enum ST_Jc
{

    left
    {
        public final int toWriteValue()
        {
            return 0;
        }
    },

    center
    {
        public final int toWriteValue()
        {
            return 1;
        }
    },

    right
    {
        public final int toWriteValue()
        {
            return 2;
        }
    },

    both
    {
        public final int toWriteValue()
        {
            return 3;
        }
    },

    /**
     * The three kashida widths are not together in code order: mediumKashida takes 4, while
     * highKashida and lowKashida follow numTab at 7 and 8.
     */
    mediumKashida
    {
        public final int toWriteValue()
        {
            return 4;
        }
    },

    distribute
    {
        public final int toWriteValue()
        {
            return 5;
        }
    },

    numTab
    {
        public final int toWriteValue()
        {
            return 6;
        }
    },

    highKashida
    {
        public final int toWriteValue()
        {
            return 7;
        }
    }, 
    
    lowKashida
    {
        public final int toWriteValue()
        {
            return 8;
        }
    },
    
    /**
     * thaiDistribute closes the list at 9; codes are written by hand rather than taken from
     * ordinal(), so a constant added after it needs its own override.
     */
    thaiDistribute 
    {
    	public final int toWriteValue()
    	{
    		return 9;
    	}
    };

    public abstract int toWriteValue();

    public static ST_Jc constant(String str) throws SAXException
    {
        return (ST_Jc) SimpleType.valueOf(ST_Jc.class, str, left);
    }
};
