package com.tf.spreadsheet.filter.biff;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVCell;
import com.tf.cvcalc.doc.CVClientAnchor;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.ABook;
import com.tf.spreadsheet.doc.ASheet;
import com.tf.spreadsheet.doc.CVColInfo;
import com.tf.spreadsheet.doc.CVExternName;
import com.tf.spreadsheet.doc.CVName;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.CVSelection;
import com.tf.spreadsheet.doc.CVSupBook;
import com.tf.spreadsheet.doc.CVXTI;
import com.tf.spreadsheet.doc.format.CVFont;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.text.Strun;
import com.tf.spreadsheet.filter.FormatManager;

/**
 * Reads an .xls workbook (BIFF8; BIFF5/7 without formulas) into a CVBook. The OLE2 container is
 * opened with POIFS; the records of its "Workbook" stream are read here: sheets, shared strings,
 * cell values with the cached results of formulas, rows, column widths, fonts, number formats,
 * XFs, the palette, merged cells, hyperlinks, frozen panes, selections, external references, defined
 * names (NameRecord) and pictures (ImData).
 */
public final class BiffReader implements IBiffRecordReader {

    static final int BOF = 0x809, EOF = 0x0A, CONTINUE = 0x3C, FILEPASS = 0x2F, CODEPAGE = 0x42,
            DATEMODE = 0x22, WINDOW1 = 0x3D, FONT = 0x31, FORMAT = 0x41E, XF = 0xE0, PALETTE = 0x92,
            BOUNDSHEET = 0x85, SST = 0xFC, SUPBOOK = 0x1AE, EXTERNNAME = 0x23, EXTERNSHEET = 0x17,
            NAME = 0x18, MSODRAWINGGROUP = 0xEB, IMDATA = 0x7F, DEFAULTROWHEIGHT = 0x225,
            DEFCOLWIDTH = 0x55, STANDARDWIDTH = 0x99, COLINFO = 0x7D, ROW = 0x208, NUMBER = 0x203,
            RK = 0x27E, MULRK = 0xBD, LABELSST = 0xFD, LABEL = 0x204, RSTRING = 0xD6, BOOLERR = 0x205,
            BLANK = 0x201, MULBLANK = 0xBE, FORMULA = 0x06, STRING = 0x207, MERGEDCELLS = 0xE5,
            HLINK = 0x1B8, WINDOW2 = 0x23E, PANE = 0x41, SELECTION = 0x1D, MSODRAWING = 0xEC;

    private static final String URL_MONIKER = "e0c9ea79f9bace118c8200aa004ba90b";
    private static final String FILE_MONIKER = "0303000000000000c000000000000046";

    private final CVBook book;
    private final FormatManager formatMgr;
    private final CVFormulaImporter formulaParser;
    private final CVFormulaImporter externFormulaParser;

    private byte[] stream;
    private int next;
    private int type;
    private byte[] record;
    private int pos;

    private boolean biff7;
    private Charset codepage = Charset.forName("windows-1252");
    private String[] sst = new String[0];
    private Strun[][] sstRuns = new Strun[0][];
    private final List<Integer> sheetOffsets = new ArrayList<Integer>();
    /** The XTI index of each BIFF5/7 EXTERNSHEET record, in their order. */
    private final List<Integer> externSheets = new ArrayList<Integer>();
    private CVSheet sheet;
    private CVCell stringCell;
    private int activePane = 3;
    private boolean inGlobals;
    private java.io.ByteArrayOutputStream drawing = new java.io.ByteArrayOutputStream();

    public BiffReader(CVBook book) {
        this.book = book;
        formatMgr = new FormatManager(book);
        formulaParser = new CVFormulaImporter(this);
        externFormulaParser = new CVFormulaImporter(this);
    }

    /**
     * Reads the workbook file.
     *
     * @throws IOException if the file can't be read, is not an OLE2 document with a workbook
     *             stream, or is encrypted
     */
    public static CVBook read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    /**
     * Reads a workbook from the stream (see read(File)).
     */
    public static CVBook read(InputStream in) throws IOException {
        CVBook book = new CVBook();
        byte[] data;
        try {
            POIFSFileSystem fs = new POIFSFileSystem(in);
            try {
                DirectoryNode root = fs.getRoot();
                String name = root.hasEntry("Workbook") ? "Workbook" : root.hasEntry("Book") ? "Book" : null;
                if (name == null) {
                    throw new IOException("not a workbook: no Workbook stream");
                }
                InputStream ds = fs.createDocumentInputStream(name);
                data = ds.readAllBytes();
                ds.close();
            } finally {
                fs.close();
            }
        } catch (IllegalArgumentException e) {
            // POIFS refuses OOXML and other zip files this way.
            throw new IOException("not a workbook: " + e.getMessage(), e);
        }
        new BiffReader(book).readStream(data);
        return book;
    }

