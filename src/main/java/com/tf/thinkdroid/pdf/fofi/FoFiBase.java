/*
 * Holds a font file as a byte array and reads bounds-checked signed and unsigned big-endian
 * integers and byte strings from it. Every reader takes an offset relative to start, checks it
 * against len and throws FoFiBoundsException instead of reading outside the data. The
 * glyph-related fields are not touched here, and loadGlyphPath does nothing at this level.
 */
package com.tf.thinkdroid.pdf.fofi;

import android.graphics.Path;

import com.thinkfree.io.IoUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class FoFiBase
{

    public byte file[];
    protected int len;
    /**
     * Offset added to every index; the constructor sets it to 0, and len, not the array length,
     * bounds the readable range.
     */
    protected int start;
    public boolean glyphPathLoaded[];
    public Path glyphPaths[];
    public int charToGlyphTable[];
    public float glyphBoxHeight;
    public String glyphNameTable[];
    public int nGlyphs;
    public int creationDate;
    public int modifiedDate;

    FoFiBase(byte data[], int length)
    {
        file = data;
        len = length;
        start = 0;
    }

    /**
     * Reads the whole file into memory and returns null when it cannot be opened or read; the
     * length is cast to int, so the file must fit in one array.
     */
    public static byte[] readFile(String s)
    {
        byte data[] = null;
        RandomAccessFile randomaccessfile;
        try
        {
            randomaccessfile = new RandomAccessFile(s, "r");
        }
        catch(FileNotFoundException filenotfoundexception)
        {
            return data;
        }
        try
        {
            data = new byte[(int)randomaccessfile.length()];
            randomaccessfile.readFully(data);
            randomaccessfile.close();
            return data;
        }
        catch(IOException ioexception)
        {
            IoUtil.close(randomaccessfile);
            return null;
        }
    }

    public void loadGlyphPath(int i)
    {
    }

    final void checkRegion(int i, int j)
        throws FoFiBoundsException
    {
        // The i + j < i test catches int overflow: for example, i = 2147483600 and j = 100 wrap to
        // a negative sum and are rejected.
        if(i < 0 || i + j < i || i + j > len)
            throw new FoFiBoundsException();
        else
            return;
    }

    final char getChar(int i)
        throws FoFiBoundsException
    {
        if(i < 0 || i >= len)
            throw new FoFiBoundsException();
        else
            return (char)(file[start + i] & 0xff);
    }

    final int getS16BE(int i)
        throws FoFiBoundsException
    {
        int j;
        if(i < 0 || i + 1 >= len)
            throw new FoFiBoundsException();
        j = (file[i + start] & 0xff) << 8;
        j += file[i + 1 + start] & 0xff;
        // Bit 15 set means a negative value, so the upper 16 bits are filled with ones: bytes FF
        // FE give 0xFFFE, returned as -2.
        if((j & 0x8000) != 0)
            return j | 0xffff0000;
        else
            return j;
    }

    final int getS8(int i)
        throws FoFiBoundsException
    {
        if(i < 0 || i >= len)
            throw new FoFiBoundsException();
        int j = file[i + start] & 0xff;
        if((j & 0x80) != 0)
            return j | 0xffffff00;
        else
            return j;
    }

    final String getString(int i, int j)
        throws FoFiBoundsException
    {
        if(i < 0 || i + j > len)
            throw new FoFiBoundsException();
        // Each byte 0-255 becomes the char with the same code.
        StringBuffer stringbuffer = new StringBuffer();
        for(int k = 0; k < j; k++)
            stringbuffer.append((char)(file[i + start + k] & 0xff));

        return stringbuffer.toString();
    }

    final int getU16BE(int i)
        throws FoFiBoundsException
    {
        if(i < 0 || i + 1 >= len)
            throw new FoFiBoundsException();
        int j = (file[i + start] & 0xff) << 8;
        return j + (file[i + 1 + start] & 0xff);
    }

    final int getU32BE(int i)
        throws FoFiBoundsException
    {
        if(i < 0 || i + 3 >= len)
            throw new FoFiBoundsException();
        // The result is an int, so values of 0x80000000 and above come back negative.
        int j = (file[i + start] & 0xff) << 8;
        j += file[i + 1 + start] & 0xff;
        j <<= 8;
        j += file[i + 2 + start] & 0xff;
        j <<= 8;
        return j + (file[i + 3 + start] & 0xff);
    }

    final int getU8(int i)
        throws FoFiBoundsException
    {
        if(i < 0 || i >= len)
            throw new FoFiBoundsException();
        else
            return file[i + start] & 0xff;
    }

    /**
     * Reads j bytes as one unsigned big-endian number, e.g. bytes 01 02 03 with j = 3 give
     * 0x010203 = 66051; j = 0 returns 0, and with j above 4 the leading bytes are shifted out.
     */
    final int getUVarBE(int i, int j)
        throws FoFiBoundsException
    {
        int l;
        if(i < 0 || i + j > len)
            throw new FoFiBoundsException();
        int k = 0;
        l = 0;
        while(l < j) 
        {
            k = (k << 8) + (file[i + l + start] & 0xff);
            l++;
        }
        return k;
    }
}
