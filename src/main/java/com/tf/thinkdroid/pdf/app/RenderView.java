package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;
import android.widget.Toast;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.LinkAction;
import com.tf.thinkdroid.pdf.pdf.LinkGoTo;
import com.tf.thinkdroid.pdf.pdf.LinkURI;
import com.tf.thinkdroid.pdf.render.RenderContext;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.tf.thinkdroid.pdf.render.XYRect;

import java.io.File;
import java.util.Vector;

/**
 * Shows the current page of the document: the engine's page bitmap drawn through the
 * RenderContext (page view) or the page's text blocks reflowed to the view's width (reading
 * view). Scrolls, flings and pinch-zooms, follows link taps, marks find hits, reads the page
 * aloud, saves, and records the reading position when the document closes.
 */
public class RenderView extends View {

	private RenderState rs;
	private PDFHandler handler;
	private FindBar findBar;
	private ToolBar toolBar;
	private final FindManager findManager = new FindManager(this);
	private boolean indeterminateProgress;
	private boolean progressBar;
	private boolean selecting;

	private final GestureDetector gestures;
	private final ScaleGestureDetector scaler;
	private final Scroller scroller;
	private int flingX;
	private int flingY;

	private Vector<LinkAction> links;

	private StaticLayout readLayout;
	private int readScroll;

	private TextToSpeech tts;
	private boolean ttsActive;
	private boolean ttsWaiting;