    /**
     * Reads the records of a workbook stream into the book.
     *
     * @throws IOException if the stream doesn't begin with a BOF record, is encrypted or holds a
     *             record too short for its fields
     */
    void readStream(byte[] data) throws IOException {
        stream = data;
        next = 0;
        int sheetIndex = -1;
        int depth = 0;
        if (!nextRecord() || type != BOF) {
            throw new IOException("not a workbook: the stream doesn't begin with BOF");
        }
        do {
            if (type == BOF) {
                int start = next - 4 - record.length;
                depth++;
                if (depth == 1) {
                    int version = readShort();
                    int dt = readShort();
                    biff7 = version < 0x600;
                    inGlobals = dt == 0x0005;
                    if (inGlobals) {
                        book.setBiff7(biff7);
                    }
                    if (!inGlobals) {
                        int index = sheetOffsets.indexOf(start);
                        sheetIndex = index >= 0 ? index : sheetIndex + 1;
                        sheet = book.getSheet(sheetIndex);
                        activePane = 3;
                    }
                }
                continue;
            }
            if (type == EOF) {
                depth--;
                if (depth == 0 && sheet != null) {
                    readShapes(drawing.toByteArray(), 0, drawing.size());
                    drawing.reset();
                    sheet = null;
                }
                continue;
            }
            if (depth != 1) {
                continue;
            }
            if (type == FILEPASS) {
                throw new IOException("encrypted workbook");
            }
            try {
                if (inGlobals) {
                    readGlobal();
                } else if (sheet != null) {
                    readSheetRecord();
                }
            } catch (RuntimeException e) {
                throw new IOException("bad record 0x" + Integer.toHexString(type) + " at " + (next - record.length - 4),
                        e);
            }
        } while (nextRecord());
        if (book.m_CFormatMgr.getCount() == 0) {
            book.m_CFormatMgr.add(new CellFormat());
        }
        if (book.getFontMgr().getCount() == 0) {
            book.getFontMgr().add(new CVFont("Arial", 200, false, false, 0xff000000));
        }
    }

    private boolean nextRecord() {
        if (next + 4 > stream.length) {
            return false;
        }
        type = CVFormulaImporter.readShort(stream, next);
        int length = CVFormulaImporter.readShort(stream, next + 2);
        if (type == 0 && length == 0) {
            return false;
        }
        length = Math.min(length, stream.length - next - 4);
        record = new byte[length];
        System.arraycopy(stream, next + 4, record, 0, length);
        next += 4 + length;
        pos = 0;
        return true;
    }

    /**
     * The data of the current record followed by that of its CONTINUE records, each a segment.
     */
    private List<byte[]> readContinued() {
        List<byte[]> segments = new ArrayList<byte[]>();
        segments.add(record);
        while (next + 4 <= stream.length && CVFormulaImporter.readShort(stream, next) == CONTINUE) {
            nextRecord();
            segments.add(record);
        }
        return segments;
    }

