package com.tf.spreadsheet.filter.biff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCell;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.ABook;
import com.tf.spreadsheet.doc.CVColInfo;
import com.tf.spreadsheet.doc.CVExternName;
import com.tf.spreadsheet.doc.CVName;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVSupBook;
import com.tf.spreadsheet.doc.CVXTI;
import com.tf.spreadsheet.doc.ICell;
import com.tf.spreadsheet.doc.RowBlockContainer;
import com.tf.spreadsheet.doc.format.CVFont;

/**
 * Writes a workbook as an .xls file: the records of the book (fonts, number formats, the XF table
 * through Xf, sheets, external references and defined names) and of each sheet (row heights,
 * column widths, cells with their values and formulas, merged ranges), counted by
 * RecordOutputStream; POIFS writes the OLE2 container. A book read from a BIFF5/7 file is written
 * as BIFF5/7 (stream "Book"), its formulas through FormulaExporterForExtern, which numbers the
 * external sheets and names of its own (EXTERNSHEET and EXTERNNAME follow its lists); any other
 * book as BIFF8 (stream "Workbook"), formulas through FormulaExporter with the book's own
 * SUPBOOK and EXTERNSHEET lists.
 */
public final class RecordWriter {

    private static final int MAX_RECORD = 8224;

    private final ABook book;

    private final RecordOutputStream out;

    private final ByteArrayOutputStream record = new ByteArrayOutputStream();

    private short type;

    private final boolean biff7;

    private final FormulaExporter exporter;

    /** The formulas exported before the globals are written (BIFF5/7): the tokens, and their length. */
    private final java.util.Map<byte[], byte[]> exported;

    private final java.util.Map<byte[], Integer> tokenLengths;

    RecordWriter(ABook book, OutputStream os) {
        this.book = book;
        out = new RecordOutputStream(os);
        biff7 = book.isBiff7();
        exporter = biff7 ? new FormulaExporterForExtern(book) : new FormulaExporter(false, book);
        exported = new java.util.IdentityHashMap<byte[], byte[]>();
        tokenLengths = new java.util.IdentityHashMap<byte[], Integer>();
    }

    private RecordWriter(RecordWriter globals, OutputStream os) {
        book = globals.book;
        out = new RecordOutputStream(os);
        biff7 = globals.biff7;
        exporter = globals.exporter;
        exported = globals.exported;
        tokenLengths = globals.tokenLengths;
    }

    /**
     * Writes the book to the file as an .xls workbook.
     */
    public static void write(CVBook book, File file) throws IOException {
        OutputStream os = new FileOutputStream(file);
        try {
            write(book, os);
        } finally {
            os.close();
        }
    }

