package com.tf.thinkdroid.calc.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.edit.ClonedRange;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVClientAnchor;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.edit.CVCopyConstraints;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.CVEvent;
import com.tf.spreadsheet.doc.CVRange;
import com.tf.spreadsheet.doc.util.CVRangeUtil;
import com.tf.spreadsheet.filter.biff.RecordWriter;
import com.tf.thinkdroid.calc.CalcViewerAction;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.R;
import com.tf.thinkdroid.calc.edit.ccp.CopyContext;
import com.tf.thinkdroid.calc.edit.undo.SelectionPasteUndoEdit;
import com.tf.thinkdroid.calc.edit.undo.SheetUndoManager;
import com.tf.thinkdroid.calc.edit.view.EditorBookView;
import com.tf.thinkdroid.calc.edit.view.RowHeightAutoFitMgr;
import com.tf.thinkdroid.calc.util.CVMutableEvent;
import com.tf.thinkdroid.calc.util.CdLog;
import com.tf.thinkdroid.calc.view.SheetViewGuide;
import com.tf.thinkdroid.common.app.TFAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.undo.UndoableEdit;

/**
 * The spreadsheet editor: the viewer with an input box for the selected cell (a value, a text or a
 * formula, whose references a tap on the sheet puts in), copy and paste of the selection, fitting
 * row heights, undo and redo of these, and saving as .xls (a new document under a name the user
 * gives).
 */
public class CalcEditorActivity extends CalcViewerActivity implements PropertyChangeListener {