    private void readGlobal() {
        switch (type) {
        case CODEPAGE:
            int cp = readShort();
            if (cp != 1200 && cp != 0x8000 && cp != 0x8001) {
                try {
                    codepage = Charset.forName(cp == 367 ? "US-ASCII" : "windows-" + cp);
                } catch (IllegalArgumentException e) {
                    codepage = Charset.forName("windows-1252");
                }
            }
            break;
        case DATEMODE:
            book.setDate1904(readShort() == 1);
            break;
        case WINDOW1:
            pos = 10;
            book.setActiveSheetIndex(readShort());
            break;
        case FONT:
            readFont();
            break;
        case FORMAT:
            int ifmt = readShort();
            formatMgr.addNumberFormat(ifmt, biff7 ? readString(readByte()) : readUnicode(readShort()));
            break;
        case XF:
            formatMgr.addCellFormat(biff7 ? readXf7() : readXf8());
            break;
        case PALETTE:
            int count = readShort();
            for (int i = 0; i < count; i++) {
                int rgb = (readByte() << 16) | (readByte() << 8) | readByte();
                readByte();
                book.getPalette().setColor(8 + i, rgb);
            }
            break;
        case BOUNDSHEET:
            sheetOffsets.add(readInt());
            int state = readByte();
            int dt = readByte();
            int cch = readByte();
            CVSheet s = new com.tf.calc.doc.Sheet(book, biff7 ? readString(cch) : readUnicode(cch));
            s.setSheetType(dt == 2 ? ASheet.TYPE_CHART : dt == 1 ? ASheet.TYPE_MACRO : ASheet.TYPE_WORKSHEET);
            s.setHidden((state & 3) != 0);
            book.addSheet(s);
            break;
        case SST:
            readSst(readContinued());
            break;
        case SUPBOOK:
            readSupBook();
            break;
        case EXTERNNAME:
            readExternName();
            break;
        case EXTERNSHEET:
            if (!biff7) {
                int n = readShort();
                for (int i = 0; i < n; i++) {
                    book.m_xtiMgr.add(new CVXTI(readShort(), (short) readShort(), (short) readShort()));
                }
            } else {
                readExternSheet7();
            }
            break;
        case NAME:
            NameRecord name = new NameRecord(this);
            name.parse();
            name.addName();
            break;
        case MSODRAWINGGROUP:
            readPictures(assemble(readContinued(), 0));
            break;
        default:
            break;
        }
    }

    private void readSheetRecord() {
        switch (type) {
        case IMDATA:
            pos = 4;
            int lcb = readInt();
            List<byte[]> segments = readContinued();
            ImData im = new ImData(lcb);
            for (int i = 0; i < segments.size(); i++) {
                byte[] seg = segments.get(i);
                int off = i == 0 ? 8 : 0;
                im.addByte(seg, off, Math.min(seg.length - off, lcb - im.m_nOffset));
            }
            book.getPictures().add(im.m_bData);
            break;
        case DEFAULTROWHEIGHT:
            sheet.setDefaultUnSynced((readShort() & 1) != 0);
            sheet.setDefaultRowHeightInTwips((short) readShort());
            break;
        case DEFCOLWIDTH:
            sheet.getColInfoMgr().setDefaultColWidthInChars(readShort());
            break;
        case STANDARDWIDTH:
            sheet.getColInfoMgr().setStandardColWidth(readShort());
            break;
        case COLINFO:
            int c1 = readShort(), c2 = readShort(), width = readShort(), ixfe = readShort(), flags = readShort();
            sheet.getColInfoMgr().add(new CVColInfo(c1, Math.min(c2, ASheet.MAX_COL), width, (short) ixfe,
                    (flags & 1) != 0));
            break;
        case ROW:
            readRow();
            break;
        case NUMBER:
            cell(readShort(), readShort(), readShort()).setNumber(readDouble());
            break;
        case RK:
            cell(readShort(), readShort(), readShort()).setNumber(rkValue(readInt()));
            break;
        case MULRK:
            int row = readShort(), col = readShort();
            while (pos + 6 <= record.length - 2) {
                cell(row, col++, readShort()).setNumber(rkValue(readInt()));
            }
            break;
        case LABELSST:
            CVCell c = cell(readShort(), readShort(), readShort());
            int isst = readInt();
            if (isst >= 0 && isst < sst.length) {
                c.setText(sst[isst], sstRuns[isst]);
            } else {
                c.setText("", null);
            }
            break;
        case LABEL:
        case RSTRING:
            c = cell(readShort(), readShort(), readShort());
            int len = readShort();
            c.setText(biff7 ? readString(len) : readUnicode(len), null);
            break;
        case BOOLERR:
            c = cell(readShort(), readShort(), readShort());
            int value = readByte();
            if (readByte() != 0) {
                c.setError(value);
            } else {
                c.setBoolean(value != 0);
            }
            break;
        case BLANK:
            cell(readShort(), readShort(), readShort());
            break;
        case MULBLANK:
            row = readShort();
            col = readShort();
            while (pos + 2 <= record.length - 2) {
                cell(row, col++, readShort());
            }
            break;
        case FORMULA:
            readFormula();
            break;
        case STRING:
            if (stringCell != null) {
                len = readShort();
                stringCell.setText(biff7 ? readString(len) : readUnicode(len), null);
                stringCell = null;
            }
            break;
        case MERGEDCELLS:
            int n = readShort();
            for (int i = 0; i < n; i++) {
                int r1 = readShort(), r2 = readShort(), cc1 = readShort(), cc2 = readShort();
                sheet.getMergedCells().addMergedRange(new CVRange(r1, cc1, r2, cc2));
            }
            break;
        case HLINK:
            readHyperlink();
            break;
        case WINDOW2:
            sheet.setFrozen((readShort() & 0x8) != 0);
            break;
        case PANE:
            pos = 8;
            activePane = readByte();
            break;
        case SELECTION:
            readSelection();
            break;
        case MSODRAWING:
            drawing.write(record, 0, record.length);
            break;
        default:
            break;
        }
    }

