/*
 * Renders the active sheet into PNG page images and hands their directory to the print helper. A
 * dialog offers two choices: the whole used area or the current selection. In whole-area mode the
 * OK listener cuts the used area into pages, storing each page's cell range in m_Pages and its
 * pixel size in PageUtil's contentW and contentH at the same index. In selection mode it measures
 * the selection and computes one shrink factor. Each page is then painted through SheetPainter
 * onto a white bitmap and written to a new temporary directory.
 */
package com.tf.thinkdroid.calc.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.tf.common.framework.context.DocumentContext;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.calc.view.SheetFilm;
import com.tf.thinkdroid.calc.view.SheetPainter;
import com.tf.thinkdroid.calc.view.SheetViewGuide;
import com.tf.thinkdroid.calc.view.data.CellOffset;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.PrintUtils;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * This is an action for printing
 *
 */
public final class PrintAction extends CalcViewerAction {
	
	/**
	 * Page limits that row and column bands are fitted against, and the target size when a
	 * selection is shrunk.
	 */
	private final int a4_width = 595;
	private final int a4_height = 842;
	
	/**
	 * One range per page in whole-area mode, in the order the pages are written; emptied after
	 * each print.
	 */
	private Vector<CVRange> m_Pages = new Vector<CVRange>();
	
	/**
	 * Range of the page being painted; in selection mode it is the selection, trimmed when whole
	 * rows or columns are selected.
	 */
	private CVRange printRange = new CVRange(0, 0, 0, 0);
	
	/**
	 * Replaced on each OK click, so its contentW and contentH lists hold only the pages of that
	 * run.
	 */
	private transient PageUtil m_Pu = new PageUtil();
	/**
	 * Pixel size of the page being painted, before any scaling.
	 */
	private int contentWidth = 0;
	private int contentHeight = 0;

	public PrintAction(TFActivity activity, int what) {
		super(activity, R.id.calc_menu_print);
	}

