package com.tf.thinkdroid.pdf.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import java.io.File;

/**
 * Chooses the pages to print (all, the current one or a range) and hands the document with that
 * range to the print application; a range outside 1..pages is refused.
 */
public class PageRangeDialog extends AlertDialog {

	static final String PRINT_PACKAGE = "com.sec.android.app.mobileprint";

	private final RenderView rv;
	private final RadioButton current;
	private final RadioButton range;
	private final EditText from;
	private final EditText to;

	public PageRangeDialog(Context context, RenderView rv) {
		super(context);
		this.rv = rv;
		View v = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("tfp_page_range"), null);
		current = (RadioButton) v.findViewById(ResourceHelper.getViewId("tfp_current_page_btn"));
		range = (RadioButton) v.findViewById(ResourceHelper.getViewId("tfp_page_from_btn"));
		from = (EditText) v.findViewById(ResourceHelper.getViewId("tfp_page_from_edit"));
		to = (EditText) v.findViewById(ResourceHelper.getViewId("tfp_page_to_edit"));
		setTitle(ResourceHelper.getStringId("tfp_misc_page_range"));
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
				int numPages = rv.getNumPages();
				int first = 1;
				int last = numPages;
				if (current.isChecked()) {
					first = last = rv.getPageNum();
				} else if (range.isChecked()) {
					try {
						first = Integer.parseInt(from.getText().toString().trim());
						last = Integer.parseInt(to.getText().toString().trim());
					} catch (NumberFormatException e) {
						first = 0;
					}
				}
				if (first < 1 || last < first || last > numPages) {
					from.setError(Utils.replace(getContext(), "tfp_err_invalid_page_range", "%1",
							Integer.toString(numPages)));
					return;
				}
				dismiss();
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setPackage(PRINT_PACKAGE);
				i.setType("application/pdf");
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(rv.getRenderState().pathName)));
				i.putExtra("from", first);
				i.putExtra("to", last);
				getContext().startActivity(i);
			}
		});
	}
}
