package com.tf.thinkdroid.pdf.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitHeightDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitRectangleDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;

import java.io.IOException;

/**
 * A link to a page of this document: pageNum (1-based, 0 when the destination names no page) and
 * the point to show at the top-left, left/top in page points from the top-left corner of the
 * page as displayed (-1 where the destination leaves it unchanged).
 */
public final class LinkGoTo extends LinkAction {
    public int pageNum;
    public int left = -1;
    public int top = -1;
    public String namedDest;

    public final int getKind() {
        return 1;
    }

    public final int getPageNum() {
        return pageNum;
    }

    static LinkGoTo create(PDDocument doc, PDDestination dest) throws IOException {
        LinkGoTo link = new LinkGoTo();
        if (dest instanceof PDNamedDestination) {
            link.namedDest = ((PDNamedDestination) dest).getNamedDestination();
            dest = doc.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
        }
        if (!(dest instanceof PDPageDestination)) {
            return link;
        }
        PDPageDestination pd = (PDPageDestination) dest;
        int index = pd.retrievePageNumber();
        if (index < 0 && pd.getPage() != null) {
            index = doc.getPages().indexOf(pd.getPage());
        }
        if (index < 0 || index >= doc.getNumberOfPages()) {
            return link;
        }
        link.pageNum = index + 1;
        float x = Float.NaN;
        float y = Float.NaN;
        if (pd instanceof PDPageXYZDestination) {
            x = ((PDPageXYZDestination) pd).getLeft();
            y = ((PDPageXYZDestination) pd).getTop();
        } else if (pd instanceof PDPageFitWidthDestination) {
            y = ((PDPageFitWidthDestination) pd).getTop();
        } else if (pd instanceof PDPageFitHeightDestination) {
            x = ((PDPageFitHeightDestination) pd).getLeft();
        } else if (pd instanceof PDPageFitRectangleDestination) {
            x = ((PDPageFitRectangleDestination) pd).getLeft();
            y = ((PDPageFitRectangleDestination) pd).getTop();
        }
        PDPage page = doc.getPage(index);
        boolean hasX = !Float.isNaN(x) && x != -1;
        boolean hasY = !Float.isNaN(y) && y != -1;
        float[] p = CpdfRender.userToPage(page, hasX ? x : page.getCropBox().getLowerLeftX(),
                hasY ? y : page.getCropBox().getUpperRightY());
        link.left = hasX ? Math.max(0, Math.round(p[0])) : -1;
        link.top = hasY ? Math.max(0, Math.round(p[1])) : -1;
        return link;
    }
}