	/**
	 * Builds the dialog to choose the print range and asks for printing.
	 */
	private Dialog buildDialog(final Context context) {

		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		PrintRangeView view = new PrintRangeView(context);
		Resources res = context.getResources();
		CharSequence title;
		try {
			// Falls back to the application title if the print-range label cannot be found.
			title = res.getText(R.string.calc_label_print_range);
		} catch (Resources.NotFoundException _ex) {
			title = res.getText(R.string.calc_title_app);
		}
		alertDialog.setTitle(title);

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface dialog, int which) {
				CalcViewerActivity activity = getActivity();
				CVSheet sheet = activity.getBook().getActiveSheet();
				Float f = 1.0f;
				
				m_Pu = new PageUtil();
				
				// The area from the first cell to the last used row and last used cell column is
				// paged. Every row band of one column band is processed before moving right.
				if ( allBtn.isChecked() ) {
					int row1, col2 = 0;
					int nMax = 0;
										
					row1 = sheet.getLastRow();
					col2 = sheet.getLastCellCol();
					// A last row of -1 means the sheet has no used rows, so nothing is written or
					// printed.
					if (-1==row1) {
						return;
					}

			        // range covering the used cells of the sheet
					CVRange cvrRange = new CVRange(0, 0, row1, col2);
					CVSheet s = activity.getBook().getActiveSheet();
					int nStartRow = cvrRange.getRow1();
					int nStartCol = cvrRange.getCol1();
					// setRow and setCol also store the band's top row and left column on the
					// sheet's paper-size manager.
					m_Pu.setRow(nStartRow, s);
					m_Pu.setCol(nStartCol, s);
					
					int lastCol = s.getMaxCol();
					int lastRow = s.getMaxRow();

					while (nStartCol <= cvrRange.getCol2() && nStartCol <= lastCol ) {
						while (nStartRow <= cvrRange.getRow2() && nStartRow <= lastRow ) {
						
							int nTotalHeight, nResult;
							// set when the page ends at the last selected row
							boolean bFound = false;
                            // Rows are added from the band's top while the total stays within
                            // a4_height, and m_nResultHeight lags one row behind. Example with
                            // 20-pixel rows from row 0: row 42 pushes the total from 840 to 860,
                            // ending the loop with m_nResultRow at 43 and a height of 840.
                            m_Pu.m_nResultRow = m_Pu.m_nRow;
                            m_Pu.m_nResultHeight = 0;
                            nTotalHeight = 0;
                            nMax = s.getMaxRow();
                            while(nTotalHeight <= a4_height && m_Pu.m_nResultRow <= nMax+1){
                            	if(!currentBtn.isChecked()){
                            		m_Pu.m_nResultHeight = nTotalHeight;
									nTotalHeight += s.getRowHeightInPixels(m_Pu.m_nResultRow);
									m_Pu.m_nResultRow++;
                            	}else{
	                            	// With the selection button checked, each row is counted
	                            	// before the test, and the band also stops right after the
	                            	// selection's last row.
	                            	nTotalHeight += s.getRowHeightInPixels(m_Pu.m_nResultRow);
	                            	m_Pu.m_nResultHeight = nTotalHeight;
	                            	
	                            	nResult = s.getSelection().getRef(0).getRow2();
	                            	if(m_Pu.m_nResultRow == nResult){
	                            		m_Pu.contentH.add(m_Pu.m_nResultHeight);
	                            		m_Pu.m_nResultRow++;
	                            		bFound = true;
	                            		break;
	                            	}
	                            	m_Pu.m_nResultRow++;
	                        	}
                            }
                            
                            // Stepping back leaves m_nResultRow on the first row that did not fit
                            // (42 above), so the page ends at row 41. If one row is taller than
                            // the page, the result is pushed past the band's top, so every band
                            // advances at least one row.
                            if (!bFound) {
	                            m_Pu.m_nResultRow--;
	                            if(m_Pu.m_nRow == m_Pu.m_nResultRow ){
	                            	m_Pu.m_nResultRow++;
	                            }
	                            
	                            m_Pu.contentH.add(m_Pu.m_nResultHeight);
                            }
							
							// Fixes the column band and appends its width, so contentW, contentH
							// and m_Pages each gain one entry per page and stay aligned by index.
							m_Pu.calculatePrintableWidth(s);

						// The result row and column are one past the page's last cell; clamping
						// keeps the final band inside the used range.
						int nLastRowPos = Math.min(cvrRange.getRow2(),
								m_Pu.m_nResultRow - 1);
						int nLastColPos = Math.min(cvrRange.getCol2(),
								m_Pu.m_nResultCol - 1);
						
						CVRange range = new CVRange(m_Pu.m_nRow, m_Pu.m_nCol, nLastRowPos, nLastColPos);
	
						m_Pages.addElement(range);

						nStartRow = m_Pu.m_nResultRow;
						m_Pu.setRow(nStartRow, s);
						}

						// After the last row band, return to the top and start the next column
						// band where the last width fit stopped.
						nStartRow = cvrRange.getRow1();
						m_Pu.setRow(nStartRow, s);
						nStartCol = m_Pu.m_nResultCol;
						m_Pu.setCol(nStartCol, s);
					}
				} else if ( currentBtn.isChecked() ) {
					
					// Only the first selected range is printed, on a single page.
					if(-1==sheet.getSelection().getRef(0).getRow2()) {
						return;
					}

					printRange = sheet.getSelection().getRef(0);

					// A selection of whole columns or rows is trimmed to the last used row or cell
					// column.
					if (printRange.isEntireCol(sheet)) {
						printRange.setRow2(sheet.getLastRow());
						}
					if (printRange.isEntireRow(sheet)) {
						printRange.setCol2(sheet.getLastCellCol());
						}

					contentWidth = getCurrentPagesWidth(sheet, printRange.getCol1(),
							printRange.getCol2());

					contentHeight = getCurrentPagesHeight(sheet, printRange.getRow1(),
							printRange.getRow2());

					Dimension pageSize = new Dimension(a4_width, a4_height);
					Dimension sz = new Dimension(contentWidth, contentHeight);

					// Fits the content on the page and is capped at 1, so content is only ever
					// shrunk. Example: 1190 by 421 pixels gives ratios 0.5 and 2.0, so f is 0.5
					// and the bitmap is 595 by 211.
					double widthRatio = pageSize.width / (double) sz.width;
					double heightRatio = pageSize.height / (double) sz.height;

					double sc = Math.min(widthRatio, heightRatio);

					if(sc >= 1) sc = 1;
					
					f = (float)sc;
					
				} 
				
				// Each run writes into its own time-named directory under the document session's
				// transient directory. The print is aborted with an IllegalStateException if that
				// directory already exists, cannot be created or is not writable.
				long dirName = System.currentTimeMillis();  
				File temp = new File("print" + File.separator + dirName);
				
				File dest = new File(DocumentContext.getDocumentSessionFrom(activity.getBook()).getTransientDir(), temp.getPath());
				if (dest.exists()) {
					throw new IllegalStateException("The directory already exists: " + dest);
				}
				boolean created = dest.mkdirs();
				if (!created) {
					throw new IllegalStateException("Cannot create a directory: " + dest);
				}
				if (!dest.canWrite()) {
					throw new IllegalStateException("Not allowed to write to the directory: " + dest);
				}
				
				
				int size = m_Pages.size();
				// Selection mode leaves m_Pages empty, so the count is forced to one to paint its
				// single page.
				if ( size == 0 ) {
					size = 1;
				}
				
				for ( int j=0; j<size; j++) {
					if ( allBtn.isChecked() ) {
						printRange = m_Pages.get(j);
						
						contentWidth = m_Pu.contentW.get(j);
						contentHeight = m_Pu.contentH.get(j);
					}
					
					// The bitmap has the page's content size in pixels, scaled to fit in "current"
					// mode, and no alpha channel.
					Bitmap image = Bitmap.createBitmap((int) Math.ceil(contentWidth * f), (int) Math.ceil(contentHeight * f), Bitmap.Config.RGB_565);
					Canvas tempComp = new Canvas(image);
					// The white fill is drawn inside a saved clip that is restored at once, so
					// later painting is not limited by this rectangle.
					int ds = tempComp.save(Canvas.CLIP_SAVE_FLAG);
					Rect rect = new Rect(0, 0, 2595, 2842);
					tempComp.clipRect(rect);
					tempComp.drawColor(0xffffffff);
					tempComp.restoreToCount(ds);

					if ( currentBtn.isChecked() ) {
						// Scaling comes after the fill, so the sheet is drawn at f while the
						// painter still works in unscaled content size.
						tempComp.scale(f, f);
					}
							
					FileOutputStream fileOS = null;
					
					try {
						// One file per page, numbered from 0 in page order.
						File file = new File(dest, "clac_" + j + ".png");
						fileOS = new FileOutputStream(file);
						
						
						
						SheetPainter view = new SheetPainter();
					
						view.setSize(contentWidth, contentHeight);
					
						// The film starts painting at the page range's top-left cell, with row and
						// column layout covering the page's content height and width.
						SheetViewGuide model = new SheetViewGuide(activity.getBookView(), activity.getBookView().getCurrentSheet(), 1);
						
						SheetFilm film = new SheetFilm();
						film.init(activity.getBookView().getCurrentSheet());
						film.setSheetViewGuide(model);
						CellOffset.Row row = new CellOffset.Row();
						CellOffset.Col col = new CellOffset.Col();
						row.index = printRange.getRow1();
						col.index = printRange.getCol1();
						film.setSheetBg(Color.WHITE);
					
						film.setRowViewInfos(model._getRowInfos(3, contentHeight, row));
						film.setColViewInfos(model._getColInfos(3, contentWidth, col));
						film.setFirstRow(row.index);
						film.setFirstCol(col.index);
						film.setFirstOffsetX(col.offsetX);
						film.setFirstOffsetY(row.offsetY);
						view.paint(tempComp, film);
					
						// PNG is lossless, so the quality argument has no effect.
						image.compress(Bitmap.CompressFormat.PNG, 100, fileOS);
						} catch (Exception e) {
						} finally {
							try {
							    if (fileOS != null) {
							    	fileOS.close();
							    	// Selection mode has a single page, so the loop stops once its
							    	// file is closed.
							    	if ( currentBtn.isChecked() ) {
							    		break;
							    	}
							    	}
							} catch (IOException e) {
							}
						}
					}				
						
				m_Pages.clear();
				// The print helper receives the directory holding all page images.
				PrintUtils.print(activity, dest);

			} // Ended OnClick
		}; // Ended Listener


		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.calc_msg_print_ok), listener);
		// A button with no listener just dismisses the dialog.
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.calc_msg_print_cancel), (DialogInterface.OnClickListener) null);

		if (view != null) {
			alertDialog.setView(view);
		}

		return alertDialog;
	}

	/**
	 * Dialog content with the two range choices; building it assigns allBtn and currentBtn, which
	 * the OK listener and PageUtil read later.
	 */
	final class PrintRangeView extends FrameLayout {

		public PrintRangeView(Context context) {
			super(context);
			LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = li.inflate(R.layout.calc_print_range, this, true);

			allBtn = (RadioButton) view.findViewById(R.id.calc_ui_print_range_all);
			currentBtn = (RadioButton) view.findViewById(R.id.calc_ui_print_range_current);

			// Checking either button clears the other, so at most one choice is active.
			allBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						currentBtn.setChecked(false);
					}
				}
			});

			currentBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						allBtn.setChecked(false);
					}
				}
			});
		}
	}

	/**
	 * Null until the first PrintRangeView is built.
	 */
	RadioButton allBtn, currentBtn;

	@Override
	protected final void doIt(TFAction.Extras extras) {

		CalcViewerActivity activity = getActivity();
		// Each invocation creates a new dialog and new radio buttons.
		Dialog dialog = buildDialog(activity);
		dialog.show();
	}
	
	/**
	 * Paging state for one run: the current band's top row and left column, one-past-the-end
	 * results of the latest fit, and the size of each page.
	 */
	public final class PageUtil {
		int m_nRow;
		int m_nCol;
	
		private int m_nResultWidth;

		int m_nResultRow;
		int m_nResultCol;
		
		int m_nResultHeight;
		
		public final void setRow(int nRow, CVSheet sheet) {
			m_nRow = nRow;
			sheet.getPaperSizeMgr().currTopRow = m_nRow;
		}

		public final void setCol(int nCol, CVSheet sheet) {
			m_nCol = nCol;
			sheet.getPaperSizeMgr().currLeftMostCol = m_nCol;
		}
		
		/**
		 * Walks columns from m_nCol while the total stays within a4_width, keeping the column that
		 * crosses the limit. Example with 100-pixel columns from 0: column 5 takes the total from
		 * 500 to 600, so m_nResultCol ends at 6 and the page spans columns 0 to 5 at width 600.
		 */
		public final int calculatePrintableWidth(CVSheet s) {
			int nTotalLength = 0;
			int nResult = 0;
			
			m_nResultCol = m_nCol;
			m_nResultWidth = 0;
			nTotalLength = 0;

			int nLastCol = s.getMaxCol();
			while(nTotalLength <= a4_width && m_nResultCol <= nLastCol+1) {
				if(!currentBtn.isChecked() ) {
					int w1 = s.getColInfoMgr().getColWidth(m_nResultCol++);
					nTotalLength += w1;
					m_nResultWidth = nTotalLength;
				} else {
					nTotalLength += s.getColInfoMgr().getColWidth(m_nResultCol);
					m_nResultWidth = nTotalLength;
					
					// In selection mode the band also stops right after the selection's last
					// column.
					nResult = s.getSelection().getRef(0).getCol2();
					if(nResult == m_nResultCol) {
						m_nResultCol++;
						break;
					}
					
					m_nResultCol++;
				}
			}
			contentW.add(m_nResultWidth);
			return m_nResultWidth;
		}
		
		final ArrayList<Integer> contentW = new ArrayList<Integer>();
		
		final ArrayList<Integer> contentH = new ArrayList<Integer>();
		
	}
	
	/**
	 * Sums column widths from fCol to lCol inclusive; gives 0 when fCol is past lCol.
	 */
	private static int getCurrentPagesWidth(CVSheet sheet, int fCol, int lCol) {
		int nWidth = 0;
		

		for ( int i=fCol; i<=lCol; i++ ) {
			int w = sheet.getColInfoMgr().getColWidth(i);
			nWidth += w;
		}
		return nWidth;
	}
	
	/**
	 * Sums row heights from fRow to lRow inclusive; gives 0 when fRow is past lRow.
	 */
	private static int getCurrentPagesHeight(CVSheet sheet, int fRow, int lRow) {
		int nHeight = 0;

		for ( int i=fRow; i<=lRow; i++ ) {
			int h = sheet.getRowHeightInPixels(i);
			nHeight += h;
		}
		return nHeight;
	}
}
