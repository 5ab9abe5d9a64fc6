package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conditional formats of a sheet, kept in priority order.
 */
public class ConditionalFormattingRuleMgr {

    public final List<ConditionalFormattingRule> rules = new ArrayList<ConditionalFormattingRule>();

    /**
     * Adds the rule; with sort the list is put in priority order again.
     */
    public final void add(ConditionalFormattingRule rule, boolean sort) {
        rules.add(rule);
        if (sort) {
            Collections.sort(rules);
        }
    }

    public final void removeRule(ConditionalFormattingRule rule) {
        rules.remove(rule);
    }

    /**
     * The rules that apply to the cell, in priority order.
     */
    public final List<ConditionalFormattingRule> getRules(int row, int col) {
        List<ConditionalFormattingRule> found = new ArrayList<ConditionalFormattingRule>();
        for (ConditionalFormattingRule rule : rules) {
            for (com.tf.spreadsheet.doc.CVRange r : rule.getRanges()) {
                if (r.contains(row, col)) {
                    found.add(rule);
                    break;
                }
            }
        }
        return found;
    }
}
