package com.google.android.apps.camera.legacy.app.activity.main;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.R;

/**
 * Stand-in for the host camera app's settings screen; the host app is not rebuilt. It shows the
 * add-on's preferences, opened at the PreferenceScreen whose key the intent carries.
 */
public class CameraSettingsActivity extends PreferenceActivity {
    public static final String EXTRA_SCREEN_KEY = "screen_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        String key = getIntent().getStringExtra(EXTRA_SCREEN_KEY);
        if (key != null) {
            setPreferenceScreen((PreferenceScreen) findPreference(key));
        }
    }
}
