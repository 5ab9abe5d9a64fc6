/*
 * A SlideView for edit mode that draws guides, renders each slide through a fresh
 * EditableSlideRenderer, and installs a ShapeBoundsTracker subclass that turns touch gestures into
 * editing actions. When the target is a ShowTableShape, gestures go first to a TableCellTracker
 * held in a static field and shared by every instance, which handles cell selection, line dragging
 * and the cell resize applied on finger up. Other gestures change the tracker mode, open context
 * menus or enter text edit mode through the activity's ShowModeHandler. Pinches, flings in mode 0
 * and double taps with no target go to the activity's input handler. The view's context is always
 * cast to ShowEditorActivity.
 */
package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableCell;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.TextDocumentUtilities;
import com.tf.show.util.PlaceholderUtil;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFConfiguration;
import com.tf.thinkdroid.common.util.Dip;
import com.tf.thinkdroid.common.view.DualMotionEvent;
import com.tf.thinkdroid.common.widget.track.ShapeBoundsTracker;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.drawing.edit.ShapeBoundsAdapter;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.ShowModeHandler;
import com.tf.thinkdroid.show.ShowUtils;
import com.tf.thinkdroid.show.action.ShowAction;
import com.tf.thinkdroid.show.action.ShowTextUtils;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.graphics.EditableSlideRenderer;
import com.tf.thinkdroid.show.graphics.ShowTableBounds;
import com.tf.thinkdroid.show.table.TableCellTracker;
import com.tf.thinkdroid.show.view.SlideViewProvider;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The widget to display a slide image in edit mode.
 */
public class EditableSlideView extends SlideView {

	/**
	 * Creates EditableSlideView widget.
	 * 
	 * @param context
	 * @param asyncDoc
	 * @param svp
	 */
	public EditableSlideView(Context context, AsyncShowDoc asyncDoc, SlideViewProvider svp) {
		super(context, asyncDoc, svp);
		// Set once here; SlideView reads the flag when it draws.
		drawGuides = true;
	}

	@Override
	protected boolean drawSlide(Context context, Canvas canvas, Slide slide, boolean drawExtendedShapes) {
		// The field holds the renderer only while this call runs and is cleared right after, so no
		// renderer outlives a draw.
		currentSlideRenderer = new EditableSlideRenderer(context);
		boolean result = currentSlideRenderer.drawSlide(canvas, slide, drawExtendedShapes);
		currentSlideRenderer = null;
		return result;
	}

