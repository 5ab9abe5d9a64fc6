package com.tf.thinkdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.webtop.WebtopServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program under Robolectric as Android launches an app, and shows what is in front:
 * the activity, the texts on its screen (and of a dialog that is up), and a screenshot PNG.
 * Not a test: surefire's default run skips it. Run it with
 *   mvn -B test -Dtest=AppLauncher [-Dactivity=CLASS] [-Ddoc=PATH] [-Dclicks=Accept,OK]
 * -Dactivity starts that activity directly; -Ddoc sends a document to it as the manager does
 * (ACTION_VIEW, its MIME type, category com.tf.intent.category.DEFAULT); -Dclicks presses the
 * buttons with these texts one after another (type:FIELD=text fills the input field with that id
 * name), following the activities that they start and
 * handing each finished activity's result back to the one that asked; -Dwebtop=ID:PASSWORD starts
 * the online storage stand-in on this machine with that account and points the program at it;
 * -Dstorage=DIR makes DIR the device's external storage (the manager's "My Documents" is DIR/My Documents).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = { ShadowActivityDialogs.class, ShadowAssetDirs.class })
public class AppLauncher {

	private final List<Activity> stack = new ArrayList<Activity>();

	@Test
	public void launch() throws Exception {
		// The device's storage is mounted (-Dstorage=DIR: that folder); Robolectric's SDK 35 launch path fails on the SDK-sandbox
		// check when an ActivityGroup (the Manager) starts its tabs, so that flag is switched off.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String storage = System.getProperty("storage", "");
		if (storage.length() > 0) ShadowEnvironment.setExternalStorageDirectory(new File(storage).getAbsoluteFile().toPath());
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		String webtop = System.getProperty("webtop", "");
		if (webtop.contains(":")) {
			WebtopServer server = new WebtopServer();
			server.addAccount(webtop.substring(0, webtop.indexOf(':')), webtop.substring(webtop.indexOf(':') + 1));
			System.setProperty("tfo.online.login.host", server.start());
		}
		String name = System.getProperty("activity", "com.tf.thinkdroid.manager.activity.StartActivity");
		if (!name.contains(".")) name = "com.tf.thinkdroid.manager.activity." + name;
		Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
		Intent intent;
		String doc = System.getProperty("doc");
		if (doc != null && doc.length() > 0) {
			File file = new File(doc).getAbsoluteFile();
			String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
			String mime = System.getProperty("mime", MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), mime);
			intent.addCategory("com.tf.intent.category.DEFAULT");
		} else {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
		}
		intent.setClassName("com.tf.thinkdroid.hdamarket", name);
		stack.add(Robolectric.buildActivity(cls, intent).setup().get());
		settle();
		String clicks = System.getProperty("clicks", "");
		for (String text : clicks.split(",")) {
			if (text.startsWith("type:")) {
				// type:FIELD_ID_NAME=text fills an input field of the screen in front
				String[] field = text.substring(5).split("=", 2);
				int id = Class.forName("com.tf.thinkdroid.manager.R$id").getField(field[0]).getInt(null);
				TextView input = (TextView) byId(rootView(), id);
				if (input != null) input.setText(field[1]);
				System.out.println("type \"" + field[1] + "\" into " + field[0] + (input == null ? ": not on screen" : ""));
				continue;
			}
			if (text.trim().length() == 0) continue;
			View button = find(rootView(), text.trim());
			System.out.println("click \"" + text.trim() + "\"" + (button == null ? ": not on screen" : ""));
			while (button != null && !button.isClickable() && button.getParent() instanceof View) {
				// a row of a list is clicked through its list
				if (button.getParent() instanceof android.widget.AdapterView) {
					android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) button.getParent();
					int row = list.getPositionForView(button);
					list.performItemClick(button, row, list.getItemIdAtPosition(row));
					button = null;
					settle();
					break;
				}
				button = (View) button.getParent();
			}
			if (button != null) {
				button.performClick();
				settle();
			}
		}
		report();
	}

	/** Runs the main looper, starts what the front activity started, and hands back results. */
	private void settle() throws Exception {
		for (int round = 0; round < 50 && !stack.isEmpty(); round++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			Activity front = stack.get(stack.size() - 1);
			ShadowActivity.IntentForResult next = shadowOf(front).getNextStartedActivityForResult();
			if (next != null) {
				start(next.intent);
				continue;
			}
			if (front.isFinishing()) {
				stack.remove(front);
				if (!stack.isEmpty()) {
					Activity caller = stack.get(stack.size() - 1);
					ShadowActivity sf = shadowOf(front);
					shadowOf(caller).receiveResult(front.getIntent(), sf.getResultCode(), sf.getResultIntent());
				}
				continue;
			}
		}
	}

	private void start(Intent intent) throws Exception {
		String cls = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
		if (cls == null) {
			android.content.pm.ResolveInfo ri = stack.get(0).getPackageManager().resolveActivity(intent, 0);
			if (ri == null || ri.activityInfo == null) {
				System.out.println("started (nothing handles it here): " + intent);
				return;
			}
			cls = ri.activityInfo.name;
		}
		System.out.println("started " + cls);
		stack.add(Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get());
	}

	private View rootView() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
		if (stack.isEmpty()) return null;
		return stack.get(stack.size() - 1).getWindow().getDecorView();
	}

	private static View find(View view, String text) {
		if (view == null || view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()))
				&& view.isEnabled()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Like findViewById, but also inside the windows of the tab activities that the Manager holds. */
	private static View byId(View view, int id) {
		if (view.getId() == id) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = byId(((ViewGroup) view).getChildAt(i), id);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void texts(View view, StringBuilder out) {
		if (view == null || view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  | ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
		}
	}

	private void report() throws Exception {
		if (stack.isEmpty()) {
			System.out.println("The program has ended: no activity is in front.");
			return;
		}
		Activity front = stack.get(stack.size() - 1);
		System.out.println("In front: " + front.getClass().getName());
		StringBuilder out = new StringBuilder();
		texts(front.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("  dialog:\n");
			texts(dialog.getWindow().getDecorView(), out);
		}
		System.out.print(out);
		View root = rootView();
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new android.graphics.Canvas(bitmap));
			File png = new File("target/screen.png").getAbsoluteFile();
			FileOutputStream fos = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			System.out.println("Screenshot: " + png);
		}
	}
}
