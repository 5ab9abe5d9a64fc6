package com.tf.thinkdroid.manager.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.common.provider.RecentFilesProvider;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class SearchTest {

	@Test
	public void searchListsMatchesUnderTheStorageRootAndOpensOne() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("Plans/plan A.docx", "a");
		File sheet = fx.file("PLAN.xls", "b");
		fx.file("other.txt", "c");
		File elsewhere = new File(Environment.getExternalStorageDirectory(), "Download/plan-b.ppt");
		elsewhere.getParentFile().mkdirs();
		elsewhere.createNewFile();
		LocalActivity local = fx.start();

		ManagerFixture.click(local, R.id.list_menu_search);
		AlertDialog ask = (AlertDialog) ManagerFixture.dialog(local, 12);
		((EditText) ReflectionHelpers.getField(ask, "editText")).setText("plan");
		ManagerFixture.press(ask, DialogInterface.BUTTON_POSITIVE);

		ShadowActivity.IntentForResult sent = shadowOf(fx.manager).getNextStartedActivityForResult();
		assertEquals(14, sent.requestCode);
		assertEquals(SearchActivity.INTENT_ACTION, sent.intent.getAction());
		assertEquals("plan", sent.intent.getStringExtra(SearchActivity.EXTRA_KEYWORD));
		Intent byAction = new Intent(SearchActivity.INTENT_ACTION).setPackage(local.getPackageName());
		assertEquals(SearchActivity.class.getName(),
				local.getPackageManager().resolveActivity(byAction, 0).activityInfo.name);

		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, sent.intent).setup().get();
		TextView found = ReflectionHelpers.getField(search, "mFound");
		ManagerFixture.waitUntil("3 found", () -> "3 found".equals(found.getText().toString()));
		FileListView list = ReflectionHelpers.getField(search, "listView");
		assertTrue(ManagerFixture.indexOf(list, "plan A.docx") >= 0);
		assertTrue(ManagerFixture.indexOf(list, "plan-b.ppt") >= 0);
		assertEquals(-1, ManagerFixture.indexOf(list, "other.txt"));

		ManagerFixture.clickRow(list, "PLAN.xls");
		ShadowActivity.IntentForResult open = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(11, open.requestCode);
		assertEquals(Intent.ACTION_EDIT, open.intent.getAction());
		assertEquals("application/vnd.ms-excel", open.intent.getType());
		assertTrue(open.intent.hasCategory("com.tf.intent.category.DEFAULT"));
		assertEquals(search.getPackageName(), open.intent.getPackage());
		Cursor c = search.getContentResolver().query(RecentFilesProvider.getContentUri(search), null,
				"file_path=?", new String[] { sheet.getPath() }, null);
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void aCancelledSearchReportsBackAndAnEmptyOneSaysSo() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("plan.docx", "a");
		LocalActivity local = fx.start();

		// The search's file filter reads the preferences on its thread: hold it there until the
		// progress dialog has been cancelled.
		SharedPreferences real = local.getSharedPreferences("TFManagerPrefs", 0);
		CountDownLatch go = new CountDownLatch(1);
		SharedPreferences held = (SharedPreferences) Proxy.newProxyInstance(SharedPreferences.class.getClassLoader(),
				new Class<?>[] { SharedPreferences.class }, (proxy, method, args) -> {
					if (Looper.myLooper() != Looper.getMainLooper()) go.await(5, TimeUnit.SECONDS);
					return method.invoke(real, args);
				});
		ReflectionHelpers.setField(ManagerPreferences.getInstance(local), "settings", held);
		Intent intent = new Intent(SearchActivity.INTENT_ACTION).putExtra(SearchActivity.EXTRA_KEYWORD, "plan");
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		go.countDown();
		ManagerFixture.waitUntil("the end", search::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		Intent data = shadowOf(search).getResultIntent();
		assertTrue(data.getBooleanExtra(SearchActivity.EXTRA_SEARCH_CANCELLED, false));
		ReflectionHelpers.callInstanceMethod(local, "onActivityResult", ClassParameter.from(int.class, 14),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data));
		ManagerFixture.waitForToast(local.getString(R.string.msg_search_canceled));

		ReflectionHelpers.setField(ManagerPreferences.getInstance(local), "settings", real);
		intent.putExtra(SearchActivity.EXTRA_KEYWORD, "nothing like it");
		SearchActivity none = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		TextView found = ReflectionHelpers.getField(none, "mFound");
		ManagerFixture.waitUntil("0 found", () -> "0 found".equals(found.getText().toString()));
		FileListView list = ReflectionHelpers.getField(none, "listView");
		assertEquals(none.getString(R.string.msg_search_no_files),
				((TextView) list.emptyView.findViewById(R.id.empty_label)).getText().toString());
		assertFalse(none.isFinishing());
	}
}
