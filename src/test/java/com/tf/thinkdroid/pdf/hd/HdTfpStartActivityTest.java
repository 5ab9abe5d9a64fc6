package com.tf.thinkdroid.pdf.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.tf.thinkdroid.common.activity.LicenseCheckActivity;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.local.LocalActivity;
import com.tf.thinkdroid.pdf.app.RenderScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HdTfpStartActivityTest {

	/** A PDF opened in the manager reaches the viewer's entry, which asks for the licence: refused, nothing opens. */
	@Test
	public void aPdfFromTheManagerReachesTheLicenceCheckAndRefusedOpensNothing() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		fx.file("Guide.pdf", "%PDF-1.4");
		LocalActivity local = fx.start();
		ManagerFixture.clickRow(local.getListView(), "Guide.pdf");
		ShadowActivity.IntentForResult sent = shadowOf(fx.manager).getNextStartedActivityForResult();
		Intent open = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", open.getType());
		List<ResolveInfo> handlers = local.getPackageManager().queryIntentActivities(open, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(1, handlers.size());
		assertEquals(HdTfpStartActivity.class.getName(), handlers.get(0).activityInfo.name);

		Activity entry = Robolectric.buildActivity(HdTfpStartActivity.class, open).setup().get();
		ShadowActivity shadow = shadowOf(entry);
		ShadowActivity.IntentForResult licence = shadow.getNextStartedActivityForResult();
		assertEquals(2, licence.requestCode);
		assertEquals(LicenseCheckActivity.class.getName(), licence.intent.getComponent().getClassName());

		Activity check = Robolectric.buildActivity(LicenseCheckActivity.class, licence.intent).setup().get();
		ShadowLooper.idleMainLooper();
		AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
		refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(check.isFinishing());
		shadow.receiveResult(licence.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		assertTrue(entry.isFinishing());
		for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
			assertNotEquals(RenderScreen.class.getName(),
					started.getComponent() == null ? null : started.getComponent().getClassName());
		}
	}
}
