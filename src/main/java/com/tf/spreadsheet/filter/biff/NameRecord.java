/*
 * Reads one defined-name record in two steps: parse() consumes the fixed fields and the name text
 * from the reader and copies the bytes that follow into a private buffer. addName() later turns
 * that buffer into a parsed formula and registers the name with the reader. parse() must run
 * first, since addName() relies on the fields and buffer it fills.
 */
package com.tf.spreadsheet.filter.biff;

public final class NameRecord extends Record {

    private int m_nGrbit;

    private int m_nChKey = 0;

    private int m_nCch = 0;

    private int m_nCce = 0;

    private int m_nIxals = 0;

    private int m_nItab = 0;

    private int m_nCchCustMenu = 0;

    private int m_nCchDescription = 0;

    private int m_nCchHelptopic = 0;

    private int m_nCchStatustext = 0;

    private String m_strNameText;

    private byte[] m_bNameFormula;

    private byte[] formulaBytes;

    private int recordLength;

    private int formulaLength;

    private int eofOffset;

    public NameRecord(IBiffRecordReader reader) {
        super(reader);
    }

    public final void parse() {
        IBiffRecordReader reader = m_reader;

        m_nGrbit = reader.readShort();

        m_nChKey = reader.readByte();

        m_nCch = reader.readByte();

        m_nCce = reader.readShort();

        m_nIxals = reader.readShort();

        m_nItab = reader.readShort();
        // A sheet index larger than ixals replaces it; with ixals 0 and itab 2, addName passes
        // sheet index 1.
        if (m_nItab > m_nIxals) {
            m_nIxals = m_nItab;
        }

        m_nCchCustMenu = reader.readByte();

        m_nCchDescription = reader.readByte();

        m_nCchHelptopic = reader.readByte();

        m_nCchStatustext = reader.readByte();

        // Both branches read m_nCch characters, as a byte string for BIFF7 and through readUnicode
        // otherwise.
        if (reader.isBiff7()) {
            m_strNameText = reader.readString(m_nCch);
        } else {
            m_strNameText = reader.readUnicode(m_nCch);
        }

        // keep the raw formula data; it is parsed later in addName()
        if (m_nCce > 0) {
            byte[] recordData = reader.getRecord();

            int pos = reader.getPos();
            int length = reader.getRecordLength() - m_nCchCustMenu - m_nCchDescription - m_nCchHelptopic
                    - m_nCchStatustext;
            // The copy is clamped to the bytes left from the current position: with a 40-byte
            // record, no trailing texts and position 30, only 10 bytes are copied; a null record
            // or a negative position copies none.
            int available = (recordData == null || pos < 0) ? 0 : recordData.length - pos;
            this.recordLength = Math.max(0, Math.min(length, available));
            formulaBytes = new byte[recordLength];

            if (this.recordLength > 0) {
                System.arraycopy(recordData, pos, formulaBytes, 0, this.recordLength);
            }

            // These two values go unchanged to getParsedExpr together with the copied length.
            formulaLength = m_nCce - 2;
            eofOffset = 2;
        }
    }

    /**
     * Creates the name.
     */
    public final void addName() {
        IBiffRecordReader reader = m_reader;
        // With cce 0 no formula is parsed and a null formula is passed on.
        if (m_nCce > 0) {
            m_bNameFormula = reader.getFormulaParser().getParsedExpr(formulaBytes, 0, recordLength, formulaLength,
                    eofOffset);
        }

        // An ixals of 0 marks a global name. Such a name reaches addName with a sheet index of -1.
        // the sheet index is passed zero-based
        reader.addName(m_strNameText, m_bNameFormula, m_nIxals - 1, (short) m_nGrbit, (m_nGrbit & 0x0020) != 0);
    }

    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("[NAME]\n");
        ret.append("    Name = ").append(m_strNameText).append('\n');
        ret.append("    grbit = ").append(m_nGrbit).append('\n');
        ret.append("    chKey = ").append(m_nChKey).append('\n');
        ret.append("    cch = ").append(m_nCch).append('\n');
        ret.append("    cce = ").append(m_nCce).append('\n');
        ret.append("    ixals = ").append(m_nIxals).append('\n');
        ret.append("    itab = ").append(m_nItab).append('\n');
        ret.append("    cchCustMenu = ").append(m_nCchCustMenu).append('\n');
        ret.append("    cchDescription = ").append(m_nCchDescription).append('\n');
        ret.append("    cchHelptopic = ").append(m_nCchHelptopic).append('\n');
        ret.append("    cchStatustext = ").append(m_nCchStatustext).append('\n');
        ret.append("    rgch = ").append(m_strNameText).append('\n');
        // Appending the byte array gives its default object string, or null until addName has
        // parsed a formula.
        ret.append("    rgce = ").append(m_bNameFormula).append('\n');
        ret.append("[/NAME]\n");

        return ret.toString();
    }
}
