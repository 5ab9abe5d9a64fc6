package com.tf.thinkdroid.manager.online.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.online.OnlineActivity;
import com.tf.thinkdroid.manager.online.OnlineService;
import com.tf.thinkdroid.manager.online.tf.TFOnlineFileSystemView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Map;

import stubs.webtop.WebtopServer;

/**
 * The online storage stand-in with the account amy/secret, and the manager's online tab, for the
 * online tests. The online service and the file cache are static, so each test starts them afresh.
 */
public final class Webtop {
	public static final String ID = "amy";
	public static final String PASSWORD = "secret";

	public final WebtopServer server = new WebtopServer();
	public final File root;

	public Webtop() throws Exception {
		reset();
		server.addAccount(ID, PASSWORD);
		System.setProperty("tfo.online.login.host", server.start());
		root = server.folderOf(ID);
	}

	public void stop() {
		reset();
		server.stop();
		System.clearProperty("tfo.online.login.host");
	}

	private static void reset() {
		Map<?, ?> services = ReflectionHelpers.getStaticField(OnlineService.class, "map");
		services.clear();
		TFOnlineFileSystemView.clearCache();
	}

	/** Signs in through the service, as the login screens do, and waits for the session. */
	static void logIn() throws Exception {
		final OnlineService service = OnlineService.getService("webtop");
		service.login(ID, PASSWORD);
		ManagerFixture.waitUntil("login", () -> service.isLoggedIn());
	}

	/** Opens the manager's online tab (logged in, it lists the storage's root). */
	public static OnlineActivity openOnlineTab(ManagerFixture fx) {
		fx.start();
		fx.manager.findViewById(R.id.manager_tab_online_icon).performClick();
		ShadowLooper.idleMainLooper();
		OnlineActivity online = (OnlineActivity) fx.manager.getLocalActivityManager().getActivity("online");
		shadowOf(online).setParent(fx.manager);
		return online;
	}

	static FileListView list(OnlineActivity online) {
		return ReflectionHelpers.getField(online, "listView");
	}

	/**
	 * Hands a finished activity's result to the manager's tab that asked for it, as Android
	 * does through ActivityGroup (Robolectric's own call passes the group by).
	 */
	static void result(Activity manager, String tab, int requestCode, Activity finished) throws Exception {
		ReflectionHelpers.callInstanceMethod(manager, "dispatchActivityResult",
				ClassParameter.from(String.class, tab), ClassParameter.from(int.class, requestCode),
				ClassParameter.from(int.class, shadowOf(finished).getResultCode()),
				ClassParameter.from(Intent.class, shadowOf(finished).getResultIntent()),
				ClassParameter.from(Class.forName("android.app.ComponentCaller"), null),
				ClassParameter.from(String.class, "ACTIVITY_RESULT"));
		ShadowLooper.idleMainLooper();
	}
}
