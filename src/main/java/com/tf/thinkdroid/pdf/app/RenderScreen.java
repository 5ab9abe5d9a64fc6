/*
 * Hosts a PDF viewer screen: the activity wires a RenderView to two GalleryViews, a find bar and a
 * toolbar, then hands each incoming Intent to the view for loading. Options-menu items are rebuilt
 * on every prepare from system-property policies. Each selected id goes through one dispatcher,
 * which calls into the RenderView or launches dialogs and child activities. Results from those
 * child activities (file picker, bookmark list, text-to-speech data check) come back through
 * onActivityResult, which reopens a document or jumps to a location. Orientation changes swap
 * which GalleryView is visible and pass the new display size to the render state.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.render.ColorMode;
import com.tf.thinkdroid.pdf.render.XYPoint;
import com.thinkfree.io.IoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The document is opened from onCreate and on each later onNewIntent. rv must be set before
 * handleMenu, onPrepareOptionsMenu, onKeyUp or onNewIntent run, because they dereference it
 * without a null check.
 */
public class RenderScreen extends Activity {
	
	/**
	 * Menu item ids, used as the case labels in handleMenu. They must stay distinct from each
	 * other and from android.R.id.home, which handleMenu handles in the same switch.
	 */
	private final static int MENU_OPEN = 1;
	private final static int MENU_SAVE = 2;
	private final static int MENU_SEND = 3;
	private final static int MENU_READING_VIEW = 4;
	private final static int MENU_PAGE_VIEW = 5;
	private final static int MENU_FIT_PAGE = 6;
	private final static int MENU_FIT_WIDTH = 7;
	private final static int MENU_GO_TO_PAGE = 8;
	private final static int MENU_BOOKMARKS = 9;
	private final static int MENU_FIND = 10;
	private final static int MENU_SELECT_TEXT = 11;
	private final static int MENU_ROTATE = 12;
	private final static int MENU_ROTATE_LEFT = 13;
	private final static int MENU_ROTATE_RIGHT = 14;
	private final static int MENU_ROTATE_180 = 15;
	private final static int MENU_PROPERTIES = 16;
	private final static int MENU_REGISTER = 17;
	private final static int MENU_UPDATES = 18;
	private final static int MENU_ABOUT = 19;
	private final static int MENU_FILE = 20;
	private final static int MENU_EDIT = 21;
	private final static int MENU_VIEW = 22;
	private final static int MENU_MORE = 23;
	private final static int MENU_CLOSE = 24;
	private final static int MENU_ZOOM = 25;
	private final static int MENU_HELP = 26;
	private final static int MENU_ZOOM_FIT = 27;
	private final static int MENU_ZOOM_25 = 28;
	private final static int MENU_ZOOM_50 = 29;
	private final static int MENU_ZOOM_66 = 30;
	private final static int MENU_ZOOM_75 = 31;
	private final static int MENU_ZOOM_90 = 32;
	private final static int MENU_ZOOM_100 = 33;
	private final static int MENU_ZOOM_125 = 34;
	private final static int MENU_ZOOM_150 = 35;
	private final static int MENU_ZOOM_200 = 36;
	private final static int MENU_ZOOM_300 = 37;
	private final static int MENU_ZOOM_400 = 38;
	private final static int MENU_COLOR_MODE = 39;
	private final static int MENU_SETTINGS = 40;
	private final static int MENU_SETTINGS_ORIGINAL_MODE = 41;
	private final static int MENU_SETTINGS_NEGATIVE_MODE = 42;
	private final static int MENU_SETTINGS_POSITIVE_MODE = 43;
	private final static int MENU_BUY_NOW = 44;
	private final static int MENU_PRINT = 45;
	private final static int MENU_BRIGHTNESS = 46;
	private final static int MENU_SAVE_AS = 47;
	private final static int MENU_READ_ALOUD = 48;
	private final static int MENU_NIGHT_MODE = 49;
	private final static int MENU_COMMENTS = 50;
	private final static int MENU_SELECT_ALL = 51;
	private final static int MENU_ADD_STICKY_NOTE = 52;
	private final static int MENU_DRAW_RECTANGLE = 53;
	private final static int MENU_DRAW_OVAL = 54;
	private final static int MENU_DRAW_LINE = 55;
	private final static int MENU_DRAW_ARROW = 56;
	private final static int MENU_DRAW_FREEHAND = 57;
	private final static int MENU_DRAW_TEXTBOX = 58;
	private final static int MENU_ADD_TO_FAVORITES = 59;
	private final static int MENU_HORZ_PAGE_SCROLLING = 60;
	private final static int MENU_VERT_PAGE_SCROLLING = 61;

	/**
	 * onActivityResult tells the returning child activity apart by these request codes, so each
	 * one must be unique.
	 */
	private final static int REQUEST_EXPLORER_PICK = 10000;
	private final static int REQUEST_BOOKMARKS_PICK = 10001;
	private final static int REQUEST_CHECK_TTS_DATA = 10002;
	private final static int REQUEST_SETTINGS = 10003;
	private final static int REQUEST_SAVE_AS_NORMAL = 10004;
	private final static int REQUEST_SAVE_AS_CLOSE_ONLY = 10005;
	private final static int REQUEST_SAVE_AS_CLOSE_AND_EXIT = 10006;
	