	public RenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				scrollBy((int) dx, (int) dy);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				fling((int) vx, (int) vy);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return tap((int) e.getX(), (int) e.getY());
			}
		});
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			private float scale;

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				scale = 1f;
				return isDocReady() && !rs.readMode;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				scale *= detector.getScaleFactor();
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				performZoom(Math.round(rs.rc.getZoomPercent() * scale));
			}
		});
	}

	public RenderState getRenderState() {
		return rs;
	}

	/**
	 * Starts showing the document at pathName: a new state and engine, loaded in the background
	 * (PDFHandler takes the engine's reports).
	 */
	public void initView(Uri uri, String docTitle, String pathName, String password, File tempFile, int flags,
			int inputType, boolean customTitle, boolean indeterminateProgress, boolean progressBar,
			boolean recentDocuments, boolean find, boolean supportsEditing) {
		this.indeterminateProgress = indeterminateProgress;
		this.progressBar = progressBar;
		rs = new RenderState();
		rs.docTitle = docTitle;
		rs.pathName = pathName;
		rs.tempFile = tempFile;
		rs.supportsRecentDocuments = recentDocuments;
		handler = new PDFHandler(this, rs);
		rs.pdfRender = new CpdfRender(handler);
		links = null;
		readLayout = null;
		if (pathName != null) {
			loadDoc(pathName, password);
		}
	}

	public void loadDoc(String pathName, String password) {
		rs.pathName = pathName;
		updateProgress(0);
		rs.pdfRender.open(pathName, password);
	}

	/** Closes the document (recording where the reader was); back also leaves the screen. */
	public void closeDoc(boolean back) {
		if (rs != null) {
			cancelTTS();
			findManager.stop();
			if (rs.docLoaded && rs.supportsRecentDocuments && rs.pathName != null) {
				RecentDocuments.RecentDocumentInfo info = new RecentDocuments.RecentDocumentInfo();
				info.pathName = rs.pathName;
				info.pageNum = rs.pageNum;
				info.rotation = rs.rotation;
				info.readMode = rs.readMode;
				info.viewLevel = rs.readMode ? rs.readingLevel : rs.zoomLevel;
				info.xScroll = rs.readMode ? 0 : rs.scroll.x;
				info.yScroll = rs.readMode ? readScroll : rs.scroll.y;
				RecentDocuments.store(getContext(), info);
			}
			rs.docCancelled = true;
			handler.close();
			rs.pdfRender.close();
			if (rs.tempFile != null) {
				rs.tempFile.delete();
			}
			rs = null;
		}
		updateProgress(-1);
		if (back && getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}

	/** Closes the document, saving it first when save is true and it can be saved. */
	public void closeDocWithSave(boolean save) {
		if (save && canSave(false)) {
			doSave();
		}
		closeDoc(false);
	}

	@Override
	protected void onDetachedFromWindow() {
		closeDoc(false);
		super.onDetachedFromWindow();
	}

	private boolean isDocReady() {
		return rs != null && rs.docLoaded && rs.rc != null;
	}

	public int getPageNum() {
		return rs != null ? rs.pageNum : 0;
	}

	public int getNumPages() {
		return (rs != null && rs.docLoaded) ? rs.getNumPages() : 0;
	}

	/**
	 * Shows pageNum (clamped to the document) at offset (device pixels from the page's top-left;
	 * null = the top). useReadMode keeps the reading view if it is on, else the page view is
	 * shown; force reloads the page when it is the current one.
	 */
	public void gotoPage(int pageNum, XYPoint offset, boolean useReadMode, boolean keepLocation, boolean force) {
		if (!isDocReady()) {
			return;
		}
		pageNum = Math.max(1, Math.min(pageNum, rs.getNumPages()));
		if (!useReadMode) {
			rs.readMode = false;
		}
		if (!keepLocation && pageNum != rs.pageNum && !findManager.findMode) {
			rs.location.set(-1, null, 0);
		}
		if (pageNum == rs.pageNum && !force) {
			return;
		}
		rs.pageNum = pageNum;
		rs.pageBlocked = false;
		rs.pageFinished = false;
		rs.pageOptimized = false;
		rs.pageLinkified = false;
		links = null;
		readLayout = null;
		readScroll = 0;
		rs.rc.setPage(pageNum);
		rs.rc.setZoomLevel(rs.zoomLevel);
		rs.rc.reset(true);
		rs.scroll = rs.rc.clampScroll(offset);
		rs.rc.drawPages(null, rs.scroll, null, true);
		if (!rs.rc.isRendering()) {
			// the bitmap is there already: the engine's cache reports it (15), which asks for the text (10)
			rs.pdfRender.loadPage(pageNum, rs.rc.getScale());
		}
		updateSiblingViews(false);
	}

	/** Goes to a point (page points from the page's top-left) of a page. */
	public void gotoLocation(int pageNum, int blockId, XYPoint point, int offset, boolean force) {
		if (!isDocReady()) {
			return;
		}
		rs.location.set(blockId, point, offset);
		if (pageNum == rs.pageNum && rs.pageBlocked) {
			scrollToLocation();
		} else {
			gotoPage(pageNum, null, true, true, force);
		}
	}

	public void gotoURI(String uri) {
		try {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
		} catch (ActivityNotFoundException e) {
			Utils.showAlertDlg(getContext(), e.toString(), false);
		}
	}

	public void rotate(int degrees) {
		if (isDocReady()) {
			rs.rotation = ((rs.rotation + degrees) % 360 + 360) % 360;
			rs.rc.setRotation(rs.rotation);
			gotoPage(rs.pageNum, null, true, false, true);
		}
	}

	/** level: 0 fit page, 1 fit width, 2 fit height, else percent * 100 (RenderContext's range). */
	public void performZoom(int level) {
		if (!isDocReady()) {
			Utils.showWaitPageLoad(getContext());
			return;
		}
		if (findManager.findMode) {
			findManager.paused = true;
			findManager.findMode = false;
		}
		rs.rc.setZoomLevel(level);
		rs.zoomLevel = rs.rc.getZoomLevel();
		rs.readMode = false;
		gotoPage(rs.pageNum, rs.scroll, false, true, true);
	}

	public void setReadMode(boolean readMode) {
		if (rs == null) {
			return;
		}
		rs.readMode = readMode;
		readLayout = null;
		readScroll = 0;
		if (readMode && rs.pageBlocked) {
			calcView(true, rs.readingLevel, null, 0);
		}
		invalidate();
	}

	public boolean isReadingView() {
		return rs != null && rs.readMode;
	}

	/** Starts text selection; the mode is the engine's unit of selection. */
	public void startSelection(int mode) {
		selecting = true;
		invalidate();
	}

	public void cancelSelection(boolean redraw) {
		if (selecting) {
			selecting = false;
			if (redraw) {
				invalidate();
			}
		}
	}

	/** Whether the open document, a local file that may be written, allows saving. */
	public boolean canSave(boolean ask) {
		return isDocReady() && rs.tempFile == null && rs.pathName != null
				&& new File(rs.pathName).canWrite() && rs.pdfRender.isOpen();
	}

	/** Writes the document back to its file. */
	public void doSave() {
		boolean ok = rs.pdfRender.save(rs.pathName);
		if (ok) {
			Toast.makeText(getContext(), ResourceHelper.getStringId("tfp_save_complete"), Toast.LENGTH_SHORT).show();
		} else {
			Utils.showAlertDlg(getContext(), ResourceHelper.getStringId("tfp_err_operation_failed"), false);
		}
	}

	/** Back: ends reading aloud or the find bar first, else closes the document. */
	public boolean backPressed() {
		if (ttsActive) {
			cancelTTS();
		} else if (findBar != null && findBar.getVisibility() == VISIBLE) {
			findBar.show(false);
			findManager.stop();
		} else {
			closeDoc(true);
		}
		return true;
	}

	public FindBar getFindBar() {
		return findBar;
	}

	public void setFindBar(FindBar findBar) {
		this.findBar = findBar;
		if (findBar != null) {
			findBar.init(this);
		}
	}

	public FindManager getFindManager() {
		return findManager;
	}

	public void setToolBar(ToolBar toolBar) {
		this.toolBar = toolBar;
	}

	/** Scrolls a find hit (page points) into view. */
	void showFindHit(XYRect hit) {
		XYRect r = rs.rc.pageToDev(hit, rs.scroll);
		int x = rs.scroll.x;
		int y = rs.scroll.y;
		if (r.x < 0 || r.x + r.width > getWidth()) {
			x += r.x - getWidth() / 4;
		}
		if (r.y < 0 || r.y + r.height > getHeight()) {
			y += r.y - getHeight() / 3;
		}
		rs.scroll = rs.rc.clampScroll(new XYPoint(x, y));
		invalidate();
	}

	// ------------------------------------------------------------------ read aloud

	/** Reads the current page aloud, then the following pages. */
	public void startTTS() {
		if (!isDocReady()) {
			return;
		}
		cancelTTS();
		ttsActive = true;
		tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				if (status != TextToSpeech.SUCCESS) {
					cancelTTS();
					return;
				}
				ttsWaiting = true;
				continueTTS();
			}
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
			}

			@Override
			public void onDone(String utteranceId) {
				post(new Runnable() {
					public void run() {
						nextTTSPage();
					}
				});
			}

			@Override
			public void onError(String utteranceId) {
				post(new Runnable() {
					public void run() {
						cancelTTS();
					}
				});
			}
		});
	}

	/** Speaks the current page once its text is there (PDFHandler calls this on each page). */
	public void continueTTS() {
		if (ttsActive && ttsWaiting && tts != null && rs != null && rs.pageBlocked) {
			ttsWaiting = false;
			if (tts.speak(rs.pdfRender.getPageText(rs.pageNum), TextToSpeech.QUEUE_FLUSH, null, "page" + rs.pageNum) == TextToSpeech.ERROR) {
				// the request was refused, so no callback will go on to the next page
				cancelTTS();
			}
		}
	}

	private void nextTTSPage() {
		if (!ttsActive || rs == null) {
			return;
		}
		if (rs.pageNum < rs.getNumPages()) {
			ttsWaiting = true;
			gotoPage(rs.pageNum + 1, null, true, false, false);
		} else {
			cancelTTS();
		}
	}

	public void cancelTTS() {
		ttsActive = false;
		ttsWaiting = false;
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
	}

	public boolean isTTSActive(boolean includeWaiting) {
		return ttsActive;
	}

	// ------------------------------------------------------------------ display

	/** -1 hides the progress, 0..100 shows it. */
	public void updateProgress(int percent) {
		if (!(getContext() instanceof Activity)) {
			return;
		}
		Activity activity = (Activity) getContext();
		if (indeterminateProgress) {
			activity.setProgressBarIndeterminateVisibility(percent >= 0 && percent < 100);
		}
		if (progressBar) {
			activity.setProgressBarVisibility(percent >= 0 && percent < 100);
			if (percent >= 0) {
				activity.setProgress(percent * 100);
			}
		}
	}

	public int getScreenDPI() {
		return getResources().getDisplayMetrics().densityDpi;
	}

	public int getScrollbarWH() {
		return getVerticalScrollbarWidth();
	}

	public int getBackgroundColor() {
		return 0xFF808080;
	}

	/** None: the background is getBackgroundColor(). */
	public Drawable getBackgroundDrawable() {
		return null;
	}

	/** The zoom a document opens at: fit width in landscape, the whole page in portrait. */
	public int getOrientationZoomLevel() {
		return getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels
				? RenderContext.ZOOM_FIT_WIDTH : RenderContext.ZOOM_FIT_PAGE;
	}

	/** The annotation layer is off (PdfAnnotList), so no page shows annotations. */
	public boolean areAnnotationsVisible(int pageNum) {
		return false;
	}

	/** The text shown on a page that is still being prepared. */
	public String getPageMsg() {
		if (rs == null || rs.pageFinished) {
			return null;
		}
		return getContext().getString(ResourceHelper.getStringId("tfp_preparing_page"));
	}

	/** Lays the page's text blocks out for the reading view; level enlarges the text. */
	public void calcView(boolean reset, int readingLevel, XYPoint point, int offset) {
		if (rs == null || getWidth() <= 0) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		Vector<String> blocks = rs.pdfRender.getTextBlocks(rs.pageNum);
		if (blocks != null) {
			for (String b : blocks) {
				if (sb.length() > 0) {
					sb.append("\n\n");
				}
				sb.append(b);
			}
		}
		if (sb.length() == 0) {
			sb.append(getContext().getString(ResourceHelper.getStringId("tfp_msg_no_read_mode")));
		}
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * (16 + 4 * Math.max(0, readingLevel)));
		int margin = getWidth() / 20;
		readLayout = new StaticLayout(sb, paint, getWidth() - 2 * margin, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0, false);
		if (reset) {
			readScroll = 0;
		}
	}

	/** Brings the recorded location (page points) to the top-left of the view. */
	public void scrollToLocation() {
		if (rs == null || rs.location.point == null) {
			return;
		}
		XYPoint p = rs.location.point;
		rs.location.set(-1, null, 0);
		rs.scroll = rs.rc.clampScroll(rs.rc.pageToDev(p.x, p.y, new XYPoint(0, 0)));
		invalidate();
	}

	/** Fetches the link areas of the current page for taps. */
	public void calcLinks() {
		if (rs != null && rs.pageBlocked) {
			links = rs.pdfRender.getLinks(rs.pageNum);
		}
	}

	public void updateSiblingViews(boolean includeSelection) {
		if (getContext() instanceof RenderScreen) {
			((RenderScreen) getContext()).updateSiblingViews(includeSelection);
		}
	}

	@Override
	public void scrollBy(int dx, int dy) {
		if (!isDocReady()) {
			return;
		}
		if (rs.readMode) {
			int max = readLayout != null ? Math.max(0, readLayout.getHeight() - getHeight()) : 0;
			readScroll = Math.max(0, Math.min(readScroll + dy, max));
		} else {
			rs.scroll = rs.rc.clampScroll(new XYPoint(rs.scroll.x + dx, rs.scroll.y + dy));
		}
		invalidate();
	}

	/**
	 * A fling scrolls on; sideways past a page that fits the width it turns to the next or the
	 * previous page.
	 */
	private void fling(int vx, int vy) {
		if (!isDocReady()) {
			return;
		}
		if (!rs.readMode && Math.abs(vx) > 2 * Math.abs(vy) && rs.rc.getPageSize().width <= getWidth()) {
			int next = rs.pageNum + (vx < 0 ? 1 : -1);
			if (next >= 1 && next <= rs.getNumPages()) {
				gotoPage(next, null, true, false, false);
			}
			return;
		}
		flingX = 0;
		flingY = 0;
		scroller.fling(0, 0, -vx, -vy, -100000, 100000, -100000, 100000);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			scrollBy(x - flingX, y - flingY);
			flingX = x;
			flingY = y;
			postInvalidate();
		}
	}

	/** A tap on a link follows it. */
	private boolean tap(int x, int y) {
		if (!isDocReady() || rs.readMode || links == null) {
			return false;
		}
		XYPoint p = rs.rc.devToPage(x, y, rs.scroll);
		for (LinkAction la : links) {
			XYRect r = la.rect;
			if (r != null && p.x >= r.x && p.x <= r.x + r.width && p.y >= r.y && p.y <= r.y + r.height) {
				if (la.getKind() == 4) {
					String uri = Utils.verifyURIScheme(((LinkURI) la).uri);
					if (uri != null) {
						gotoURI(uri);
					}
				} else if (la.getKind() == 1) {
					LinkTarget lt = new LinkTarget((LinkGoTo) la, rs.pdfRender);
					if (lt.isValid()) {
						gotoLocation(lt.getPageNum(), 9, lt.getScrollPoint(), 0, true);
					}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		cancelSelection(true);
		scaler.onTouchEvent(event);
		if (!scaler.isInProgress()) {
			gestures.onTouchEvent(event);
		}
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (rs != null && rs.rc != null) {
			rs.rc.setScreenSize(w, h);
			if (rs.docLoaded && rs.pageNum > 0) {
				gotoPage(rs.pageNum, rs.scroll, true, true, true);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(getBackgroundColor());
		if (!isDocReady() || rs.pageNum < 1) {
			return;
		}
		if (rs.readMode) {
			canvas.drawColor(Color.WHITE);
			if (readLayout == null && rs.pageBlocked) {
				calcView(false, rs.readingLevel, null, 0);
			}
			if (readLayout != null) {
				canvas.save();
				canvas.translate(getWidth() / 20, -readScroll);
				readLayout.draw(canvas);
				canvas.restore();
			}
			return;
		}
		rs.rc.drawPages(canvas, rs.scroll, getPageMsg(), true);
		if (findManager.hitRects != null && findManager.curPageNum == rs.pageNum) {
			Paint paint = new Paint();
			for (int i = 0; i < findManager.hitRects.size(); i++) {
				XYRect r = rs.rc.pageToDev(findManager.hitRects.get(i), rs.scroll);
				paint.setColor(i == findManager.hitIndex ? 0x80FF8000 : 0x60FFFF00);
				canvas.drawRect(r.x, r.y, r.x + r.width, r.y + r.height, paint);
			}
		}
	}
}
