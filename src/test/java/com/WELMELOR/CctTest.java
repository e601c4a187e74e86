/*
 * Sets identity colour transforms, no calibration and illuminants A and D65 before each test, so a
 * neutral point's XYZ comes back unchanged and its temperature is known. Row choice is checked
 * with assertSame, since getCT returns the CctData row or COLOR_CORRECTION_TRANSFORM itself. The
 * log test reads the file that getCT writes through FileOperations.
 */
package com.WELMELOR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraMetadata;
import android.preference.PreferenceManager;

import com.FixBSG;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Colour matrix from the neutral point's temperature, the CCT log and the DNG factor. */
@RunWith(RobolectricTestRunner.class)
public class CctTest {
    /** XYZ of illuminants A (about 2857 K by McCamy) and D65 (about 6505 K). */
    private static final float[] A = {1.0985f, 1f, 0.3558f};
    private static final float[] D65 = {0.9505f, 1f, 1.089f};

    private CameraActivity camera;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Creating the activity sets FixBSG.sContext, which the settings and the log file go
        // through.
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(camera);
        // The Cct fields are static and outlive each test, so setUp resets them; each test picks
        // its own neutral point.
        Cct.SENSOR_REFERENCE_ILLUMINANT1 = CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_STANDARD_A;
        Cct.SENSOR_REFERENCE_ILLUMINANT2 = CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_D65;
        Cct.SENSOR_CALIBRATION_TRANSFORM1 = null;
        Cct.SENSOR_CALIBRATION_TRANSFORM2 = null;
        // Clones, so nothing done to these arrays reaches Cct.CCT_E.
        Cct.SENSOR_COLOR_TRANSFORM1 = Cct.CCT_E.clone();
        Cct.SENSOR_COLOR_TRANSFORM2 = Cct.CCT_E.clone();
    }

    @Test
    public void profileRowIsPickedByTemperatureWithTheLensOffset() {
        // With identity transforms the blend is the identity for any factor, so solve returns A's
        // XYZ as it is.
        Cct.SENSOR_NEUTRAL_COLOR_POINT = A;
        // Back lens through aux 2: 2857 K + 500 K falls in the 3100 to 4200 K bucket, row 2.
        FixBSG.sCam = 1;
        prefs.edit().putString("pref_aux_key", "2").putString("pref_cct_wide_key", "3")
                .putString("pref_cct_wide_temp_offset_key", "500").commit();
        assertSame(CctData.CCT_3[2], Cct.getCT());

        // Front lens: 2857 K + 1500 K falls in the 4200 to 5300 K bucket, row 3.
        FixBSG.sCam = 0;
        prefs.edit().putString("pref_cct_front_key", "7").putString("pref_cct_front_temp_offset_key", "1500").commit();
        assertSame(CctData.CCT_7[3], Cct.getCT());

        // 2857 K + 40000 K is above the last bound, so the last row.
        prefs.edit().putString("pref_cct_front_temp_offset_key", "40000").commit();
        assertSame(CctData.CCT_7[4], Cct.getCT());

        // A fresh array gives an object that assertSame can tell apart; pref_cct_front_key 10
        // makes getCT return this array itself.
        Cct.COLOR_CORRECTION_TRANSFORM = new float[9];
        prefs.edit().putString("pref_cct_front_key", "10").commit();
        assertSame(Cct.COLOR_CORRECTION_TRANSFORM, Cct.getCT());
    }

    @Test
    public void logIsWrittenWhenSwitchedOn() throws Exception {
        Cct.SENSOR_NEUTRAL_COLOR_POINT = D65;
        prefs.edit().putString("pref_cct_log_key", "1").commit();
        Cct.getCT();
        File log = new File(camera.getExternalFilesDir(null), "Logs/CCT.log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Temperature from SENSOR_NEUTRAL_COLOR_POINT: "));
        // A calibration transform left null is written as "null".
        assertTrue(text, text.contains("SENSOR_CALIBRATION_TRANSFORM1: null\n"));
        // The file ends with RawConverter.Log, so getCT had already run the factor search when it
        // wrote the file.
        assertTrue(text, text.endsWith("RawConverter log:" + RawConverter.Log));
        assertTrue(RawConverter.Log, RawConverter.Log.contains("T1: 2856.0"));
    }

    @Test
    public void interpolationFactorWeighsTheTwoIlluminants() {
        Cct.SENSOR_NEUTRAL_COLOR_POINT = D65;
        // 6505 K lies just above T2 = 6504, so the factor comes out slightly below 0 and is held
        // at 0.
        assertEquals(0f, RawConverter.findDngInterpolationFactor(), 0.01f);
        Cct.SENSOR_NEUTRAL_COLOR_POINT = A;
        // For 2857 K, (1/2857 - 1/6504) / (1/2856 - 1/6504) is about 0.999.
        assertEquals(1f, RawConverter.findDngInterpolationFactor(), 0.01f);
        // Under this calibration a camera reading of A's XYZ stands for D65.
        Cct.SENSOR_CALIBRATION_TRANSFORM1 = new float[]{A[0] / D65[0], 0f, 0f, 0f, 1f, 0f, 0f, 0f, A[2] / D65[2]};
        Cct.SENSOR_CALIBRATION_TRANSFORM2 = Cct.SENSOR_CALIBRATION_TRANSFORM1;
        assertEquals(0f, RawConverter.findDngInterpolationFactor(), 0.01f);
        // With one illuminant unknown the first matrix is used alone.
        Cct.SENSOR_REFERENCE_ILLUMINANT2 = 0;
        assertEquals(1f, RawConverter.findDngInterpolationFactor(), 0f);
    }

    @Test
    public void exifLightSourceGivesTemperature() {
        assertEquals(6504f, Cct.getReferenceIlluminantTemperature((byte) CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_D65), 0f);
        // 255 is no known light source and gives 0, the value that findDngInterpolationFactor
        // treats as unknown.
        assertEquals(0f, Cct.getReferenceIlluminantTemperature(255), 0f);
    }
}