	private SheetUndoManager undoManager;
	private CopyContext copyData;
	private EditText editBox;
	private EditText shapeTextView;
	private IShape editingShape;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		undoManager = new SheetUndoManager(this);
		editBox = (EditText) findViewById(R.id.calc_edit_box);
		shapeTextView = (EditText) findViewById(R.id.calc_shape_text_edit);
		editBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// the Enter key comes down and up: the cell is entered once
				boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
				if (actionId == EditorInfo.IME_ACTION_DONE || (enter && event.getAction() == KeyEvent.ACTION_DOWN)) {
					getAction(R.id.calc_act_input_cell_data).action(null);
					return true;
				}
				return enter;
			}
		});
		putAction(R.id.calc_act_input_cell_data, new EditorAction(R.id.calc_act_input_cell_data) {
			protected void doIt(TFAction.Extras e) {
				inputCellData();
			}
		});
		putAction(R.id.calc_act_copy, new EditorAction(R.id.calc_act_copy) {
			protected void doIt(TFAction.Extras e) {
				copy();
			}
		});
		putAction(R.id.calc_act_paste, new EditorAction(R.id.calc_act_paste) {
			protected void doIt(TFAction.Extras e) {
				paste();
			}
		});
		putAction(R.id.calc_act_undo, new EditorAction(R.id.calc_act_undo) {
			protected void doIt(TFAction.Extras e) {
				if (undoManager.canUndo()) {
					undoManager.undo();
					afterEdit();
				}
			}
		});
		putAction(R.id.calc_act_redo, new EditorAction(R.id.calc_act_redo) {
			protected void doIt(TFAction.Extras e) {
				if (undoManager.canRedo()) {
					undoManager.redo();
					afterEdit();
				}
			}
		});
		putAction(R.id.calc_act_autofit_row, new EditorAction(R.id.calc_act_autofit_row) {
			protected void doIt(TFAction.Extras e) {
				autoFitRows();
			}
		});
		putAction(R.id.calc_menu_save, new EditorAction(R.id.calc_menu_save) {
			protected void doIt(TFAction.Extras e) {
				if (isUnnamed()) {
					askNameAndSave();
				} else {
					save(new File(getDocumentContext().getFilePath()));
				}
			}
		});
		putAction(R.id.calc_menu_save_as, new EditorAction(R.id.calc_menu_save_as) {
			protected void doIt(TFAction.Extras e) {
				askNameAndSave();
			}
		});
	}

	/** An editor action; it works once the book is loaded. */
	private abstract class EditorAction extends CalcViewerAction {
		EditorAction(int id) {
			super(CalcEditorActivity.this, id);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.calc_editor_layout;
	}

	@Override
	protected int getMenuId() {
		return R.menu.calc_editor_menu;
	}

	@Override
	protected void onLoaded(CVBook loaded) {
		super.onLoaded(loaded);
		onSelectionChanged();
	}

	private EditorBookView getEditorBookView() {
		return (EditorBookView) getBookView();
	}

	private Sheet getSheet() {
		return (Sheet) getBookView().getCurrentSheet();
	}

	/** Shows the content of the selection's active cell in the input box. */
	public void onSelectionChanged() {
		CVRange cell = getSheet().getSelection().getActiveRange();
		EditorBookView.InputCellInfo info = getEditorBookView().getInputCellInfo();
		info.sheetIndex = getBook().getActiveSheetIndex();
		info.row = cell.getRow1();
		info.col = cell.getCol1();
		editBox.setText(getSheet().getCellInput(info.row, info.col));
	}

	/** Whether a formula is being entered in the input box: a tap on the sheet picks its reference. */
	public boolean isFormulaInputState() {
		return editBox != null && editBox.hasFocus() && editBox.getText().toString().startsWith("=");
	}

	/** Puts the range's reference (A1 or A1:B2) in the formula at the cursor and shows the range. */
	public void insertFormulaReference(CVRange range) {
		String ref = cellName(range.getRow1(), range.getCol1());
		if (range.getRow2() != range.getRow1() || range.getCol2() != range.getCol1()) {
			ref += ":" + cellName(range.getRow2(), range.getCol2());
		}
		editBox.getText().replace(editBox.getSelectionStart(), editBox.getSelectionEnd(), ref);
		getEditorBookView().setFormulaReference(range);
	}

	private static String cellName(int row, int col) {
		StringBuilder sb = new StringBuilder();
		for (int c = col + 1; c > 0; c = (c - 1) / 26) {
			sb.insert(0, (char) ('A' + (c - 1) % 26));
		}
		return sb.append(row + 1).toString();
	}

	/** Enters the input box's text into the cell it was opened for; a formula is evaluated. */
	void inputCellData() {
		EditorBookView.InputCellInfo info = getEditorBookView().getInputCellInfo();
		Sheet sheet = (Sheet) getBook().getSheet(info.sheetIndex);
		UndoableEdit edit = undoManager.beginSheetEdit("input", sheet, wholeSheet(sheet));
		try {
			sheet.setCellInput(info.row, info.col, editBox.getText().toString());
		} catch (IllegalArgumentException e) {
			Toast.makeText(this, R.string.calc_msg_formula_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		undoManager.endSheetEdit(edit);
		getEditorBookView().setFormulaReference(null);
		findViewById(R.id.calc_main_view).requestFocus();
		afterEdit();
	}

	private static CVRange wholeSheet(CVSheet sheet) {
		return new CVRange(0, 0, sheet.getMaxRow(), sheet.getMaxCol());
	}

	/** Fits the heights of the selected rows to their cells. */
	void autoFitRows() {
		Sheet sheet = getSheet();
		UndoableEdit edit = undoManager.beginSheetEdit("autofit", sheet, wholeSheet(sheet));
		new RowHeightAutoFitMgr(getBook()).updateRowHeights(sheet, sheet.getSelection().getRefs());
		undoManager.endSheetEdit(edit);
		afterEdit();
	}

	/** Shows the cells as they have become. */
	private void afterEdit() {
		onSelectionChanged();
		getBookView().fireEvent(CVMutableEvent.obtain(this, "cellDataShifted", null, null));
	}

	/** Keeps the selection's cells as they are now for a paste, and shows the copy area. */
	void copy() {
		CVSheet sheet = getSheet();
		CVRange[] ranges = CVRangeUtil.getClonedRanges(sheet.getSelection().getRefs());
		int constraints = CVCopyConstraints.checkCopySelectionArea(sheet, ranges);
		if (constraints != 0) {
			Toast.makeText(this, R.string.calc_msg_paste_invalid_selection, Toast.LENGTH_SHORT).show();
			return;
		}
		CopyContext context = new CopyContext(0, constraints);
		context.put(CopyContext.BOOK, sheet.getBook());
		context.put(CopyContext.SHEET, sheet);
		context.put(CopyContext.RANGES, ranges);
		context.clonedRange = new ClonedRange(sheet, ranges[0]);
		propertyChange(new CVEvent(this, "copy", null, context));
	}

	/** Pastes the copied cells from the selection's active cell on; undo puts the old ones back. */
	void paste() {
		if (copyData == null) {
			return;
		}
		CVSheet srcSheet = (CVSheet) copyData.get(CopyContext.SHEET);
		CVRange src = ((CVRange[]) copyData.get(CopyContext.RANGES))[0];
		CVSheet target = getSheet();
		CVRange at = target.getSelection().getActiveRange();
		CVRange dest = new CVRange(at.getRow1(), at.getCol1(), at.getRow1() + src.getRow2() - src.getRow1(),
				at.getCol1() + src.getCol2() - src.getCol1());
		ClonedRange cloned = copyData.clonedRange != null ? (ClonedRange) copyData.clonedRange
				: new ClonedRange(srcSheet, src);
		SelectionPasteUndoEdit edit = new SelectionPasteUndoEdit(this, copyData.getMethod(), srcSheet, target,
				cloned, new CVRange[] { dest }, null, false);
		edit.paste();
		edit.end();
		undoManager.addEdit(edit);
		afterEdit();
	}

	/** Forgets what was copied and hides the copy area. */
	public void clearCopyData() {
		copyData = null;
		getEditorBookView().getSelectionView().setCopyArea(null, getSheet());
	}

	/** A "copy" event makes its context what a paste takes and shows its ranges as the copy area. */
	public void propertyChange(PropertyChangeEvent e) {
		if ("copy".equals(e.getPropertyName())) {
			copyData = (CopyContext) e.getNewValue();
			getEditorBookView().getSelectionView().setCopyArea(
					CVRangeUtil.getMaxRange((CVRange[]) copyData.get(CopyContext.RANGES)),
					(CVSheet) copyData.get(CopyContext.SHEET));
			getBookView().fireEvent(CVMutableEvent.obtain(this, "selection", null, null));
		}
	}

	/** Edits the text of the shape in a box over it, which follows the sheet as it moves. */
	public void startShapeTextEditing(IShape shape) {
		editingShape = shape;
		shapeTextView.setText("");
		shapeTextView.setVisibility(View.VISIBLE);
		placeShapeTextView();
	}

	/** Moves the shape's text box to where the shape now is; called as the sheet moves. */
	public void updateShapeTextEditingArea() {
		if (editingShape != null) {
			getHandler().post(new Runnable() {
				public void run() {
					placeShapeTextView();
				}
			});
		}
	}

	private void placeShapeTextView() {
		RectF r = new RectF();
		getShapeBoundsOnView(editingShape, r);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shapeTextView.getLayoutParams();
		lp.leftMargin = Math.round(r.left);
		lp.topMargin = Math.round(r.top);
		lp.width = Math.round(r.width());
		lp.height = Math.round(r.height());
		shapeTextView.setLayoutParams(lp);
	}

	/** Where the shape lies on the sheet pane, in pixels. */
	public void getShapeBoundsOnView(IShape shape, RectF r) {
		CVClientAnchor a = (CVClientAnchor) shape.getBounds();
		SheetViewGuide g = getBookView().viewGuide;
		r.set(g.getXOnView(a.getCol1()) + a.getDx1() / 1024f * g.getColWidth(a.getCol1(), false),
				g.getYOnView(a.getRow1()) + a.getDy1() / 256f * g.getRowHeight(a.getRow1(), false),
				g.getXOnView(a.getCol2()) + a.getDx2() / 1024f * g.getColWidth(a.getCol2(), false),
				g.getYOnView(a.getRow2()) + a.getDy2() / 256f * g.getRowHeight(a.getRow2(), false));
	}

	/** A new document or a template has no name of the user's yet. */
	private boolean isUnnamed() {
		return getDocumentContext().isNewFile() || getIntent().getBooleanExtra("templatefile", false);
	}

	/** Asks for a name and saves the book under it (in "My Documents" for a new document). */
	void askNameAndSave() {
		final EditText name = new EditText(this);
		name.setHint(R.string.file_name);
		name.setSingleLine();
		new AlertDialog.Builder(this).setTitle(R.string.save_as).setView(name)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String text = name.getText().toString().trim();
						if (text.length() == 0) {
							return;
						}
						if (!text.toLowerCase().endsWith(".xls")) {
							text += ".xls";
						}
						File dir = isUnnamed() ? new File(Environment.getExternalStorageDirectory(), "My Documents")
								: new File(getDocumentContext().getFilePath()).getParentFile();
						dir.mkdirs();
						File file = new File(dir, text);
						if (save(file)) {
							getIntent().setDataAndType(Uri.fromFile(file), getIntent().getType());
							getIntent().removeExtra("newfile");
							getIntent().removeExtra("templatefile");
							getDocumentContext().setFilePath(file.getPath());
							getDocumentContext().setNewFile(false);
							getActionbarManager().setActionbarTitle(file.getName());
							updateActionStates();
						}
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	/** Writes the book to the file as .xls. */
	boolean save(File file) {
		try {
			RecordWriter.write(getBook(), file);
			return true;
		} catch (Exception e) {
			CdLog.e("failed to save " + file, e);
			Toast.makeText(this, R.string.msg_failed_to_save, Toast.LENGTH_SHORT).show();
			return false;
		}
	}
}
