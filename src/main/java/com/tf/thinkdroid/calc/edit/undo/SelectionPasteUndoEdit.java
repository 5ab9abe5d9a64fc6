/*
 * Records a paste into a target sheet so that it can be undone and redone. The constructor clones
 * the target area, saves the target links that meet it, and prepares an edit that removes
 * formatting rules there. It also builds shifted copies of the source's formatting rules. paste,
 * which redo also calls, sends a copy event, runs a SelectionCopyPasteHandler from source to
 * target, applies the shifted rules, and then finishes in afterRedo. undo pastes each clone back
 * over its own range, restores links and rules, and finishes in afterUndo, except that paste
 * option 8 takes a separate path.
 */
package com.tf.thinkdroid.calc.edit.undo;

import com.tf.base.TFLog;
import com.tf.calc.doc.MergeHandler;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.edit.ClonedRange;
import com.tf.calc.doc.edit.IClonedMultiRange;
import com.tf.calc.doc.edit.IClonedRange;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.ConditionalFormattingRule;
import com.tf.cvcalc.doc.ConditionalFormattingRuleMgr;
import com.tf.cvcalc.doc.edit.CVCopyConstraints;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.CVColInfo;
import com.tf.spreadsheet.doc.CVEvent;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.spreadsheet.doc.util.CVRangeUtil;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calc.edit.SelectionCopyPasteHandler;
import com.tf.thinkdroid.calc.edit.ccp.CopyContext;
import com.tf.thinkdroid.calc.edit.ccp.PasteContext;
import com.tf.thinkdroid.calc.edit.ccp.PasteSpecial;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SelectionPasteUndoEdit extends PasteUndoEdit implements SheetCheckable {
    private static final IShape.Key ATTACHED_RULE = new IShape.Key("TempRule", "AttachedRule");
    /**
     * When true, both afterRedo and afterUndo clear the activity's copy data.
     */
    private boolean clearCopyState;
    /**
     * Built over the target selection at construction. Its redo runs before the shifted rules are
     * added, and its undo runs before they are removed.
     */
    private CFRemoveRulesUndoEdit cfClearUndoEdit;
    /**
     * One clone per selected target range, taken at construction. The general undo path pastes
     * each clone back over its own range, and paste option 8 reads column widths from it.
     */
    protected IClonedRange[] clonedTargetRanges;
    private CVRange[] corssContainedMergedRanges = null;
    private CVRange[] corssIntersectedMergedRanges = null;
    /**
     * Passed as the copy method to each CopyContext that copySelection builds.
     */
    protected int method;
    /**
     * When true, paste skips dereferencing the target. Undo then keeps the merges inside each
     * range and marks its paste context with mergePaste.
     */
    private boolean isMergePaste;
    private CVRange[] targetInvalidMergedRanges = null;

    protected CVSheet srcSheet;
    /**
     * Set in the constructor from the bounds of the target clone, not from the srcRanges argument.
     * paste copies from these ranges, and getCrossRange and getMovedRules use entry 0.
     */
    protected CVRange[] srcRanges;

    /**
     * Null means a plain paste; only then, and only with isMergePaste false, does paste
     * dereference the target first.
     */
    private PasteSpecial pasteSpecial;
    private HashMap cutGroups = new HashMap();

    /**
     * Built once by getMovedRules. Redo adds these same rule objects and undo removes them.
     */
    private List<ConditionalFormattingRule> addedRules;

    /**
     * Target links that met the selection at construction; restoreHyperlink adds them back.
     */
    private List<CVHyperlink> hlinkList;

    /**
     * Shrinks the source sheet over the rows of the bounding range of srcRanges, and the target
     * sheet over the rows of the selection's bounding range. It then clears the copy data if asked
     * and calls moveToSheet.
     */
    private void afterRedo() {
        final CVRange[] ranges = selection.getRefs();
        CVSheet sheet = getTargetSheet();
        CVRange srcBound = CVRangeUtil.getMaxRange(srcRanges);
        ((Sheet) srcSheet).shrink(srcBound.getRow1(), srcBound.getRow2());
        CVRange bound = CVRangeUtil.getMaxRange(ranges);
        ((Sheet) sheet).shrink(bound.getRow1(), bound.getRow2());

        if (clearCopyState) {
            activity.clearCopyData();
        }

        moveToSheet();
    }

    /**
     * Sends a "copy" CVEvent to the activity with the book, the sheet and clones of the ranges,
     * using constraints checked for that area. paste and the general undo path both send it before
     * they paste.
     */
    private void copySelection(int method, CVSheet sheet, CVRange[] ranges) {
        int constraints = CVCopyConstraints.checkCopySelectionArea(sheet, ranges);
        CopyContext context = new CopyContext(method, constraints);
        context.put(2130706433, sheet.getBook());
        context.put(2130706434, sheet);
        context.put(2130706435, CVRangeUtil.getClonedRanges(ranges));
        activity.propertyChange(new CVEvent(this, "copy", null, context));
    }

    private void createClonedTargetRanges() {
        CVRange[] ranges = selection.getRefs();
        CVSheet sheet = getTargetSheet();

        clonedTargetRanges = new ClonedRange[ranges.length];
        for (int i = 0; i < clonedTargetRanges.length; i++) {
            clonedTargetRanges[i] = new ClonedRange(sheet, ranges[i]);
        }
    }

    /**
     * Returns null when the two sheets are different objects or the ranges don't meet. Example:
     * source rows 0–4 and target rows 3–7, both over columns 0–1, give rows 3–4 over columns 0–1.
     */
    private CVRange getCrossRange(CVRange r1, CVRange r2) {
        CVRange cross = null;
        if (((srcSheet == getTargetSheet()) && r1.intersects(r2))) {
            cross = new CVRange();
            cross.intersect(r1, r2);
        }
        return cross;
    }

    /**
     * A multi-range clone yields the bounds of each part, and any other clone yields its single
     * bounds. Each result is cloned, so later changes to the clone's bounds don't reach it.
     */
    private static CVRange[] getRangesFrom(IClonedRange target) {
        CVRange[] result;
        if (target instanceof IClonedMultiRange) {
            IClonedRange[] clonedRanges = ((IClonedMultiRange) target).getClonedRanges();

            result = new CVRange[clonedRanges.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = clonedRanges[i].getBounds().clone();
            }
        } else {
            result = new CVRange[] { target.getBounds().clone() };
        }

        return result;
    }

    /**
     * The removal edit's redo runs first, then each shifted rule is added. The manager's list is
     * sorted afterwards, so the additions end up in order.
     */
    private void redoConditionalFormattingInfo() {
        if (cfClearUndoEdit != null) {
            cfClearUndoEdit.redo();
        }

        final CVSheet sheet = this.getTargetSheet();
        final ConditionalFormattingRuleMgr cfMgr = sheet.getConditionalFormattingRuleManager();

        if (addedRules != null) {
            for (int i = 0; i < addedRules.size(); ++i) {
                ConditionalFormattingRule rule = addedRules.get(i);

                cfMgr.add(rule, false);
            }
        }

        if (addedRules != null) {
            Collections.sort(cfMgr.rules);
        }
    }

    /**
     * Deletes every target link that meets any selected range, then adds back the links saved at
     * construction.
     */
    private void restoreHyperlink() {
        CVRange[] ranges = selection.getRefs();
        CVSheet sheet = getTargetSheet();
        CVHyperlinkMgr hyperlinkMgr = sheet.getHyperlinkMgr();

        CVHyperlink link;

        // Walks backwards, so removing index i doesn't shift entries that haven't been visited
        // yet.
        for (int i = hyperlinkMgr.size() - 1; i >= 0; i--) {
            link = hyperlinkMgr.get(i);

            boolean intersects = false;
            for (int j = 0; j < ranges.length; j++) {
                CVRange range = ranges[j];

                if (link.getRange().intersects(range)) {
                    intersects = true;
                    break;
                }
            }

            if (intersects) {
                hyperlinkMgr.remove(i);
            }
        }

        if (hlinkList != null) {
            for (int i = 0, n = hlinkList.size(); i < n; i++) {
                link = hlinkList.get(i);
                hyperlinkMgr.add(link);
            }
        }
    }

    /**
     * Mirrors redoConditionalFormattingInfo: the removal edit is undone, the shifted rules are
     * taken out, and the list is sorted again.
     */
    private void undoConditionalFormattingInfo() {
        if (cfClearUndoEdit != null) {
            cfClearUndoEdit.undo();
        }

        final CVSheet sheet = this.getTargetSheet();
        final ConditionalFormattingRuleMgr cfMgr = sheet.getConditionalFormattingRuleManager();

        if (addedRules != null) {
            for (int i = 0; i < addedRules.size(); ++i) {
                ConditionalFormattingRule rule = addedRules.get(i);
                cfMgr.removeRule(rule);
            }
        }

        if (addedRules != null) {
            Collections.sort(cfMgr.rules);
        }
    }

    /**
     * Shrinks both sheets as afterRedo does and sets the target selection to clones of the
     * selected ranges. It then clears the copy data if asked and makes the target the book's
     * active sheet, around its calls to moveToSheet.
     */
    @Override
    protected final void afterUndo() {
        final CVRange[] ranges = selection.getRefs();
        CVSheet sheet = getTargetSheet();

        CVRange srcBound = CVRangeUtil.getMaxRange(srcRanges);
        ((Sheet) srcSheet).shrink(srcBound.getRow1(), srcBound.getRow2());

        CVRange bound = CVRangeUtil.getMaxRange(ranges);
        ((Sheet) sheet).shrink(bound.getRow1(), bound.getRow2());

        sheet.getSelection().setRefs(CVRangeUtil.getClonedRanges(ranges));
        moveToSheet();

        if (clearCopyState) {
            activity.clearCopyData();
        }

        sheet.getBook().setActiveSheetIndex(sheet.getSheetIndex());

        moveToSheet();
    }

    /**
     * The selection is built from the srcRanges argument and the target sheet's xti. srcRanges
     * must be set before getMovedRules reads srcRanges[0], and every saved state is taken before
     * any paste changes the target.
     */
    public SelectionPasteUndoEdit(CalcEditorActivity activity, int method, CVSheet srcSheet, CVSheet targetSheet, IClonedRange target, CVRange[] srcRanges,
            PasteSpecial paste, boolean clearCopyState) {
        super("selection paste undo !", activity, targetSheet, new CVSelection(targetSheet.getSelection().getXti(), srcRanges), target);

        this.method = method;
        this.srcSheet = srcSheet;
        this.clearCopyState = clearCopyState;

        this.srcRanges = getRangesFrom(target);
        // Target contents are snapshotted here, at construction: cells, links and rules.
        createClonedTargetRanges();
        this.pasteSpecial = paste;
        hlinkList = getHyperlinks(targetSheet, selection.getRefs());
        cfClearUndoEdit = new CFRemoveRulesUndoEdit(targetSheet, selection.getRefs());
        addedRules = getMovedRules();
    }

    /** The sheet's links that meet the ranges. */
    private static List<CVHyperlink> getHyperlinks(CVSheet sheet, CVRange[] ranges) {
        List<CVHyperlink> links = new java.util.ArrayList<CVHyperlink>();
        CVHyperlinkMgr mgr = sheet.getHyperlinkMgr();
        for (int i = 0; i < mgr.size(); i++) {
            for (CVRange range : ranges) {
                if (mgr.get(i).getRange().intersects(range)) {
                    links.add(mgr.get(i));
                    // Stops at the first range a link meets, so a link that meets several ranges
                    // is listed once.
                    break;
                }
            }
        }
        return links;
    }

    /** The source's rules that meet the source ranges, moved onto the target as the cells are. */
    private List<ConditionalFormattingRule> getMovedRules() {
        List<ConditionalFormattingRule> rules = new java.util.ArrayList<ConditionalFormattingRule>();
        CVRange from = srcRanges[0];
        CVRange to = selection.getRef(0);
        // The offset runs from the first source range to the first target range, so at least one
        // of each is needed. Example: source top-left row 0, column 0 and target row 5, column 3
        // give dRow 5 and dCol 3, so a rule over rows 1–4, columns 0–1 becomes rows 6–9, columns
        // 3–4.
        int dRow = to.getRow1() - from.getRow1();
        int dCol = to.getCol1() - from.getCol1();
        // A rule counts if any of its ranges meets the first source range, and then all of its
        // ranges are shifted.
        for (ConditionalFormattingRule rule : srcSheet.getConditionalFormattingRuleManager().rules) {
            CVRange[] ranges = rule.getRanges();
            CVRange[] moved = new CVRange[ranges.length];
            boolean meets = false;
            for (int i = 0; i < ranges.length; i++) {
                meets |= ranges[i].intersects(from);
                moved[i] = new CVRange(ranges[i].getRow1() + dRow, ranges[i].getCol1() + dCol,
                        ranges[i].getRow2() + dRow, ranges[i].getCol2() + dCol);
            }
            if (meets) {
                rules.add(rule.copyTo(moved));
            }
        }
        return rules;
    }

    public final CVRange[] getSrcRanges() {
        return srcRanges;
    }

    @Override
    public final void redo() {
        // The base redo runs first, then the whole paste is repeated.
        super.redo();
        paste();
    }

    /** The paste itself: run by the paste action once, and again by each redo. */
    public final void paste() {
        CVRange[] ranges = selection.getRefs();
        CVSheet targetSheet = getTargetSheet();

        // Only the first source range and the first target range are compared for overlap.
        CVRange cross = getCrossRange(srcRanges[0], ranges[0]);

        if (isMergePaste == false && pasteSpecial == null) {
            ((Sheet) targetSheet).dereference(ranges[0], cross);
        }

        copySelection(method, srcSheet, srcRanges);

        // The sheet and ranges are read again after the copy event, so the paste uses their
        // current values.
        targetSheet = getTargetSheet();
        ranges = selection.getRefs();

        // The source context names the source book, sheet and ranges with clonedSrcRange attached,
        // while the selection type is taken from the target book.
        CopyContext copyContext = new CopyContext(0, getSelectionType(targetSheet.getBook(), clonedSrcRange.getBounds()));
        copyContext.put(2130706433, srcSheet.getBook());
        copyContext.put(2130706434, srcSheet);
        copyContext.put(2130706435, srcRanges);
        copyContext.clonedRange = clonedSrcRange;

        PasteContext dstContext = new PasteContext(false);
        dstContext.put("book", targetSheet.getBook());
        dstContext.put("sheet", targetSheet);
        dstContext.put("exceptShapes", new Object());
        dstContext.put("ranges", CVRangeUtil.getClonedRanges(ranges));

        if (pasteSpecial != null) {
            // The handler gets a fresh instance with the four options copied, not the stored one
            // that later redos reuse.
            PasteSpecial special = new PasteSpecial();
            special.pasteOption = pasteSpecial.pasteOption;
            special.operateOption = pasteSpecial.operateOption;
            special.skipBlanks = pasteSpecial.skipBlanks;
            special.transpose = pasteSpecial.transpose;
            dstContext.put("pasteSpecial", special);
        }

        SelectionCopyPasteHandler paste = new SelectionCopyPasteHandler(activity, copyContext);
        paste.paste(dstContext);

        // Rules are applied after the cells are pasted, and afterRedo runs last.
        redoConditionalFormattingInfo();

        afterRedo();
    }

    public final void setCorssContainedMergedRanges(CVRange[] merges) {
        corssContainedMergedRanges = merges;
    }

    public final void setCorssIntersectedMergedRanges(CVRange[] merges) {
        corssIntersectedMergedRanges = merges;
    }

    public final void setMergePaste(boolean model) {
        isMergePaste = model;
    }

    public final void setTargetInvalidMergedRanges(CVRange[] merges) {
        targetInvalidMergedRanges = merges;
    }

    @Override
    public final void undo() {
        super.undo();

        selection.getRefs();
        CVSheet sheet = getTargetSheet();

        // Any exception is logged and not rethrown, and ranges restored before it stay restored.
        try {
            // paste option 8 restores column widths only
            if (pasteSpecial != null && pasteSpecial.pasteOption == 8) {
                int col1;
                int col2;
                CVColInfo info;
                CVColInfoMgr colInfoMgr = sheet.getColInfoMgr();

                // Column j takes its width from entry j - col1 of the clone; for example, columns
                // 2–4 read entries 0–2. A null entry falls back to the standard width. This path
                // leaves cells, links and rules unchanged and doesn't call afterUndo.
                for (int i = 0; i < clonedTargetRanges.length; i++) {

                    col1 = clonedTargetRanges[i].getRange().getCol1();
                    col2 = clonedTargetRanges[i].getRange().getCol2();

                    for (int j = col1; j <= col2; j++) {
                        info = clonedTargetRanges[i].getColInfo(j - col1);
                        if (info != null) {
                            colInfoMgr.setColWidth(j, j, info.getSize());
                        } else {
                            colInfoMgr.setColWidth(j, j, colInfoMgr.getStandardColWidth());
                        }
                    }

                    IClonedRange clonedRange = clonedTargetRanges[i];

                    sheet.getSelection().init(clonedRange.getBounds().clone());
                }
            } else {
                // The copy event is sent first, as in paste.
                copySelection(method, srcSheet, srcRanges);

                for (int i = 0; i < clonedTargetRanges.length; i++) {

                    IClonedRange clonedRange = clonedTargetRanges[i];

                    sheet.getSelection().init(clonedRange.getBounds().clone());

                    CVRange range = clonedRange.getRange();

                    // Dereferences the range against its overlap with the first source range, or
                    // against null when there is none.
                    sheet.dereference(range, getCrossRange(srcRanges[0], range));

                    // Unless this was a merge paste, merges inside the range are undone before the
                    // clone is pasted back.
                    if (isMergePaste == false) {
                        CVRange[] mergedCells = sheet.getMergedCells().getContainedRanges(range);
                        if (mergedCells != null) {
                            MergeHandler merger = ((Sheet) sheet).getMergeHandler();
                            for (int j = 0; j < mergedCells.length; j++) {
                                merger.unMerge(mergedCells[j]);
                            }
                        }
                    }

                    CVRange bounds = clonedRange.getBounds();
                    // Here the clone acts as the source. The context names the target sheet
                    // itself, and the destination is the same bounds with undo mode set.
                    CopyContext copyContext = new CopyContext(0, getSelectionType(sheet.getBook(), bounds));
                    copyContext.put(2130706433, sheet.getBook());
                    copyContext.put(2130706434, sheet);
                    copyContext.put(2130706435, new CVRange[] { bounds.clone() });
                    copyContext.clonedRange = clonedRange;

                    PasteContext dstContext = new PasteContext(false);
                    dstContext.put("book", sheet.getBook());
                    dstContext.put("sheet", sheet);
                    dstContext.put("exceptShapes", new Object());
                    if (isMergePaste) {
                        dstContext.put("mergePaste", new Boolean(true));
                    }
                    dstContext.put("ranges", new CVRange[] { clonedRange.getBounds().clone() });
                    dstContext.setUndo(true);
                    SelectionCopyPasteHandler paste = new SelectionCopyPasteHandler(activity, copyContext);
                    paste.paste(dstContext);

                    restoreHyperlink();
                }

                // Rules and the final view state are restored once, after all ranges.
                undoConditionalFormattingInfo();

                afterUndo();
            }
        } catch (Exception e) {
            TFLog.trace(TFLog.Category.CALC, e.getMessage(), e);
            // may exception by invalid model
        }
    }
}
