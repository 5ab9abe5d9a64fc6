package com.tf.spreadsheet.filter;

/**
 * Reads the fields of the current record: little-endian integers and strings from the position on.
 */
public interface IRecordReader {

    /** The next byte, 0..255. */
    int readByte();

    /** The next two bytes as an unsigned short. */
    int readShort();

    /** cch 8-bit characters. */
    String readString(int cch);

    /** A BIFF8 string of cch characters without its length: an option byte, then the characters. */
    String readUnicode(int cch);

    /** The data of the current record. */
    byte[] getRecord();

    /** The position in the record's data. */
    int getPos();

    /** The length of the record's data. */
    int getRecordLength();
}
