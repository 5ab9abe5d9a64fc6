package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Small helpers of the viewer: alerts, string replacement, file names and URI checks.
 */
public final class Utils {

	private Utils() {
	}

	public static void showWaitPageLoad(Context context) {
		showAlertDlg(context, ResourceHelper.getStringId("tfp_wait_page_load"), false);
	}

	public static void showAlertDlg(Context context, int strId, boolean finishActivity) {
		showAlertDlg(context, context.getResources().getString(strId), finishActivity);
	}

	/**
	 * Shows msg with an OK button; with finishActivity the activity of the context finishes when
	 * the alert is closed.
	 */
	public static void showAlertDlg(final Context context, String msg, final boolean finishActivity) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setMessage(msg);
		b.setPositiveButton(ResourceHelper.getStringId("tfp_misc_ok"), null);
		AlertDialog dlg = b.create();
		if (finishActivity && context instanceof Activity) {
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					((Activity) context).finish();
				}
			});
		}
		dlg.show();
	}

	/** Replaces every occurrence of find in src by repl. */
	public static String replace(String src, String find, String repl) {
		if (src == null || find == null || find.length() == 0) {
			return src;
		}
		return src.replace(find, String.valueOf(repl));
	}

	/** Replaces find by repl in the string resource named strResName. */
	public static String replace(Context context, String strResName, String find, String repl) {
		return replace(context.getResources().getString(ResourceHelper.getStringId(strResName)), find, repl);
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isAutoBrightnessEnabled(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}

	/**
	 * Lets only web and mail links through: http, https and mailto are kept, a bare "www." address
	 * gets "http://"; anything else gives null.
	 */
	public static String verifyURIScheme(String uri) {
		if (uri == null) {
			return null;
		}
		String u = uri.trim();
		String lower = u.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("mailto:")) {
			return u;
		}
		if (lower.startsWith("www.")) {
			return "http://" + u;
		}
		return null;
	}

	/** Replaces the characters that file systems refuse in a name by '_'. */
	public static String sanitizeFilename(String name) {
		StringBuilder sb = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c < ' ' || "/\\:*?\"<>|".indexOf(c) != -1) {
				c = '_';
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
