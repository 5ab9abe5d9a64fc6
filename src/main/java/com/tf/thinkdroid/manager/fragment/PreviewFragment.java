/*
 * Shows a preview panel for the file selected in the manager list: a thumbnail, the name, size,
 * modification time and format. updateSelectedItem stores the item and redraws the details, and
 * onActivityCreated draws them once the view exists. onResume and onConfigurationChanged then
 * resize the panel for the screen orientation. That layout step reads the bitmap that the detail
 * step placed in the image view, so details must be drawn first. Clicks on the thumbnail go to the
 * host activity's PreviewFragmentClickListener.
 */
package com.tf.thinkdroid.manager.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.thinkdroid.launcher.fragment.PreviewFragmentClickListener;
import com.tf.thinkdroid.manager.FileListItem;
import com.tf.thinkdroid.manager.ManagerActivity;
import com.tf.thinkdroid.manager.ManagerUtils;
import com.tf.thinkdroid.manager.R;

import java.util.Date;

public class PreviewFragment extends Fragment {
	
	/**
	 * Assigned only in onAttach, and only when the host is a ManagerActivity; the thumbnail click
	 * handler calls it.
	 */
	private PreviewFragmentClickListener mListener;
	
	private View mContentView;
	/**
	 * The item currently shown; null means nothing is selected, and a placeholder is shown
	 * instead.
	 */
	private FileListItem selectedItem;
	
	/* (non-Javadoc)
	 * @see android.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ManagerActivity) {
			try {
				mListener = (PreviewFragmentClickListener) activity;
			} catch (ClassCastException e) {
				// The rethrown exception names the activity so the failing host can be identified.
				throw new ClassCastException(activity.toString()
						+ " must implement PreviewFragmentClickListener");
			}
		}
	}
	
	/**
	 * Scales w by h to fit inside maxW by maxH while keeping the aspect ratio. It uses the smaller
	 * of the two ratios so that neither side overflows. For example, 700x350 in a 350x350 box
	 * gives ratios 0.5 and 1.0, and the result is 350x175. When either side is zero or negative,
	 * it falls back to the full box.
	 */
	private static FrameLayout.LayoutParams getThumbnailLayoutParam(int w, int h, final int maxW, final int maxH){
		
		FrameLayout.LayoutParams param = null;
		
		if (w > 0 && h > 0) {
			double ratioW = ((double) maxW) / w;
			double ratioH = ((double) maxH) / h;
			double bestRatio = (ratioW > ratioH) ? ratioH : ratioW;
			
			w = (int) (w * bestRatio);
			h = (int) (h * bestRatio);

			param = new FrameLayout.LayoutParams(w, h);
		} else {
			param = new FrameLayout.LayoutParams(maxW, maxH);
		}
		return param;
	}
	
