package com.tf.thinkdroid.calc.edit.undo;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ConditionalFormattingRule;
import com.tf.cvcalc.doc.ConditionalFormattingRuleMgr;
import com.tf.spreadsheet.doc.CVRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Takes the conditional-format rules that apply to a part of the ranges off the sheet (redo) and
 * puts them back (undo). The rules are those that met the ranges when the edit was made; it is
 * applied first by redo.
 */
public final class CFRemoveRulesUndoEdit extends AbstractUndoableEdit {

    private final ConditionalFormattingRuleMgr mgr;
    private final List<ConditionalFormattingRule> removed = new ArrayList<ConditionalFormattingRule>();

    public CFRemoveRulesUndoEdit(CVSheet sheet, CVRange[] ranges) {
        mgr = sheet.getConditionalFormattingRuleManager();
        for (ConditionalFormattingRule rule : mgr.rules) {
            if (meets(rule, ranges)) {
                removed.add(rule);
            }
        }
    }

    private static boolean meets(ConditionalFormattingRule rule, CVRange[] ranges) {
        for (CVRange a : rule.getRanges()) {
            for (CVRange b : ranges) {
                if (a.intersects(b)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void redo() {
        for (ConditionalFormattingRule rule : removed) {
            mgr.removeRule(rule);
        }
    }

    @Override
    public void undo() {
        for (ConditionalFormattingRule rule : removed) {
            mgr.add(rule, false);
        }
        Collections.sort(mgr.rules);
    }
}
