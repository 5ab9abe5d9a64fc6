package com.tf.show.doc.table.style;

/** The parts of a table that a table style formats. */
public enum TableStyleElement {
    Whole_Table, Band_1_Horizontal, Band_2_Horizontal, Band_1_Vertical, Band_2_Vertical, First_Colume,
    Last_Colume, First_Row, Last_Row, NorthEast_Cell, NorthWest_Cell, SouthEast_Cell, SouthWest_Cell
}
