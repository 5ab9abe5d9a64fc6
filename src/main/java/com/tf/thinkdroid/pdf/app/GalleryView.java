/*
 * Shows a scrollable strip of PDF page thumbnails that can be expanded or collapsed, laid out
 * horizontally in the portrait layout and vertically otherwise. Touch events go through a
 * GestureDetector whose listener drags the strip with scrollDelta or starts a FlingRunnable, which
 * posts itself each frame until its Scroller finishes and then snaps to an item. Tapping the arrow
 * area flips expanded and requests layout, so onMeasure picks the new thickness and onSizeChanged
 * recomputes margins, padding and cell sizes and updates the renderer's thumbnail cache. onDraw
 * paints the background, the arrow, then only the visible thumbnails, and reports that page range
 * back to the renderer. init must run before layout, because onSizeChanged reads renderView and
 * the selection bitmap.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.XYDimension;

public class GalleryView extends View {
	/**
	 * Gesture callbacks that consume every tap, stop a running fling on touch down, start a fling
	 * on a fling gesture, and forward drag distances to scrollDelta with the onscroll hint so
	 * overscroll damping can apply.
	 */
	private final class SimpleOnGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		public final boolean onDoubleTap(MotionEvent e) {
			return true;
		}

		public final boolean onDoubleTapEvent(MotionEvent e) {
			return true;
		}

		public final boolean onDown(MotionEvent e) {
			// A new touch stops any fling in progress, so the strip stays where the finger caught
			// it.
			flinger.stop();
			return true;
		}

		public final boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			if (flingingEnabled) {
				// Velocities are negated because scrollPos grows as content moves toward the
				// start: a leftward fling reports a negative velocityX but must increase
				// scrollPos.x to reveal later pages.
				flinger.startUsingVelocity((int) -velocityX,
						(int) -velocityY, true);
			}
			return true;
		}

		public final void onLongPress(MotionEvent e) {
		}

		public final boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// distanceX/Y are previous minus current finger position, which already points in the
			// scroll direction, so they are passed unchanged; the int cast drops fractions.
			scrollDelta((int) distanceX, (int) distanceY,
					SCROLL_HINT_ONSCROLL);
			return true;
		}

		public final void onShowPress(MotionEvent e) {
		}

		public final boolean onSingleTapConfirmed(MotionEvent e) {
			return true;
		}

		public final boolean onSingleTapUp(MotionEvent ev) {
			return true;
		}
	}

	/**
	 * Width-to-height threshold: onDraw compares each page's width/height with it to decide
	 * whether height or width limits the thumbnail, and onSizeChanged uses it to size items from
	 * the available space.
	 */
	private static float DEFAULT_ASPECT_RATIO = 0.77272725F;

	/**
	 * How far, in pixels, the gallery can "overscroll" when flinging
	 */
	private static int FLING_OVERSCROLL_AMOUNT = 100;

	/**
	 * Scroll hints tell scrollDelta where a move came from: NONE always clamps to the valid range,
	 * FLING relies on the Scroller's bounds, and ONSCROLL allows damped overscroll when enabled.
	 */
	private static int SCROLL_HINT_NONE = 0;

	private static int SCROLL_HINT_FLING = 1;

	private static int SCROLL_HINT_ONSCROLL = 2;

	/** The progress fraction of the gallery opening/closing animation */
	private float animAmount;

	/** true if the gallery is expanding during the animation */
	private boolean animExpanding;

	/** The drawable that draws the background of the gallery when opened */
	private BitmapDrawable backExpanded;

	/** The drawable that draws the background of the gallery when closed */
	private BitmapDrawable backCollapsed;

	/** The background color of the gallery. Used if there is no background drawable */
	private int backColor;

	/** The selection indicator */
	private Bitmap bmSelection;

	/**
	 * The four arrow bitmaps are loaded together in init only when the left arrow resource exists;
	 * while they are null, onDraw draws gray bars and onTouchEvent uses matching fallback hit
	 * areas.
	 */
	private Bitmap bmArrowLeft;

	private Bitmap bmArrowUp;

	private Bitmap bmArrowRight;

	private Bitmap bmArrowDown;

	/** The drawable that draws the shadow over the gallery when opened */
	private BitmapDrawable shadowExpanded;

	/** The drawable that draws the shadow over the gallery when closed */
	private BitmapDrawable shadowCollapsed;

	/**
	 * The margins, in pixels, around the row/column of items
	 */
	private Rect margins = new Rect();

	/**
	 * The padding, in pixels, around each thumbnail inside its cell
	 */
	private Rect padding = new Rect();

	/** The width and height of the thumbnail */
	private int itemWidth;

	private int itemHeight;

	/**
	 * The width and height of the thumbnail. The width is plus the left/right
	 * padding, and the height is plus the top/bottom padding
	 */
	private int paddedItemWidth;

	/**
	 * Cell stride along the vertical axis in the landscape layout; getFirstVisiblePos and
	 * getLastVisiblePos divide by it, so it has to be set by onSizeChanged before they run.
	 */
	private int paddedItemHeight;

	/** The amount of space available for arrows AND guard space */
	private int gripperSize;

	/** Controls centering / overscroll modes */
	private boolean centeringEnabled;

	/**
	 * When true, drags past either end move by half the distance and flings may overshoot by
	 * FLING_OVERSCROLL_AMOUNT; the constructor sets it to false.
	 */
	private boolean overScrollEnabled;

	/** Controls whether flinging should be allowed */
	private boolean flingingEnabled;

	/**
	 * True only when the latest ACTION_DOWN landed in the arrow hit area; the layout toggles on
	 * ACTION_UP only if both the down and the up were inside it.
	 */
	private boolean tracking;

	/** How far the selection indicator extends beyond the item rect */
	private int selInsetX;

	/**
	 * onSizeChanged sets this to 21 in the landscape layout and selInsetX to 21 in the portrait
	 * layout; each is subtracted twice from the selection bitmap size to get the cell stride.
	 */
	private int selInsetY;

	/** Portrait layout or landscape layout */
	private boolean portLayout;

	/**
	 * Drives the measured thickness, the scroll range (zero while collapsed) and whether
	 * thumbnails are drawn; changed by setExpanded and toggleLayout.
	 */
	private boolean expanded;

	/**
	 * Source of the page count, current page, render state and background drawable; assigned in
	 * init, and onDraw draws nothing while it is null.
	 */
	private RenderView renderView;

	/**
	 * Content offset in pixels, subtracted from every item rect; it can leave [0, max] during
	 * overscroll or flings until validateScrollPos or a snap brings it back.
	 */
	private Point scrollPos;

	/**
	 * Index of the highlighted item, -1 for none; set by setSelection and by taps on the strip.
	 */
	private int selectedPos;

	private FlingRunnable flinger;

	private GestureDetector gestureDetector;

	/**
	 * Tells the gallery to make sure an item is visible (scrolls by the minimal
	 * amount required to make the item visible)
	 * 
	 * @param pos
	 *            the item position (0, 1, 2, etc)
	 * @param forceCenter
	 *            true if scroll so that the item is centered
	 * @param changePage
	 *            true if should page to the item after scrolling
	 */
	private void ensureVisible(int pos, boolean forceCenter,
			boolean changePage) {
		Rect rect = getItemRect(pos, true);
		int deltaX = 0;
		int deltaY = 0;
		Rect intRect = rect;
		// Only x moves in the portrait layout: centering aligns the cell centre with the view
		// centre, otherwise the smallest shift is used. Example: a cell at left 400, right 600 in
		// a 480-wide view gives deltaX 120 without centering, or 20 with it.
		if (portLayout) {
			if (centeringEnabled || forceCenter) {
				deltaX = intRect.centerX() - getWidth() / 2;
			} else if (intRect.right > getWidth()) {
				deltaX = intRect.right - getWidth();
			} else if (intRect.left < 0) {
				deltaX = intRect.left;
			}
		} else {
			if (centeringEnabled || forceCenter) {
				deltaY = intRect.centerY() - getHeight() / 2;
			} else {
				if (intRect.bottom > getHeight()) {
					deltaY = intRect.bottom - getHeight();
				} else if (intRect.top < 0) {
					deltaY = intRect.top;
				}
			}
		}

		// Clamp so the target stays in [0, max]. Example: scrollPos.x 50 and deltaX -120 give newX
		// -70, so deltaX becomes -50 and the strip stops at 0.
		int newX = scrollPos.x + deltaX;
		if (newX < 0) {
			deltaX = -scrollPos.x;
		} else if (newX> getMaxScrollPosX()) {
			deltaX = getMaxScrollPosX()- scrollPos.x;
		}

		int newY = scrollPos.y + deltaY;
		if (newY < 0) {
			deltaY = -scrollPos.y;
		} else if (newY> getMaxScrollPosY()) {
			deltaY = getMaxScrollPosY()- scrollPos.y;
		}

		// With flinging on, the move animates through the Scroller; otherwise it jumps at once,
		// and the NONE hint clamps the result.
		if (flingingEnabled) {
			flinger.startUsingDistance(deltaX, deltaY, changePage);
		} else {
			this.scrollDelta(deltaX, deltaY, SCROLL_HINT_NONE);
		}
		// Item positions are 0-based while page numbers are 1-based, hence pos + 1; the page only
		// changes when it differs from the current one.
		if (changePage && renderView.getPageNum() != (pos + 1)) {
			renderView.gotoPage(pos + 1, null, true, false, false);
		}
		postInvalidate();
	}

	/**
	 * Gets the position of the item closest to the center of the viewport
	 * 
	 * @return an item position (0, 1, 2, etc)
	 */
	private int getCentermostPos() {
		// Uses the view centre, but getNearestPos only measures along the layout axis, so the
		// other coordinate has no effect.
		return getNearestPos(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Gets the first item visible in the viewport
	 * 
	 * @return an item position (0, 1, 2, etc)
	 */
	private int getFirstVisiblePos() {
		// Integer division gives the index of the cell under the leading edge; Math.max keeps it
		// at 0 when the offset is smaller than the margin. Example: scrollPos.x 250, margin 0,
		// stride 200 gives 1.
		if (portLayout) {
			return Math.max(0, (scrollPos.x - this.margins.left)
					/ paddedItemWidth);
		} else {
			return Math.max(0, (scrollPos.y - this.margins.top)
					/ paddedItemHeight);
		}
	}

	/**
	 * Gets the item rect, in client coordinates
	 * 
	 * @param pos
	 *            the position (0, 1, 2, etc)
	 * @param sel
	 *            true if you want the whole cell including the padding,
	 *            false for the thumbnail area only
	 * @return the bounds rect
	 */
	private Rect getItemRect(int pos, boolean sel) {
		// Builds the cell in content coordinates, optionally shrinks it by the padding to the
		// thumbnail area, then shifts by -scrollPos into view coordinates. Example: pos 2, margin
		// 0, stride 200, scrollPos.x 250 gives left 150, right 350.
		Rect result = new Rect();
		if (portLayout) {
			result.left = this.margins.left + paddedItemWidth * pos;
			result.top = this.margins.top;
		} else {
			result.left = this.margins.left;
			result.top = this.margins.top + paddedItemHeight * pos;
		}
		result.right = result.left + paddedItemWidth;
		result.bottom = result.top + paddedItemHeight;
		if (!sel) {
			result.left = result.left + padding.left;
			result.top = result.top + padding.top;
			result.right = result.right - padding.right;
			result.bottom = result.bottom - padding.bottom;
		}
		result.offset(-scrollPos.x, -scrollPos.y);
		return result;
	}

	/**
	 * Gets the last item visible in the viewport
	 * 
	 * @return an item position (0, 1, 2, etc)
	 */
	private int getLastVisiblePos() {
		int result;
		if (portLayout) {
			// Index of the cell under the trailing edge, capped at the last page; with no pages
			// this is -1, so loops from the first visible item do not run.
			result = (scrollPos.x - this.margins.left + getWidth()) / paddedItemWidth;
		} else {
			result = (scrollPos.y - this.margins.top + getHeight()) / paddedItemHeight;
		}
		return Math.min(renderView.getNumPages() - 1, result);
	}

	/**
	 * Gets the maximum horizontal scroll position allowed
	 * 
	 * @return the pixel offset
	 */
	private int getMaxScrollPosX() {
		// computeHorizontalScrollRange is zero unless the strip is expanded, portrait and has more
		// than one page, so the maximum is 0 in every other case.
		return Math.max(0, this.computeHorizontalScrollRange() - getWidth());
	}

	/**
	 * Gets the maximum vertical scroll position allowed
	 * 
	 * @return the pixel offset
	 */
	private int getMaxScrollPosY() {
		return Math.max(0, this.computeVerticalScrollRange() - getHeight());
	}

	/**
	 * Gets the nearest visible item to the specified point (in client
	 * coordinates)
	 * 
	 * @param x
	 *            the x, in client coordinates
	 * @param y
	 *            the y, in client coordinates
	 * @return an item position (0, 1, 2, etc)
	 */
	private int getNearestPos(int x, int y) {
		// Picks the visible item whose centre is closest along the layout axis; ties keep the
		// earlier item, and 0 is returned when nothing is visible.
		int result = 0;
		int bestDist = Integer.MAX_VALUE;
		for (int pos = getFirstVisiblePos(), last = getLastVisiblePos(); pos <= last; pos++) {
			Rect rect = getItemRect(pos, false);
			int dist;
			if (portLayout) {
				dist = Math.abs(x - rect.centerX());
			} else {
				dist = Math.abs(y - rect.centerY());
			}
			if (dist < bestDist) {
				bestDist = dist;
				result = pos;
			}
		}
		return result;
	}

	/**
	 * Scrolls the viewport to the left/right/up/down
	 * 
	 * @return true if the scroll position changed
	 */
	private boolean scrollDelta(int dstX, int dstY, int scrollHint) {
		Point oldPos = new Point(this.scrollPos);
		// With overscroll on, a drag that would pass either end moves only half the distance, and
		// only along the layout axis. Example: scrollPos.x 0 and dstX -30 give -15.
		if (overScrollEnabled && scrollHint == SCROLL_HINT_ONSCROLL) {
			if (portLayout) {
				int newX = scrollPos.x + dstX;
				if (newX < 0 || newX > getMaxScrollPosX()) {
					scrollPos.x += dstX / 2;
				} else {
					scrollPos.x = newX;
				}
			} else {
				int newY = scrollPos.y + dstY;
				if (newY < 0 || newY > getMaxScrollPosY()) {
					scrollPos.y += dstY / 2;
				} else {
					scrollPos.y = newY;
				}
			}
		} else {
			scrollPos.x += dstX;
			scrollPos.y += dstY;
		}

		// Clamping is skipped for flings and drags while overscroll is on, so the out-of-range
		// position stays until FlingRunnable snaps it back.
		if (!overScrollEnabled || scrollHint == SCROLL_HINT_NONE)
			validateScrollPos();
		boolean result;
		// Returning false when nothing moved lets FlingRunnable.run tell a stalled scroll from a
		// moving one.
		if (oldPos.x == scrollPos.x && oldPos.y == scrollPos.y) {
			result = false;
		} else {
			awakenScrollBars();
			postInvalidate();
			result = true;
		}

		return result;
	}

	/**
	 * Checks that the scroll position is valid, and adjust it if necessary. We
	 * need this because it's possible to leave scrollPos in an invalid state
	 * during animations/scrolling.
	 */
	private void validateScrollPos() {
		int maxX = getMaxScrollPosX();
		if (scrollPos.x < 0) {
			scrollPos.x = 0;
		} else if (scrollPos.x > maxX) {
			scrollPos.x = maxX;
		}
		int maxY = getMaxScrollPosY();
		if (scrollPos.y < 0) {
			scrollPos.y = 0;
		} else if (scrollPos.y > maxY) {
			scrollPos.y = maxY;
		}
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return scrollPos.x;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		int result;
		if (expanded && portLayout && renderView != null
				&& renderView.getNumPages() > 1) {
			// Total content length is both margins plus one stride per page. Example: 10 pages,
			// stride 200, no margins gives 2000; in a 480-wide view getMaxScrollPosX is then 1520.
			result = Math.max(0, this.margins.left + renderView.getNumPages()
					* paddedItemWidth + this.margins.right);
		} else {
			result = 0;
		}
		return result;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return scrollPos.y;
	}

	@Override
	protected int computeVerticalScrollRange() {
		int result;
		if (expanded && !portLayout && renderView != null
				&& renderView.getNumPages() > 1) {
			result = Math.max(0, this.margins.top + renderView.getNumPages()
					* paddedItemHeight + this.margins.bottom);
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context
	 * @param attrs
	 *            attributeSet
	 */
	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.flingingEnabled = true;
		this.overScrollEnabled = false;
		this.scrollPos = new Point();
		// -1 marks that no item is selected yet, which onSizeChanged checks before calling
		// ensureVisible.
		this.selectedPos = -1;
		this.backColor = 0xFF273D54;
		this.flinger = new FlingRunnable();
		this.gestureDetector = new GestureDetector(context,
				new SimpleOnGestureListener());
		// Long press is off, so holding a finger still keeps reporting scroll and fling events
		// instead of ending in a long-press callback.
		this.gestureDetector.setIsLongpressEnabled(false);
		this.setFocusableInTouchMode(true);
	}

	/**
	 * Returns the item nearest the view centre, which can differ from selectedPos after the strip
	 * is scrolled.
	 */
	public int getSelection() {
		return getCentermostPos();
	}

	/**
	 * Binds the gallery to its render view and loads the arrow and selection
	 * bitmaps.
	 * 
	 * @param renderView
	 *            the render view showing the document
	 * @param portLayout
	 *            true for the portrait layout
	 */
	public void init(RenderView renderView, boolean portLayout) {
		this.renderView = renderView;
		this.portLayout = portLayout;
		Resources resource = getResources();

		// get the arrows
		int arrowID = ResourceHelper.getDrawableId("tfp_arrow_left");
		// A result of -1 means the resource was not found; the gripper band then falls back to 30
		// pixels instead of the arrow bitmap's width.
		if (arrowID != -1) {
			bmArrowLeft = BitmapFactory.decodeResource(resource, arrowID);
			bmArrowUp = BitmapFactory.decodeResource(resource, ResourceHelper
					.getDrawableId("tfp_arrow_up"));
			bmArrowRight = BitmapFactory.decodeResource(resource,
					ResourceHelper.getDrawableId("tfp_arrow_right"));
			bmArrowDown = BitmapFactory.decodeResource(resource, ResourceHelper
					.getDrawableId("tfp_arrow_down"));
			this.gripperSize = bmArrowLeft.getWidth();
		} else {
			this.gripperSize = 30;
		}

		// get the selection box
		int selectionID;
		// The selection bitmap differs by orientation; onSizeChanged derives the cell stride from
		// its size, so it has to be loaded before an expanded layout.
		if (portLayout) {
			selectionID = ResourceHelper.getDrawableId("tfp_port_thumb_hover");
		} else {
			selectionID = ResourceHelper.getDrawableId("tfp_land_thumb_hover");
		}

		if (selectionID != -1) {
			bmSelection = BitmapFactory.decodeResource(resource, selectionID);
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderView == null) {
			return;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Two drawing paths: with no background drawable, the expanded strip is filled with
		// backColor and split for the open/close animation; otherwise the drawable is drawn,
		// followed by the tiled body and shadow bitmaps.
		Drawable backgroundDrawable = renderView.getBackgroundDrawable();
		if (backgroundDrawable == null) {
			if (expanded && backColor != 0) {
				paint.setStyle(Paint.Style.FILL);
				if (animAmount == 0f) {
					canvas.drawColor(backColor);
				} else {
					if (this.portLayout) {
						float fraction;

						// The black part shrinks as an expansion progresses and grows as a
						// collapse does. Example: expanding with animAmount 0.25 gives fraction
						// 0.75, so the top 75% is black and later drawing is pushed down by that
						// amount.
						if (animExpanding) {
							fraction = 1f - animAmount;
						} else {
							fraction = animAmount;
						}

						int thumbnailPart = (int) (getHeight() * fraction);

						paint.setColor(0xFF000000);
						canvas.drawRect(0, 0, getWidth(), thumbnailPart, paint);
						paint.setColor(backColor);
						canvas.drawRect(0, thumbnailPart, getWidth(),
								getHeight(), paint);

						canvas.translate(0, thumbnailPart);
					} else {
						// Landscape uses a negative fraction to slide left. Example: width 300,
						// expanding with animAmount 0.25 gives fraction -0.75 and thumbnailPart
						// -225, so the colour band spans -225..75 and black fills 75..300.
						float fraction;
						if (animExpanding) {
							fraction = -1f + animAmount;
						} else {
							fraction = -animAmount;
						}
						int thumbnailPart = (int) (getWidth() * fraction);
						paint.setColor(backColor);
						canvas.drawRect(thumbnailPart, 0, getWidth()
								+ thumbnailPart, getHeight(), paint);
						paint.setColor(0xFF000000);
						canvas.drawRect(getWidth() + thumbnailPart, 0,
								getWidth(), getHeight(), paint);

						canvas.translate(thumbnailPart, 0);
					}
				}
			}
		} else {
			if (this.portLayout) {
				// The drawable is stretched over the render view's height plus the strip and drawn
				// shifted up by that height, so only its bottom slice, aligned with the strip's
				// bottom, appears here.
				int titleHeight = renderView.getHeight();
				backgroundDrawable.setBounds(0, 0, getWidth(), getHeight()+ titleHeight);
				canvas.translate(0, -titleHeight);
				backgroundDrawable.draw(canvas);
				canvas.translate(0, titleHeight);
			} else {
				int intW = backgroundDrawable.getIntrinsicWidth();
				// offset widens the bounds to a whole number of tiles and aligns them at the right
				// edge. Example: intrinsic width 64 and view width 300 give offset 20 and bounds
				// 320, five tiles.
				int offset = intW - (getWidth() % intW);
				backgroundDrawable.setBounds(0, 0, getWidth() + offset, getHeight());
				canvas.translate(-offset, 0);
				backgroundDrawable.draw(canvas);
				canvas.translate(offset, 0);
			}

			// draw the gallery body
			if (expanded) {
				// Body and shadow bitmaps are decoded on first use and cached in fields; tiles
				// repeat along the strip and clamp across it.
				if (backExpanded == null) {
					int drawable;
					if (portLayout) {
						drawable = ResourceHelper.getDrawableId("tfp_port_thumb_background");
					} else {
						drawable = ResourceHelper.getDrawableId("tfp_land_thumb_background");
					}

					if (drawable != -1) {
						Bitmap bitmap;
						bitmap = BitmapFactory.decodeResource(getResources(), drawable);
						backExpanded = new BitmapDrawable(getResources(), bitmap);
						if (portLayout) {
							backExpanded.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.CLAMP);
						} else {
							backExpanded.setTileModeXY(android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.REPEAT);
						}
					}
				}
				if (backExpanded != null) {
					int offsetX = 0;
					int offsetY = 0;
					if (portLayout) {
						backExpanded.setBounds(0, 0, getWidth(),
								backExpanded.getIntrinsicHeight());
						offsetX = 0;
						// In the portrait layout the body starts below the gripper band at the
						// top.
						offsetY = gripperSize;
					} else {
						backExpanded.setBounds(0, 0,
								backExpanded.getIntrinsicWidth(), getHeight());
						offsetX = 0;
						offsetY = 0;
					}
					canvas.translate(offsetX, offsetY);
					backExpanded.draw(canvas);
					canvas.translate(-offsetX, -offsetY);
				}
				if (shadowExpanded == null) {
					int drawable;
					if (portLayout) {
						drawable = ResourceHelper.getDrawableId("tfp_port_thumb_shadow");
					} else {
						drawable = ResourceHelper.getDrawableId("tfp_land_thumb_shadow");
					}
					if (drawable != -1) {
						Bitmap bitmap = BitmapFactory.decodeResource(getResources(),drawable);
						shadowExpanded = new BitmapDrawable(getResources(), bitmap);
						if (portLayout) {
							shadowExpanded.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.CLAMP);
						} else {
							shadowExpanded.setTileModeXY(android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.REPEAT);
						}
					}
				}
				if (shadowExpanded != null) {
					int offsetX = 0;
					int offsetY = 0;
					if (portLayout) {
						int intH = shadowExpanded.getIntrinsicHeight();
						shadowExpanded.setBounds(0, 0, getWidth(), intH);
						offsetX = 0;
						// The shadow's bottom edge is placed on the gripper line, so it covers the
						// band just above the body.
						offsetY = gripperSize - intH;
					} else {						
						shadowExpanded.setBounds(0, 0, shadowExpanded.getIntrinsicWidth(), getHeight());
						// In the landscape layout the shadow sits against the gripper column at
						// the right edge.
						offsetX = getWidth() - gripperSize;
						offsetY = 0;
					}
					canvas.translate(offsetX, offsetY);
					shadowExpanded.draw(canvas);
					canvas.translate(-offsetX, -offsetY);
				}
			} else {
				// Collapsed state uses the same lazy load and placement scheme as the expanded
				// body and shadow, with its own resources.
				if (backCollapsed == null) {
					int backgroundId;
					if (portLayout) {
						backgroundId = ResourceHelper.getDrawableId("tfp_port_closed_background");
					} else {
						backgroundId = ResourceHelper.getDrawableId("tfp_land_closed_background");
					}
					if (backgroundId != -1) {
						Bitmap bitmap = BitmapFactory.decodeResource(getResources(), backgroundId);
						backCollapsed = new BitmapDrawable(getResources(), bitmap);
						if (portLayout) {
							backCollapsed.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.CLAMP);
						} else {
							backCollapsed.setTileModeXY(android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.REPEAT);
						}
					}
				}
				if (backCollapsed != null) {
					int offsetX = 0;
					int offsetY = 0;
					if (portLayout) {
						backCollapsed.setBounds(0, 0, getWidth(),backCollapsed.getIntrinsicHeight());
						if (true)
						{
							offsetX = 0;
							offsetY = gripperSize;
						}

					} else {
						backCollapsed.setBounds(0, 0,
								backCollapsed.getIntrinsicWidth(), getHeight());
						if (true) {
							offsetX = 0;
							offsetY = 0;
						}
					}
					canvas.translate(offsetX, offsetY);
					backCollapsed.draw(canvas);
					canvas.translate(-offsetX, -offsetY);
				}
				if (shadowCollapsed == null) {
					int shadowId;
					if (portLayout) {
						shadowId = ResourceHelper.getDrawableId("tfp_port_closed_shadow");
					} else {
						shadowId = ResourceHelper.getDrawableId("tfp_land_closed_shadow");
					}

					if (shadowId != -1) {
						Bitmap bitmap = BitmapFactory.decodeResource(getResources(), shadowId);
						shadowCollapsed = new BitmapDrawable(getResources(), bitmap);
						if (portLayout) {
							shadowCollapsed.setTileModeXY(android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.CLAMP);
						} else {
							shadowCollapsed.setTileModeXY(android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.REPEAT);
						}
					}
				}
				if (shadowCollapsed != null) {
					int offsetX = 0;
					int offsetY = 0;
					if (portLayout) {
						int shadowHeight = shadowCollapsed.getIntrinsicHeight();
						shadowCollapsed.setBounds(0, 0, getWidth(), shadowHeight);
						offsetX = 0;
						offsetY = gripperSize - shadowHeight;
					} else {
						shadowCollapsed.setBounds(0, 0,
								shadowCollapsed.getIntrinsicWidth(),
								getHeight());
						offsetX = getWidth() - gripperSize;
						offsetY = 0;
					}
					canvas.translate(offsetX, offsetY);
					shadowCollapsed.draw(canvas);
					canvas.translate(-offsetX, -offsetY);
				}
			}
		}

		// draw the arrow/gripper
		if (expanded) {
			// Expanded shows the down arrow (portrait) or left arrow (landscape); the fallback is
			// a 96-pixel gray bar centred on the same spot as the fallback hit area in
			// onTouchEvent.
			if (gripperSize > 0) {
				if (portLayout) {
					if (bmArrowDown != null) {
						canvas.drawBitmap(bmArrowDown, getWidth() / 2
								- bmArrowDown.getWidth() / 2, 0, paint);
					} else {
						paint.setColor(Color.LTGRAY);
						canvas.drawRect(getWidth() / 2 - 48, 0,
								getWidth() / 2 + 48, gripperSize, paint);
					}
				} else {
					if (bmArrowLeft != null) {
						canvas.drawBitmap(bmArrowLeft, getWidth()
								- bmArrowLeft.getWidth(), getHeight() / 2
								- bmArrowLeft.getHeight() / 2, paint);
					} else {
						paint.setColor(Color.LTGRAY);
						canvas.drawRect(getWidth() - gripperSize, getHeight()
								/ 2 - 48, getWidth(), getHeight() / 2 + 48,
								paint);
					}
				}
			}

			// draw the contents of the gallery
			Rect cellRect = new Rect();
			Rect dstRect = new Rect();
			RenderState renderState = renderView.getRenderState();
			if (renderView.getNumPages() > 0) {
				// Only the visible range is drawn, so the cost does not depend on the page count.
				for (int pos = getFirstVisiblePos(), last = getLastVisiblePos(); pos <= last; pos++) {
					// calculate rectangle of thumbnail to draw
					if (pos == selectedPos) {
						Rect rect = getItemRect(pos, true);
						if (bmSelection != null) {
							// draw the selection box
							rect.inset(-selInsetX, -selInsetY);
							canvas.drawBitmap(bmSelection, rect.left,
									rect.top, paint);
						} else {
							// draw a plain selection box
							paint.setColor(0xFF4085A0);
							canvas.drawRect(rect, paint);
						}
					}

					float proportion;
					cellRect = getItemRect(pos, false);
					RenderState state = renderView.getRenderState();
					if (state != null) {
						// Page size is queried at 72 dpi only to get the page's width/height
						// ratio; without a render state the ratio is 0.
						XYDimension dimension = state.pdfRender
								.getPageDimensions(pos + 1, 72, 72);
						proportion = ((float) dimension.width)
								/ (float) dimension.height;
					} else {
						proportion = 0;
					}
					int w;
					int h;
					// Fits the page inside itemWidth x itemHeight. Example with 160 x 220: a 595 x
					// 842 page gives h 220, w 156; an 842 x 595 page gives w 160, h 113.
					if (proportion <= DEFAULT_ASPECT_RATIO) {
						// page is taller
						h = itemHeight;
						w = Math.round(h * proportion);
						if (w > itemWidth) {
							w = itemWidth;
							h = Math.round(w / proportion);
						}
					} else {
						// page is wider
						w = itemWidth;
						h = Math.round(w / proportion);
						if (h > itemHeight) {
							h = itemHeight;
							w = Math.round(h * proportion);
						}
					}

					// Centres the fitted thumbnail inside the padded-in cell.
					int dstX = cellRect.left + ((cellRect.width() - w) / 2);
					int dstY = cellRect.top + ((cellRect.height() - h) / 2);
					dstRect.set(dstX, dstY, dstX + w, dstY + h);

					Bitmap bitmap = renderState.pdfRender.getThumbnailBitmap(pos + 1);
					// A white rectangle stands in until the renderer has a thumbnail bitmap for
					// this 1-based page.
					if (bitmap != null) {
						// cellRect is reused as the full source rectangle, so the bitmap is scaled
						// into dstRect whatever its size.
						cellRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
						// draw live bitmap
						canvas.drawBitmap(bitmap, cellRect, dstRect, paint);
					} else {
						// draw white background
						paint.setColor(0xFFFFFFFF);
						canvas.drawRect(dstRect, paint);
					}

					// draw the page number
					Rect boundsRect = getItemRect(pos, false);
					paint.setColor(0xFFCCCCCC);
					paint.setColor(pos == selectedPos ? 0xFF80FFF8 : 0xFFFFFFFF);
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setTextSize(18);
					int x;
					int y;
					// The label goes in the bottom padding (portrait) or the left padding
					// (landscape); subtracting half the negative ascent roughly centres the text
					// on y.
					if (portLayout) {
						x = boundsRect.centerX();
						y = boundsRect.bottom + padding.bottom / 2;
					} else {
						x = boundsRect.left - padding.left / 2;
						y = boundsRect.centerY();
					}
					canvas.drawText(Integer.toString(pos + 1), x, y - paint.ascent() / 2, paint);
				}
				// After drawing, the visible 1-based page range is passed to the renderer's
				// thumbnail array.
				renderState.pdfRender.setThumbnailArray(getFirstVisiblePos()+1, getLastVisiblePos()+1);
			}
		} else {
			if (gripperSize > 0) {
				if (portLayout) {
					if (bmArrowUp != null) {
						canvas.drawBitmap(bmArrowUp, getWidth() / 2
								- bmArrowUp.getWidth() / 2, 0, paint);
					} else {
						paint.setColor(Color.LTGRAY);
						canvas.drawRect(getWidth() / 2 - 48, 0,
								getWidth() / 2 + 48, gripperSize, paint);
					}
				} else {
					if (bmArrowRight != null) {
						canvas.drawBitmap(bmArrowRight, getWidth()
								- bmArrowRight.getWidth(), getHeight() / 2
								- bmArrowRight.getHeight() / 2, paint);
					} else {
						paint.setColor(Color.LTGRAY);
						canvas.drawRect(getWidth() - gripperSize,
								getHeight() / 2 - 48, getWidth(), getHeight()
										/ 2 + 48, paint);
					}
				}
			}
		}	
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		ViewGroup.LayoutParams p = getLayoutParams();
		Context context = getContext();
		// When both layout dimensions are negative, the default measure is used; otherwise the
		// cross-axis thickness is gripperSize + 252 when expanded or + 4 when collapsed, and the
		// main axis takes the spec size. Example: gripperSize 30 gives 282 or 34.
		if (p.width < 0 && p.height < 0) {
			super.onMeasure(widthSpec, heightSpec);
		} else {
			DisplayMetrics display = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(display);
			if (portLayout) {
				int widht = MeasureSpec.getSize(widthSpec);
				int height;
				if (expanded) {
					if (display.heightPixels == 960) {
						height = display.heightPixels;
					} else {
						height = display.heightPixels;
					}
					height = gripperSize + 252;
				} else {
					height = gripperSize + 4;
				}
				setMeasuredDimension(widht, height);
			} else {
				int width;
				if (expanded) {
					if (display.widthPixels == 960) {
						width = display.widthPixels;
					} else {
						width = display.widthPixels;
					}
					width = gripperSize + 252;
				} else {
					width = gripperSize + 4;
				}
				int height = MeasureSpec.getSize(heightSpec);
				setMeasuredDimension(width, height);
			}
		}
	}

	@Override
	protected void onSizeChanged(int newW, int newH, int oldW, int oldH) {
		// Runs after each layout change. While expanded it sets margins and padding, derives item
		// and cell sizes, keeps the selection visible, clamps the scroll and resets the thumbnail
		// cache if the item area changed; it then always publishes whether thumbnails are visible.
		RenderState renderState = renderView.getRenderState();
		if (expanded) {
			int maxSize;
			if (this.portLayout) {
				if (newH >= 480) {
					// set top and bottom margins
					this.margins.bottom = this.margins.top = 104;

					// set page padding (to get drawable padding, see
					// getItemRect(...))
					this.padding.left = 15;
					this.padding.top = 18;
					this.padding.right = 15;
					this.padding.bottom = 50;
				} else if (newH >= 384) {
					// set top and bottom margins
					this.margins.bottom = this.margins.top = 40;

					// set page padding (to get drawable padding, see
					// getItemRect(...))
					this.padding.left = 15;
					this.padding.top = 14;
					this.padding.right = 15;
					this.padding.bottom = 42;
				} else {
					// set top and bottom margins
					this.margins.top = this.margins.bottom = this.gripperSize;

					// set page padding (to get drawable padding, see
					// getItemRect(...))
					this.padding.left = 12;
					this.padding.top = 11;
					this.padding.right = 12;
					this.padding.bottom = 38;
				}

				// calculate size of thumbnail
				selInsetX = 21;

				// Portrait: the top margin equals the gripper band so cells start below the arrow,
				// with no bottom margin.
				this.margins.top = this.gripperSize;

				this.margins.bottom = 0;

				// set page padding (to get drawable padding, see getItemRect(...))
				this.padding.left = 17;
				this.padding.top = 24;
				this.padding.right = 17;
				this.padding.bottom = 58;

				// calculate item size
				maxSize = newH - this.margins.top - this.margins.bottom
						- padding.top - padding.bottom;
				if (DEFAULT_ASPECT_RATIO <= 1) {
					this.itemHeight = maxSize;
					this.itemWidth = Math.round(itemHeight
							* DEFAULT_ASPECT_RATIO);
				} else {
					this.itemWidth = maxSize;
					this.itemHeight = Math.round(itemWidth
							/ DEFAULT_ASPECT_RATIO);
				}

				this.paddedItemWidth = Math.max(1, itemWidth + padding.left
						+ padding.right);
				this.paddedItemHeight = Math.max(1, itemHeight + padding.top
						+ padding.bottom);
				// the selection bitmap determines the final cell size
				this.paddedItemWidth = bmSelection.getWidth() - selInsetX * 2;
				this.paddedItemHeight = bmSelection.getHeight() - selInsetY * 2;
				itemWidth = paddedItemWidth - padding.left - padding.right;
				itemHeight = paddedItemHeight - padding.top - padding.bottom;

				// With centering, the margins let the first and last cells reach the view centre.
				if (centeringEnabled) {
					this.margins.left = this.margins.right = newW / 2
							- paddedItemWidth / 2;
				} else {
					this.margins.left = 0;
					this.margins.right = 0;
				}
			} else {
				if (newW >= 480) {
					// set left right margins
					this.margins.right = this.margins.left = 104;

					// set page padding (to get drawable padding, see
					// getItemRect(...))
					this.padding.left = 50;
					this.padding.top = 15;
					this.padding.right = 18;
					this.padding.bottom = 15;
				} else if (newW >= 384) {
					// set left right margins
					this.margins.right = this.margins.left = 40;

					this.margins.right = this.gripperSize;

					// set page padding (to get drawable padding, see
					// getItemRect(...))
					this.padding.left = 42;
					this.padding.top = 15;
					this.padding.right = 14;
					this.padding.bottom = 15;
				} else {
					// set left right margins
					this.margins.left = this.margins.right = this.gripperSize;

					// set page padding (to get drawable padding, see
					// getItemRect(...))
					this.padding.left = 38;
					this.padding.top = 12;
					this.padding.right = 11;
					this.padding.bottom = 12;
				}

				// calculate size of thumbnail
				selInsetY = 21;

				this.margins.left = 0;
				// Landscape: the right margin equals the gripper column so cells stay clear of the
				// arrow.
				this.margins.right = this.gripperSize;

				// set page padding (to get drawable padding, see
				// getItemRect(...))
				this.padding.left = 58;
				this.padding.top = 17;
				this.padding.right = 24;
				this.padding.bottom = 17;

				// calculate item size
				maxSize = newW - this.margins.left - this.margins.right
						- padding.left - padding.right;
				if (DEFAULT_ASPECT_RATIO <= 1) {
					this.itemHeight = maxSize;
					this.itemWidth = Math.round(itemHeight
							* DEFAULT_ASPECT_RATIO);
				} else {
					this.itemWidth = maxSize;
					this.itemHeight = Math.round(itemWidth
							/ DEFAULT_ASPECT_RATIO);
				}

				this.paddedItemWidth = Math.max(1, itemWidth + padding.left
						+ padding.right);
				this.paddedItemHeight = Math.max(1, itemHeight + padding.top
						+ padding.bottom);
				// the selection bitmap determines the final cell size
				this.paddedItemWidth = bmSelection.getWidth() - selInsetX * 2;
				this.paddedItemHeight = bmSelection.getHeight() - selInsetY * 2;
				itemWidth = paddedItemWidth - padding.left - padding.right;
				itemHeight = paddedItemHeight - padding.top - padding.bottom;

				if (centeringEnabled) {
					this.margins.top = this.margins.bottom = newH / 2
							- paddedItemHeight / 2;
				} else {
					this.margins.top = 0;
					this.margins.bottom = 0;
				}
			}
			// Keeps the selected item on screen after a resize, without changing page.
			if (selectedPos != -1) {
				ensureVisible(selectedPos, false, false);
			}

			validateScrollPos();
			CpdfRender pdfRender = renderState.pdfRender;
			// The thumbnail pixel count is the cache key: when it changes, cached thumbnails no
			// longer fit, so the cache is cleared and the renderer notified.
			int bitmapSize = itemWidth * itemHeight;
			if (pdfRender.thumbnailBitmapSize != bitmapSize) {
				pdfRender.thumbnailBitmapSize = bitmapSize;
				pdfRender.clearThumbnailCache();
				pdfRender.thumbnailStateChanged();
			}
		}
		// Runs for both states, so collapsing also tells the renderer thumbnails are hidden.
		renderState.pdfRender.thumbnailsVisible = expanded;
		renderState.pdfRender.thumbnailStateChanged();
		super.onSizeChanged(newW, newH, oldW, oldH);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so drags and flings work anywhere; the code below
		// only handles the arrow toggle and tap selection.
		gestureDetector.onTouchEvent(event);
		boolean actionArea;
		// arrow test
		if (gripperSize > 0) {
			Rect hitArea = new Rect();
			if (portLayout) {
				if (bmArrowUp != null) {
					int centerX = getWidth() / 2;
					// The portrait hit area is twice the arrow's width and 1.5 times its height,
					// which makes the arrow easier to hit than its drawn size.
					hitArea.left = centerX - bmArrowUp.getWidth();
					hitArea.top = 0;
					hitArea.right = centerX + bmArrowUp.getWidth();
					hitArea.bottom = hitArea.top + bmArrowUp.getHeight() * 3
							/ 2;
				} else {
					hitArea.left = getWidth() / 2 - 48;
					hitArea.top = 0;
					hitArea.right = hitArea.left + 96;
					hitArea.bottom = hitArea.top + gripperSize;
				}
			} else {
				if (bmArrowLeft != null) {
					int centerY = getHeight() / 2;
					// The landscape hit area is 1.5 times the arrow's width from the right edge
					// and twice its height around the centre.
					hitArea.left = getWidth() - bmArrowLeft.getWidth() * 3 / 2;
					hitArea.top = centerY - bmArrowLeft.getHeight();
					hitArea.right = getWidth();
					hitArea.bottom = centerY + bmArrowLeft.getHeight();
				} else {
					hitArea.left = getWidth() - gripperSize;
					hitArea.top = getHeight() / 2 - 48;
					hitArea.right = hitArea.left + gripperSize;
					hitArea.bottom = hitArea.top + 96;
				}
			}
			actionArea = hitArea.contains((int) event.getX(), (int) event.getY());
		} else {
			actionArea = false;
		}

		int action = event.getAction();
		// Down records whether the touch began on the arrow; up toggles only if it also ends
		// there.
		if (action == MotionEvent.ACTION_DOWN) {
			tracking = actionArea;
		} else if (action == MotionEvent.ACTION_UP) {
			if (actionArea && tracking) {
				toggleLayout();
			} else if (expanded && flinger.scroller.isFinished()) {
				selectedPos = this.getNearestPos((int) event.getX(),(int) event.getY());
				ensureVisible(selectedPos, false, true);
			}
		}
		return true;
	}

	/**
	 * Sets whether the gallery is expanded or collapsed
	 */
	public void setExpanded(boolean expanded) {
		// Does nothing when the state is unchanged; requestLayout leads to onMeasure and
		// onSizeChanged, which recompute the cells.
		if (this.expanded != expanded) {
			this.expanded = expanded;
			requestLayout();
		}
	}

	/**
	 * Sets the currently selected page/slide
	 * 
	 * @param pos
	 *            the position (0, 1, 2, etc)
	 */
	public void setSelection(int pos) {
		this.selectedPos = pos;
		ensureVisible(pos, false, false);
	}

	public void toggleLayout() {
		// Flips the state and requests layout; on opening, the selected item is scrolled to the
		// centre.
		this.expanded = !this.expanded;
		this.requestLayout();
		if (this.expanded) {
			ensureVisible(this.selectedPos, true, false);
		}
	}

	/**
	 * Animates scrolling by posting itself on the view's queue: each run moves scrollPos to the
	 * Scroller's current point through scrollDelta, and when done it snaps to an item or back
	 * inside the range.
	 */
	private final class FlingRunnable implements Runnable {
		private Point lastPos;

		private boolean notifyItemSelected;

		private Scroller scroller;

		public FlingRunnable() {
			this.lastPos = new Point();
			this.scroller = new Scroller(getContext());
		}

		/**
		 * Stopping first cancels any pending post, so only one animation drives scrollPos at a
		 * time.
		 */
		private void startCommon(boolean notifyItemSelected) {
			this.stop();
			this.lastPos.x = scrollPos.x;
			this.lastPos.y = scrollPos.y;
			this.notifyItemSelected = notifyItemSelected;
		}

		public final void run() {
			boolean done;
			if (this.scroller.computeScrollOffset()) {
				int deltaX = this.scroller.getCurrX() - scrollPos.x;
				int deltaY = this.scroller.getCurrY() - scrollPos.y;
				// When a step moves nothing, the fling is done only if it already sits at the
				// Scroller's final point; otherwise it keeps posting until computeScrollOffset
				// returns false.
				if (!scrollDelta(deltaX, deltaY, SCROLL_HINT_FLING)) {
					done = (scrollPos.x == this.scroller.getFinalX())
							&& (scrollPos.y == this.scroller.getFinalY());
				} else {
					done = false;
				}
			} else {
				done = true;
			}
			if (done) {
				// With centering the fling ends on the centremost item; otherwise a position past
				// either end animates back to the first or last item.
				if (centeringEnabled) {
					ensureVisible(getCentermostPos(), false,
							this.notifyItemSelected);
				} else {
					if ((portLayout && scrollPos.x < 0)
							|| (!portLayout && scrollPos.y < 0)) {
						ensureVisible(0, false, false);
					} else if ((portLayout && scrollPos.x > getMaxScrollPosX())
							|| (!portLayout && scrollPos.y > getMaxScrollPosY())) {
						ensureVisible(renderView.getNumPages() - 1, false,
								false);
					}
				}
			} else {
				post(this);
			}
		}

		public final void startUsingDistance(int deltaX, int deltaY,
				boolean notifyItemSelected) {
			// A zero distance starts nothing, so ensureVisible with nothing to move posts no work.
			if ((deltaX != 0) || (deltaY != 0)) {
				this.startCommon(notifyItemSelected);
				this.scroller.startScroll(scrollPos.x, scrollPos.y, deltaX,
						deltaY);
				post(this);
			}
		}

		public final void startUsingVelocity(int velX, int velY, boolean notifyItemSelected) {
			if ((velX != 0) || (velY != 0)) {
				this.startCommon(true);
				// Fling bounds are the valid range, widened by FLING_OVERSCROLL_AMOUNT along the
				// layout axis when overscroll is on. Example: max 1520 gives x bounds -100 to
				// 1620.
				int max = (overScrollEnabled && portLayout) ? FLING_OVERSCROLL_AMOUNT
						: 0;
				int maxY = (overScrollEnabled && !portLayout) ? FLING_OVERSCROLL_AMOUNT
						: 0;
				this.scroller.fling(scrollPos.x, scrollPos.y, velX, velY,
						-max, getMaxScrollPosX() + max, -maxY,
						getMaxScrollPosY() + maxY);
				post(this);
			}
		}

		/**
		 * removeCallbacks drops a pending run, and forceFinished makes isFinished true, which
		 * onTouchEvent checks before selecting on tap.
		 */
		public final void stop() {
			removeCallbacks(this);
			this.scroller.forceFinished(true);
		}
	}
}
