package com.tf.write.constant;

/**
 * LVL_JC_NAME copies JC_NAME[0..2] at initialization. JC_NAME must stay declared first and keep
 * left, center and right in those slots.
 */
public interface IJc {
	
	/**
	left, 0
	center, 1
	right, 2
	both, 3
	medium-kashida, 4
	distribute, 5
	list-tab, 6
	high-kashida, 7
	low-kashida, 8
	thai-distribute, 9
	 */
	public static final String[]
	JC_NAME = { "left", "center", "right", "both" , "medium-kashida", 
				"distribute", "list-tab" , "high-kashida", "low-kashida", "thai-distribute" },
	LVL_JC_NAME = { JC_NAME[ 0 ], JC_NAME[ 1 ], JC_NAME[ 2 ] }  ;
}
