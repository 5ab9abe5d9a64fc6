package com.tf.thinkdroid.pdf.cpdf;

import java.util.Map;

/**
 * The document's form: its widgets, registered page by page under the string form of their
 * object reference.
 */
public final class PdfForm {
    /** A widget registered with the form. */
    final class RegisteredWidget {
        final PdfWidgetAnnot widget;

        RegisteredWidget(PdfWidgetAnnot widget) {
            this.widget = widget;
        }
    }

    public Map<String, RegisteredWidget> widgetLookup;
    private int registeredCount;

    /** Ends a page's registration: remembers how many widgets are registered in all. */
    void finishPageRegistration() {
        registeredCount = (widgetLookup == null) ? 0 : widgetLookup.size();
    }
}
