/*
 * Provides the editable text surface for a slide shape, built on RootView. It relays each document
 * change to the child view and marks the shared async document modified. Touches go first to a
 * DualGestureDetector and then to a GestureHandler, both created on the first touch. The
 * constructor adds a Magnifier overlay window and fills the static TextSelectionUtil and padding
 * values that onMeasure and onDraw read later, and close undoes the listener and overlay
 * registration. Drawing paints an optional background, then the text, then selection handles at
 * both ends of a ranged selection.
 */
package com.tf.thinkdroid.show.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.TextFormat;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.event.DocumentEvent;
import com.tf.show.doc.text.event.DocumentListener;
import com.tf.thinkdroid.common.text.TFTextView;
import com.tf.thinkdroid.common.util.TextSelectionUtil;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.drawing.util.TypeConverter;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;

public class EditorRootView extends RootView implements DocumentListener {
	/**
	 * Added to the WindowManager as a separate overlay window in the constructor; close removes it
	 * only if it still has a parent, then nulls it.
	 */
	private Magnifier mMagnifier;
	
	boolean mIsMagnifierPainting = false;
	
	public final boolean isMagnifierPainting() {
		return mIsMagnifierPainting;
	}
	
	ShowEditorActivity activity = null;
	
	ITextContainer container;
	
	private int selectLineColor;
	
    /**
     * Created once from the first renderer that reaches onDraw and then shared by every instance,
     * so their colour is the selectLineColor of that first instance.
     */
    private static Attr SEL_ATTR;
    private static Attr SEL_ATTR2;
    
	/**
	 * Pixel size of the selection handle bitmap, added to the measured width and height so handles
	 * drawn past the text still fit inside the view.
	 */
	public static int CTRL_RADIUSW;
	public static int CTRL_RADIUSH;
	
	/**
	 * Twip offset shared by all instances and overwritten by each constructor; it sets the child
	 * view's y position and the background rectangle's offset.
	 */
	public static float PADDING = 0F;
	
	/**
	 * Pixel offsets, scaled by screen density, that place the handle bitmap relative to the caret
	 * line.
	 */
	private float sidePadding;
	private float topPadding;
    
	public EditorRootView(ShowEditorActivity activity, DefaultStyledDocument doc, float zoomFactor, float viewWidth, float viewHeight, ITextContainer container) {
		super(activity, doc, zoomFactor, viewWidth, viewHeight);
		this.activity = activity;
		this.container = container;
		
		// Dialog and inline editing read different dimension resources, and the pixel value is
		// rounded before conversion to twips.
		if (this.container.isDialogMode()) {
			PADDING = ShowUtils.pixelToTwip(Math.round(activity.getResources().getDimension(R.dimen.show_edit_text_root_view_padding)));
		} else {
			PADDING = ShowUtils.pixelToTwip(Math.round(activity.getResources().getDimension(R.dimen.show_edit_text_inline_padding)));
		}
		
		mMagnifier = new Magnifier(this, activity);
		
		final WindowManager mWM = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		
		// No overlay is added for a finishing activity; close tolerates this because it checks
		// getParent before removeView.
		if(!activity.isFinishing()){
			WindowManager.LayoutParams lparam = new WindowManager.LayoutParams();
			lparam.width = ViewGroup.LayoutParams.FILL_PARENT;
			lparam.height = ViewGroup.LayoutParams.FILL_PARENT;
			// Not touchable and not focusable, so the overlay window never takes input away from
			// this view.
			lparam.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			lparam.format = PixelFormat.TRANSLUCENT;
			lparam.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			mWM.addView(mMagnifier, lparam);
		}

		setEnabled(true);
		// Paired with removeDocumentListener in close; without it, insert, remove and change
		// updates would never reach mView.
		doc.addDocumentListener(this);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		
		setClickable(true);
		
		final Resources res = getResources();
		
		// These are global statics, so every new editor overwrites the values used by all
		// TextSelectionUtil callers.
		TextSelectionUtil.STROKE_COLOR = Color.parseColor("#dc6c00");
		TextSelectionUtil.HIGHTLIGHT_COLOR = Color.parseColor("#ffeb7c");
		
		TextSelectionUtil.CONTROLLER_IMG = BitmapFactory.decodeResource(res, R.drawable.text_select_handle_show);
		TextSelectionUtil.CONTROLLER_WIDTH = TextSelectionUtil.CONTROLLER_IMG.getWidth();
		TextSelectionUtil.CONTROLLER_HEIGHT = TextSelectionUtil.CONTROLLER_IMG.getHeight();
		
		// Example: at density 2.0 the side padding is 21 px and the top padding is 8 px.
		TextSelectionUtil.IMG_SIDE_PADDING = 10.5f * res.getDisplayMetrics().density;
		TextSelectionUtil.IMG_TOP_PADDING = 4f * res.getDisplayMetrics().density;
		
		mHighlightColor = TextSelectionUtil.HIGHTLIGHT_COLOR;
		CTRL_RADIUSW = TextSelectionUtil.CONTROLLER_WIDTH;
		CTRL_RADIUSH = TextSelectionUtil.CONTROLLER_HEIGHT;	
		sidePadding = TextSelectionUtil.IMG_SIDE_PADDING;
		topPadding = TextSelectionUtil.IMG_TOP_PADDING;
		selectLineColor = TextSelectionUtil.STROKE_COLOR;
	}
	
