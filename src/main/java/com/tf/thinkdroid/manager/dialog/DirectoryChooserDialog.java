package com.tf.thinkdroid.manager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.receiver.MediaMountReceiver;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.MessageHandler;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.action.event.ListFilesEvent;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.local.LocalFile;
import com.tf.thinkdroid.manager.local.LocalDirectoryListView;
import com.tf.thinkdroid.manager.local.LocalVirtualRoot;
import com.tf.thinkdroid.manager.online.OnlineService;
import com.tf.thinkdroid.manager.online.tf.TFOnlineDirectoryListView;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileSystemView;

/**
 * The DirectoryChooserDialog presents a list of directories
 * from a given starting directory.  The user can then pick a folder.
 */
public class DirectoryChooserDialog extends AlertDialog implements DialogInterface.OnClickListener, Fragile {

	/** the tag of selected directory */
	public static final String EXTRA_TAG = "tag";

	/** the title of directory chooser dialog */
	public static final String EXTRA_TITLE = "title";

	/** the path of initial directory */
	public static final String EXTRA_INITDIR = "init_dir";

	/** the tag of directory. ie. local webtop. */
	public static final String EXTRA_DIRECTORY_TAG = "dir_tag";

	/** the path of selected directory */
	public static final String EXTRA_RETURN_PATH = "selected_dir";
	
    private final Bundle bundle;
    private final int tag;
    /**
     * 0 means the positive button was pressed, 1 means cancelled; it starts at 1 so a dialog
     * closed without a button press reads as cancelled.
     */
    private int RESULT = 1;
    /**
     * Stays empty until the positive button is pressed.
     */
    private String path = "";
    /**
     * Its a view that will display the directory listing inorder to pick some
     * folder
     */
    protected FileListView listView;

    /** the handler for handling message. */
    private MessageHandler msgHandler;
    
    /** the receiver for media mount and unmount */
    private MediaMountReceiver mediaReceiver;
    
    /** the main view holding the directory list panel */
    private final View mainView;

    /**
     * Constructor.
     * @param context The representative context
     * @param bundle the extras of the dialog
     */
    public DirectoryChooserDialog(final Context context,
    		Bundle bundle) {
        super(context);

        // Initialize a dialog title(the app name) for
        // all situation. It will be replaced by corresponding title
        // when the dialog is started.
        setTitle(R.string.app_name);
        
        this.bundle = bundle;
        
        // Bundle.getInt yields 0 when the tag extra is absent; the value is only handed back
        // through getTag.
        tag = bundle.getInt(EXTRA_TAG);
        
        // Both buttons report to this dialog's onClick, which records RESULT and then dismisses.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.choose), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), this);

        // save the view for later using in other places of the dialog
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated once here; initListView later adds the list view into its directory_list_panel.
        mainView = inflater.inflate(R.layout.dialog_directory_chooser, null);
        setView(mainView);
    }
    
    /**
     * initialize the contents of directory list view.
     */
    private void initListView() {
		// for ui thread handler and invisible buttons
		final Activity activity = getOwnerActivity();

		// The bundle must carry EXTRA_DIRECTORY_TAG, either "local" or "webtop"; the equals call
		// needs it non-null.
		final String dir_tag = bundle.getString(EXTRA_DIRECTORY_TAG);
		final IFile curHome;
		if (dir_tag.equals("local")) {
			// get initial directory if set else the default will be one of
			// the user data directory.
			final String init_path = bundle.getString(EXTRA_INITDIR);
			final LocalFile dir;
			// A given initial path is used as is; otherwise "My Documents" under external storage
			// is created if needed, and curHome stays null when that fails.
			if (init_path != null) {
				dir = new LocalFile(init_path);
				curHome = dir;
			} else {
				final String dataDir = Environment.getExternalStorageDirectory()
						.getPath() + "/My Documents";
				if (FileUtils.ensureDirectory(dataDir)) {
					dir = new LocalFile(dataDir);
					curHome = dir;
				} else {
					curHome = null;
				}
			}

			// Keeps the choose button disabled while a listing runs, and enables it afterwards
			// only for a real directory, not the LocalVirtualRoot, so onClick always finds a
			// current directory.
			listView = new LocalDirectoryListView(activity, msgHandler) {
				@Override
				public void listFilesFinished(ListFilesEvent event) {
					super.listFilesFinished(event);
					// Button state is changed through runOnUiThread, whichever thread reports the
					// listing.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							IFile file = currentDir;
							if (file != null
									&& !(file instanceof LocalVirtualRoot))
								DirectoryChooserDialog.this.getButton(AlertDialog.BUTTON_POSITIVE)
										.setEnabled(true);
							else
								DirectoryChooserDialog.this.getButton(AlertDialog.BUTTON_POSITIVE)
										.setEnabled(false);
						}
					});
				}

