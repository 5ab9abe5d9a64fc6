package com.tf.thinkdroid.write;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tf.base.TFLog;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.common.app.AndroidDocumentSession;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.drm.ThinkdroidDRMHandler;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.view.DualGestureDetector;
import com.tf.thinkdroid.write.viewer.AndroidRootView;
import com.tf.thinkdroid.write.viewer.ui.WriteViewerPreferences;
import com.tf.write.filter.IDocPassword;
import com.tf.write.filter.ImportException;
import com.tf.write.filter.docx.im.DocxReader;
import com.tf.write.model.AndroidDocument;
import com.tf.write.model.Story;
import com.tf.write.model.event.IFastDocumentLoadListener;
import com.thinkfree.io.DocumentSession;

import java.util.concurrent.CountDownLatch;

/**
 * Base of the word processor's activities. It opens the document of the intent: the DOCX
 * importer reads it on a worker thread into an AndroidDocument (asking for the password of an
 * encrypted one), and the root view shows its pages when the reading ends. A file that cannot be
 * read closes the activity behind the error dialog.
 */
public abstract class WriteActivity extends TFActivity implements IDocPassword {

	private AndroidDocument mDocument;
	private DocumentContext mDocumentContext;
	private AndroidRootView mRootView;
	private volatile boolean mLoadCompleted;
	private DualGestureDetector mDualGestureDetector;
	private Toast mToast;

	private final Runnable mHideZoomControls = new Runnable() {
		public void run() {
			View zoom = findViewById(R.id.write_control_zoom);
			if (zoom != null) {
				zoom.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDualGestureDetector = new DualGestureDetector(this, new DualGestureHandler(this));
	}

	@Override
	protected void onDestroy() {
		if (mDocumentContext != null) {
			mDocumentContext.getDocumentSession().end();
		}
		super.onDestroy();
	}

	public AndroidRootView getRootView() {
		return mRootView;
	}

	protected void setRootView(AndroidRootView rootView) {
		mRootView = rootView;
	}

	public AndroidDocument getDocument() {
		return mDocument;
	}

	public DocumentContext getDocumentContext() {
		return mDocumentContext;
	}

	public boolean isLoadCompleted() {
		return mLoadCompleted;
	}

	public String getFileName() {
		return IntentUtils.getFileName(getContentResolver(), getIntent());
	}

	/** A DRM protected document may be read but not changed. */
	public boolean isReadOnlyDRMFile() {
		return mDocumentContext != null && mDocumentContext.getFilePath() != null
				&& ThinkdroidDRMHandler.getInstance().isDRMFile(mDocumentContext.getFilePath());
	}

	/** The scrolling container of the root view. */
	public View getContainerView() {
		return findViewById(R.id.write_control_container);
	}

	public void showToastMessage(String text, int duration, int gravity, int x, int y) {
		if (mToast == null) {
			mToast = Toast.makeText(this, text, duration);
		} else {
			mToast.setText(text);
			mToast.setDuration(duration);
		}
		mToast.setGravity(gravity, x, y);
		mToast.show();
	}

	/** Restarts the time after which the floating zoom controls hide again. */
	public void restartTimeOut() {
		getHandler().removeCallbacks(mHideZoomControls);
		getHandler().postDelayed(mHideZoomControls, 3000);
	}

	/** Applies the viewer preferences (marks, picture placeholders) to the root view. */
	public void onPreferencesChanged() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		AndroidRootView rootView = getRootView();
		rootView.setShowAllMarks(prefs.getBoolean(WriteViewerPreferences.SHOW_ALL_MARKS, false));
		rootView.setShowPicturePlaceholders(prefs.getBoolean(WriteViewerPreferences.SHOW_PICTURE_PLACEHOLDERS, false));
	}

	/** Two-finger pinches go to the DualGestureHandler before the views see the touch. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mDualGestureDetector != null && mLoadCompleted) {
			mDualGestureDetector.onTouchEvent(ev);
			if (ev.getPointerCount() > 1) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Called on the UI thread when the document did not fit into the memory. */
	protected void handleAfterOutOfMemoryImpl() {
		showOutOfMemoryError(getFileName(), true);
	}

	/** Called on the UI thread each time the layout has formatted a page. */
	public void pageFormatted(int formattedPage) {
	}

	/** Called on the UI thread when the document has been read and laid out. */
	protected void onLoadCompleted() {
	}

	/**
	 * Reads the document of the intent on a worker thread ("WriteLoader"). The intent's extra
	 * "newfile" marks a document made from the blank template.
	 */
	protected void loadDocument() {
		Uri uri = getIntent().getData();
		final DocumentSession session = new AndroidDocumentSession(this, uri.toString());
		session.begin();
		final AndroidDocument document = new AndroidDocument();
		mDocumentContext = DocumentContext.addContext(document, session);
		mDocumentContext.setNewFile(getIntent().getBooleanExtra("newfile", false));
		mDocument = document;
		new Thread("WriteLoader") {
			@Override
			public void run() {
				DocxReader reader = new DocxReader(session);
				reader.addIFastLoadingListener(new IFastDocumentLoadListener() {
					public void loadedElement(Story.Element paragraph) {
					}

					public void end() {
						getHandler().post(new Runnable() {
							public void run() {
								mLoadCompleted = true;
								getRootView().documentLoaded();
								onLoadCompleted();
							}
						});
					}
				});
				try {
					reader.readContent(session.getBinary(), document, WriteActivity.this);
				} catch (final ImportException e) {
					TFLog.error(TFLog.Category.WRITE, "import failed: " + e.getCode(), e);
					showLoadError(e.getCode() >= 3 && e.getCode() <= 5 ? R.string.msg_cannot_open_encrypted_document
							: R.string.msg_cannot_open, e);
				} catch (final Exception e) {
					TFLog.error(TFLog.Category.WRITE, "import failed", e);
					showLoadError(R.string.msg_cannot_open, e);
				} catch (OutOfMemoryError e) {
					getHandler().post(new Runnable() {
						public void run() {
							handleAfterOutOfMemoryImpl();
						}
					});
				}
			}
		}.start();
	}

	private void showLoadError(final int message, final Throwable e) {
		getHandler().post(new Runnable() {
			public void run() {
				startActivity(IntentUtils.createForErrorDialog(getFileName(), getString(message), e, WriteActivity.this));
				finish();
			}
		});
	}

	/**
	 * Asks for the password of an encrypted document; called by the importer on the worker thread,
	 * which waits for the answer. Null when the user cancels.
	 */
	public String getPassword(String uri, boolean retry) {
		final String[] password = new String[1];
		final CountDownLatch answered = new CountDownLatch(1);
		getHandler().post(new Runnable() {
			public void run() {
				final View view = getLayoutInflater().inflate(R.layout.write_password_dialog, null);
				AlertDialog dialog = new AlertDialog.Builder(WriteActivity.this)
						.setTitle(R.string.msg_enter_password)
						.setView(view)
						.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int which) {
								password[0] = ((EditText) view.findViewById(R.id.write_password_dialog_password)).getText().toString();
							}
						})
						.setNegativeButton(R.string.label_cancel, null)
						.create();
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface d) {
						answered.countDown();
					}
				});
				dialog.show();
			}
		});
		try {
			answered.await();
		} catch (InterruptedException e) {
			return null;
		}
		return password[0];
	}
}