	protected boolean getDefaultEditable() {
		return true;
	}
	
	GestureHandler mGestureHandler;
	private DualGestureDetector mGestureDetector;

	/**
	 * Each of the three listener callbacks forwards the event to the child view when it exists and
	 * then marks the document modified.
	 */
	public final void removeUpdate(DocumentEvent e) {
		if (mView != null) {
			mView.removeUpdate(e);
		}
		updateSaveState();
	}
	
	/**
	 * Only the first edit flips the modified flag and refreshes the toolbar save button; later
	 * edits find modified already true and do nothing, as does a null asyncShowDoc.
	 */
	private void updateSaveState() {
		AsyncShowDoc show = activity.getCore().getDocumentController().asyncShowDoc;
		
		if (show != null && show.modified == false) {
			show.setModified(true);
			activity.getModeHandler().updateToolbarSaveButtonState();
		}
	}
	
	public final void insertUpdate(DocumentEvent e) {
		if (mView != null) {
			mView.insertUpdate(e);
		}
		updateSaveState();
	}

	public final void changedUpdate(DocumentEvent e) {
		if (mView != null) {
			mView.changeUpdate(e);
		}
		updateSaveState();
	}
	
	/**
	 * The superclass closes first; the listener and overlay are then detached.
	 */
	public final void close() {
		super.close();
		
		if (mDoc != null) {
            mDoc.removeDocumentListener(this);
        }
		if (mMagnifier != null && mMagnifier.getParent() != null) {
			((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mMagnifier);
		}
		
		// With the detector nulled, a later onTouchEvent would build a fresh handler and detector.
		mGestureDetector = null;
		mGestureHandler = null;
		mMagnifier = null;
	}
	
	public final void loadChildren() {
		super.loadChildren();
		// Shifts the laid-out text down by the shared twip padding, matching the background offset
		// in onDraw.
		mView.setY(PADDING);
		updateToolbar();
	}
	
	public final ITextContainer getContainer() {
		return container;
	}
	
	// Scrolls the caret of the given range into view on the UI thread.
	public final void ensureVisibility(final Range range) {
		// The scroll request is posted to the UI thread; a null range is checked inside the
		// runnable and does nothing.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (range == null) {
					return;
				}
				Rectangle2D.Float rect = modelToView(range.mDot, range.mDotBias);
				if (rect != null) {
					requestRectangleOnScreen(new Rect((int) rect.x, (int) rect.y,
							(int) (rect.x + rect.width), (int) (rect.y + rect.height)), false);
				}
			}
		});
	}
	
	/**
	 * Zero means no layout has happened yet, so the first layout only records the height.
	 */
	private float oldHeight = 0;
	
	protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		float newHeight = bottom - top;
		
		// When the height changes after the first layout and the selection is a bare caret, the
		// caret rectangle, stretched 20 px further down, is scrolled into view at once.
		if (oldHeight != 0 && oldHeight != newHeight) {
			final Selection selection = getSelection();
			if (selection != null) {
				final Range sRange = selection.current();
				if(sRange != null && !sRange.isSelection()) {
					Rectangle2D.Float rect = modelToView(sRange.mDot, sRange.mDotBias);
					if(rect != null) {
						int rectLeftEdge = (int)rect.x;
						int rectTopEdge = (int)rect.y;
						int rectRightEdge = (int)(rect.x + rect.width);
						int rectBottomEdge = (int)(rect.y + rect.height + 20.f);
						requestRectangleOnScreen(new Rect(rectLeftEdge, rectTopEdge, rectRightEdge, rectBottomEdge), true);
					}
				}
			}
			
			// A table shape also needs its slide view cache invalidated after the resize.
			if (activity.getActiveShape() instanceof ShowTableShape) {
				activity.getActiveSlideView().invalidateCache();
			}
		}
		
		oldHeight = newHeight;
	}
	
	/**
	 * Without a handler, or in selection mode 0, the full update runs, including input attributes;
	 * in any other mode only the toolbar is refreshed and the view repainted.
	 */
	public final void onSelectionChange(final Selection selection) {
		 if(mGestureHandler == null || mGestureHandler.getSelectionMode() == 0) {
			super.onSelectionChange(selection);
			
			updateInputAttributes();
			updateToolbar();
		 } else {
			 updateToolbar();
			 repaint();
		 }
	}
	
	/**
	 * The superclass always sees the event first. Whatever the detector consumes returns true,
	 * unconsumed MOVE and UP go to the handler, and any other action returns true.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		if (mGestureDetector == null) {
			mGestureHandler = new GestureHandler(this);
			mGestureDetector = new DualGestureDetector(this.getContext(), mGestureHandler);
		}
		
		boolean result = true;
		if (mGestureDetector.onTouchEvent(event)) {
			result = true;
			
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			result = mGestureHandler.onMove(event);
			
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			result = mGestureHandler.onUp(event);
		}
		return result;
		
	}

	public boolean onCheckIsTextEditor () {
		return true;
	}
	
	public final void startCaret() {
		// Replaces any existing caret object with a new one and starts it.
		mCaret = new Caret(500, this);
		mCaret.start();
	}
	
	public final void updateToolbar() {
		if(container != null) {
			container.updateToolbar();
		}
	}

	public void setText(CharSequence charSequence, TFTextView.BufferType type) {
		// The requested buffer type is ignored; the text is always set as EDITABLE.
		super.setText(charSequence, TFTextView.BufferType.EDITABLE);
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		
		// An Enter press is swallowed, and its release is dispatched as a fresh ACTION_DOWN, so
		// each Enter keystroke reaches the superclass once, on release.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
			} else {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// KEYCODE_BACK button was pressed
			activity.getModeHandler().resetEditMode();
			
			// Back is consumed, and edit mode is reset for both its down and up events.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Ignores the incoming specs and sets pixel sizes directly: the child view's zoomed extent
	 * plus the handle size, trimmed so the view ends at the screen container's edge.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		android.view.View fl = activity
				.findViewById(R.id.show_ui_screen);

		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) this
				.getLayoutParams();

		int parentWidth = fl.getRight();
		int parentLeft = fl.getLeft();
		int childRight = parentLeft
				+ llp.leftMargin
				+ Math.round(ShowUtils.twipToPixel(mView.getZoomedWidth()
						+ mView.getZoomedX()) + CTRL_RADIUSW);

		// Example: parentLeft 0, leftMargin 10, content 500 px, handle 40 px gives childRight 550;
		// with a right edge of 520 the width becomes 540 minus 30, which is 510.
		if (childRight > parentWidth) {
			widthMeasureSpec = Math.round(ShowUtils.twipToPixel(mView
					.getZoomedWidth() + mView.getZoomedX())
					+ CTRL_RADIUSW - (childRight - parentWidth));
		} else {
			widthMeasureSpec = Math.round(ShowUtils.twipToPixel(mView
					.getZoomedWidth() + mView.getZoomedX())
					+ CTRL_RADIUSW);
		}

		int parentHeight = fl.getBottom();
		int parentTop = fl.getTop();
		int childBottom = parentTop
				+ llp.topMargin
				+ Math.round(ShowUtils.twipToPixel(mView.getZoomedHeight()
						+ mView.getZoomedY()) + CTRL_RADIUSH);

		if (childBottom > parentHeight) {
			heightMeasureSpec = Math.round(ShowUtils.twipToPixel(mView
					.getZoomedHeight() + mView.getZoomedY())
					+ CTRL_RADIUSH - (childBottom - parentHeight));
		} else {
			heightMeasureSpec = Math.round(ShowUtils.twipToPixel(mView
					.getZoomedHeight() + mView.getZoomedY())
					+ CTRL_RADIUSH);
		}
		
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Only for inline editing of fit-to-shape text: a mostly opaque backdrop (alpha 230) goes
		// behind the text so the slide underneath does not show through.
		if (!container.isDialogMode()) {
			TextFormat tf = mView.getDocument().getShapeObject().getTextFormat();
			
			if (tf != null && tf.isFitTextToShape()) {
				Paint bgPaint = new Paint();
				
				IShape shape = mDoc.getShapeObject();
				// An unfilled shape borrows the fill of its container's background shape.
				if (!shape.getFillFormat().isFilled()) {
					shape = shape.getContainer().getBackground();				
				}
				// White stays the colour when there is no fill or the fill type is 2 or 3; any
				// other type converts the fill colour and opacity.
				java.awt.Color awtColor = new java.awt.Color(255, 255, 255);
				FillFormat fill = shape.getFillFormat();
				if (fill.isFilled()) {
					switch (fill.getType()) {
					case 2:
					case 3:
						break;
						
					default:
						awtColor = new java.awt.Color(TypeConverter.convert(
								fill.getColor(), fill.getOpacity(), shape));
						break;
					}
				}
				bgPaint.setColor(awtColor.getRGB());
				bgPaint.setAlpha(230);
				
				Insets inset = mView.getDocument().getShapeObject().getTextFormat().getMargin();
				int w = Math.round(this.getViewWidth() - inset.right);
				int h = Math.round(this.getViewHeight());
				// The rectangle starts PADDING minus the left text margin in, scaled by zoom plus
				// 1 px, and its width is the view width less the right margin.
				int dx = Math.round(ShowUtils.twipToPixel(PADDING - inset.left) * mZoomFactor) + 1;
				int dy = Math.round(ShowUtils.twipToPixel(PADDING) * mZoomFactor);
				Rect bgRect = new Rect(dx, dy, dx + w, dy + h);
				canvas.drawRect(bgRect, bgPaint);
			}
		}
		
		super.onDraw(canvas);
        
        final Renderer r = getRendererFactory().newRenderer(canvas);
        r.setAntialiasing(getRendererFactory().isAntialiasing());
        
        if(SEL_ATTR == null) {
            Stroke stroke = new Stroke();
            stroke.mStrokeWidth = 3;
            SEL_ATTR = r.newAttr();
            SEL_ATTR.setStroke(stroke);
            SEL_ATTR.setColor(selectLineColor);
            SEL_ATTR2 = r.newAttr();
            SEL_ATTR2.setStroke(stroke);
            SEL_ATTR2.setColor(selectLineColor);
        }
		
        final Selection selection = getSelection();
        // A selection is assumed to exist here; handles are drawn only when the range has distinct
        // dot and mark.
        final Range sRange = selection.current();
        
        if (sRange != null && sRange.isSelection()) {
            final Bitmap ctrl = TextSelectionUtil.CONTROLLER_IMG;
            Rectangle2D.Float rect = modelToView(sRange.mDot, sRange.mDotBias);
            if(rect != null) {
                float x = rect.x;
                float y = rect.y;
                float h = rect.height;
                r.setAttr(SEL_ATTR);
                // A vertical line runs from the top of the caret rectangle to topPadding below its
                // bottom, and the handle hangs under it, shifted left by sidePadding.
                r.drawLine(x, y, x, y + h + topPadding);
                
                canvas.drawBitmap(ctrl, x - sidePadding, y + h, null);
                
                r.setAttr(SEL_ATTR2);
            }
                    
            rect = modelToView(sRange.mMark, sRange.mMarkBias);
            if(rect != null) {
                float x = rect.x;
                float y = rect.y;
                float h = rect.height;
                r.setAttr(SEL_ATTR);
                r.drawLine(x, y, x, y + h + topPadding);
                
                // The mark-end handle is a horizontally mirrored copy, rebuilt on every draw and
                // placed so it extends left of the line instead of right.
                final Matrix m = new Matrix();
                int width = TextSelectionUtil.CONTROLLER_WIDTH;
                int height = TextSelectionUtil.CONTROLLER_HEIGHT;
                m.setScale(-1, 1);
              
                final Bitmap tmp = Bitmap.createBitmap(ctrl, 0, 0, width, height, m, true);
                canvas.drawBitmap(tmp, x - width + sidePadding, y + h, null);
                r.setAttr(SEL_ATTR2);
            }
        }
	}
}
