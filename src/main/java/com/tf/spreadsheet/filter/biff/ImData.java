package com.tf.spreadsheet.filter.biff;

/**
 * <p>
 * Collects fragmented image data into one byte[] array.
 * </p>
 * 
 */
public final class ImData {
    /**
     * The image byte data.
     */
    public byte[] m_bData;

    /**
     * The offset. it is used for tracking the size of received fragment data.
     */
    public int m_nOffset = 0;

    /**
     * Create a <code>m_bData</code> with given size.
     * 
     * @param size given size to create a image data.
     */
    public ImData(int size) {
        m_bData = new byte[size];
    }

    /**
     * Add the specified byte[] into m_bData to create the image byte[] array.
     * 
     * @param data the fragment image data
     * @param srcOff the start offset of the fragment data
     * @param length the number of byte to be collected.
     */
    public final void addByte(byte data[], int srcOff, int length) {
        // Nothing checks the remaining space. Fragments must add up to at most the constructor's
        // size, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(data, srcOff, m_bData, this.m_nOffset, length);
        this.m_nOffset += length;
    }
}
