package com.tf.show.doc.table.style.factory;

/** The groups in which the built-in table styles are offered. */
public enum TableStyleCategory {
	Theme, Light, Medium, Dark
}
