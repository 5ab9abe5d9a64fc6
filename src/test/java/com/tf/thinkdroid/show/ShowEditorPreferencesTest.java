package com.tf.thinkdroid.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** S4: PreferencesAction opens ShowPreferences; the editor applies the preferences when it returns. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ShowEditorPreferencesTest {

    @Test
    public void preferencesOpenForEditingAndApplyOnReturn() throws Exception {
        HdShowEditorActivity a = ShowTestDocs.open(ShowTestDocs.intent(Intent.ACTION_VIEW, ShowTestDocs.pptx(), ShowTestDocs.PPTX));
        assertTrue(ShowTestDocs.menu(a, R.id.show_action_preferences));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ShowPreferences.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Intent.ACTION_EDIT, started.intent.getAction());

        ShowPreferences prefs = Robolectric.buildActivity(ShowPreferences.class, started.intent).setup().get();
        CheckBoxPreference auto = (CheckBoxPreference) prefs.findPreference(a.getString(R.string.show_pref_auto_orientation));
        assertTrue(auto.isEnabled());
        auto.setChecked(false);
        prefs.finish();

        // the screen is left with Back: canceled
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }
}