    /**
     * Writes the book to the stream as an .xls workbook; the stream stays open.
     */
    public static void write(CVBook book, OutputStream os) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        new RecordWriter(book, stream).writeBook();
        POIFSFileSystem fs = new POIFSFileSystem();
        try {
            fs.createDocument(new java.io.ByteArrayInputStream(stream.toByteArray()), book.isBiff7() ? "Book" : "Workbook");
            fs.writeFilesystem(os);
        } finally {
            fs.close();
        }
    }

    public ABook getBook() {
        return book;
    }

    /**
     * Starts a record of the type.
     */
    public void writeHeader(short type) {
        this.type = type;
        record.reset();
    }

    public void write(byte[] data, int length) {
        record.write(data, 0, length);
    }

    public void write(short v) {
        record.write(v);
        record.write(v >> 8);
    }

    public void write(int v) {
        write((short) v);
        write((short) (v >> 16));
    }

    private void writeByte(int v) {
        record.write(v);
    }

    /**
     * Writes a font index in size bytes (1 or 2).
     */
    public void writeFontIndex(short font, int size) {
        if (size == 1) {
            writeByte(font);
        } else {
            write(font);
        }
    }

    /**
     * Ends the record: writes its header and data, the data past 8224 bytes in CONTINUE records.
     */
    public void writeAll() throws IOException {
        byte[] data = record.toByteArray();
        int off = 0;
        short t = type;
        do {
            int len = Math.min(MAX_RECORD, data.length - off);
            out.write(new byte[] { (byte) t, (byte) (t >> 8), (byte) len, (byte) (len >> 8) });
            out.write(data, off, len);
            off += len;
            t = (short) BiffReader.CONTINUE;
        } while (off < data.length);
    }

    /**
     * A string with a 16-bit (or 8-bit) character count: BIFF8 with its option byte and UTF-16
     * characters, BIFF5/7 in single bytes (windows-1252).
     */
    private void writeUnicode(String s, boolean shortCount) {
        if (shortCount) {
            write((short) s.length());
        } else {
            writeByte(s.length());
        }
        writeChars(s, true);
    }

    private void writeChars(String s, boolean optionByte) {
        if (biff7) {
            byte[] b = s.getBytes(java.nio.charset.Charset.forName("windows-1252"));
            write(b, b.length);
            return;
        }
        if (optionByte) {
            writeByte(1);
        }
        for (int i = 0; i < s.length(); i++) {
            write((short) s.charAt(i));
        }
    }

    /**
     * The XF index in the file of the model's cell format index: Xf writes format 0 at XF 15 and
     * format i at XF 20 + i.
     */
    static int toXfIndex(int format) {
        return format <= 0 ? 15 : 20 + format;
    }

    private void writeBook() throws IOException {
        CVBook cvBook = (CVBook) book;
        if (biff7) {
            // the external sheets and names are numbered while the formulas are exported
            for (int i = 0; i < book.getNameCount(); i++) {
                if (book.getName(i).getFormula() != null) {
                    export(book.getName(i).getFormula());
                }
            }
            for (int i = 0; i < book.getSheetCount(); i++) {
                for (RowBlockContainer.RowSelector it = cvBook.getSheet(i).getRowSelector(); it.hasNext();) {
                    CVRow row = it.next();
                    for (int c = Math.max(row.getFirstCol(), 0); c <= row.getLastCol(); c++) {
                        if (row.getCell(c) != null && row.getCell(c).isFormula()) {
                            export(row.getCell(c).getFormula());
                        }
                    }
                }
            }
        }
        writeBof(0x0005);
        writeHeader((short) BiffReader.CODEPAGE);
        write((short) (biff7 ? 1252 : 1200));
        writeAll();
        writeHeader((short) BiffReader.WINDOW1);
        write(new byte[10], 10);
        write((short) book.getActiveSheetIndex());
        write((short) 0);
        write((short) 1);
        write((short) 600);
        writeAll();
        writeHeader((short) BiffReader.DATEMODE);
        write((short) (book.isDate1904() ? 1 : 0));
        writeAll();
        for (int i = 0; i < book.getFontMgr().getCount(); i++) {
            CVFont font = book.getFontMgr().get(i);
            writeHeader((short) BiffReader.FONT);
            write((short) font.getHeight());
            write((short) (font.isItalic() ? 2 : 0));
            write((short) FormatManager.getPaletteIndex(font.getColor()));
            write((short) (font.isBold() ? 700 : 400));
            write((short) 0);
            write(0);
            writeUnicode(font.getName(), false);
            writeAll();
        }
        for (int ifmt : book.getNumberFormatIndexes()) {
            writeHeader((short) BiffReader.FORMAT);
            write((short) ifmt);
            writeUnicode(book.getNumberFormat(ifmt), !biff7);
            writeAll();
        }
        new Xf(new FormatManager(biff7)).write(this);
        writeHeader((short) 0x293); // STYLE: the built-in Normal style is XF 0
        write((short) 0x8000);
        writeByte(0);
        writeByte(0xFF);
        writeAll();
        int[] sheetPositions = new int[book.getSheetCount()];
        for (int i = 0; i < book.getSheetCount(); i++) {
            CVSheet sheet = cvBook.getSheet(i);
            sheetPositions[i] = out.getSize() + 4;
            writeHeader((short) BiffReader.BOUNDSHEET);
            write(0);
            writeByte(sheet.isHidden() ? 1 : 0);
            writeByte(sheet.getSheetType() == CVSheet.TYPE_CHART ? 2 : sheet.getSheetType() == CVSheet.TYPE_MACRO ? 1 : 0);
            writeUnicode(sheet.getName(), false);
            writeAll();
        }
        if (biff7) {
            writeExternals7((FormulaExporterForExtern) exporter);
        } else {
            writeExternals();
        }
        for (int i = 0; i < book.getNameCount(); i++) {
            writeName(book.getName(i));
        }
        writeHeader((short) BiffReader.EOF);
        writeAll();

        List<byte[]> sheets = new ArrayList<byte[]>();
        for (int i = 0; i < book.getSheetCount(); i++) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            new RecordWriter(this, os).writeSheet(cvBook.getSheet(i));
            sheets.add(os.toByteArray());
        }
        // the globals are in memory (the caller's stream): patch each BOUNDSHEET's position
        byte[] globals = ((ByteArrayOutputStream) out.getOutputStream()).toByteArray();
        int position = globals.length;
        for (int i = 0; i < sheets.size(); i++) {
            for (int b = 0; b < 4; b++) {
                globals[sheetPositions[i] + b] = (byte) (position >> (8 * b));
            }
            position += sheets.get(i).length;
        }
        ByteArrayOutputStream all = (ByteArrayOutputStream) out.getOutputStream();
        all.reset();
        all.write(globals);
        for (byte[] s : sheets) {
            all.write(s);
        }
    }

    private void writeBof(int dt) throws IOException {
        writeHeader((short) BiffReader.BOF);
        write((short) (biff7 ? 0x500 : 0x600));
        write((short) dt);
        write((short) 0x0DBB);
        write((short) 0x07CC);
        if (!biff7) {
            write(0);
            write(6);
        }
        writeAll();
    }

    /**
     * SUPBOOK with its EXTERNNAMEs, then EXTERNSHEET: the book's own lists, so the formulas'
     * indexes stay as they are.
     */
    private void writeExternals() throws IOException {
        if (book.m_SupBookMgr.getCount() == 0 && book.m_xtiMgr.getCount() == 0) {
            return;
        }
        for (int i = 0; i < book.m_SupBookMgr.getCount(); i++) {
            CVSupBook sup = book.m_SupBookMgr.get(i);
            writeHeader((short) BiffReader.SUPBOOK);
            if (sup.isInternalReference()) {
                write((short) book.getSheetCount());
                write((short) 0x0401);
            } else if (sup.isAddInFunction()) {
                write((short) 1);
                write((short) 0x3A01);
            } else {
                write((short) 0);
                writeUnicode(sup.getFileName() != null ? sup.getFileName() : "", true);
            }
            writeAll();
            for (int n = 0; n < sup.getExternTabMgr().getCount(); n++) {
                CVExternName name = sup.getExternTabMgr().get(n);
                writeHeader((short) BiffReader.EXTERNNAME);
                write((short) 0);
                write(0);
                writeUnicode(name.getName(), false);
                write((short) 2);
                writeByte(0x1C); // #REF!: the name's definition stays in its book
                writeByte(0x17);
                writeAll();
            }
        }
        writeHeader((short) BiffReader.EXTERNSHEET);
        write((short) book.m_xtiMgr.getCount());
        for (int i = 0; i < book.m_xtiMgr.getCount(); i++) {
            CVXTI xti = book.m_xtiMgr.get(i);
            write((short) xti.getIndexSupBook());
            write((short) xti.getIndexTabFirst());
            write((short) xti.getIndexTabLast());
        }
        writeAll();
    }

    /**
     * BIFF5/7: EXTERNCOUNT, then an EXTERNSHEET for each XTI of the exporter's list (a sheet of
     * this book, the add-ins ':', the book's own macros, or another book), each followed by the
     * names of its list (EXTERNNAME) in the exporter's order.
     */
    private void writeExternals7(FormulaExporterForExtern ex) throws IOException {
        List<?> xtis = ex.getXtiList();
        if (xtis.isEmpty()) {
            return;
        }
        writeHeader((short) 0x16);
        write((short) xtis.size());
        writeAll();
        for (Object o : xtis) {
            CVXTI xti = (CVXTI) o;
            CVSupBook sup = book.m_SupBookMgr.get(xti.getIndexSupBook());
            String encoded = sup.isInternalReference() ? "\u0003" + book.getSheet(xti.getIndexTabFirst()).getName()
                    : sup.isAddInFunction() ? ":" : sup.isVbaFunction() ? "\u0004" : sup.getFileName();
            writeHeader((short) BiffReader.EXTERNSHEET);
            writeByte(encoded.length());
            writeChars(encoded, false);
            writeAll();
            List<?> names = sup.isInternalReference() ? java.util.Collections.emptyList()
                    : sup.isAddInFunction() ? ex.getAddinList() : sup.isVbaFunction() ? ex.getVbaList() : ex.getTabNameList();
            for (Object name : names) {
                writeHeader((short) BiffReader.EXTERNNAME);
                write((short) 0);
                write(0);
                writeUnicode((String) name, false);
                write((short) 2);
                writeByte(0x1C);
                writeByte(0x17);
                writeAll();
            }
        }
    }

    private void writeName(CVName name) throws IOException {
        byte[] rgce = name.getFormula() != null ? export(name.getFormula()) : new byte[0];
        writeHeader((short) BiffReader.NAME);
        write((short) (name.isBuiltIn() ? 0x20 : 0));
        writeByte(0);
        writeByte(name.getName().length());
        write((short) (name.getFormula() != null ? tokenLength : 0));
        write((short) 0);
        write((short) (name.getSheetIndex() + 1));
        write(0);
        writeChars(name.getName(), true);
        write(rgce, rgce.length);
        writeAll();
    }

    private int tokenLength;

    private byte[] export(byte[] expr) throws IOException {
        byte[] rgce = exported.get(expr);
        if (rgce == null) {
            try {
                rgce = exporter.export(expr);
            } catch (Exception e) {
                throw new IOException("formula not written: " + e, e);
            }
            exported.put(expr, rgce);
            tokenLengths.put(expr, exporter.getTokenLength());
        }
        tokenLength = tokenLengths.get(expr);
        return rgce;
    }

    private void writeSheet(CVSheet sheet) throws IOException {
        writeBof(0x0010);
        writeHeader((short) BiffReader.DEFAULTROWHEIGHT);
        write((short) (sheet.isDefaultUnSynced() ? 1 : 0));
        write(sheet.getDefaultRowHeight());
        writeAll();
        writeHeader((short) BiffReader.STANDARDWIDTH);
        write((short) sheet.getColInfoMgr().getStandardColWidth());
        writeAll();
        for (int c = 0; c <= CVSheet.MAX_COL; c++) {
            CVColInfo info = sheet.getColInfoMgr().getColInfo(c);
            if (info == null) {
                continue;
            }
            int last = c;
            while (last < CVSheet.MAX_COL && sheet.getColInfoMgr().getColInfo(last + 1) == info) {
                last++;
            }
            writeHeader((short) BiffReader.COLINFO);
            write((short) c);
            write((short) last);
            write((short) info.getSize());
            write((short) toXfIndex(info.getCellFormatIndex()));
            write((short) (info.isHidden() ? 1 : 0));
            write((short) 0);
            writeAll();
            c = last;
        }
        writeHeader((short) 0x200); // DIMENSIONS
        if (biff7) {
            write((short) Math.max(sheet.getFirstRow(), 0));
            write((short) (sheet.getLastRow() + 1));
        } else {
            write(Math.max(sheet.getFirstRow(), 0));
            write(sheet.getLastRow() + 1);
        }
        write((short) 0);
        write((short) (sheet.getLastCellCol() + 1));
        write((short) 0);
        writeAll();
        for (RowBlockContainer.RowSelector it = sheet.getRowSelector(); it.hasNext();) {
            int r = it.getRow();
            CVRow row = it.next();
            writeHeader((short) BiffReader.ROW);
            write((short) r);
            write((short) Math.max(row.getFirstCol(), 0));
            write((short) (row.getLastCol() + 1));
            write(row.getSize());
            write(0);
            write((short) (0x100 | (row.isHidden() ? 0x20 : 0) | (row.isUnSync() ? 0x40 : 0)
                    | (row.isFormatted() ? 0x80 : 0)));
            write((short) (row.isFormatted() ? toXfIndex(row.getCellFormatIndex()) : 15));
            writeAll();
        }
        for (RowBlockContainer.RowSelector it = sheet.getRowSelector(); it.hasNext();) {
            int r = it.getRow();
            CVRow row = it.next();
            for (int c = Math.max(row.getFirstCol(), 0); c <= row.getLastCol(); c++) {
                CVCell cell = row.getCell(c);
                if (cell != null) {
                    writeCell(r, c, cell);
                }
            }
        }
        writeHeader((short) BiffReader.WINDOW2);
        write((short) (0x6B6 & (sheet.getSheetIndex() == book.getActiveSheetIndex() ? 0xFFFF : ~0x600)));
        write(0);
        write(biff7 ? 0 : 64);
        if (!biff7) {
            write(0);
            write(0);
        }
        writeAll();
        // BIFF5/7 has no merged cells
        CVRange[] merges = biff7 ? new CVRange[0] : sheet.getMergedCells().getMergesEx();
        for (int start = 0; start < merges.length; start += 1026) {
            int n = Math.min(1026, merges.length - start);
            writeHeader((short) BiffReader.MERGEDCELLS);
            write((short) n);
            for (int i = start; i < start + n; i++) {
                write((short) merges[i].getRow1());
                write((short) merges[i].getRow2());
                write((short) merges[i].getCol1());
                write((short) merges[i].getCol2());
            }
            writeAll();
        }
        writeHeader((short) BiffReader.EOF);
        writeAll();
    }

    private void writeCell(int r, int c, CVCell cell) throws IOException {
        int xf = toXfIndex(cell.getCellFormatIndex());
        if (cell.isFormula()) {
            byte[] rgce = export(cell.getFormula());
            writeHeader((short) BiffReader.FORMULA);
            writeCellHeader(r, c, xf);
            if (cell.getCellType() == ICell.TYPE_NUMBER) {
                long bits = Double.doubleToLongBits(cell.getNumberValue());
                write((int) bits);
                write((int) (bits >> 32));
            } else {
                int kind = cell.getCellType() == ICell.TYPE_TEXT ? 0 : cell.getCellType() == ICell.TYPE_BOOLEAN ? 1
                        : cell.getCellType() == ICell.TYPE_ERROR ? 2 : 3;
                writeByte(kind);
                writeByte(0);
                writeByte(kind == 1 ? (cell.getBooleanValue() ? 1 : 0) : kind == 2 ? cell.getErrorCode() : 0);
                writeByte(0);
                write((short) 0);
                write((short) 0xFFFF);
            }
            write((short) 0x2); // calculate on load
            write(0);
            write((short) tokenLength);
            write(rgce, rgce.length);
            writeAll();
            if (cell.getCellType() == ICell.TYPE_TEXT) {
                writeHeader((short) BiffReader.STRING);
                writeUnicode(cell.getTextValue(), true);
                writeAll();
            }
            return;
        }
        switch (cell.getCellType()) {
        case ICell.TYPE_NUMBER:
            writeHeader((short) BiffReader.NUMBER);
            writeCellHeader(r, c, xf);
            long bits = Double.doubleToLongBits(cell.getNumberValue());
            write((int) bits);
            write((int) (bits >> 32));
            break;
        case ICell.TYPE_TEXT:
            writeHeader((short) BiffReader.LABEL);
            writeCellHeader(r, c, xf);
            writeUnicode(cell.getTextValue(), true);
            break;
        case ICell.TYPE_BOOLEAN:
        case ICell.TYPE_ERROR:
            writeHeader((short) BiffReader.BOOLERR);
            writeCellHeader(r, c, xf);
            boolean error = cell.getCellType() == ICell.TYPE_ERROR;
            writeByte(error ? cell.getErrorCode() : cell.getBooleanValue() ? 1 : 0);
            writeByte(error ? 1 : 0);
            break;
        default:
            writeHeader((short) BiffReader.BLANK);
            writeCellHeader(r, c, xf);
            break;
        }
        writeAll();
    }

    private void writeCellHeader(int r, int c, int xf) {
        write((short) r);
        write((short) c);
        write((short) xf);
    }
}
