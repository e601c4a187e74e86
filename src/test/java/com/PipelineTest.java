/*
 * Creates CameraActivity before every test so FixBSG.sContext is live. Each test then sets the
 * camera id, the settings and the ISO that the hooks read, and compares what they return.
 * blackLevels sets all three inputs in one place, so each call states its whole case. All float
 * comparisons use tolerance 0, so every expected value must be the exact float the code returns.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.WELMELOR.Awb;
import com.WELMELOR.AwbFrnt;
import com.WELMELOR.AwbMacr;
import com.WELMELOR.AwbTele;
import com.WELMELOR.AwbWide;
import com.WELMELOR.AwbZoom;
import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import unnamed.mpb;

/** The host pipeline's hooks that read the settings: black levels, colour matrices, AWB tables. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Robolectric.buildActivity(CameraActivity.class).setup();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private float[] blackLevels(int cam, String aux, int iso, float[] defaultBL) {
        FixBSG.sCam = cam;
        prefs.edit().putString("pref_aux_key", aux).commit();
        BlackLevel.setISOResult(iso);
        return BlackLevel.getPseudoBL(defaultBL);
    }

    @Test
    public void blackLevelsFollowDeviceCameraAuxAndIsoBand() {
        float[] defaultBL = {1f, 2f, 3f, 4f};
        ShadowBuild.setDevice("tucana");
        // ISO 120 and 121 give different levels, so a band edge lies between them.
        assertArrayEquals(new float[]{64.6875F, 64.8125F, 64.8125F, 64.6875F}, blackLevels(0, "0", 120, defaultBL), 0f);
        assertArrayEquals(new float[]{64.6875F, 64.75F, 64.75F, 64.625F}, blackLevels(0, "0", 121, defaultBL), 0f);
        // Camera 1 through aux 2 has its own levels.
        assertArrayEquals(new float[]{64.4375F, 64.375F, 64.3125F, 64.4375F}, blackLevels(1, "2", 500, defaultBL), 0f);

        // assertSame: where no table applies, getPseudoBL hands back the array it was given, not a
        // copy. That happens here for ISO 0, ISO 25601, aux 5 on camera 1 and another device.
        assertSame(defaultBL, blackLevels(0, "0", 0, defaultBL));
        assertSame(defaultBL, blackLevels(0, "0", 25601, defaultBL));
        assertSame(defaultBL, blackLevels(1, "5", 500, defaultBL));
        ShadowBuild.setDevice("sunfish");
        assertSame(defaultBL, blackLevels(0, "0", 500, defaultBL));
    }

    @Test
    public void colourMatrixFollowsCameraAndAux() {
        FixBSG.sCam = 0;
        // Camera 0 with pref_aux_key still unset, so it reads 0; null as the first argument is
        // enough for a result.
        assertEquals(1.4742F, BlackLevel.getPseudoCT(null, new mpb())[0], 0f);
        FixBSG.sCam = 1;
        prefs.edit().putString("pref_aux_key", "3").commit();
        // The nine values are the row-major 3x3 matrix for camera 1 through aux 3.
        assertArrayEquals(new float[]{1.48F, -0.4921F, 0.012F, -0.1266F, 1.0506F, 0.0759F, -0.0173F, -0.931F, 1.9482F},
                BlackLevel.getPseudoCT(null, new mpb()), 0f);
        prefs.edit().putString("pref_aux_key", "7").commit();
        assertEquals(1.6613F, BlackLevel.getPseudoCT(null, new mpb())[0], 0f);
    }

    @Test
    public void awbTablesOfSixLensesComeFromTheirOwnSettings() {
        // lenses, setters and the tables below share one index, so lens 2 is "macr" with AwbMacr.
        String[] lenses = {"user", "frnt", "macr", "tele", "wide", "zoom"};
        Runnable[] setters = {Awb::setAWB, AwbFrnt::setAWBFrnt, AwbMacr::setAWBMacr,
                AwbTele::setAWBTele, AwbWide::setAWBWide, AwbZoom::setAWBZoom};
        for (String model : new String[]{"3", "1"}) {
            SharedPreferences.Editor edit = prefs.edit();
            for (int lens = 0; lens < lenses.length; lens++) {
                edit.putString("pref_awb_" + lenses[lens] + "_model", model);
                for (int i = 0; i < 3; i++) {
                    // Each value names its lens and index: lens 2 with i = 1 writes "3.1" and
                    // "-3.1", so a swapped lens or index changes the number.
                    edit.putString("pref_awb_" + lenses[lens] + "_r" + i, String.valueOf(lens + 1 + i / 10f));
                    edit.putString("pref_awb_" + lenses[lens] + "_b" + i, String.valueOf(-lens - 1 - i / 10f));
                }
            }
            // commit writes before the setters read, so all settings are in place first.
            edit.commit();
            for (Runnable setter : setters) {
                setter.run();
            }
            float[][][] tables = {
                    {Awb.awbArr_R_G, Awb.awbArr_B_G},
                    {AwbFrnt.awbFrntArr_R_G, AwbFrnt.awbFrntArr_B_G},
                    {AwbMacr.awbMacrArr_R_G, AwbMacr.awbMacrArr_B_G},
                    {AwbTele.awbTeleArr_R_G, AwbTele.awbTeleArr_B_G},
                    {AwbWide.awbWideArr_R_G, AwbWide.awbWideArr_B_G},
                    {AwbZoom.awbZoomArr_R_G, AwbZoom.awbZoomArr_B_G}};
            int[] lengths = {Awb.awbArr_len, AwbFrnt.awbFrntArr_len, AwbMacr.awbMacrArr_len,
                    AwbTele.awbTeleArr_len, AwbWide.awbWideArr_len, AwbZoom.awbZoomArr_len};
            for (int lens = 0; lens < lenses.length; lens++) {
                // Model "3" expects three entries from r0 to r2. Model "1" expects 16 entries that
                // all repeat r0 and b0, for example 16 times 1.0 and -1.0 for "user".
                int n = model.equals("3") ? 3 : 16;
                float[] rg = new float[n];
                float[] bg = new float[n];
                for (int i = 0; i < n; i++) {
                    int key = model.equals("3") ? i : 0;
                    // The expectation is the same float that the setter parses back from
                    // String.valueOf, so tolerance 0 holds.
                    rg[i] = lens + 1 + key / 10f;
                    bg[i] = -lens - 1 - key / 10f;
                }
                assertEquals(lenses[lens], n, lengths[lens]);
                assertArrayEquals(lenses[lens], rg, tables[lens][0], 0f);
                assertArrayEquals(lenses[lens], bg, tables[lens][1], 0f);
            }
        }
    }
}
