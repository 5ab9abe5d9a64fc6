package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.tf.show.doc.table.ShowTableShape;
import com.tf.show.doc.table.TableStyleID;
import com.tf.show.doc.table.style.factory.TableStyleCategory;
import com.tf.show.doc.table.style.factory.TableStyleIDList;
import com.tf.show.doc.table.style.factory.TableStyleIDSet;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.R;
import com.tf.thinkdroid.show.ShowEditorActivity;
import com.tf.thinkdroid.show.undo.ShapeEdit;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the selected table the picked built-in style; without one it shows the styles to pick from.
 */
public final class FormatShapeTableStyleAction extends ShowAction {

    public FormatShapeTableStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected boolean perform(TFAction.Extras extras) {
        final ShowTableShape table = getActiveTable();
        if (table == null) {
            return false;
        }
        Object selected = TFAction.getExtraSelected(extras);
        if (selected instanceof TableStyleIDList) {
            ShapeEdit edit = beginEdit(table);
            table.getTableProperties().setTableStyleId(new TableStyleID(((TableStyleIDList) selected).getID()));
            return endEdit(edit);
        }
        final List<TableStyleIDList> styles = new ArrayList<TableStyleIDList>();
        for (TableStyleCategory c : TableStyleCategory.values()) {
            styles.addAll(TableStyleIDSet.getTableStyleSet(c));
        }
        String[] names = new String[styles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = styles.get(i).getTitle();
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.table_style).setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TFAction.Extras e = new TFAction.Extras(1);
                TFAction.setExtraSelected(e, styles.get(which));
                action(e);
            }
        }).show();
        return false;
    }
}
