/*
 * Starts the host's CameraActivity under Robolectric and drives each add-on button through the
 * static app field its class holds. Each test checks the icon, the saved setting and the activity
 * that a tap or long press starts. Taps that relaunch the camera go through tapAndTrapExit,
 * because FixBSG.onRestart calls System.exit, which would end the test JVM. The relaunch intent is
 * already recorded by then and is read back from the application's queue.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.View;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.legacy.app.activity.main.CameraSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The four toggle buttons as the host's CameraActivity builds them. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Robolectric gives each test fresh preferences but keeps static fields, so a test that
        // left HDR at 1 would block restarts in the next one.
        FixBSG.sHdr_process = 0;
    }

    private static ActivityController<CameraActivity> startCamera() {
        // setup runs through onResume, where the host applies each button's show setting.
        return Robolectric.buildActivity(CameraActivity.class).setup();
    }

    private String iconOf(View button) {
        // Names the drawable resource that the button's background was created from, such as
        // "pref_exp_off".
        return app.getResources().getResourceEntryName(shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** Taps a button whose tap restarts the camera; the restart's System.exit is trapped. */
    private static void tapAndTrapExit(View button) {
        // checkExit turns System.exit into a SecurityException. The empty checkPermission
        // overrides allow everything else, including the setSecurityManager(null) in the finally
        // block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            // assertThrows also fails the test if the tap never reaches System.exit, for instance
            // while sHdr_process is nonzero.
            assertThrows(SecurityException.class, button::performClick);
        } finally {
            System.setSecurityManager(null);
        }
    }

    private void assertCameraRestarted() {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // checked once, and a later call gives null when nothing new has started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    private void assertSettingsOpenAt(String screenKey) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraSettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Creating the settings activity from that intent shows which screen its key opened.
        CameraSettingsActivity settings = Robolectric.buildActivity(CameraSettingsActivity.class, intent).create().get();
        assertEquals(screenKey, settings.getPreferenceScreen().getKey());
    }

    @Test
    public void exposureTapAlternatesAndLongPressOpensItsSettings() {
        startCamera();
        ButtonEXP button = ButtonEXP.app;
        assertEquals("pref_exp_off", iconOf(button));

        // This tap goes straight through performClick, since the exposure button saves its state
        // without a restart, so no exit has to be trapped.
        button.performClick();
        assertEquals(1, ButtonEXP.SelState);
        assertEquals("1", prefs.getString("pref_exposure_key", null));
        assertEquals("pref_exp_on", iconOf(button));

        button.performClick();
        assertEquals(0, ButtonEXP.SelState);
        assertEquals("0", prefs.getString("pref_exposure_key", null));
        assertEquals("pref_exp_off", iconOf(button));

        assertTrue(button.performLongClick());
        assertSettingsOpenAt("screen_exposure_key");
    }

    @Test
    public void focusTrackingTapSavesAndRestartsCamera() {
        startCamera();
        tapAndTrapExit(ButtonFocusTracking.app);
        assertEquals("1", prefs.getString("pref_tracking_option_available_key", null));
        assertCameraRestarted();
    }

    @Test
    public void focusTrackingIconFollowsRotation() {
        // Written before startCamera so that the button comes up in the on state.
        prefs.edit().putString("pref_tracking_option_available_key", "1").commit();
        ActivityController<CameraActivity> camera = startCamera();
        assertEquals("abc_1_button_tracking_focus_on", iconOf(ButtonFocusTracking.app));

        shadowOf(camera.get().getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration landscape = new Configuration(camera.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        camera.configurationChange(landscape);
        // The icon name carries the display rotation and the state, here 90 and on.
        assertEquals("abc_1_button_tracking_focus_90_on", iconOf(ButtonFocusTracking.app));

        // Toggled off with no restart (as while HDR runs), then rotated.
        ButtonFocusTracking.app.toggle();
        shadowOf(camera.get().getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_180);
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        camera.configurationChange(portrait);
        // Rotating to 180 after the toggle gives the off icon for 180, so the icon follows both
        // inputs.
        assertEquals("abc_1_button_tracking_focus_180_off", iconOf(ButtonFocusTracking.app));
    }

    @Test
    public void ldrAndRldTapRestartOrToastDuringHdrAndLongPressOpensLibGroup() {
        startCamera();
        View[] buttons = {ButtonLDR.app, ButtonRLD.app};
        String[] keys = {"ldr_key", "rld_key"};
        for (int i = 0; i < buttons.length; i++) {
            // Reset on every round, since the previous round ended with HDR at 1.
            FixBSG.sHdr_process = 0;
            tapAndTrapExit(buttons[i]);
            assertEquals(keys[i], "1", prefs.getString(keys[i], null));
            assertCameraRestarted();

            FixBSG.sHdr_process = 1;
            buttons[i].performClick();
            // During HDR the tap still saves its state, back to "0" from the first tap's "1", but
            // shows the toast instead of restarting.
            assertEquals(keys[i], "0", prefs.getString(keys[i], null));
            assertEquals(app.getString(R.string.camera2_not_support_during_hdr), ShadowToast.getTextOfLatestToast());
            // Null proves there was no relaunch, since assertCameraRestarted already took the
            // earlier intent off the queue.
            assertNull(shadowOf(app).getNextStartedActivity());

            assertTrue(buttons[i].performLongClick());
            assertSettingsOpenAt("lib_group_key");
        }
    }

    @Test
    public void buttonShowsOnlyWhenItsShowKeyIsOne() {
        prefs.edit().putString("pref_show_exp_button_key", "1").putString("pref_show_ldr_button_key", "1").commit();
        startCamera();
        assertEquals(View.VISIBLE, ButtonEXP.app.getVisibility());
        assertEquals(View.VISIBLE, ButtonLDR.app.getVisibility());
        // Buttons whose show key was never written read 0 and stay GONE, as the host laid them
        // out.
        assertEquals(View.GONE, ButtonFocusTracking.app.getVisibility());
        assertEquals(View.GONE, ButtonRLD.app.getVisibility());
    }
}
