package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CVRange;

/**
 * A conditional format: the ranges it applies to, its condition (the project's expression
 * form), the cell format index it shows, and its priority (lower comes first).
 */
public class ConditionalFormattingRule implements Comparable<ConditionalFormattingRule> {

    private final CVRange[] ranges;
    private final byte[] condition;
    private final short cellFormatIndex;
    private int priority;

    public ConditionalFormattingRule(CVRange[] ranges, byte[] condition, short cellFormatIndex, int priority) {
        this.ranges = ranges;
        this.condition = condition;
        this.cellFormatIndex = cellFormatIndex;
        this.priority = priority;
    }

    public ConditionalFormattingRule(CVRange[] ranges, int priority) {
        this(ranges, null, (short) 0, priority);
    }

    /**
     * A copy of the rule that applies to the ranges.
     */
    public ConditionalFormattingRule copyTo(CVRange[] ranges) {
        return new ConditionalFormattingRule(ranges, condition, cellFormatIndex, priority);
    }

    public final CVRange[] getRanges() {
        return ranges;
    }

    public final short getCellFormatIndex() {
        return cellFormatIndex;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public int compareTo(ConditionalFormattingRule o) {
        return priority < o.priority ? -1 : priority == o.priority ? 0 : 1;
    }
}
