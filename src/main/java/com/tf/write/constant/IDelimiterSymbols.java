package com.tf.write.constant;

public interface IDelimiterSymbols
{
	String TAB_STRING = "\t";
	
	String NEW_LINE_STRING = "\n";
	
	String SOFTBREAK_STRING = "\u000B",
	
	SPECIAL_STRING = "" + '\u0001';
}