				@Override
				public void listFilesStarted(ListFilesEvent event) {
					super.listFilesStarted(event);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							DirectoryChooserDialog.this.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(
									false);
						}
					});
				}
			};

			// Must follow the list view's creation, because the receiver is built around listView;
			// only the local branch registers it.
			registRecevier();
			listView.initialize(curHome);
		} else if (dir_tag.equals("webtop")) {

			// Unlike the local view there is no virtual root check; the button stays disabled
			// while currentDir is null.
			listView = new TFOnlineDirectoryListView(activity, msgHandler) {
				@Override
				public void listFilesFinished(ListFilesEvent event) {
					super.listFilesFinished(event);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (currentDir != null) {
								DirectoryChooserDialog.this.getButton(AlertDialog.BUTTON_POSITIVE)
										.setEnabled(true);
							}
						}
					});
				}

				@Override
				public void listFilesStarted(ListFilesEvent event) {
					super.listFilesStarted(event);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							DirectoryChooserDialog.this.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(
									false);
						}
					});
				}
			};
			
			// if online service is not logged in, only the choose button is disabled
        	if (OnlineService.getService("webtop").isLoggedIn()) {
        		// When the service is not logged in, the list view is still created and added but
        		// never initialized.
        		final String init_path = bundle.getString(EXTRA_INITDIR);        		
        		// A null curHome starts the listing at the online root.
        		if (init_path != null && TFOnlineFileSystemView.fileCache != null) {
        			curHome = TFOnlineFileSystemView.fileCache
							.get(init_path);
        		} else {
        			// root directory for tf online
    				curHome = null;
    			}
				
				listView.initialize(curHome);
        	} else {
        		getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        	}
		} else {
			// dismiss dialog if tag is incorrect.
			dismiss();
		}

		// set the divider of list view and insert it to the dialog.
		final LinearLayout listPanel = (LinearLayout) mainView
				.findViewById(R.id.directory_list_panel);
		listPanel.addView(listView);
		final Drawable divider = getContext().getResources().getDrawable(R.color.directory_chooser_divider_color);
		listView.setDivider(divider);
		
		
		// Adjust the bounds of the dialog
		final Window window = getWindow();
		final WindowManager.LayoutParams params = window.getAttributes();
		// Dimension values are truncated to whole pixels by the int cast.
		params.width = (int) activity.getResources().getDimension(R.dimen.directory_chooser_dialog_width);
		params.height = (int) activity.getResources().getDimension(R.dimen.directory_chooser_dialog_height);
		window.setAttributes(params);
	}
    
    /**
     * Listens only for mount and unmount of "file" scheme media; needs the owner activity to be
     * set.
     */
    private void registRecevier() {
    	final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addDataScheme("file");
			
		mediaReceiver = new MediaMountReceiver(listView);
		
		getOwnerActivity().registerReceiver(mediaReceiver, filter);
    }
    
    private void unregistRecevier() {
    	if (mediaReceiver != null) {
    		try {
    			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
    			// registered, so a second hide is ignored here.
    			getOwnerActivity().unregisterReceiver(mediaReceiver);
    		} catch (final IllegalArgumentException e) {
    			// do nothing
    		}
    	}
    }
    
    /**
     * @return the path of selected directory
     */
    public String getPath() {
    	return path;
    }

	public int getRESULT() {
		return RESULT;
	}

	/**
	 * @return the tag of selected directory.
	 */
	public int getTag() {
		return tag;
	}

	@Override
	public void hide() {
		// The media receiver is released whenever the dialog is hidden.
		unregistRecevier();
		super.hide();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnClickListener#onClick(android.content
	 * .DialogInterface, int)
	 */
	public void onClick(final DialogInterface dialogInterface, int button) {
		switch (button) {
		case BUTTON_POSITIVE:
			RESULT = 0;
			// Relies on currentDir being non-null, which the button enabling in initListView
			// enforces.
			path = listView.currentDir.getPath();
			Log.i(getOwnerActivity().getPackageName(), "selected : " + path);
			break;
		case BUTTON_NEGATIVE:
			RESULT = 1;
			break;
		default:
			break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		unregistRecevier();
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// create the message handler lazily
		if (msgHandler == null) {
			// Built in onStart rather than the constructor, because it needs the owner activity;
			// it must exist before initListView passes it to the list view.
			msgHandler = new MessageHandler(getOwnerActivity());
		}
		
		// set the title first
		setTitle(bundle.getString(EXTRA_TITLE));
		
		// initialize the list view if it does not initial yet 
		if (listView == null) {
			// create directory list view
			initListView();
		} else {
			// re-init the list view
			if (mediaReceiver != null) {
				registRecevier();
			}
			listView.initialize(null);
		}
	}
}
