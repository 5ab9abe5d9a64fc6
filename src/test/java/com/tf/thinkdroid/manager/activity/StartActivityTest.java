package com.tf.thinkdroid.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.tf.thinkdroid.common.activity.EULAActivity;
import com.tf.thinkdroid.common.activity.LicenseCheckActivity;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.ManagerPreferences;
import com.tf.thinkdroid.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Before
	public void mount() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ManagerFixture.resetPreferences();
	}

	private static Activity launch(Class<? extends Activity> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** EULA accepted, then the licence check: the stand-in server refuses and the program ends. */
	@Test
	public void acceptedEulaLeadsToLicenceRefusalAndTheProgramEnds() throws Exception {
		Activity start = launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		ShadowActivity shadow = shadowOf(start);

		ShadowActivity.IntentForResult eula = shadow.getNextStartedActivityForResult();
		assertEquals(9, eula.requestCode);
		assertEquals(EULAActivity.class.getName(), eula.intent.getComponent().getClassName());

		Activity eulaScreen = launch(EULAActivity.class, eula.intent);
		eulaScreen.findViewById(R.id.accept).performClick();
		assertTrue(eulaScreen.isFinishing());
		shadow.receiveResult(eula.intent, shadowOf(eulaScreen).getResultCode(), shadowOf(eulaScreen).getResultIntent());
		assertTrue(ManagerPreferences.getInstance(start).isEULAAccepted());
		assertFalse(start.isFinishing());

		ShadowActivity.IntentForResult licence = shadow.getNextStartedActivityForResult();
		assertEquals(13, licence.requestCode);
		Activity check = launch(LicenseCheckActivity.class, licence.intent);
		ShadowLooper.idleMainLooper();
		AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(start.getString(R.string.msg_unlicensed),
				((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
		refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(check.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());

		shadow.receiveResult(licence.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		assertTrue(start.isFinishing());
		assertNoManager(start);
	}

	private static void assertNoManager(Activity start) {
		for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null; ) {
			assertFalse(i.getComponent().getClassName().endsWith(".Manager"));
		}
	}

	@Test
	public void declinedEulaEndsTheProgramWithoutLicenceCheck() {
		Activity start = launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		ShadowActivity.IntentForResult eula = shadowOf(start).getNextStartedActivityForResult();
		Activity eulaScreen = launch(EULAActivity.class, eula.intent);
		eulaScreen.findViewById(R.id.decline).performClick();
		shadowOf(start).receiveResult(eula.intent, shadowOf(eulaScreen).getResultCode(), shadowOf(eulaScreen).getResultIntent());
		assertTrue(start.isFinishing());
		assertFalse(ManagerPreferences.getInstance(start).isEULAAccepted());
		assertNull(shadowOf(start).getNextStartedActivityForResult());
		assertNoManager(start);
	}

	/** Once accepted, the next start goes straight to the licence check. */
	@Test
	public void laterStartsGoStraightToTheLicenceCheck() {
		Activity first = launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		ManagerPreferences.getInstance(first).setEULAAccepted(true);
		Activity start = launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		ShadowActivity.IntentForResult licence = shadowOf(start).getNextStartedActivityForResult();
		assertEquals(13, licence.requestCode);
		assertEquals(LicenseCheckActivity.class.getName(), licence.intent.getComponent().getClassName());
	}

	/** The first run copies the bundled samples into "My Documents", once. */
	@Test
	public void firstRunCopiesTheSamples() throws Exception {
		Activity start = launch(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		String[] samples = start.getAssets().list("sample");
		assertTrue(samples.length > 0);
		File docs = new File(Environment.getExternalStorageDirectory(), "My Documents");
		for (int i = 0; i < 250 && !ManagerPreferences.getInstance(start).isInstallSample(); i++) {
			Thread.sleep(20);
		}
		assertTrue(ManagerPreferences.getInstance(start).isInstallSample());
		for (String name : samples) {
			File copy = new File(docs, name);
			assertTrue(name, copy.isFile());
			java.io.InputStream in = start.getAssets().open("sample/" + name);
			assertEquals(in.available(), copy.length());
			in.close();
		}
	}
}