	/**
	 * Feature flags fixed at construction and passed into rv.initView. supportsCustomTitle also
	 * decides whether onCreate requests the progress window features and where setTitle puts the
	 * text.
	 */
	private boolean supportsCustomTitle;
	private boolean supportsIndeterminateProgress = true;
	private boolean supportsProgressBar = true;
	private boolean supportsEditing = false;
	
	/**
	 * String handed back by the bookmarks screen and sent to it again on the next open.
	 * onNewIntent resets it to null, so it never carries over from one document to the next.
	 */
	private String bookmarkCookie;
	
	/**
	 * Only one of the two is visible at a time, as chosen by updateConfiguration. Both stay null
	 * until setupGalleryViews runs, and updateConfiguration returns early while either is null.
	 */
	private GalleryView gvHorz;
	private GalleryView gvVert;
	
	/**
	 * Negative error result codes, well away from the platform's RESULT_OK (-1) and
	 * RESULT_CANCELED (0).
	 */
	public final static int RESULT_ERR_BAD_CATALOG = -10001;
	public final static int RESULT_ERR_DAMAGED_FILE = -10002;
	public final static int RESULT_ERR_OPEN_FILE = -10003;
	public final static int RESULT_ERR_OPEN_UKNOWN = -10004;
	public final static int RESULT_ERR_OUT_OF_MEMORY = -10005;
	public final static int RESULT_ERR_PASSWORD_NOT_SUPPORTED = -10006;	
	
	/**
	 * The single RenderView found in onCreate. Its RenderState is read by most methods here before
	 * they act.
	 */
	private RenderView rv;
	
	public RenderScreen() {}
	
	/**
	 * Keeps both gallery views in step with rv, and does nothing unless a document is loaded. With
	 * includeSelection false, each view's selection moves to rv's current page: getPageNum is
	 * 1-based and the selection is 0-based, so page 3 selects index 2. With true, only a redraw is
	 * posted and the selection is left as is.
	 */
	public void updateSiblingViews(boolean includeSelection) {
		if (rv != null) {
			RenderState state = rv.getRenderState();
			if (state != null && state.docLoaded) {
				if (gvHorz != null) {
					if (!includeSelection) {
						gvHorz.setSelection(rv.getPageNum() - 1);
					}
					gvHorz.postInvalidate();
				}
				if (gvVert != null) {
					if (!includeSelection) {
						gvVert.setSelection(rv.getPageNum() - 1);
					}
					gvVert.postInvalidate();
				}
			}
		}
	}
	
	/**
	 * Must run after rv is assigned, since both galleries are initialised with it. The closing
	 * call passes ORIENTATION_UNDEFINED, so updateConfiguration infers the orientation from the
	 * display size and shows the right view at start.
	 */
	private void setupGalleryViews() {
		gvHorz = (GalleryView)findViewById(ResourceHelper.getViewId("tfp_gallery_horz"));
		gvHorz.init(rv, true);
		
		gvVert = (GalleryView)findViewById(ResourceHelper.getViewId("tfp_gallery_vert"));
		gvVert.init(rv, false);
		
		updateConfiguration(Configuration.ORIENTATION_UNDEFINED);
	}
	
	private void setupCustomTitle() {
	}
	
	public void showSaveAs(boolean closeDoc, boolean closeAndExit) {
	}
	
	/**
	 * Public entry to the bookmarks flow. It goes through handleMenu, so the loaded-document check
	 * there still applies.
	 */
	public void showBookmarks() {
		handleMenu(MENU_BOOKMARKS);
	}
	
	public void showSearch(String query) {
	}	
	
	/**
	 * Copies the content at uri into a new file from FileOperation.createTempFile and returns it.
	 * Both streams are closed in finally blocks, output before input. If the copy throws, the
	 * exception propagates and this method does not delete the file it created.
	 */
	private File copyToTempFile(Uri uri, String localName, boolean createPublic, boolean deleteOnExit) throws IOException {
		InputStream input = getContentResolver().openInputStream(uri);
		try {
			File tempFile = FileOperation.createTempFile(this, localName, createPublic, deleteOnExit);
			OutputStream output = new FileOutputStream(tempFile);
			try {
				IoUtil.copy(input, output);
			} finally {
				output.close();
			}
			return tempFile;
		} finally {
			input.close();
		}
	}
	
	/**
	 * Same copy pattern as copyToTempFile, but the target comes from FileOperation.createSendFile
	 * under the given name. The send action uses it so the attachment carries the document title.
	 */
	private File createSendFile(Uri uri, String name) throws IOException {
		InputStream input = getContentResolver().openInputStream(uri);
		try {
			File tempFile = FileOperation.createSendFile(this, name);
			OutputStream output = new FileOutputStream(tempFile);
			try {
				IoUtil.copy(input, output);
			} finally {
				output.close();
			}
			return tempFile;
		} finally {
			input.close();
		}
	}
	
