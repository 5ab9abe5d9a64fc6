package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks for a page number and goes there; a number outside 1..pages is refused and the dialog
 * stays open.
 */
public class GoToPageDialog extends AlertDialog {

	private final RenderView rv;
	private final EditText edit;

	public GoToPageDialog(Context context, RenderView rv) {
		super(context);
		this.rv = rv;
		View v = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("tfp_go_to_page"), null);
		TextView label = (TextView) v.findViewById(ResourceHelper.getViewId("tfp_page_label"));
		label.setText(Utils.replace(context, "tfp_page_label", "%1", Integer.toString(rv.getNumPages())));
		edit = (EditText) v.findViewById(ResourceHelper.getViewId("tfp_page_edit"));
		setTitle(ResourceHelper.getStringId("tfp_menu_go_to_page"));
		setView(v);
		setButton(BUTTON_POSITIVE, context.getString(ResourceHelper.getStringId("tfp_misc_ok")),
				(DialogInterface.OnClickListener) null);
		setButton(BUTTON_NEGATIVE, context.getString(ResourceHelper.getStringId("tfp_misc_cancel")),
				(DialogInterface.OnClickListener) null);
	}

	@Override
	public void show() {
		super.show();
		getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				int pageNum;
				try {
					pageNum = Integer.parseInt(edit.getText().toString().trim());
				} catch (NumberFormatException e) {
					pageNum = 0;
				}
				if (pageNum < 1 || pageNum > rv.getNumPages()) {
					edit.setError(Utils.replace(getContext(), "tfp_err_invalid_page_num", "%1",
							Integer.toString(rv.getNumPages())));
					return;
				}
				dismiss();
				rv.gotoPage(pageNum, null, true, false, false);
			}
		});
	}
}
