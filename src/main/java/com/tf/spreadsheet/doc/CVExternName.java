package com.tf.spreadsheet.doc;

/**
 * An EXTERNNAME entry of a supporting book (an add-in function or a name in another book).
 */
public final class CVExternName {

    private final String name;

    public CVExternName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
