/*
 * Reads zoom white-balance gain tables from menu values and stores them in shared static fields.
 * setAWBZoom fetches the red/green then blue/green arrays, each built by the same rule on
 * pref_awb_zoom_model, and keeps the red/green array's length.
 */
package com.WELMELOR;

public class AwbZoom {

    public static int awbZoomArr_len;
    public static float[] awbZoomArr_R_G;
    public static float[] awbZoomArr_B_G;

    public static void setAWBZoom(){
        float[] Z_RG = setZoom_R_G();
        float[] Z_BG = setZoom_B_G();
        awbZoomArr_R_G = Z_RG;
        awbZoomArr_B_G = Z_BG;
        awbZoomArr_len = Z_RG.length;

    }

    private static float[] setZoom_B_G() {
        float[] B_G;
        int awb_zoom_model = unnamed.GetMenuValues.getIntValue("pref_awb_zoom_model");
        // When the model is 1 the array is 16 long, all set to b0; otherwise its length equals the
        // model, e.g. 5 reads b0 to b4.
        if (awb_zoom_model != 1) {
            B_G= new float[awb_zoom_model];
            int i = 0;
            do {
                B_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_zoom_b" + Integer.toString(i));
            } while (++i < awb_zoom_model);
        }
        else {
            B_G = new float[16];
            float B_n = unnamed.GetMenuValues.getFloatValue("pref_awb_zoom_b0");
            for (int i = 0; i < 16; i++) {
                B_G[i] = B_n;
            }
        }
        return B_G ;
    }

    private static float[] setZoom_R_G() {
        float[] R_G;

        int awb_zoom_model = unnamed.GetMenuValues.getIntValue("pref_awb_zoom_model");
        if (awb_zoom_model != 1) {
            R_G= new float[awb_zoom_model];
            int i = 0;
            // Index 0 is written before the loop test, so a model of 0 or less is not handled by
            // this branch.
            do {
                R_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_zoom_r" + Integer.toString(i));
            } while (++i < awb_zoom_model);
        }
        else {
            R_G = new float[16];
            float R_n = unnamed.GetMenuValues.getFloatValue("pref_awb_zoom_r0");
            for (int i = 0; i < 16; i++) {
                R_G[i] = R_n;
            }
        }

        return R_G;
    }


}