    private void readFont() {
        int height = readShort();
        int grbit = readShort();
        int icv = readShort();
        int bls = readShort();
        readShort();
        pos += 4;
        int cch = readByte();
        String name = biff7 ? readString(cch) : readUnicode(cch);
        formatMgr.addFont(new CVFont(name, height, bls >= 700, (grbit & 0x2) != 0, formatMgr.getColor(icv)));
    }

    private CellFormat readXf8() {
        CellFormat f = new CellFormat();
        f.setCellFont((short) readShort());
        f.setFormat((short) readShort());
        int prot = readShort();
        f.setLocked((prot & 1) != 0);
        f.setHidden((prot & 2) != 0);
        f.setStrPrefix((prot & 8) != 0);
        int align = readByte();
        f.setHAlign(FormatManager.getHAlignment(align & 7));
        f.setWrap((align & 8) != 0);
        f.setVAlign(FormatManager.getVAlignment((align >> 4) & 7));
        f.setRotate(FormatManager.getRotation(readByte()));
        int ind = readByte();
        f.setIndent(ind & 0xf);
        f.setShrink((ind & 0x10) != 0);
        f.setMerged((ind & 0x20) != 0);
        f.setDirection(FormatManager.getDirection((ind >> 6) & 3));
        readByte();
        int border1 = readInt();
        int border2 = readInt();
        int colors = readShort();
        f.setLeftStyle(border1 & 0xf);
        f.setRightStyle((border1 >> 4) & 0xf);
        f.setTopStyle((border1 >> 8) & 0xf);
        f.setBottomStyle((border1 >> 12) & 0xf);
        f.setLeftColor(formatMgr.getColor((border1 >> 16) & 0x7f));
        f.setRightColor(formatMgr.getColor((border1 >> 23) & 0x7f));
        f.setDiagGrbit((border1 >>> 30) & 3);
        f.setTopColor(formatMgr.getColor(border2 & 0x7f));
        f.setBottomColor(formatMgr.getColor((border2 >> 7) & 0x7f));
        f.setDiagColor(formatMgr.getColor((border2 >> 14) & 0x7f));
        f.setDiagStyle((border2 >> 21) & 0xf);
        f.setPatternType((border2 >>> 26) & 0x3f);
        f.setPatternColor(formatMgr.getColor(colors & 0x7f));
        f.setFillColor(formatMgr.getColor((colors >> 7) & 0x7f));
        f.setPivotTableButton((colors & 0x4000) != 0);
        return f;
    }

    private CellFormat readXf7() {
        CellFormat f = new CellFormat();
        f.setCellFont((short) readShort());
        f.setFormat((short) readShort());
        int prot = readShort();
        f.setLocked((prot & 1) != 0);
        f.setHidden((prot & 2) != 0);
        int align = readByte();
        f.setHAlign(FormatManager.getHAlignment(align & 7));
        f.setWrap((align & 8) != 0);
        f.setVAlign(FormatManager.getVAlignment((align >> 4) & 7));
        readByte();
        int fill = readInt();
        int border = readInt();
        f.setPatternColor(formatMgr.getColor(fill & 0x7f));
        f.setFillColor(formatMgr.getColor((fill >> 7) & 0x7f));
        f.setPatternType((fill >> 16) & 0x3f);
        f.setBottomStyle((fill >> 22) & 7);
        f.setBottomColor(formatMgr.getColor((fill >>> 25) & 0x7f));
        f.setTopStyle(border & 7);
        f.setLeftStyle((border >> 3) & 7);
        f.setRightStyle((border >> 6) & 7);
        f.setTopColor(formatMgr.getColor((border >> 9) & 0x7f));
        f.setLeftColor(formatMgr.getColor((border >> 16) & 0x7f));
        f.setRightColor(formatMgr.getColor((border >> 23) & 0x7f));
        return f;
    }

