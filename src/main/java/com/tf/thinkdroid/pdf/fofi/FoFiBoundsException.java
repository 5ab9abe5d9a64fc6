/*
 * Signals that a FoFiBase read fell outside the loaded font data.
 */
package com.tf.thinkdroid.pdf.fofi;

final class FoFiBoundsException extends Exception
{
	/** serial version **/
	private static final long serialVersionUID = 1L;

    FoFiBoundsException()
    {
    }
}
