/*
 * Plays one run of the host: it writes the settings a user would pick and creates CameraActivity
 * so the buttons take them up. It then passes one frame's values through BlackLevel, Cct.getCT
 * with RawConverter, and Awb, printing each result. Nothing is asserted, so a change shows only in
 * the printed output.
 */
package com;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraMetadata;
import android.preference.PreferenceManager;
import android.view.View;

import com.WELMELOR.Awb;
import com.WELMELOR.Cct;
import com.WELMELOR.RawConverter;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

import unnamed.mpb;

/**
 * The start: plays the host camera app's part under Robolectric and prints what the add-on gives.
 * Run it with: mvn -q test -Dtest=HostExample (plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // The device name is set before anything reads it; in PipelineTest only "tucana" gets
        // black-level tables, while "sunfish" gets the default back.
        ShadowBuild.setDevice("tucana");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // What a user would enter in the settings.
        settings.edit()
                .putString("pref_show_exp_button_key", "1")
                .putString("pref_show_ldr_button_key", "1")
                .putString("ldr_key", "1")
                .putString("pref_awb_user_model", "3")
                .putString("pref_awb_user_r0", "1.9").putString("pref_awb_user_r1", "2.0").putString("pref_awb_user_r2", "2.1")
                .putString("pref_awb_user_b0", "1.4").putString("pref_awb_user_b1", "1.5").putString("pref_awb_user_b2", "1.6")
                .putString("pref_cct_back_key", "0")
                .commit();

        // setup runs onCreate, which sets FixBSG.sContext, and onResume, which shows only EXP and
        // LDR here.
        Robolectric.buildActivity(CameraActivity.class).setup();
        System.out.println("ButtonEXP: state " + ButtonEXP.SelState + ", " + shown(ButtonEXP.app));
        System.out.println("ButtonFocusTracking: state " + ButtonFocusTracking.SelState + ", " + shown(ButtonFocusTracking.app));
        System.out.println("ButtonLDR: state " + ButtonLDR.SelState + ", " + shown(ButtonLDR.app));
        System.out.println("ButtonRLD: state " + ButtonRLD.SelState + ", " + shown(ButtonRLD.app));

        // One frame of the host's capture pipeline, on camera 1 with the aux lens setting at 0.
        FixBSG.sCam = 1;
        // The ISO must be set before getPseudoBL, which picks its values by ISO band.
        BlackLevel.setISOResult(400);
        float[] defaultBL = {64f, 64f, 64f, 64f};
        // pref_aux_key is unset, so it reads as 0; for an ISO or camera outside its tables,
        // getPseudoBL returns this same array.
        System.out.println("getPseudoBL: " + Arrays.toString(BlackLevel.getPseudoBL(defaultBL)));
        System.out.println("getPseudoCT: " + Arrays.toString(BlackLevel.getPseudoCT(new float[9], new mpb())));

        // Illuminant A and D65 give T1 = 2856 and T2 = 6504, as CctTest shows, so RawConverter
        // runs its loop.
        Cct.SENSOR_REFERENCE_ILLUMINANT1 = CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_STANDARD_A;
        Cct.SENSOR_REFERENCE_ILLUMINANT2 = CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_D65;
        Cct.SENSOR_COLOR_TRANSFORM1 = new float[]{1.05f, -0.35f, -0.06f, -0.45f, 1.32f, 0.14f, -0.08f, 0.24f, 0.62f};
        Cct.SENSOR_COLOR_TRANSFORM2 = new float[]{0.85f, -0.25f, -0.09f, -0.42f, 1.28f, 0.16f, -0.09f, 0.21f, 0.71f};
        Cct.COLOR_CORRECTION_TRANSFORM = new float[]{1.6f, -0.5f, -0.1f, -0.2f, 1.4f, -0.2f, 0f, -0.6f, 1.6f};
        Cct.COLOR_CORRECTION_GAINS = new float[]{2.0f, 1f, 1f, 1.7f};
        Cct.SENSOR_NEUTRAL_COLOR_POINT = new float[]{0.52f, 1f, 0.61f};
        // getCT also leaves RawConverter.Log, which is printed next with each line indented.
        System.out.println("Cct.getCT: " + Arrays.toString(Cct.getCT()));
        System.out.println("RawConverter.Log:" + RawConverter.Log.replace("\n", "\n  "));

        // With model "3", setAWB fills three entries from the r0 to r2 and b0 to b2 settings.
        // Following PipelineTest's pattern, this prints R/G [1.9, 2.0, 2.1] and B/G [1.4, 1.5,
        // 1.6].
        Awb.setAWB();
        System.out.println("Awb: " + Awb.awbArr_len + " entries, R/G " + Arrays.toString(Awb.awbArr_R_G)
                + ", B/G " + Arrays.toString(Awb.awbArr_B_G));
    }

    private static String shown(View button) {
        return button.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