    private void readRow() {
        int r = readShort();
        pos += 4;
        int height = readShort();
        pos += 4;
        int grbit = readShort();
        int ixfe = readShort() & 0xfff;
        CVRow row = sheet.newRow(r);
        row.setSize((short) (height & 0x7fff));
        row.setHidden((grbit & 0x20) != 0);
        row.setUnSync((grbit & 0x40) != 0);
        row.setCellFormatIndex((grbit & 0x80) != 0, (short) ixfe);
    }

    private CVCell cell(int row, int col, int xf) {
        CVCell c = new CVCell((short) xf);
        sheet.newRow(row).setCell(col, c);
        return c;
    }

    private void readFormula() {
        CVCell c = cell(readShort(), readShort(), readShort());
        if (CVFormulaImporter.readShort(record, 12) == 0xFFFF) {
            int kind = record[6] & 0xff;
            int value = record[8] & 0xff;
            if (kind == 0) {
                c.setText("", null);
                stringCell = c;
            } else if (kind == 1) {
                c.setBoolean(value != 0);
            } else if (kind == 2) {
                c.setError(value);
            } else {
                c.setText("", null);
            }
        } else {
            c.setNumber(readDouble());
        }
        int cce = CVFormulaImporter.readShort(record, 20);
        c.setFormula(formulaParser.getParsedExpr(record, 22, record.length - 22, cce - 2, 2));
    }

    private void readSelection() {
        int pnn = readByte();
        if (pnn != activePane && sheet.isFrozen()) {
            return;
        }
        pos += 4;
        int active = readShort(), count = readShort();
        CVRange[] refs = new CVRange[count];
        for (int i = 0; i < count; i++) {
            int r1 = readShort(), r2 = readShort(), c1 = readByte(), c2 = readByte();
            refs[i] = new CVRange(r1, c1, r2, c2);
        }
        if (count > 0) {
            CVSelection sel = new CVSelection(0, refs);
            sel.setActiveRef(Math.min(active, count - 1));
            sheet.setSelection(sel);
        }
    }

    private void readHyperlink() {
        int r1 = readShort(), r2 = readShort(), c1 = readShort(), c2 = readShort();
        pos += 16 + 4;
        int flags = readInt();
        String address = null, location = null;
        if ((flags & 0x10) != 0) {
            // the display name
            readHyperlinkString();
        }
        if ((flags & 0x80) != 0) {
            // the target frame
            readHyperlinkString();
        }
        if ((flags & 0x100) != 0) {
            address = readHyperlinkString();
        } else if ((flags & 0x1) != 0) {
            address = readMoniker();
        }
        if ((flags & 0x8) != 0) {
            location = readHyperlinkString();
        }
        sheet.getHyperlinkMgr().add(new CVHyperlink(new CVRange(r1, c1, r2, c2), address != null ? address : location));
    }

    /**
     * A HyperlinkString: a character count (with the ending 0) and UTF-16 characters.
     */
    private String readHyperlinkString() {
        int cch = readInt();
        String s = utf16(pos, cch * 2);
        pos += cch * 2;
        return s;
    }