	@Override
	public void setShapeBoundsAdapter(final ShapeBoundsAdapter adapter, Tracker.OnTargetChangeListener<IShape> listener) {
		if (adapter != null) {
			Context context = getContext();
			// The touch slop is 5% of an inch, truncated to whole pixels; for example, 160 DPI
			// gives 8.
			int hitTestDistance = (int) (TFConfiguration.DPI * 0.05f);

			// The anonymous tracker keeps the shared cell tracker as a field; its extra state is
			// mode 0 meaning idle and the previous cell indices stored on the cell tracker.
			ShapeBoundsTracker<IShape> tracker = new ShapeBoundsTracker<IShape>(context, adapter, hitTestDistance) {
				// the cell tracker is shared by all editable slide views
				private TableCellTracker<IShape> cellTracker = TableCellTracker.tracker == null
						? (TableCellTracker.tracker = new TableCellTracker<IShape>(getContext(), adapter))
						: TableCellTracker.tracker;

				@Override
				public boolean onDown(MotionEvent event) {
					// set onintercept to disallow
					EditableSlideView.this.getParent().getParent().requestDisallowInterceptTouchEvent(true);

					// Only a table target whose press maps to no cell is offered to the cell
					// tracker; any other press falls through to the mode logic below.
					IShape target = getTargetShape();
					if (target instanceof ShowTableShape) {
						ShowTableShape targetShape = (ShowTableShape) target;
						ShowTableBounds bounds = new ShowTableBounds(getContext(), targetShape);

						CellInfo cellInfo = bounds.getSelectedCellInfo(getScale(), event.getX(), event.getY());
						if (cellInfo == null) {
							cellTracker.setTarget(targetShape);
							// If the cell tracker accepts the press, it owns the gesture, and the
							// shape mode is left unchanged.
							if (cellTracker.onDown(event, getClientBounds(targetShape), getScale(), bounds)) {
								invalidateSelf();
								return true;
							} else {
								// A rejected press clears the cell tracker's selection before
								// normal shape handling runs.
								cellTracker.resetCellTracker();
								invalidateSelf();
							}
						}
					}

					// When it fails to get a target singleTabUp can be called without onDown.
					if (target != null) {
						// A zero from getTargetMode keeps the current mode.
						int newMode = getTargetMode(event);
						if (newMode != 0) {
							setMode(newMode, event);
						}
					}

					// The press is consumed even with no target.
					return true;
				}

				@Override
				public boolean onPinch(DualMotionEvent event1, DualMotionEvent event2) {
					((ShowEditorActivity) getContext()).getInputHandler().onPinch(event1, event2);
					return true;
				}

				@Override
				public boolean onPinchEnd(DualMotionEvent event1, DualMotionEvent event2) {
					((ShowEditorActivity) getContext()).getInputHandler().onPinchEnd(event1, event2);
					return true;
				}

				@Override
				public boolean onPinchStart(DualMotionEvent event) {
					// The mode is reset to idle, so a fling after the pinch is forwarded at
					// onFling instead of moving a shape.
					setMode(0, null);

					((ShowEditorActivity) getContext()).getInputHandler().onPinchStart(event);
					return true;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					// In mode 0 a fling goes to the activity, for example to change slides; with a
					// shape operation active, it is swallowed.
					if (mode == 0) {
						((ShowEditorActivity) getContext()).getInputHandler().onFling(e1, e2, velocityX, velocityY);
					}
					return true;
				}

				@Override
				public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
					boolean result = false;

					// Mode 0 means no shape operation; only then may the container take over the
					// drag.
					if (mode != 0) {
						// When a table is selected, dragging a cell line is handled by cellTracker.
						IShape target = getTargetShape();
						if (target instanceof ShowTableShape) {
							CellInfo cellInfo = cellTracker.selectedCellInfo;
							if (cellInfo != null) {
								boolean scrolled = cellTracker.onScroll(event1, event2, distanceX, distanceY);
								// A nonzero selected line means a table line is being dragged, so
								// the shape itself is not moved and the cell tracker's result is
								// returned.
								if (cellInfo.getSelectedLine() != 0) {
									invalidateSelf();
									return scrolled;
								}
								if (!scrolled) {
									cellTracker.resetCellTracker();
								}
							}
							invalidateSelf();
						}

						result = super.onScroll(event1, event2, distanceX, distanceY);
					} else {
						// set onintercept to allow
						EditableSlideView.this.getParent().getParent().requestDisallowInterceptTouchEvent(false);
						
						result = true;
					}
					return result;
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent event) {
					ShowEditorActivity activity = (ShowEditorActivity) EditableSlideView.this.getContext();
					ContextMenuHandler handler = activity.getContextMenuHandler();

					if (handler != null) {
						IShape newTarget = getTargetShape();
						IShape lastTarget = getOldTarget();

						// this check is to process context menu correctly
						// when target(s) doesn't exist.
						if (newTarget != null && equals(newTarget, lastTarget)) {
							Integer[] x_y = null;
							// Menu type 2 is the plain shape menu, 4 is the table menu, 8 is the
							// table cell menu with an extra anchor point, and 1 is the text shape
							// menu.
							int menuType = 2;

							if (newTarget instanceof ShowTableShape) {
								menuType = 4;

								// setTarget
								ShowTableShape targetShape = (ShowTableShape) getTargetShape();
								ShowTableBounds tableBounds = new ShowTableBounds(getContext(), targetShape);
								CellInfo targetCellInfo = tableBounds.getSelectedCellInfo(getScale(), event.getX(), event.getY());

								// The new cell info is pushed to the cell tracker before the null
								// check, so a tap outside any cell also updates it.
								cellTracker.changeNewCellInfoToCellTracker(targetCellInfo);

								if (targetCellInfo != null) {
									cellTracker.setSelectedLine(targetCellInfo.getSelectedLine());

									if (targetCellInfo.getSelectedLine() == 0) {
										cellTracker.setTarget(targetShape);
										cellTracker.onDown(event, getClientBounds(newTarget), getScale());
										invalidateSelf();

										// have to set shapeObj and callback to selected cell doc
										if (activity.getModeHandler().isTextEditMode()) {
											// Text edit mode is left before the table's textbox is
											// swapped to the tapped cell's document.
											activity.getModeHandler().setTextEditMode(false, null, null, null);
										}

										setCellDocToTableDoc(activity, targetShape, targetCellInfo);

										ShowModeHandler modeHandler = ((ShowEditorActivity) getContext()).getModeHandler();
										if (!modeHandler.isTextEditMode()) {
											cellTracker.changeNewCellInfoToCellTracker(targetCellInfo);
										}

										// newRow holds the column index and newCol the row index;
										// setPrevCellIndex stores them back into the same slots,
										// so the next tap compares like with like.
										int newRow = targetCellInfo.getColIndex();
										int newCol = targetCellInfo.getRowIndex();
										int oldRow = cellTracker.prevColIndex;
										int oldCol = cellTracker.prevRowIndex;
										// Example: the first tap on cell (1,2) finds the stored
										// (-1,-1), stores (1,2) and returns through super; a
										// second tap on (1,2) finds a match and goes on to the
										// cell menu.
										boolean sameIndex = ((newRow == oldRow) && (newCol == oldCol)) ? true : false;
										setPrevCellIndex(newRow, newCol);

										// the context menu is only shown when the same cell is tapped again.
										if (!sameIndex){
											return super.onSingleTapConfirmed(event);
										}

										double totalHeight = ShowUtils.twipToPixel((float) targetCellInfo.getCellBounds().getHeight());
										double popupHeight = totalHeight / getScale();

										// gap = popup height + current event y 
										int gap = Math.round(Dip.px2dip((float) popupHeight) + event.getRawY());

										// x_y is set only on this path, which is why it is read
										// only when menuType is 8.
										x_y = new Integer[] { Math.round(event.getRawX()), gap };

										menuType = 8;

									} else {
										// A tap on a cell line clears the cell selection, and the
										// table menu (type 4) is shown.
										cellTracker.resetCellTracker();
										invalidateSelf();
									}

								} else {
									// A tap on the table but outside every cell forgets the
									// previous cell, so the next cell tap counts as a first tap.
									setPrevCellIndex(-1, -1);
									cellTracker.setSelectedLine(-1); // initiate Cell selected
									invalidateSelf(); // refresh to clean flag

									ShowModeHandler modeHandler = ((ShowEditorActivity) getContext()).getModeHandler();
									modeHandler.updateToolbarState();
								}

							} else if ((newTarget instanceof GroupShape) || !ShapeTypeUtils.canHaveText(newTarget)
									|| PlaceholderUtil.isPicturePlaceholder(newTarget)) {
								// If the textbox is a picture placeholder (or an image placeholder)
								// set the menu type to be a simple shape. 

								// nothing to do
							} else { // textShape
								menuType = 1;
								// The edit-text item is titled from the shape's document, so empty
								// text shows the add label.
								changeContextPopupTitle(activity, handler, menuType, ShowTextUtils.getDocument(newTarget));
							}

							if (menuType == 8) {
								changeContextPopupTitle(activity, handler, menuType, ShowTextUtils.getDocument(newTarget));
								handler.showContextMenu(menuType, EditableSlideView.this, 2, (int) event.getRawX(),
										(int) event.getRawY(), x_y[0], x_y[1]);
							} else {
								// Menus other than the cell menu are suppressed while text edit
								// mode is on.
								if (activity.getModeHandler().isTextEditMode() == false) {
									handler.showContextMenu(menuType, EditableSlideView.this, 2, (int) event.getRawX(),
											(int) event.getRawY());
								}
							}
						} else {
							// The tap is not consumed when the target changed or is null.
							return false;
						}
					}
					return super.onSingleTapConfirmed(event);
				}

				@Override
				public boolean onSingleTapUp(MotionEvent event) {
					// The hit test runs at tap-up, so onSingleTapConfirmed later compares this new
					// target with the old one.
					setTarget(event.getX(), event.getY());
					setMode(0, event);
					return super.onSingleTapUp(event);
				}

				/**
				 * Finishes a cell resize of the selected table, if any.
				 * @param event
				 * @return false when nothing is tracked, otherwise the result of the super class.
				 */
				@Override
				public boolean onUp(MotionEvent event) {
					boolean result = false;

					// Returns false when idle; otherwise returns the super result after any cell
					// resize.
					if (mode == 0) {
						result = false;
					} else {
						IShape target = getTargetShape();

						if (target instanceof ShowTableShape) {
							ShowEditorActivity activity = (ShowEditorActivity) getContext();
							ShowTableShape targetShape = (ShowTableShape) getTargetShape();

							CellInfo selectedCellInfo = cellTracker.selectedCellInfo;
							if (selectedCellInfo != null) {			// When a row and column is selected.
								float movedCellSize = 0.0f;

								// The active handler decides both the moved distance and the
								// front-button flag: the column handler when horizontal, otherwise
								// the row handler.
								if (cellTracker.isActiveHorizontalHandler) {
									movedCellSize = cellTracker.colSizeHandler.getLoctionGap();
								} else {
									movedCellSize = cellTracker.rowSizeHandler.getLoctionGap();
								}

								boolean isFrontButton = true;

								if (cellTracker.isActiveHorizontalHandler) {
									isFrontButton = cellTracker.colSizeHandler.isFrontButton();
								} else {
									isFrontButton = cellTracker.rowSizeHandler.isFrontButton();
								}

								Boolean isHorizontalCurrent = true;

								if (cellTracker.isActiveHorizontalHandler) {
									isHorizontalCurrent = true;
								} else {
									isHorizontalCurrent = false;
								}

								// The cast requires the adapter given to this view to be a
								// ShowShapeBoundsAdapter.
								ShowShapeBoundsAdapter showShapeBoundAdapter = (ShowShapeBoundsAdapter) adapter;

								boolean isSet = showShapeBoundAdapter.onCellSizeChanged(
										targetShape,
										selectedCellInfo,
										getScale(),
										movedCellSize,
										isFrontButton,
										isHorizontalCurrent);

								// On a successful resize, text edit mode is left and the tracker
								// re-reads the table's bounds and cell bounds; otherwise the view
								// is only redrawn.
								if (isSet) {
									ShowModeHandler modeHandler = (ShowModeHandler) activity.getModeHandler();
									if (modeHandler.isTextEditMode()) {
										modeHandler.setTextEditMode(false, null, null, null);
									}
									updateTracker(targetShape);

								} else {
									invalidateSelf();
								}

								// The cell tracker ends its drag after the size change has been
								// applied or rejected.
								cellTracker.onUp(event);
							}
						}
						result = super.onUp(event);
					}

					return result;
				}

				@Override
				public void setTarget(IShape targetShape) {
					ShowEditorActivity showEditorActivity = (ShowEditorActivity) getContext();
					AsyncShowDoc asyncShowDoc = showEditorActivity.getCore().getDocumentController().getAsyncShowDoc();
					// Target changes are ignored while the document is missing or still loading,
					// so touches during loading select nothing.
					if (asyncShowDoc != null && asyncShowDoc.isComplete()) {
						super.setTarget(targetShape);						
					}
				}

				@Override
				public Object getExtraData() {
					// Callers of the tracker reach the shared cell tracker through this extra
					// data.
					return cellTracker;
				}

				@Override
				public void updateTracker(IShape shape) {
					super.updateTracker(shape);

					if (shape instanceof ShowTableShape) {
						// Table cell bounds are recomputed from the updated shape so the cell
						// overlay matches the new geometry.
						cellTracker.updateCellBounds(getContext(), shape);
						invalidateSelf();
					}
				}

				@Override
				public boolean onDoubleTap(MotionEvent event) {

					ShowEditorActivity editorActivity = (ShowEditorActivity) getContext();
					IShape targetShape = getTargetShape();
					boolean result = false;
					
					// With a target, each branch returns true except the table and other branch,
					// which returns the super result; with no target the activity's input handler
					// decides.
					if (targetShape != null) {
						if (editorActivity.isFullScreenMode()) {
							result = true;
						} else {
							boolean isPictureHolder = PlaceholderUtil.isPicturePlaceholder(targetShape);

							if (targetShape instanceof GroupShape) {	// Group Shape
								result = true;
								
							} else if (ShapeTypeUtils.canHaveText(targetShape) && !(targetShape instanceof ShowTableShape) 
									&& !isPictureHolder) {	// Double Tap on a text shape.
								DefaultStyledDocument document = TextDocumentUtilities.getTextDoc(targetShape);
								ShowModeHandler modeHandler = editorActivity.getModeHandler();
								modeHandler.setTextEditMode(true, document, null, new Point((int) event.getX(), (int) event.getY()));

								result = true;
								
							} else if (PlaceholderUtil.isEmptyPlaceholder(targetShape) && isPictureHolder) { // Double Tap on the empty picture holder shape
																							// move to Insert Picture View.
								Context context = getContext();
								ShowAction action = null;
								if (context instanceof ShowEditorActivity) {
									ShowEditorActivity showEditorActivity = (ShowEditorActivity) context;
									action = (ShowAction) showEditorActivity.getAction(R.id.show_action_insert_picture_from_gallery);
								}
								// The insert picture action receives one extra, with the selected
								// flag set to TRUE.
								TFAction.Extras extras = new TFAction.Extras(1);
								TFAction.setExtraSelected(extras, Boolean.TRUE);
								action.action(extras);
								
								result = true;
								
							} else {
								if (targetShape instanceof ShowTableShape) {
									IShape currentTarget = getTarget();
									// started stays true unless the table reports null row or
									// column counts; a current target that is not a table also
									// leaves it true.
									boolean started = true;
									//startEdit
									if (currentTarget != null && currentTarget instanceof ShowTableShape) {
										float x = event.getX();
										float y = event.getY();
										
										ShowTableShape tableShape = (ShowTableShape) currentTarget;
										
									    Integer rowCount = tableShape.getRowSize();
									    Integer colCount = tableShape.getColumnSize();
									    
									    if (rowCount != null && colCount != null) {
									    	ShowTableBounds tableBounds = new ShowTableBounds(getContext(), tableShape);
									    	CellInfo cellInfo = tableBounds.getSelectedCellInfo(getScale(), x, y);
									    	if (cellInfo != null) {
									    		TableCell cell = cellInfo.getSelectedCell();
									    		if (cell != null) {
									    			DefaultStyledDocument document = cell.getTextBody().getDefaultStyledDocument();
									    			// The cell's document is tied to the table shape
									    			// before it becomes the text edit document.
									    			document.setShapeObject(currentTarget);

									    			ShowModeHandler modeHandler = ((ShowEditorActivity) getContext()).getModeHandler();
									    			
									    			cellTracker.changeNewCellInfoToCellTracker(cellInfo);
									    			
									    			if (modeHandler.isTextEditMode()) {
									    				modeHandler.setTextEditMode(false, null, null, null);
									    			}

									    			// The table's textbox is replaced only when the
									    			// table has no document yet.
									    			if (ShowTextUtils.getDocument(tableShape) == null) {
									    				setCellDocToTableDoc((ShowEditorActivity) getContext(), tableShape, cellInfo);
									    			}
									    			
									    			// call callback function to set current selected cell as Text Edit Mode
									    			modeHandler.setTextEditMode(true, document, cellInfo, new Point((int) x, (int) y));
									    		}
									    	}
									    } else {
									    	started = false;
									    }
									}

									if (started) {
										cellTracker.setTarget((ShowTableShape) targetShape);
										cellTracker.setSelectedLine(0);
										cellTracker.onDown(event, getClientBounds(targetShape), getScale());
										invalidateSelf();
									}
								}

								result = super.onDoubleTap(event);
							}
						}
					} else {
						result = editorActivity.getInputHandler().onDoubleTap(event);
					}
					return result;
				}

				/**
				 * This method is to get client bounds of the shape.
				 * 
				 * @param target The shape object
				 * @return if shape's bounds object is RectConvertible return rectangle else return null.
				 */
				private Rectangle getClientBounds(IShape target) {
					// Returns null when the bounds are not RectConvertible; the cell tracker then
					// receives null bounds.
					IClientBounds clientBounds = target.getBounds();
					Rectangle clientRect = null;

					if (clientBounds instanceof RectConvertible) {
						clientRect = ((RectConvertible) clientBounds).toRectangle(target);
					}
					return clientRect;
				}

				/** In order to make text edit popup open on target cell
				 * there have to be a document which is showTable-ShapeDocument and set the cell's doc 
				 * object to document object.
				 * 
				 * @param activity CellDocument need ActionHandler to get doc object
				 * @param targetShape target shape object to set ShowTableDoc as ClientTextBox
				 * @param cellInfo TableCell of ShapeTable to get Doc
				 */
				private void setCellDocToTableDoc(ShowEditorActivity activity, ShowTableShape targetShape, CellInfo cellInfo) {
					TableCell cell = cellInfo.getSelectedCell();

					if (cell != null) {
						DefaultStyledDocument document = cell.getTextBody().getDefaultStyledDocument();
						// The table's client textbox is replaced by one wrapping the cell's
						// document, so text lookups on the table resolve to this cell.
						targetShape.setClientTextbox(new ShowClientTextbox(document)); // for disable the popup menu.
						activity.getModeHandler().updateToolbarState();
					}
				}		

				/**
				 * sets the value of prevColIndex and prevRowIndex that have to save prior value of current value.
				 * @param col
				 * @param row
				 */
				private void setPrevCellIndex(int col, int row) {
					// The previous indices live on the shared cell tracker, so every view sees the
					// last tapped cell.
					cellTracker.prevColIndex  = col;
					cellTracker.prevRowIndex = row;
				}

				/** When user tapped the table object ShowMenu should show either the text edit menu or table edit menu
				 * And ShowMenu was shown up already that has to restart.
				 *
				 */
				private void changeContextPopupTitle(ShowEditorActivity activity, ContextMenuHandler handler, int type,
						DefaultStyledDocument document) {
					boolean isTitleChanged = false;

					// A null or empty document gives the add-text label, and any text gives the
					// edit-text label.
					if (document == null || (document != null && (document.getLength() <= 0))) {
						isTitleChanged = true;
					}

					// Only the edit-text item of the given menu type is retitled.
					handler.setContextMenuItemTitle(type, R.id.show_action_edit_text, 
							(isTitleChanged) ? activity.getResources().getString(R.string.show_label_add_text) 
											: 	activity.getResources().getString(R.string.show_label_edit_text));
				}

				/**
				 * Draws the cell tracker over a table target.
				 */
				@Override
				public void draw(Canvas canvas) {
					// The base tracker draws first, so the cell overlay appears on top of it.
					super.draw(canvas);

					IShape target = getTarget();
					
					if (target instanceof ShowTableShape) {
						Rectangle clientBoundsRect = getClientBounds(target);
						cellTracker.draw(canvas, clientBoundsRect, getScale());
					}
				}
			};
			tracker.setOnTargetChangeListener(listener);
			// A null adapter removes tracking, and the view no longer edits shapes.
			setTracker(tracker);
		} else {
			setTracker(null);
		}
	}
}