	/**
	 * Resizes the preview area, the info area and the thumbnail for the given orientation, and
	 * does nothing before the view exists. The cast at the drawable requires the image view to
	 * already hold a BitmapDrawable, which updateDetail places there.
	 */
	private void updateUI(int orientation) {
		final LinearLayout contentView = (LinearLayout) getView();

		if (contentView != null) {
			final LinearLayout imgAreaLayout = (LinearLayout) getView().findViewById(R.id.detail_preview);
			final ImageView imgView = (ImageView) getView().findViewById(R.id.detail_image);
			BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();
			Bitmap bitmap = drawable.getBitmap();

			// Landscape, or an unknown orientation, stacks the image above the text in a 350 box;
			// otherwise the image sits beside the text in a 280 box with side margins.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE
					|| orientation == Configuration.ORIENTATION_UNDEFINED) {
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(imgAreaLayout.getLayoutParams());
				params.width = 350;
				params.height = 350;
				params.topMargin = 46;
				imgAreaLayout.setLayoutParams(new LinearLayout.LayoutParams(params));
				
				LinearLayout textAreaLayout = (LinearLayout) getView().findViewById(R.id.detail_preview_info);
				textAreaLayout.setLayoutParams(new LinearLayout.LayoutParams(415, 77));
				
				contentView.setOrientation(LinearLayout.VERTICAL);
				contentView.setBackgroundResource(R.drawable.preview_bg);
				
				imgView.setLayoutParams(getThumbnailLayoutParam(bitmap.getWidth(),
						bitmap.getHeight(), 350, 350));
				
			} else {
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(imgAreaLayout.getLayoutParams());
				params.width = 280;
				params.height = 280;
				params.topMargin = 0;
				params.leftMargin = 25;
				params.rightMargin = 19;
				imgAreaLayout.setLayoutParams(new LinearLayout.LayoutParams(params));
				
				LinearLayout parent = (LinearLayout) getView().findViewById(R.id.detail_preview_info);
				parent.setLayoutParams(new LinearLayout.LayoutParams(415, 77));
				
				contentView.setOrientation(LinearLayout.HORIZONTAL);
				contentView.setBackgroundResource(R.drawable.preview_bg_port);
				
				imgView.setLayoutParams(getThumbnailLayoutParam(bitmap.getWidth(),
						bitmap.getHeight(), 280, 280));
				
			}
		}
	}

	/**
	 * Fills the panel from selectedItem. It returns early while there is no view, so an item
	 * stored before creation is drawn later by onActivityCreated.
	 */
	private void updateDetail() {
		if (getView() == null) {
			return;
		}
		
		View parent = getView().findViewById(R.id.detail_preview);
		ImageView imgView = (ImageView) getView().findViewById(R.id.detail_image);
		TextView titleView = (TextView) getView().findViewById(R.id.preview_title);
		
		if (selectedItem == null) {
			//Display no selection information
			String title = getResources().getString(R.string.txt_none_select_item);
			int titleColor = getResources().getColor(R.color.manager_preview_file_info_none_select);
			
			titleView.setText(title);
			titleView.setTextColor(titleColor);;
			getView().findViewById(R.id.detail_bg).setBackgroundDrawable(null);
			imgView.setImageResource(R.drawable.img_preview_none_select);
			getView().findViewById(R.id.detail_preview_info).setVisibility(View.GONE);
			
		} else {
			imgView.setVisibility(View.VISIBLE);

			Bitmap bitmap = null;
			String fileFormat = "";
			String dateAndTime = "";
			String fileSize = "";

			// An item with no thumbnail shows the generic preview image, so a bitmap is always
			// available to size and to feed updateUI later.
			if (selectedItem.thumbnail == null) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_preview_none);
			} else {
				bitmap = selectedItem.thumbnail;
			}

			imgView.setImageBitmap(bitmap);
			// The thumbnail is fitted to the preview area's current measured size.
			imgView.setLayoutParams(getThumbnailLayoutParam(bitmap.getWidth(), bitmap.getHeight(),
					parent.getWidth(), parent.getHeight()));
			getView().findViewById(R.id.detail_preview_info).setVisibility(View.VISIBLE);

			//Display selected file's information
			titleView.setText(selectedItem.name);
			titleView.setTextColor(getResources().getColor(R.color.manager_preview_file_info_content_text));
			
			// Folders show no size, format or background frame, so the size and format fields keep
			// their empty defaults.
			if (selectedItem.file.isDirectory()) {
				getView().findViewById(R.id.detail_bg).setBackgroundDrawable(null);
			} else {
				getView().findViewById(R.id.detail_bg).setBackgroundResource(R.drawable.img_preview_bg);
				fileSize = Formatter.formatFileSize(getActivity(),
						selectedItem.file.getSize());
			
				// The format is the text after the last '.' in the file name, and the dot must sit past
				// index 1. For example, "/sd/a.pdf" gives "pdf".
				int start = selectedItem.file.getPath().lastIndexOf(".");
				if (start > 1 && start > selectedItem.file.getPath().lastIndexOf("/")) {
					fileFormat = selectedItem.file.getPath().substring(start + 1);
				}
			}
			
			// getLastModified is treated as milliseconds since the epoch, which is the value Date
			// expects.
			dateAndTime = ManagerUtils.formatDateAndTime(getActivity(), new Date(
					selectedItem.file.getLastModified()));
			
			((TextView) getView().findViewById(R.id.preview_file_size)).setText(fileSize);
			((TextView) getView().findViewById(R.id.preview_modify_date)).setText(dateAndTime);
			((TextView) getView().findViewById(R.id.preview_file_format)).setText(fileFormat);
		}
	}

	/**
	 * Public entry point used when the list selection changes; passing null shows the no-selection
	 * state.
	 */
	public final void updateSelectedItem(FileListItem selectedItem) {
		this.selectedItem = selectedItem;
		
		updateDetail();
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The thumbnail click is forwarded to mListener, which onAttach set from the host
		// activity.
		mContentView = inflater.inflate(R.layout.detail_view, null);
		mContentView.findViewById(R.id.detail_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				mListener.onPreviewClick();
			}
		});
		return mContentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Draws the details after the activity exists, so that any item stored before the view was
		// created appears.
		updateDetail();
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Takes the orientation from the system resources, then lays the panel out after
		// onActivityCreated has set the thumbnail.
		updateUI(Resources.getSystem().getConfiguration().orientation);
	}

	/* (non-Javadoc)
	 * @see android.app.Fragment#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies the size and orientation layout to the existing views without rebuilding
		// them.
		updateUI(newConfig.orientation);
	}
	
}