	/**
	 * Dispatches on the request code of the returning child activity; unlisted codes and the
	 * save-as codes do nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		
			// A file chosen in the picker is opened through onNewIntent, which first closes the
			// current document just as an external open would.
			case REQUEST_EXPLORER_PICK:
				if (resultCode == Activity.RESULT_OK){					
					onNewIntent(data);
				}
				break;
				
			case REQUEST_SAVE_AS_NORMAL:		
				break;
			case REQUEST_SAVE_AS_CLOSE_ONLY:
			case REQUEST_SAVE_AS_CLOSE_AND_EXIT:
				break;
			case REQUEST_BOOKMARKS_PICK:
				if (resultCode == Activity.RESULT_OK){					
					// The cookie is stored even when the extra is absent (null) and is sent back
					// the next time the bookmark list opens.
					bookmarkCookie = data.getStringExtra("cookie");
					
					int pageNum;
					int xScroll = 0;
					int yScroll = 0;
					int blockID = 9;

					// A bookmark result carries either a uri, which takes priority, or a page
					// number with scroll offsets. page_num defaults to 0, and any value not above
					// 0 leaves the view where it is.
					String uri = data.getStringExtra("uri");
					if (uri != null) {
						rv.gotoURI(uri);
					} else {
						pageNum = data.getIntExtra("page_num", 0);
						if (pageNum > 0) {
							xScroll = data.getIntExtra("x_scroll", 0);
							yScroll = data.getIntExtra("y_scroll", 0);
							// Missing scroll extras default to 0, so a page-only bookmark lands at
							// offset (0, 0) of that page.
							XYPoint point = new XYPoint(xScroll, yScroll);
							rv.gotoLocation(pageNum, blockID, point, 0, true);
						}					
					}
				}
				break;	
			// Answer to triggerTTS's voice-data check. If the data is present, reading starts.
			// Otherwise the platform's install-data activity is launched and reading is not
			// started here, so the user must ask again after installing.
			case REQUEST_CHECK_TTS_DATA:
				if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
					rv.startTTS();
				}	else {
					Intent installIntent = new Intent();
					installIntent.setAction(
							TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					startActivity(installIntent);
				}
				break;
		}
	}
	
	/**
	 * Central dispatcher for every menu id, called from onOptionsItemSelected and showBookmarks.
	 * state is read once up front. Most document actions check that it is non-null and loaded, and
	 * show the wait-for-load notice otherwise. An id with no case does nothing.
	 */
	private void handleMenu(int id) {
		
		String msg;
		RenderState state = rv.getRenderState();
		
		switch(id) {
			
			// Bookmarks
			case MENU_BOOKMARKS:
				if (state == null || !state.docLoaded) {
					Utils.showWaitPageLoad(this);
				} else {
					// BookmarksScreen receives the renderer through a static init before its
					// activity starts, so this call must come before startActivityForResult.
					BookmarksScreen.init(state.pdfRender);
					Intent intent = new Intent();
					intent.setClass(this, BookmarksScreen.class);
					// The pick request's result returns to onActivityResult under
					// REQUEST_BOOKMARKS_PICK.
					intent.setAction(Intent.ACTION_PICK);
					if (bookmarkCookie != null) {
						intent.putExtra("cookie", bookmarkCookie);
					}
					startActivityForResult(intent, REQUEST_BOOKMARKS_PICK);
				}
				break;
				
			// Find
			case MENU_FIND:
				rv.getFindBar().show(true);
				break;
				
			// Rotate
			case MENU_ROTATE_LEFT:
				rv.rotate(-90);
				break;
				
			case MENU_ROTATE_RIGHT:
				rv.rotate(90);
				break;
			
			case MENU_ROTATE_180:
				rv.rotate(180);
				break;
				
			// Select Text
			case MENU_SELECT_TEXT:
				if (!state.pageBlocked) {
					Utils.showWaitPageLoad(this);
				} else {
					if (supportsEditing) {
						rv.startSelection(6);
					} else {
						// Without editing support, text selection also needs the document's
						// extract-text permission. A document that denies it gets the
						// copy-security alert instead.
						if (state.pdfRender.okToExtractText()) {
							rv.startSelection(6);
						} else {
							Utils.showAlertDlg(this, ResourceHelper.getStringId("tfp_security_copy"), false);
						}					
					}
				}
				break;
			
			// Settings
			case MENU_SETTINGS:
				break;

			// Properties
			case MENU_PROPERTIES:
				if (state == null || !state.docLoaded) {
					Utils.showWaitPageLoad(this);
				} else {
					// Builds a read-only dialog from the document info entries. Each field is
					// filled only when its entry exists, so missing entries keep the layout's
					// default text.
					AlertDialog dlg = new AlertDialog.Builder(this).create();
					View v = LayoutInflater.from(this).inflate(ResourceHelper.getLayoutId("tfp_properties"), null);
					
					// Layout
					TableLayout table = (TableLayout)v.findViewById(ResourceHelper.getViewId("tfp_prop_table"));
					// Column 1 may shrink, so long values wrap instead of widening the table past
					// the dialog.
					table.setColumnShrinkable(1, true);
					
					// Title
					TextView ctrl = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_prop_title"));
					String prop = state.pdfRender.getInfoString("Title");
					if (prop != null) {
						ctrl.setText(prop);
					}
					
					// Author
					ctrl = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_prop_author"));
					prop = state.pdfRender.getInfoString("Author");
					if (prop != null) {
						ctrl.setText(prop);
					}
					
					// Subject
					ctrl = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_prop_subject"));
					prop = state.pdfRender.getInfoString("Subject");
					if (prop != null) {
						ctrl.setText(prop);
					}
					
					// Keywords
					ctrl = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_prop_keywords"));
					prop = state.pdfRender.getInfoString("Keywords");
					if (prop != null) {
						ctrl.setText(prop);
					}
					
					// Modified
					ctrl = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_prop_modified"));
					GregorianCalendar cal = state.pdfRender.getInfoDate("ModDate");
					if (cal != null) {
						// The calendar's epoch millis become a Date. The text shown is the user's
						// locale date format and time format, joined by one space.
						Date date = new Date(cal.getTimeInMillis());
						DateFormat d = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
						String dts = d.format(date);
						dts = android.text.format.DateFormat.getDateFormat(this).format(date) + " " + android.text.format.DateFormat.getTimeFormat(this).format(date);
						ctrl.setText(dts);
					}
					
					dlg.setTitle(ResourceHelper.getStringId("tfp_menu_properties"));
					dlg.setIcon(android.R.drawable.ic_dialog_info);
					dlg.setView(v);
					dlg.show();
				}
				break;
				
			// Tools > About	
			case MENU_ABOUT:
				
				// Defaults to disabled. Unless the property enables the in-app dialog, the else
				// branch hands the about screen to an external activity.
				String policy = System.getProperty("com.thinkfree.aboutdlgpolicy", "disabled");
				if (policy.equalsIgnoreCase("enabled")) {
					AlertDialog.Builder b = new AlertDialog.Builder(this);
					View v = LayoutInflater.from(this).inflate(ResourceHelper.getLayoutId("tfp_about"), null);
					
					// Product
					TextView product = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_label_product"));
					// The product label's text holds a %s placeholder, which is replaced with the
					// app name.
					product.setText(Utils.replace(product.getText().toString(), "%s", getResources().getString(ResourceHelper.getStringId("tfp_app_name"))));
					
					// Version
					TextView version = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_label_version"));
					version.setText(Utils.getAppVersionName(this));
					
					// About
					TextView about = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_about_link_about"));
					// LinkMovementMethod makes the links in these labels respond to taps; without
					// it they render but do nothing.
					about.setMovementMethod(LinkMovementMethod.getInstance());
					
					// Help
					TextView help = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_about_link_help"));
					help.setMovementMethod(LinkMovementMethod.getInstance());
					
					// Support
					TextView support = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_about_link_support"));
					support.setMovementMethod(LinkMovementMethod.getInstance());
					
					// Terms
					TextView terms = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_about_link_terms"));
					terms.setMovementMethod(LinkMovementMethod.getInstance());
					
					// Privacy
					TextView privacy = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_about_link_privacy"));
					privacy.setMovementMethod(LinkMovementMethod.getInstance());
					
					// Ack
					TextView ack = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_about_link_acknowledgement"));
					ack.setMovementMethod(LinkMovementMethod.getInstance());
					
					// Accord
					TextView accord = (TextView)v.findViewById(ResourceHelper.getViewId("tfp_label_accord"));
					accord.setMovementMethod(LinkMovementMethod.getInstance());
					
					b.setView(v);
					b.show();
				} else {
					// The external about screen gets the product name, version and icon resource
					// id as extras. If no activity handles the action, the exception text is shown
					// in an alert and the app does not crash.
					Intent i = new Intent("com.tf.intent.action.VIEW_ABOUT");
					i.putExtra("product", getResources().getString(ResourceHelper.getStringId("tfp_app_name")));
					i.putExtra("version", Utils.getAppVersionName(this));
					i.putExtra("iconid", ResourceHelper.getDrawableId("tfp_ic_app"));
					try {
						startActivity(i);
					} catch (ActivityNotFoundException ex) {
						Utils.showAlertDlg(this, ex.toString(), false);
					}
				}
				break;

			// Page View / Reading View
			case MENU_PAGE_VIEW:
				// Switching view mode invalidates the options menu, so onPrepareOptionsMenu
				// rebuilds it with the opposite toggle item.
				rv.setReadMode(false);
				invalidateOptionsMenu();
				break;
				
			case MENU_READING_VIEW:
				rv.setReadMode(true);
				invalidateOptionsMenu();
				break;
			
			// Go To
			case MENU_GO_TO_PAGE:
				new GoToPageDialog(this, rv).show();
				break;
			// The action-bar home button arrives through onOptionsItemSelected like any menu item,
			// so it shares this switch.
			case android.R.id.home:
				rv.closeDoc(true);
				break;
				
			// Color Mode
			case MENU_COLOR_MODE:
				if (state == null || !state.docLoaded) {
					Utils.showWaitPageLoad(this);
				} else {
					// Three fixed modes are offered. The current one is found by equals against
					// newly built instances, so ColorMode equality must compare values; a mode
					// that matches neither preset is shown as original.
					final RenderView renderView = rv;
					Resources res = getResources();
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(res.getString(ResourceHelper.getStringId("tfp_menu_display_mode")));
					String[] modes = {
							res.getString(ResourceHelper.getStringId("tfp_misc_original_display")),
							res.getString(ResourceHelper.getStringId("tfp_misc_positive_display")),
							res.getString(ResourceHelper.getStringId("tfp_misc_negative_display"))};
					final CpdfRender pdfRender = renderView.getRenderState().pdfRender;
					ColorMode current = pdfRender.colorMode;
					final ColorMode original = new ColorMode();
					final ColorMode positive = new ColorMode(Color.rgb(189, 181, 160), Color.rgb(33, 33, 33));
					final ColorMode negative = new ColorMode(Color.rgb(25, 24, 22), Color.rgb(184, 179, 162));
					final int selected;
					if (current.equals(positive)) {
						selected = 1;
					} else if (current.equals(negative)) {
						selected = 2;
					} else {
						selected = 0;
					}
					builder.setSingleChoiceItems(modes, selected, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Picking the entry that is already checked only dismisses the dialog.
							// Otherwise the renderer's colorMode field is replaced and the view is
							// invalidated to redraw with it.
							if (which != selected) {
								if (which == 1) {
									pdfRender.colorMode = positive;
								} else if (which == 2) {
									pdfRender.colorMode = negative;
								} else {
									pdfRender.colorMode = original;
								}
								renderView.invalidate();
							}
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				break;
			
			// Save As
			case MENU_SAVE_AS:
				showSaveAs(false, false);
				break;
				
			// Read Aloud (Triggered by menu selection)
			case MENU_READ_ALOUD:
				triggerTTS();
				break;
				
			// Zoom by percentage
			case MENU_ZOOM_25:
				// Each zoom percentage is sent multiplied by 100: the 25% item sends 2500, and
				// 100% sends 10000.
				rv.performZoom(2500);
				break;
			case MENU_ZOOM_50:
				rv.performZoom(5000);
				break;
			case MENU_ZOOM_66:
				rv.performZoom(6600);
				break;
			case MENU_ZOOM_75:
				rv.performZoom(7500);
				break;
			case MENU_ZOOM_90:
				rv.performZoom(9000);
				break;
			case MENU_ZOOM_100:
				rv.performZoom(10000);
				break;
			case MENU_ZOOM_125:
				rv.performZoom(12500);
				break;
			case MENU_ZOOM_150:
				rv.performZoom(15000);
				break;				
			case MENU_ZOOM_200:
				rv.performZoom(20000);
				break;
			case MENU_ZOOM_300:
				rv.performZoom(30000);
				break;
			case MENU_ZOOM_400:
				rv.performZoom(40000);
				break;

			// Zoom to Fit Page
			case MENU_FIT_PAGE:
				// This switch sends 0 for fit page and 1 for fit width, and both fit-width ids
				// share the 1.
				rv.performZoom(0);
				break;

			// Zoom to Fit Width
			case MENU_ZOOM_FIT:
			case MENU_FIT_WIDTH:
				rv.performZoom(1);
				break;
				
			// Save / Create Copy and Send
			case MENU_SEND:
				// Only a null state blocks sending. docLoaded is not required, because only the
				// file path is attached.
				if (state == null) {
					Utils.showWaitPageLoad(this);
					break;
				}
				Uri uri = Uri.fromFile(new File(state.pathName));
				// A document opened from a content uri lives in a temp file, so a copy named after
				// the title is made for the attachment, and only while external storage is
				// mounted. If storage is missing or the copy fails, uri becomes null and nothing
				// is sent.
				if (state.tempFile != null) {
					String storageState = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(storageState)) {
						try {
							File sendFile = createSendFile(uri, state.docTitle);
							uri = Uri.fromFile(sendFile);
						} catch (Exception e) {
							uri = null;
							Utils.showAlertDlg(this, ResourceHelper.getStringId("tfp_err_operation_failed"), false);
						}
					} else {
						uri = null;
						Utils.showAlertDlg(this, ResourceHelper.getStringId("tfp_err_send_storage"), false);
					}
				}
				if (uri != null) {
					msg = Utils.replace(this, "tfp_misc_emailing", "%1", state.docTitle);
					
					Intent i = new Intent(Intent.ACTION_SEND);
					// Grants the receiving app read access to the stream uri; the chooser gets no
					// title.
					i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					i.putExtra(Intent.EXTRA_SUBJECT, msg);
					i.putExtra(Intent.EXTRA_STREAM, uri);
					i.setType("application/pdf");
					startActivity(Intent.createChooser(i, null)); 
				}				
				break;

			// Save / Create Copy
			case MENU_SAVE:
				rv.doSave();
				break;
				
			// Print
			case MENU_PRINT:	
				// Printing needs a loaded document and the document's print permission; the range
				// dialog handles the rest.
				if (state == null || !state.docLoaded) {
					Utils.showWaitPageLoad(this);
				} else if (state.pdfRender.okToPrint()) {
					new PageRangeDialog(this, rv).show();
				} else {
					Utils.showAlertDlg(this, ResourceHelper.getStringId("tfp_security_print"), false);
				}
				break;

			case MENU_CLOSE:
				break;
		}
	}
	
	/**
	 * Starts the text-to-speech voice data check. Reading begins only in onActivityResult, under
	 * REQUEST_CHECK_TTS_DATA, once the check passes.
	 */
	public void triggerTTS() {
		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, REQUEST_CHECK_TTS_DATA);
	}	
	
