package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.XRef;

/**
 * Encryption context of a single PDF object.
 */
public final class EncryptionContext {
  /** Cross-reference table. */
  private XRef _xref;
  
  /** Object number. */
  private int _num;
  
  /** Generation. */
  private int _gen;
  
  /**
   * Create encryption context.
   * @param xref Cross-reference table.
   * @param num Object number.
   * @param gen Object generation.
   */
  EncryptionContext(XRef xref, int num, int gen) {
    // Object number and generation together name the object this context belongs to.
    _xref = xref;
    _num = num;
    _gen = gen;
  }
}
