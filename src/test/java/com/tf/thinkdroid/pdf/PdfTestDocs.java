package com.tf.thinkdroid.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Small test documents made with PDFBox: letter-size pages, each with the line "Page N apple" at
 * (72, 700) in 12 pt Helvetica, the last page also "banana" at (72, 650); an /Info dictionary; an
 * outline "Chapter 1" (page 1, with the child "Section 1.1" -> page 2 at top 500) and "Web"
 * (a URI).
 */
public final class PdfTestDocs {
    public static final String URI = "https://example.com/doc";

    private PdfTestDocs() {
    }

    public static File write(File file, int pages, String userPassword) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, 12);
                    cs.newLineAtOffset(72, 700);
                    cs.showText("Page " + i + " apple");
                    if (i == pages) {
                        cs.newLineAtOffset(0, -50);
                        cs.showText("banana");
                    }
                    cs.endText();
                }
            }
            PDDocumentInformation info = doc.getDocumentInformation();
            info.setTitle("Test Title");
            info.setAuthor("Test Author");
            info.setSubject("Test Subject");
            info.setKeywords("one, two");
            Calendar mod = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            mod.clear();
            mod.set(2021, Calendar.MARCH, 4, 5, 6, 7);
            info.setModificationDate(mod);

            PDDocumentOutline outline = new PDDocumentOutline();
            doc.getDocumentCatalog().setDocumentOutline(outline);
            PDOutlineItem chapter = new PDOutlineItem();
            chapter.setTitle("Chapter 1");
            chapter.setDestination(doc.getPage(0));
            outline.addLast(chapter);
            PDOutlineItem section = new PDOutlineItem();
            section.setTitle("Section 1.1");
            PDPageXYZDestination dest = new PDPageXYZDestination();
            dest.setPage(doc.getPage(Math.min(1, pages - 1)));
            dest.setLeft(0);
            dest.setTop(500);
            section.setDestination(dest);
            chapter.addLast(section);
            PDOutlineItem web = new PDOutlineItem();
            web.setTitle("Web");
            PDActionURI uri = new PDActionURI();
            uri.setURI(URI);
            web.setAction(uri);
            outline.addLast(web);

            if (userPassword != null) {
                AccessPermission ap = new AccessPermission();
                ap.setCanPrint(false);
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + userPassword,
                        userPassword, ap);
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(file);
        }
        return file;
    }
}
