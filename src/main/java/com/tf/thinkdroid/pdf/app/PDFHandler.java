/*
 * Bridges renderer callbacks to the UI thread. pdfUpdate, the PDFObserver callback, packs an
 * update type and a page number into a message. handleMessage later dispatches on that type on the
 * handler's looper thread, updating the shared RenderState and driving the RenderView: progress,
 * alerts, redraws, page navigation and resuming searches. The render context in rs.rc is created
 * lazily by the type-3 branch, and every type tested after the docLoaded check is ignored until
 * that branch has run. close() detaches both objects, so messages still delivered become no-ops
 * and pdfCancelled reports false.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.tf.thinkdroid.pdf.render.PDFObserver;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.RenderObj;
import com.tf.thinkdroid.pdf.render.XYPoint;

import java.util.Vector;

public final class PDFHandler extends Handler implements PDFObserver {
    private RenderState rs;
    private RenderView rv;
    /**
     * Time in milliseconds of the last throttled redraw for update type 6; it starts at 0, and
     * type 7 sets it back to 0, so the next type-6 update passes the 500 ms check.
     */
    private long lastUpdateTime;
    
    public PDFHandler(RenderView rv, RenderState rs) {
        this.rv = rv;
        this.rs = rs;
    }
    
    /**
     * Every update uses what = 1, with the type in arg1 and the page in arg2, which is what lets
     * close() drop pending updates with removeMessages(1); nothing is sent once close() has
     * cleared rv.
     */
    public final void pdfUpdate(int updateType, int pageNum) {
        if (rv != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = updateType;
            msg.arg2 = pageNum;
            sendMessage(msg);
        }
    }
    /**
     * Reports rs.docCancelled, or false after close() has cleared rs.
     */
    public final boolean pdfCancelled() {
        return (rs != null) ? rs.docCancelled : false;
    }
    public final void handleMessage(Message msg) {
        // Messages that arrive after close() reach this point with null fields and are dropped.
        if (rs == null || rv == null) {
            return;
        }
        int msgId = msg.arg1;
        int pageNum = msg.arg2;
        
        // page-specific updates are ignored unless they concern the current page
        if (msgId == 10 || 
            msgId == 15 ||
            msgId == 7 ||
            msgId == 9 ||
            msgId == 12 ||
            msgId == 17 ||
            msgId == 18) {
            if (pageNum != rs.pageNum) {
                return;
            }
        }
        
        // An OutOfMemoryError raised in any branch is caught below and reported like a document
        // error.
        try {
            if (msgId == 1) {
                // Unlike the other error branches, this one sets docError and passes arg2 to
                // showAlertDlg in the position where they pass a string resource id.
                rs.docError = true;
                rv.updateProgress(-1);
                Utils.showAlertDlg(rv.getContext(), pageNum, true);
                rv.invalidate();
            } else if (msgId == 4) {
                Context context = rv.getContext(); 
                PasswordDialog dlg = new PasswordDialog(context, rv);
                dlg.show();
            } else if (msgId == 5) {
                rs.rc.reset(true);
                rv.updateProgress(-1);
                Utils.showAlertDlg(rv.getContext(), ResourceHelper.getStringId("tfp_err_loading_page"), false);
                rv.invalidate();
            } else if (msgId == 14) {
                rs.rc.reset(true);
                rv.updateProgress(-1);
                Utils.showAlertDlg(rv.getContext(), ResourceHelper.getStringId("tfp_err_out_of_memory"), false);
                rv.invalidate();
            } else if (msgId == 2) {
                // Progress is reset to 0 only when the page argument is 0.
                if (pageNum == 0) {
                    rv.updateProgress(0);
                }
            } else if (msgId == 6) {
                // Redraws here are throttled: they are skipped in read mode, during a search, or
                // while the context is still rendering, and otherwise happen at most once per 500
                // ms. For example, updates at 1000, 1300 and 1600 ms redraw at 1000 and 1600 only,
                // because 1300 − 1000 = 300 is not over 500.
                rv.updateProgress(pageNum);
                if (!rs.readMode && 
                    !rv.getFindManager().findMode && 
                    !rs.rc.isRendering()) {
                    long curTime = System.currentTimeMillis();
                    if ((curTime - lastUpdateTime) > 500) {
                        lastUpdateTime = curTime;
                        rs.rc.reset(false);
                        // With the bitmap cache enabled only an invalidate is requested; otherwise
                        // the pages are drawn immediately through drawPages.
                        if (rs.pdfRender.bitmapCacheEnabled) {
                            rv.invalidate();
                        } else {
                            rs.rc.drawPages(null, rs.scroll, null, true);
                        }
                    }
                }
            } else if (msgId == 7) {
                // Clearing the throttle time lets the next type-6 update redraw without waiting.
                lastUpdateTime = 0;
                if (!rs.readMode && rs.pdfRender.bitmapCacheEnabled) {
                    rs.rc.reset(false);
                    rv.invalidate();
                }
            } else if (msgId == 3) {
                RecentDocuments.RecentDocumentInfo info = null;
                // A saved position is looked up only when recent documents are supported and the
                // path is known. An entry whose saved page exceeds the page count is discarded;
                // otherwise its rotation is applied before the render context is built below.
                if (rs.supportsRecentDocuments && rs.pathName != null) {
                    Context context = rv.getContext(); 
                    RecentDocuments rd = RecentDocuments.load(context);
                    info = RecentDocuments.find(rd, rs.pathName);
                    if (info != null) {
                        if (info.pageNum > rs.getNumPages()) {
                            info = null;
                        } else {
                            rs.rotation = info.rotation;
                        }
                    }
                }
                // The context is created only once, and it must exist before the zoom restore
                // below, which calls calcFitPageZoomLevel on it.
                if (rs.rc == null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    Activity activity = (Activity)rv.getContext();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // A reported height of 1232 is passed to RenderContext as 1280; other heights
                    // pass through unchanged.
                    if (metrics.heightPixels == 1232) {
                        metrics.heightPixels = 1280;
                    }
                    rs.rc = new RenderContext(this, rs.pdfRender, metrics.widthPixels, metrics.heightPixels,
                            rv.getScreenDPI(), rv.getScrollbarWH(), rs.rotation,
                            rs.layout, rs.alignment, rv.getBackgroundColor(), rv.getBackgroundDrawable());
                    rs.rc.setScreenSize(rv.getWidth(), rv.getHeight());
                }

                rs.docLoaded = true;
                // The default target is the current page, or page 1 when pageNum is 0 or less.
                int goPageNum = (rs.pageNum > 0) ? rs.pageNum : 1;
                XYPoint offset = null;
                boolean useReadMode = true;
                    
                // A saved entry overrides the target page. In read mode its scroll becomes the
                // stored location and gotoPage still uses read mode; otherwise the saved zoom and
                // offset are applied with read mode off.
                if (info != null) {
                    goPageNum = info.pageNum;
                    if (info.readMode) {
                        rs.readMode = true;
                        rs.readingLevel = info.viewLevel;
                        rs.location.set(
                            6, 
                            new XYPoint(info.xScroll, info.yScroll), 
                            0);
                    } else {
                        rs.readMode = false;
                        // View levels 0, 1 and 2 are copied as they are; any other level is raised
                        // to at least the fit-page level. For example, a saved 50 with a fit-page
                        // level of 80 restores as 80.
                        if (info.viewLevel == 0) {
                            rs.zoomLevel = 0;
                        } else if (info.viewLevel == 1) {
                            rs.zoomLevel = 1;
                        } else if (info.viewLevel == 2) {
                            rs.zoomLevel = 2;
                        } else {
                            rs.zoomLevel = info.viewLevel;
                            rs.zoomLevel = Math.max(rs.zoomLevel, rs.rc.calcFitPageZoomLevel());
                        }
                        offset = new XYPoint(info.xScroll, info.yScroll);
                        useReadMode = false;
                    }
                } else {
                    rs.zoomLevel = rv.getOrientationZoomLevel();
                }
                rv.gotoPage(goPageNum, offset, useReadMode, false, true);
            } else if (!rs.docLoaded) {
                return;
            } else if (msgId == 15 ||
                       msgId == 9) {
                // Type 15 marks the page finished and type 9 marks it optimized; both then set
                // progress to 100 and share the redraw decision.
                if (msgId == 15) {
                    rs.pageFinished = true;
                }
                if (msgId == 9) {
                    rs.pageOptimized = true;
                }
                rv.updateProgress(100);
                Vector<RenderObj> objs = rs.pdfRender.getObjs(rs.pageNum, false);
                int numObjs = (objs == null) ? 0 : objs.size();
                // A full reset is forced in search mode, for blank pages, for pages drawn as
                // bitmaps, or once the page is optimized. Otherwise the pages are redrawn, without
                // a full reset, only when the renderer now holds more objects than were last drawn
                // or annotations are visible.
                boolean redraw = rv.getFindManager().findMode ||
                                 rs.pdfRender.isPageBlank(rs.pageNum) ||
                                 rs.pdfRender.getDrawWithBitmap(rs.pageNum) ||
                                 rs.pageOptimized; 
                if (redraw || 
                    numObjs > rs.rc.getLastNumObjs() ||
                    rv.areAnnotationsVisible(rs.pageNum)) {
                    rs.rc.reset(redraw);
                    rs.rc.drawPages(null, rs.scroll, rv.getPageMsg(), true);
                }
                // Only the finished-page update records the page zoom, from the context's user and
                // device DPI and the display size.
                if (msgId == 15) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    Activity activity = (Activity)rv.getContext();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    rs.pdfRender.setPdfPageZoom(
                        rs.pageNum, 
                        rs.rc.hUserDPI, 
                        rs.rc.vUserDPI,
                        rs.rc.hDevDPI,
                        rs.rc.vDevDPI,
                        metrics.widthPixels,
                        metrics.heightPixels,
                        rs.pdfRender.isTextOnly(rs.pageNum),
                        rs.readMode);
                }
                // This command is skipped once a type-10 update has set pageBlocked.
                if (!rs.pageBlocked) {
                    rs.pdfRender.setNewBlockerCmd(3, rs.pageNum, false, rs.readMode);
                }
            } else if (msgId == 10) {
                // In read mode the view is recalculated at the reading level and fully redrawn;
                // otherwise it scrolls to the stored location and recomputes links.
                rs.pageBlocked = true;
                if (rs.readMode) {
                    rv.calcView(true, rs.readingLevel, null, 0);
                    rs.rc.reset(true);
                    rs.rc.drawPages(null, rs.scroll, rv.getPageMsg(), true);
                } else {
                    rv.scrollToLocation();
                    // чтение вслух
                    rv.continueTTS();
                    rv.calcLinks();
                }
                FindManager findManager = rv.getFindManager();
                // A search paused on this page resumes only when recomputing hits for the same
                // text gives the old count and the saved index still lies inside it. For example,
                // 4 old hits, 4 new hits and index 2 resume the search, while 4 old and 3 new stop
                // it.
                if (findManager.paused && findManager.curPageNum == rs.pageNum) {
                    boolean ok = false;
                    if (findManager.curText != null && findManager.curText.length() > 0 &&
                        findManager.hitRects != null && findManager.hitIndex >= 0) {
                        int oldSize = findManager.hitRects.size();
                        int newSize = findManager.calcHitRects(findManager.curText);
                        if (oldSize == newSize) {
                            if (findManager.hitIndex < newSize) {
                                findManager.findMode = true;
                                findManager.paused = false;
                                ok = true;
                            }
                        }
                    }
                    if (!ok) {
                        findManager.stop();
                    }
                } else if (findManager.findMode && findManager.curPageNum != rs.pageNum) {
                    String findText = findManager.curText;
                    if (findText != null) {
                        if (findManager.findDir == 1) {
                            findManager.findNext(findText);
                        } else if (findManager.findDir == 2) {
                            findManager.findPrev(findText);
                        }
                    }
                }
            } else if (msgId == 16) {
                // Only a visible page outside read mode is reset and reposted for drawing; sibling
                // views are updated in either case.
                if (!rs.readMode && rs.rc.isPageVisible(pageNum)) {
                    rs.rc.reset(true);
                    rv.postInvalidate();
                }
                rv.updateSiblingViews(true);
            } else if (msgId == 12) {
                rv.invalidate();
            } else if (msgId == 17) {
                rs.pageLinkified = true;
                rv.calcLinks();
            } else if (msgId == 18) {
                rv.invalidate();
            } else if (msgId == 19) {
                rv.updateSiblingViews(true);
            }
        } catch (OutOfMemoryError err) {
            rs.docError = true;
            rv.updateProgress(-1);
            Utils.showAlertDlg(rv.getContext(), ResourceHelper.getStringId("tfp_err_out_of_memory"), false);
            rv.invalidate();
        }
    }
    /**
     * Pending updates are removed and both references are cleared, so any message still delivered
     * returns at once.
     */
    public final void close() {
        removeMessages(1);
        rs = null;
        rv = null;
    }
}
