/*
 * Loads wide-camera white-balance gain tables from menu values into three static fields.
 * setAWBWide runs the red/green helper, then the blue/green helper, each sized by
 * pref_awb_wide_model, and stores the red/green length.
 */
package com.WELMELOR;

public class AwbWide {

    public static int awbWideArr_len;
    public static float[] awbWideArr_R_G;
    public static float[] awbWideArr_B_G;

    public static void setAWBWide(){
        float[] W_RG = setWide_R_G();
        float[] W_BG = setWide_B_G();
        awbWideArr_R_G = W_RG;
        awbWideArr_B_G = W_BG;
        // Red/green length only; both arrays match while the model key is unchanged.
        awbWideArr_len = W_RG.length;

    }

    private static float[] setWide_B_G() {
        float[] B_G;
        int awb_wide_model = unnamed.GetMenuValues.getIntValue("pref_awb_wide_model");
        // Other than 1, the model value n is the entry count, read from keys b0 to b(n-1); the
        // do-while needs n positive.
        if (awb_wide_model != 1) {
            B_G= new float[awb_wide_model];
            int i = 0;
            do {
                B_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_wide_b" + Integer.toString(i));
            } while (++i < awb_wide_model);
        }
        else {
            // Model 1 means a single stored value, copied into all 16 entries.
            B_G = new float[16];
            float B_n = unnamed.GetMenuValues.getFloatValue("pref_awb_wide_b0");
            for (int i = 0; i < 16; i++) {
                B_G[i] = B_n;
            }
        }
        return B_G ;
    }

    private static float[] setWide_R_G() {
        float[] R_G;

        int awb_wide_model = unnamed.GetMenuValues.getIntValue("pref_awb_wide_model");
        if (awb_wide_model != 1) {
            R_G= new float[awb_wide_model];
            int i = 0;
            do {
                R_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_wide_r" + Integer.toString(i));
            } while (++i < awb_wide_model);
        }
        else {
            R_G = new float[16];
            float R_n = unnamed.GetMenuValues.getFloatValue("pref_awb_wide_r0");
            for (int i = 0; i < 16; i++) {
                R_G[i] = R_n;
            }
        }

        return R_G;
    }


}
