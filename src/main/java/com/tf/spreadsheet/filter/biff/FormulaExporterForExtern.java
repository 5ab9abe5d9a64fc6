/*
 * Re-encodes external-name and 3-D reference tokens of a formula, replacing each of the book's XTI
 * indexes with a 1-based position in a list this exporter builds for itself. Each token handler
 * reads the original index, looks up its CVXTI, appends it to xtiList on first use and writes its
 * new position. writeNameX also files the referenced name's text into one of three per-kind name
 * lists. The lists grow across every token this instance exports, so the getters are read
 * afterwards to emit tables that match the written indexes.
 */
package com.tf.spreadsheet.filter.biff;

import com.tf.spreadsheet.doc.ABook;
import com.tf.spreadsheet.doc.CVExternName;
import com.tf.spreadsheet.doc.CVSupBook;
import com.tf.spreadsheet.doc.CVXTI;

import java.util.ArrayList;

public final class FormulaExporterForExtern extends FormulaExporter {

    /**
     * Names from add-in supporting books in order of first use; a name's position plus one is the
     * index written for it.
     */
    ArrayList addinList = new ArrayList();

    ArrayList vbaList = new ArrayList();

    /**
     * Names from supporting books that are neither add-in nor VBA.
     */
    ArrayList tabNameList = new ArrayList();

    /**
     * Distinct CVXTI objects by equals, in order of first use; position plus one is the written
     * reference index.
     */
    ArrayList xtiList = new ArrayList();

    public FormulaExporterForExtern(ABook book) {
        super(true, book);
    }

    @Override
    protected final void writeNameX() throws Exception {
        CVExternName externName;
        ArrayList currentList;
        int xti = readShort();// ixti
        CVXTI xtiObj = (CVXTI) book.m_xtiMgr.get(xti);
        // add to xtiList
        boolean isExist = false;
        for (int i = 0; i < xtiList.size(); i++) {
            Object o = xtiList.get(i);
            if (o.equals(xtiObj)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            xtiList.add(xtiObj);
        }
        // If two other CVXTI objects were seen before, this one sits at position 2 and is written
        // as 3; a repeat of an earlier one reuses its index.
        int xtiIndex = xtiList.indexOf(xtiObj);
        xtiIndex++;// external book index. Use xtiIndex.
        int nameIndex = readShort(); // externName Index
        CVSupBook supbook = (CVSupBook) getBook().m_SupBookMgr.get(xtiObj.getIndexSupBook());
        // The supporting book's kind picks both the manager that resolves nameIndex and the list
        // the name goes into, so equal texts in different kinds get separate indexes.
        if (supbook.isAddInFunction()) {
            externName = (CVExternName) book.m_AddinMgr.get(nameIndex);
            currentList = addinList;
        } else if (supbook.isVbaFunction()) {
            externName = (CVExternName) book.m_VbaMgr.get(nameIndex);
            currentList = vbaList;
        } else {
            externName = (CVExternName) supbook.getExternTabMgr().get(nameIndex);
            currentList = tabNameList;
        }
        String str = externName.getName();
        // find index
        isExist = false;
        // Names are matched by text, so two extern names with the same string in one kind share
        // one index.
        for (int i = 0; i < currentList.size(); i++) {
            String indexStr = (String) currentList.get(i);
            if (indexStr.equals(str)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            // Names keep their order of first use, so an index written earlier stays right.
            currentList.add(str);
        }
        nameIndex = currentList.indexOf(str);
        // Name indexes are 1-based. A name at list position 0 is written as 1.
        nameIndex++;
        write((short) xtiIndex);
        write(0);
        write(0);
        write((short) nameIndex);
        write(0);
        write(0);
        write(0);
    }

    @Override
    protected final void writePtgRef3d() throws Exception {
        int xti = readShort(); // XTI(index of EXTERNSHEET, first Sheet, last Sheet) - fill ixti
        CVXTI xtiObj = (CVXTI) book.m_xtiMgr.get(xti);
        int itabFirst = xtiObj.getIndexTabFirst();
        int itabLast = xtiObj.getIndexTabLast();

        int ref1 = readInt(); // refU first row+col
        int ref2 = readInt(); // refU last row+col
        boolean ref1RowRelative = isRelative(ref1);
        boolean ref2RowRelative = isRelative(ref2);
        CVSupBook supbook = (CVSupBook) book.m_SupBookMgr.get(xtiObj.getIndexSupBook());
        // add to xtiList
        boolean isExist = false;
        for (int i = 0; i < xtiList.size(); i++) {
            Object o = xtiList.get(i);
            if (o.equals(xtiObj)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            xtiList.add(xtiObj);
        }
        int indexXti = xtiList.indexOf(xtiObj);
        indexXti += 1; // 1-based index
        // References into the book itself get a negated index: the third distinct XTI is written
        // as -3, while an external one stays 3.
        if (supbook.isInternalReference()) {
            indexXti *= -1;
        }
        write((short) indexXti); // ixls(this value is index of xtiList)
        write(0);
        write(0);
        // Internal references carry the sheet range from the CVXTI; external ones write 0 followed
        // by the same index again.
        if (supbook.isInternalReference()) {
            write((short) itabFirst);
            write((short) itabLast);
        } else {
            write((short) 0);
            write((short) indexXti);
        }
        write(ref1, ref2, ref1RowRelative, ref2RowRelative);
    }

    @Override
    protected final void writePtgArea3d() throws Exception {
        int xti = readShort(); // XTI(index of EXTERNSHEET, first Sheet, last Sheet) - fill ixti
        CVXTI xtiObj = (CVXTI) book.m_xtiMgr.get(xti);
        int itabFirst = xtiObj.getIndexTabFirst();
        int itabLast = xtiObj.getIndexTabLast();

        int col1rw1 = readInt();
        int col2rw1 = readInt();
        int col1rw2 = readInt();
        int col2rw2 = readInt();
        // Each flag comes from isRelative on one word and is passed right after the pair of words
        // it belongs to, in the same order.
        boolean col2Relative = isRelative(col1rw1);
        boolean col2Relative2 = isRelative(col1rw2);
        boolean rw1Relative2 = isRelative(col2rw1);
        boolean rw2Relative2 = isRelative(col2rw2);

        CVSupBook supbook = (CVSupBook) book.m_SupBookMgr.get(xtiObj.getIndexSupBook());
        // add to xtiList
        boolean isExist = false;
        for (int i = 0; i < xtiList.size(); i++) {
            Object o = xtiList.get(i);
            if (o.equals(xtiObj)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            xtiList.add(xtiObj);
        }
        int indexXti = xtiList.indexOf(xtiObj);
        indexXti += 1; // The external reference index is 1-based.
        // Same sign rule as writePtgRef3d, but the sheet range from the CVXTI is written for both
        // internal and external books.
        if (supbook.isInternalReference()) {
            indexXti *= -1;
        }
        write((short) indexXti); // ixls(this value is index of xtiList)
        write(0);
        write(0);
        write((short) itabFirst);
        write((short) itabLast);
        write(col1rw1, col2rw1, col2Relative, rw1Relative2, col1rw2, col2rw2, col2Relative2, rw2Relative2);

    }

    /**
     * The live list is returned, not a copy, so later exports through this instance keep changing
     * it.
     */
    public final ArrayList getXtiList() {
        return xtiList;
    }

    public final ArrayList getVbaList() {
        return vbaList;
    }

    public final ArrayList getTabNameList() {
        return tabNameList;
    }

    public final ArrayList getAddinList() {
        return addinList;
    }

}
