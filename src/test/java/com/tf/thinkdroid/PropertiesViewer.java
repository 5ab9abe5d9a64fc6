package com.tf.thinkdroid;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen that a Properties item reaches: its intent (a chooser's: the intent offered) is
 * resolved through the manifest as Android resolves it, and the activity found is started with it.
 */
public final class PropertiesViewer {

	public static Activity open(Intent sent) throws Exception {
		Intent intent = Intent.ACTION_CHOOSER.equals(sent.getAction())
				? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
		ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertNotNull("no activity for " + intent, ri);
		return Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** The texts on the activity's screen, one a line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