	/**
	 * Rebuilds the whole menu each time it is shown, so items follow the current document and
	 * property values. Any active selection is cancelled first, and while text-to-speech is active
	 * the menu stays empty. ord counts up across every added item, so each one gets a distinct
	 * order in insertion sequence.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		String policy;
		
		int ord = 1;
		int id;

		rv.cancelSelection(true);
		
		menu.clear();
		
		if (rv.isTTSActive(false)) {
			return true;
		}
		
		// The File submenu is always added; save, send and properties go inside it.
		SubMenu fileMenu = menu.addSubMenu(Menu.NONE, MENU_FILE, ord++, ResourceHelper.getStringId("tfp_menu_file"));
		id = ResourceHelper.getDrawableId("tfp_ic_menu_file");
		if (id != -1) {
			fileMenu.setIcon(id);
		}
		
		// Each policy is a system property with a default that applies when it is unset. Save and
		// send default to enabled, and save also needs rv.canSave.
		policy = "enabled";
		policy = System.getProperty("com.thinkfree.savepolicy", policy);
		if (policy.equalsIgnoreCase("enabled")) {
			if (rv.canSave(true)) {
				fileMenu.add(Menu.NONE, MENU_SAVE, ord++, ResourceHelper.getStringId("tfp_menu_save"));
			}
		}

		policy = "enabled";
		policy = System.getProperty("com.thinkfree.sendpolicy", policy);
		if (policy.equalsIgnoreCase("enabled")) {
			fileMenu.add(Menu.NONE, MENU_SEND, ord++, ResourceHelper.getStringId("tfp_menu_send"));
		}

		fileMenu.add(Menu.NONE, MENU_PROPERTIES, ord++, ResourceHelper.getStringId("tfp_menu_properties"));
		
		// Find needs both the property (default true) and a find bar, which onCreate sets only
		// when the layout defines one.
		policy = System.getProperty("com.thinkfree.action.find.enabled", "true");
		if (policy.equalsIgnoreCase("true") && rv.getFindBar() != null) {
			MenuItem item = menu.add(Menu.NONE, MENU_FIND, ord++, ResourceHelper.getStringId("tfp_menu_find"));		
			id = ResourceHelper.getDrawableId("tfp_ic_menu_find");
			if (id != -1) {
				item.setIcon(id);
			}
		}
		
		policy = "disabled";
		policy = System.getProperty("com.thinkfree.brightnesspolicy", policy);
		if (policy.equalsIgnoreCase("enabled")) {
			MenuItem item = menu.add(Menu.NONE, MENU_BRIGHTNESS, ord++, ResourceHelper.getStringId("tfp_menu_brightness"));		
			id = ResourceHelper.getDrawableId("tfp_menu_brightness");
			if (id != -1) {
				item.setIcon(id);
			}
		}
		
		// Printing is off by default. Even when enabled, it is offered only if a specific print
		// package is installed, and getPackageInfo throwing NameNotFoundException signals that it
		// is not.
		policy = "disabled";
		policy = System.getProperty("com.thinkfree.printpolicy", policy);
		boolean print = policy.equalsIgnoreCase("enabled");
		if (print) {
			try {
				getPackageManager().getPackageInfo("com.sec.android.app.mobileprint", 0);
			} catch (PackageManager.NameNotFoundException e) {
				print = false;
			}
			if (print) {
				MenuItem item = menu.add(Menu.NONE, MENU_PRINT, ord++, ResourceHelper.getStringId("tfp_menu_print"));		
				id = ResourceHelper.getDrawableId("tfp_ic_menu_print");
				if (id != -1) {
					item.setIcon(id);
				}
			}
		}
		
		// The zoom submenu offers fit plus four fixed percentages. Each label comes from one
		// format string with %1 replaced by the number, e.g. 50 fills it as the 50 item.
		SubMenu zoomMenu = menu.addSubMenu(Menu.NONE, MENU_ZOOM, ord++, ResourceHelper.getStringId("tfp_menu_zoom"));
		id = ResourceHelper.getDrawableId("tfp_ic_menu_zoom");
		if (id != -1) {
			zoomMenu.setIcon(id);
		}
		zoomMenu.add(Menu.NONE, MENU_ZOOM_FIT, ord++, ResourceHelper.getStringId("tfp_menu_zoom_fit"));
		String zoomPercent = getResources().getString(ResourceHelper.getStringId("tfp_menu_zoom_percent"));		
		zoomMenu.add(Menu.NONE, MENU_ZOOM_25, ord++, Utils.replace(zoomPercent, "%1", Integer.toString(25)));
		zoomMenu.add(Menu.NONE, MENU_ZOOM_50, ord++, Utils.replace(zoomPercent, "%1", Integer.toString(50)));
		zoomMenu.add(Menu.NONE, MENU_ZOOM_75, ord++, Utils.replace(zoomPercent, "%1", Integer.toString(75)));		
		zoomMenu.add(Menu.NONE, MENU_ZOOM_100, ord++, Utils.replace(zoomPercent, "%1", Integer.toString(100)));
		
		policy = System.getProperty("com.thinkfree.displaymodepolicy", "disabled");
		if (policy.equalsIgnoreCase("enabled")) {
			MenuItem item = menu.add(Menu.NONE, MENU_COLOR_MODE, ord++, ResourceHelper.getStringId("tfp_menu_display_mode"));
			id = ResourceHelper.getDrawableId("tfp_ic_menu_display_mode");
			if (id != -1) {
				item.setIcon(id);
			}
		}
		
		// Only one of page view and reading view is offered, the opposite of the current mode, and
		// it is pinned to the action bar with its text.
		MenuItem item = null;
		if (rv.isReadingView()) {
			item = menu.add(Menu.NONE, MENU_PAGE_VIEW, ord++, ResourceHelper.getStringId("tfp_menu_page_view"));
			id = ResourceHelper.getDrawableId("tfp_ic_menu_page_view");
			if (id != -1) {
				item.setIcon(id);
			}
		} else {
			item = menu.add(Menu.NONE, MENU_READING_VIEW, ord++, ResourceHelper.getStringId("tfp_menu_reading_view"));
			id = ResourceHelper.getDrawableId("tfp_ic_menu_reading_view");
			if (id != -1) {
				item.setIcon(id);
			}
		}
		if (item != null) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);	
		}
		
		// item is reset before each optional group, so the pin step below applies only to an item
		// added in that group.
		item = null;
		policy = System.getProperty("com.thinkfree.action.gotopage.enabled", "true");
		if (policy.equalsIgnoreCase("true")) {
			// Go to page is offered only when the document has more than one page.
			if (rv.getNumPages() > 1) {
				item = menu.add(Menu.NONE, MENU_GO_TO_PAGE, ord++, ResourceHelper.getStringId("tfp_menu_go_to_page"));
				id = ResourceHelper.getDrawableId("tfp_ic_menu_go_to_page");
				if (id != -1) {
					item.setIcon(id);
				}
			}
		}
		if (item != null) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);	
		}	
		
		item = null;
		policy = "enabled";
		policy = System.getProperty("com.thinkfree.bookmarkpolicy", policy);
		if (policy.equalsIgnoreCase("enabled")) {
			item = menu.add(Menu.NONE, MENU_BOOKMARKS, ord++, ResourceHelper.getStringId("tfp_menu_bookmarks"));
			id = ResourceHelper.getDrawableId("tfp_ic_menu_bookmarks");
			if (id != -1) {
				item.setIcon(id);
			}		
		}
		if (item != null) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);	
		}
		
		policy = "disabled";
		policy = System.getProperty("com.thinkfree.aboutpolicy", policy);
		if (policy.equalsIgnoreCase("enabled")) {
			// About falls back to the platform info icon when ResourceHelper reports -1 for the
			// app's own drawable.
			item = menu.add(Menu.NONE, MENU_ABOUT, ord++ , ResourceHelper.getStringId("tfp_menu_about"));
			id = ResourceHelper.getDrawableId("tfp_ic_menu_about");
			if (id != -1) {
				item.setIcon(id);
			} else {
				item.setIcon(android.R.drawable.ic_menu_info_details);
			}
		}
		
		return true;
	}
	
	/**
	 * Every item, home included, is routed to handleMenu and reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		handleMenu(item.getItemId());
		return true;
	}
	
	/**
	 * With a loaded document, Back goes to rv.backPressed, and its return value decides whether
	 * the key is consumed. While text-to-speech runs, every other key is swallowed. Without a
	 * loaded document, all keys get the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		RenderState state = rv.getRenderState();
		
		if (state != null && state.docLoaded) {
			
			// Back
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return rv.backPressed();
			}
			
			if (rv.isTTSActive(false)) {
				return true;
			}
			
			if (rv.getFindManager().findMode) {
				return super.onKeyUp(keyCode, event);
			} 
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Speech is cancelled before the activity leaves the foreground, so reading does not go on in
	 * the background.
	 */
	@Override
	protected void onPause() {
		if (rv != null) {
			rv.cancelTTS();
		}
		
		super.onPause();
	}	
	