    private String readMoniker() {
        StringBuilder clsid = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            clsid.append(String.format("%02x", readByte()));
        }
        if (URL_MONIKER.contentEquals(clsid)) {
            int length = readInt();
            String url = utf16(pos, length);
            pos += length;
            return url;
        }
        if (FILE_MONIKER.contentEquals(clsid)) {
            int up = readShort();
            int ansiLength = readInt();
            String path = readString(ansiLength).replace("\0", "");
            pos += 24;
            int unicodeSize = readInt();
            if (unicodeSize > 0) {
                int bytes = readInt();
                readShort();
                path = utf16(pos, bytes);
                pos += bytes;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < up; i++) {
                sb.append("..\\");
            }
            return sb.append(path).toString();
        }
        return null;
    }

    private String utf16(int p, int bytes) {
        String s = new String(record, p, Math.min(bytes, record.length - p), Charset.forName("UTF-16LE"));
        int end = s.indexOf('\0');
        return end >= 0 ? s.substring(0, end) : s;
    }

    private void readSupBook() {
        readShort();
        int cch = readShort();
        if (cch == 0x0401) {
            book.m_SupBookMgr.add(new CVSupBook(CVSupBook.INTERNAL, null));
        } else if (cch == 0x3A01) {
            book.m_SupBookMgr.add(new CVSupBook(CVSupBook.ADDIN, null));
        } else {
            book.m_SupBookMgr.add(new CVSupBook(CVSupBook.EXTERNAL, readUnicode(cch)));
        }
    }

    /**
     * A BIFF5/7 EXTERNSHEET: one entry, an encoded name: 0x03 and a sheet of this book, ':' the
     * add-in functions, 0x04 this book, else another book. It becomes an XTI entry (with a
     * SUPBOOK for add-ins and other books, whose EXTERNNAMEs follow).
     */
    private void readExternSheet7() {
        int cch = readByte();
        String encoded = readString(cch);
        int xti;
        if (encoded.startsWith("\u0003")) {
            int index = 0;
            for (int i = 0; i < book.getSheetCount(); i++) {
                if (book.getSheet(i).getName().equals(encoded.substring(1))) {
                    index = i;
                }
            }
            xti = book.getInternalXtiIndex(index);
        } else if (encoded.equals("\u0004") || encoded.equals("\u0002")) {
            xti = book.getInternalXtiIndex(0);
        } else {
            boolean addin = encoded.equals(":");
            int sup = book.m_SupBookMgr.add(new CVSupBook(addin ? CVSupBook.ADDIN : CVSupBook.EXTERNAL, addin ? null
                    : encoded));
            xti = book.m_xtiMgr.add(new CVXTI(sup, addin ? -2 : 0, addin ? -2 : 0));
        }
        externSheets.add(xti);
    }

    /**
     * The XTI index of a BIFF5/7 3-D reference or external name: a negative ixals refers to this
     * book's sheet itab, a positive one to the ixals-th EXTERNSHEET; -1 if there is none.
     */
    int getXti7(int ixals, int itab) {
        if (ixals < 0) {
            return itab >= 0 && itab < book.getSheetCount() ? book.getInternalXtiIndex(itab) : -1;
        }
        return ixals > 0 && ixals <= externSheets.size() ? externSheets.get(ixals - 1) : -1;
    }

    private void readExternName() {
        CVSupBook sup = book.m_SupBookMgr.get(book.m_SupBookMgr.getCount() - 1);
        int flags = readShort();
        if (sup == null || (flags & 0x18) != 0) {
            // OLE and DDE links keep no name here.
            return;
        }
        pos += 4;
        CVExternName name = new CVExternName(biff7 ? readString(readByte()) : readUnicode(readByte()));
        sup.getExternTabMgr().add(name);
        if (sup.isAddInFunction()) {
            book.m_AddinMgr.add(name);
        } else if (sup.isVbaFunction()) {
            book.m_VbaMgr.add(name);
        }
    }

    /**
     * Reads the shared strings, which may run on over CONTINUE records. A string's characters
     * that continue in the next record start with a new option byte there.
     */
    private void readSst(List<byte[]> segments) {
        Segments in = new Segments(segments);
        in.skip(4);
        int count = in.readInt();
        sst = new String[count];
        sstRuns = new Strun[count][];
        for (int i = 0; i < count && in.available(); i++) {
            int cch = in.readShort();
            int flags = in.readByte();
            int runs = (flags & 0x8) != 0 ? in.readShort() : 0;
            int ext = (flags & 0x4) != 0 ? in.readInt() : 0;
            StringBuilder sb = new StringBuilder(cch);
            boolean wide = (flags & 1) != 0;
            while (sb.length() < cch) {
                if (in.atSegmentEnd()) {
                    in.nextSegment();
                    wide = (in.readByte() & 1) != 0;
                }
                sb.append(wide ? (char) in.readShort() : (char) in.readByte());
            }
            sst[i] = sb.toString();
            if (runs > 0) {
                Strun[] struns = new Strun[runs];
                for (int j = 0; j < runs; j++) {
                    struns[j] = new Strun(in.readShort(), in.readShort());
                }
                sstRuns[i] = struns;
            }
            in.skip(ext);
        }
    }

    /**
     * Joins segments from the offset of the first one on.
     */
    private static byte[] assemble(List<byte[]> segments, int off) {
        int size = -off;
        for (byte[] s : segments) {
            size += s.length;
        }
        ImData data = new ImData(size);
        for (int i = 0; i < segments.size(); i++) {
            byte[] s = segments.get(i);
            int o = i == 0 ? off : 0;
            data.addByte(s, o, s.length - o);
        }
        return data.m_bData;
    }

    /**
     * Takes the pictures (bitmaps and metafiles) out of the drawing group's blip store, in the
     * order of their BSE entries.
     */
    private void readPictures(byte[] data) {
        int p = 0;
        while (p + 8 <= data.length) {
            int verInst = CVFormulaImporter.readShort(data, p);
            int recType = CVFormulaImporter.readShort(data, p + 2);
            int len = readInt(data, p + 4);
            p += 8;
            if ((verInst & 0xf) == 0xf) {
                continue;
            }
            if (recType == 0xF007) {
                // BSE: the blip record follows its 36-byte header and the name. A BSE without
                // its blip keeps its place (shapes name pictures by BSE number).
                book.getPictures().add(null);
                p += 36 + (data[p + 33] & 0xff);
                continue;
            }
            if (recType >= 0xF01A && recType <= 0xF01F && len >= 0 && p + len <= data.length) {
                int inst = verInst >> 4;
                boolean twoUids = (inst & 1) != 0;
                int header = 16 + (twoUids ? 16 : 0) + (recType <= 0xF01C ? 34 : 1);
                if (len > header) {
                    byte[] pic = new byte[len - header];
                    System.arraycopy(data, p + header, pic, 0, pic.length);
                    book.getPictures().set(book.getPictures().size() - 1, pic);
                }
            }
            p += Math.max(len, 0);
        }
    }

    /**
     * Reads the shapes of the sheet's drawing (its MSODRAWING records joined): each shape
     * container that has a client anchor becomes a shape with its type, fill, line and picture.
     */
    private void readShapes(byte[] data, int p, int end) {
        while (p + 8 <= end) {
            int verInst = CVFormulaImporter.readShort(data, p);
            int recType = CVFormulaImporter.readShort(data, p + 2);
            int len = Math.min(readInt(data, p + 4), end - p - 8);
            p += 8;
            if (recType == 0xF004) {
                readShape(data, p, p + len);
            } else if ((verInst & 0xf) == 0xf) {
                readShapes(data, p, p + len);
            }
            p += Math.max(len, 0);
        }
    }

    private void readShape(byte[] data, int p, int end) {
        int shapeType = -1;
        CVClientAnchor anchor = null;
        com.tf.drawing.FillFormat fill = new com.tf.drawing.FillFormat();
        com.tf.drawing.LineFormat line = new com.tf.drawing.LineFormat(true);
        com.tf.drawing.BlipFormat blip = null;
        while (p + 8 <= end) {
            int verInst = CVFormulaImporter.readShort(data, p);
            int recType = CVFormulaImporter.readShort(data, p + 2);
            int len = readInt(data, p + 4);
            p += 8;
            if (recType == 0xF00A && (readInt(data, p + 4) & 0x5) == 0) {
                // Sp, neither a group nor the patriarch
                shapeType = verInst >> 4;
            } else if (recType == 0xF010 && len >= 18) {
                int[] v = new int[8];
                for (int i = 0; i < 8; i++) {
                    v[i] = CVFormulaImporter.readShort(data, p + 2 + i * 2);
                }
                anchor = new CVClientAnchor(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
            } else if (recType == 0xF00B) {
                for (int i = 0; i < (verInst >> 4); i++) {
                    int id = CVFormulaImporter.readShort(data, p + i * 6) & 0x3fff;
                    int value = readInt(data, p + i * 6 + 2);
                    if (id == 0x104) {
                        blip = new com.tf.drawing.BlipFormat();
                        blip.put(com.tf.drawing.BlipFormat.IMAGE_INDEX, Integer.valueOf(value));
                    } else if (id == 0x181) {
                        fill.setColor(drawingColor(value));
                    } else if (id == 0x1BF && (value & 0x100000) != 0) {
                        fill.setFilled((value & 0x10) != 0);
                    } else if (id == 0x1C0) {
                        line.put(com.tf.drawing.LineFormat.COLOR, drawingColor(value));
                    } else if (id == 0x1CB) {
                        line.put(com.tf.drawing.LineFormat.WIDTH, Double.valueOf(value / 12700.0));
                    } else if (id == 0x1FF && (value & 0x80000) != 0) {
                        line.put(com.tf.drawing.LineFormat.STROKED, Boolean.valueOf((value & 0x8) != 0));
                    }
                }
            }
            p += Math.max(len, 0);
        }
        if (shapeType < 0 || anchor == null) {
            return;
        }
        com.tf.drawing.AutoShape shape = new com.tf.drawing.AutoShape();
        shape.setBounds(anchor);
        shape.setShapeType(shapeType);
        shape.setFillFormat(fill);
        java.util.HashMap<com.tf.drawing.IShape.Key, Object> formats = new java.util.HashMap<com.tf.drawing.IShape.Key, Object>();
        formats.put(com.tf.drawing.IShape.LINE_FORMAT, line);
        if (blip != null) {
            formats.put(com.tf.drawing.IShape.BLIP_FORMAT, blip);
        }
        shape.putAll(formats);
        sheet.getShapes().add(shape);
    }

    /**
     * A drawing colour: 0x08 in the high byte names a colour of the book's palette, else the low
     * bytes are the RGB value (red lowest).
     */
    private com.tf.drawing.MSOColor drawingColor(int value) {
        if ((value >>> 24) == 0x08) {
            int argb = book.getPalette().getColor(value & 0xffff);
            return new com.tf.drawing.MSOColor(((argb >> 16) & 0xff) | (argb & 0xff00) | ((argb & 0xff) << 16));
        }
        return new com.tf.drawing.MSOColor(value & 0xffffff);
    }

    private static double rkValue(int rk) {
        double v;
        if ((rk & 2) != 0) {
            v = rk >> 2;
        } else {
            v = Double.longBitsToDouble(((long) (rk & 0xfffffffc)) << 32);
        }
        return (rk & 1) != 0 ? v / 100 : v;
    }

    private double readDouble() {
        long bits = (readInt() & 0xffffffffL) | ((long) readInt() << 32);
        return Double.longBitsToDouble(bits);
    }

    private int readInt() {
        int v = readInt(record, pos);
        pos += 4;
        return v;
    }

    private static int readInt(byte[] data, int p) {
        return CVFormulaImporter.readShort(data, p) | (CVFormulaImporter.readShort(data, p + 2) << 16);
    }

    // IBiffRecordReader

    public int readByte() {
        return record[pos++] & 0xff;
    }

    public int readShort() {
        int v = CVFormulaImporter.readShort(record, pos);
        pos += 2;
        return v;
    }

    public String readString(int cch) {
        int n = Math.min(cch, record.length - pos);
        String s = new String(record, pos, n, codepage);
        pos += n;
        return s;
    }

    public String readUnicode(int cch) {
        boolean wide = (readByte() & 1) != 0;
        if (wide) {
            int n = Math.min(cch * 2, record.length - pos);
            String s = new String(record, pos, n, Charset.forName("UTF-16LE"));
            pos += n;
            return s;
        }
        int n = Math.min(cch, record.length - pos);
        String s = new String(record, pos, n, Charset.forName("ISO-8859-1"));
        pos += n;
        return s;
    }

    public byte[] getRecord() {
        return record;
    }

    public int getPos() {
        return pos;
    }

    public int getRecordLength() {
        return record.length;
    }

    public boolean isBiff7() {
        return biff7;
    }

    public CVFormulaImporter getExternFormulaParser() {
        return externFormulaParser;
    }

    public CVFormulaImporter getFormulaParser() {
        return formulaParser;
    }

    public ABook getBook() {
        return book;
    }

    public ASheet getSheet() {
        return sheet;
    }

    public FormatManager getFormatMgr() {
        return formatMgr;
    }

    /**
     * A global name comes with indexSheet -1; fBuiltin is bit 0x20 of grbit.
     */
    public void addName(String name, byte[] nameFormula, int indexSheet, int nGrbit, boolean builtIn) {
        book.addName(new CVName(name, nameFormula, indexSheet, (nGrbit & 0x20) != 0));
    }

    /**
     * Reads across the segments of a record and its CONTINUE records.
     */
    private static final class Segments {
        private final List<byte[]> segments;
        private int index;
        private int p;

        Segments(List<byte[]> segments) {
            this.segments = segments;
        }

        boolean atSegmentEnd() {
            return p >= segments.get(index).length;
        }

        void nextSegment() {
            index++;
            p = 0;
        }

        boolean available() {
            while (atSegmentEnd() && index + 1 < segments.size()) {
                nextSegment();
            }
            return !atSegmentEnd();
        }

        int readByte() {
            if (atSegmentEnd()) {
                nextSegment();
            }
            return segments.get(index)[p++] & 0xff;
        }

        int readShort() {
            return readByte() | (readByte() << 8);
        }

        int readInt() {
            return readShort() | (readShort() << 16);
        }

        void skip(int n) {
            for (int i = 0; i < n; i++) {
                readByte();
            }
        }
    }
}
