package com.tf.spreadsheet.doc;

import java.beans.PropertyChangeEvent;

/**
 * A change of the spreadsheet document or its view, named by its property.
 */
public class CVEvent extends PropertyChangeEvent {

    private static final long serialVersionUID = 1L;

    public CVEvent(Object source, String propertyName, Object oldValue, Object newValue) {
        super(source, propertyName, oldValue, newValue);
    }
}