	/**
	 * Called only for changes the activity is declared to handle itself; the new orientation is
	 * forwarded.
	 */
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		super.onConfigurationChanged(newConfig); 
		updateConfiguration(newConfig.orientation); 
	}
	
	/**
	 * Applies the current display size and an orientation. ORIENTATION_UNDEFINED is resolved from
	 * the metrics, where wider than tall means landscape: 1280x800 gives landscape and 800x800
	 * gives portrait. The render state's rc gets the new width and height even before the
	 * galleries exist.
	 */
	public void updateConfiguration(int orientation) { 
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (orientation == Configuration.ORIENTATION_UNDEFINED) { 
			if (dm.widthPixels > dm.heightPixels) { 
				orientation = Configuration.ORIENTATION_LANDSCAPE; 
			} else { 
				orientation = Configuration.ORIENTATION_PORTRAIT; 
			}
		}

		if (rv != null) {
			RenderState state = rv.getRenderState(); 		
			 if (state != null) { 
				 if (state.rc != null) { 
					 state.rc.updateDisplaySize(dm.widthPixels, dm.heightPixels); 
				 } 
			} 
		}

		if (gvHorz == null || gvVert == null) { 
			return; 
		}
		
		// Landscape shows the vertical view and portrait the horizontal one. The view being shown
		// copies the hidden one's expanded flag, so that state survives rotation. Any other
		// orientation value changes neither view.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) { 
			gvHorz.setVisibility(View.GONE); 
			gvVert.setVisibility(View.VISIBLE); 
			gvVert.setExpanded(gvHorz.isExpanded());
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) { 
			gvVert.setVisibility(View.GONE); 
			gvHorz.setVisibility(View.VISIBLE); 
			gvHorz.setExpanded(gvVert.isExpanded());
		}
		// Moves the now-visible view's selection to the current page.
		updateSiblingViews(false);
	} 
	
	/**
	 * Order matters here. Window features must be requested before setContentView, rv must be
	 * found before setupGalleryViews uses it, and the find bar and toolbar are attached before
	 * onNewIntent loads the launch intent's document.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		
		// The by-name resource lookups below depend on the package name set here.
		ResourceHelper.initPackageName(this);
		
		if (!supportsCustomTitle) {
			if (supportsProgressBar) {
				requestWindowFeature(Window.FEATURE_PROGRESS);
			}
			if (supportsIndeterminateProgress) {
				requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			}
		}
		
		setContentView(ResourceHelper.getLayoutId("tfp_render"));

		rv = (RenderView)findViewById(ResourceHelper.getViewId("tfp_render_view"));
		// When the system lists a particular shared library, the foreground drawable of rv's
		// grandparent is cleared. Each parent step is null-checked, and a grandparent that is not
		// a FrameLayout is left alone.
		boolean samsungFix = false;
		String libs[] = getPackageManager().getSystemSharedLibraryNames();
		for (int i = 0; i < libs.length; i++) {
			if (libs[i].equalsIgnoreCase("com.samsung.device")) {
				samsungFix = true;
				break;
			}
		}
		if (samsungFix) {
			ViewParent vp = rv.getParent();
			if (vp != null) {
				vp = vp.getParent();
				if (vp != null) {
					if (vp instanceof FrameLayout) {
						FrameLayout fl = (FrameLayout)vp;
						fl.setForeground(null);
					}
				}
			}
		}
		
		if (supportsCustomTitle) {
			setupCustomTitle();
		}
		
		setupGalleryViews();		
		
		// ResourceHelper returns -1 for a missing id, so a layout without a find bar or toolbar
		// skips attaching it.
		int findbarId = ResourceHelper.getViewId("tfp_findbar");
		if (findbarId != -1) {
			rv.setFindBar((FindBar)findViewById(findbarId));
		}
		
		int toolbarId = ResourceHelper.getViewId("tfp_toolbar");
		if (toolbarId != -1) {
			rv.setToolBar((ToolBar)findViewById(toolbarId));
		}
		
		// Setup the brightness setting
		String brightnessPolicy = System.getProperty("com.thinkfree.brightnesspolicy", "disabled");
		// The stored brightness is applied only when the property enables it and automatic
		// brightness is off. The default -1, or any stored value not above 0, leaves the window at
		// system brightness.
		if (brightnessPolicy.equalsIgnoreCase("enabled")) {
			if (!Utils.isAutoBrightnessEnabled(this)) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				float brightness = prefs.getFloat("tfp_brightness", -1.0f);
				if (brightness > 0.0f) {
					Window window = getWindow();
					WindowManager.LayoutParams wlp = window.getAttributes();
					wlp.screenBrightness = brightness;
					window.setAttributes(wlp);
				}
			}
		}
		
		// The launching intent takes the same path as any later one.
		onNewIntent(getIntent());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Opens the document named by the intent. A loaded document is closed first, and an open find
	 * bar is hidden and stopped before that. When a document was replaced, a redraw is forced
	 * after initView.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
		boolean reopening = false;
		
		if (rv.getRenderState() != null) {
			if (rv.getRenderState().docLoaded) {
				reopening = true;			
				FindBar findbar = rv.getFindBar();	
				if (findbar != null && findbar.getVisibility() == View.VISIBLE) {
					findbar.show(false);
					rv.getFindManager().stop();
				}	
				rv.closeDocWithSave(false);	
			}
		}
		
		// setIntent makes later getIntent calls return this intent.
		setIntent(intent);
		bookmarkCookie = null;
		
		Uri uri = intent.getData();

		String pathName = null;
		String docTitle = null;
		File tempFile = null;
		// content uris are copied to a temp file and named through NameHelper. file uris are read
		// in place and titled by their last path segment. Other schemes leave the path and title
		// null. A failed copy shows the open-file error and returns before initView, leaving any
		// earlier document closed.
		if (uri != null) {
			String action = intent.getScheme();
			String path = uri.getLastPathSegment();
			if (action.equalsIgnoreCase("content")) {
				String name = NameHelper.getName(this, uri);
				try {
					tempFile = copyToTempFile(uri, name, false, false);
					pathName = tempFile.getAbsolutePath();
					docTitle = name;
				} catch (Exception e) {
					Utils.showAlertDlg(this, ResourceHelper.getStringId("tfp_err_open_file"), true);
					return;
				}
			} else if (action.equalsIgnoreCase("file")) {
				tempFile = null;
				pathName = uri.getPath();
				docTitle = path;
			}
		}
		
		// Without a document title, the app name is used.
		String title = getResources().getString(ResourceHelper.getStringId("tfp_app_name"));
		title = docTitle != null ? docTitle : title;
		setTitle(title);
		
		String extra = "password";
		// An optional password extra goes to initView; it is null when absent.
		String password = intent.getStringExtra(extra);
		
		rv.initView(uri, docTitle, pathName, password, tempFile, 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, supportsCustomTitle, supportsIndeterminateProgress, supportsProgressBar, true, true, supportsEditing);
	
		if (reopening) {
			rv.invalidate();
		}
	}
	
	/**
	 * With a custom title bar, the text goes into its title view. Otherwise the platform title
	 * gets two leading spaces, so "doc.pdf" shows as "  doc.pdf".
	 */
	@Override
	public void setTitle(CharSequence title) {
		if (supportsCustomTitle) {
			((TextView)findViewById(ResourceHelper.getViewId("tfp_title"))).setText(title);
		} else {
			super.setTitle("  " + title);
		}
	}
}
