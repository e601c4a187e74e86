/*
 * Holds the host's context, camera id and HDR flag as statics for the whole add-on, and builds two
 * actions on them: opening the settings at one screen and relaunching the camera. All of it needs
 * sContext to be set first.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;
import com.google.android.apps.camera.legacy.app.activity.main.CameraSettingsActivity;

import unnamed.GetMenuValues;

/**
 * The add-on's hub: the camera and HDR state that the host sets, the settings screens and the
 * camera restart. Everything goes through the Context that the host's CameraActivity hands on.
 */
public class FixBSG {
    /** Set by the host's CameraActivity in its onCreate. */
    public static Context sContext;
    /** Id of the open camera, set by the host. */
    public static int sCam;
    /** Nonzero while the host's HDR processing runs. */
    public static int sHdr_process;

    static int MenuValue(String key) {
        return GetMenuValues.getIntValue(key);
    }

    /** Opens the host's settings at the PreferenceScreen with this key. */
    void OpenPreference(String key) {
        Intent intent = new Intent(sContext, CameraSettingsActivity.class);
        intent.putExtra(CameraSettingsActivity.EXTRA_SCREEN_KEY, key);
        sContext.startActivity(intent);
    }

    /** Restarts the camera activity, unless HDR processing is still running. */
    static void onRestart() {
        if (sHdr_process == 0) {
            try {
                // Waits half a second; an interrupt ends the wait early and is flagged again so
                // the caller can still see it.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent intent = new Intent(sContext, CameraActivity.class);
            // CLEAR_TASK works only together with NEW_TASK; the pair clears the current task
            // before CameraActivity starts again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            sContext.startActivity(intent);
            // The start request is made before the process ends, so the relaunched camera begins
            // with fresh statics.
            System.exit(0);
        } else {
            Toast.makeText(sContext, R.string.camera2_not_support_during_hdr, Toast.LENGTH_LONG).show();
        }
    }
}
