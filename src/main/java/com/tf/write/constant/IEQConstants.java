/*
 * Equation function letters and alignment names; an entry's array position is its code.
 */
package com.tf.write.constant;

public interface IEQConstants
{
	String FUNCTIONS[] = { "A", "B", "D", "F", "I", "L", "O", "R", "S", "X" },
			ALIGN_STRING[] =
			{ "center", "distributeLetter", "distributeSpace", "left",
					"right" };
}
