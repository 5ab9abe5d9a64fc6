package com.tf.spreadsheet.filter.biff;

/**
 * <code>Record</code> is super class of all Biff record.
 * 
 */
public abstract class Record {

    /**
     * Biff reader object.<br>
     * This field keeps the file data through IBiffRecordReader.
     */
    public IBiffRecordReader m_reader;

    /**
     * Constructor.
     * 
     * @param context <code>IBiffRecordReader</code>
     */
    public Record(IBiffRecordReader context) {
        super();
        // Subclasses read all their fields through this reader, so it must be set before any parse
        // call.
        m_reader = context;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
