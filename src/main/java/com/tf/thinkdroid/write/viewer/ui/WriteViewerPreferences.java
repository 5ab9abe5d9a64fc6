/*
 * Builds the write viewer's settings screen in code. onCreate calls initialize, which creates a
 * PreferenceScreen and fills a view category and an others category through the addPreference
 * helpers. It then installs the screen with setPreferenceScreen. Checkbox entries store booleans
 * under the public key constants and start as false; the build number entry only displays text.
 */
package com.tf.thinkdroid.write.viewer.ui;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.util.AndroidUtils;
import com.tf.thinkdroid.common.widget.actionbar.ActionbarManager;
import com.tf.thinkdroid.write.R;

public class WriteViewerPreferences extends PreferenceActivity implements Fragile {

    /**
     * Keys under which the preference values are stored; any code that reads these settings must
     * use the same strings.
     */
    public static final String SHOW_PICTURE_PLACEHOLDERS = "write_pref_key_show_picture_placeholders";
    public static final String SHOW_ALL_MARKS = "write_pref_key_show_all_marks";
    public static final String BUILD_NUMBER = "write_pref_key_build_number";
    public static final String SHOW_SCROLLING_TOOLS = "write_pref_key_show_scrolling_tools";
    public static final String DISPLAY_MODE = "write_pref_key_display_mode";
    public static final String SHOW_BOOK_MARKS = "write_pref_key_show_book_marks";
    public static final String FLOW_VIEW = "write_pref_key_flow_view";
    public static final String FULLSCREEN = "write_pref_key_fullscreen";
    public static final String IS_READ_ONLY_DRM_FILE = "write_pref_key_is_read_only_drmfile";

    /**
     * Configures a preference the caller has already created, and, unlike the overload below, also
     * sets whether it persists its value; a null defValue leaves the preference's own default
     * untouched.
     */
    protected void addPreference(PreferenceGroup pg, Preference pf, String key, String title, String summary, boolean enable, boolean isPersistent, Object defValue) {
        pf.setKey(key);
        pf.setTitle(title);
        pf.setSummary(summary);
        pf.setEnabled(enable);
        pf.setPersistent(isPersistent);
        if(defValue != null) {
            pf.setDefaultValue(defValue);
        }
        pg.addPreference(pf);
    }

    /**
     * Creates a CheckBoxPreference when isCheckPreference is true, otherwise a plain Preference
     * that only shows its title and summary; persistence stays at the preference's default, and a
     * null defValue skips setDefaultValue, as the build number entry does.
     */
    protected void addPreference(PreferenceGroup pg, String key, String title, String summary, boolean isCheckPreference, boolean enable, Object defValue) {
        Preference preference = null;
        if (isCheckPreference) {
            preference = new CheckBoxPreference(this);
        }
        else {
            preference = new Preference(this);
        }
        preference.setKey(key);
        preference.setTitle(title);
        preference.setSummary(summary);
        preference.setEnabled(enable);

        if (defValue != null) {
            preference.setDefaultValue(defValue);
        }
        pg.addPreference(preference);
    }

    protected void initialize() {
        ActionbarManager.setHomeButtonAction(this, null);
        PreferenceCategory category;

        // The screen comes from this activity's PreferenceManager, so every category and entry
        // added below is attached to that manager.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        // view preference
        category = new PreferenceCategory(this);
        category.setTitle(getString(R.string.view));
        // The category joins the screen before any entry is added to it, because a group passes
        // its preference manager on to children as they are added.
        screen.addPreference(category);

        // Both view checkboxes start unchecked (Boolean.FALSE) until the user changes them.
        addPreference(category, SHOW_ALL_MARKS, getString(R.string.write_show_all_marks),
                      getString(R.string.write_msg_show_all_marks),
                      true, true, Boolean.FALSE);
        
        addPreference(category, SHOW_PICTURE_PLACEHOLDERS, getString(R.string.write_show_picture_placeholders),
                      getString(R.string.write_msg_show_picture_placeholders),
                      true, true, Boolean.FALSE);

        // etc
        PreferenceCategory preferenceCategory = new PreferenceCategory(this);
        preferenceCategory.setTitle(R.string.others);
        screen.addPreference(preferenceCategory);

        // The scrolling-tools checkbox is added only on large screens; on other screens no entry
        // with that key appears.
        if (AndroidUtils.isLargeScreen(this)) {
            addPreference(preferenceCategory, SHOW_SCROLLING_TOOLS, getString(R.string.write_show_scrolling_icons),
                          getString(R.string.write_msg_show_scrolling_icons),
                          true, true, Boolean.FALSE);
        }

        // version
        String build_number = "120417(R168457)";
        // A non-checkbox entry with no default value: the fixed build string is shown as its
        // summary.
        addPreference(preferenceCategory, BUILD_NUMBER, getString(R.string.build_number), build_number, false, true, null);

        setPreferenceScreen(screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize runs after super.onCreate, so the activity's preference manager exists before
        // the screen is built.
        initialize();
    }
}
