/*
 * Fills the telephoto white-balance gain tables from menu values into shared static fields.
 * setAWBTele gets the red/green array, then the blue/green array, both sized by
 * pref_awb_tele_model, and keeps the red/green length.
 */
package com.WELMELOR;

public class AwbTele {

    /**
     * Length of the red/green array; the blue/green one is sized from the same key read again.
     */
    public static int awbTeleArr_len;
    public static float[] awbTeleArr_R_G;
    public static float[] awbTeleArr_B_G;

    public static void setAWBTele(){
        float[] T_RG = setTele_R_G();
        float[] T_BG = setTele_B_G();
        awbTeleArr_R_G = T_RG;
        awbTeleArr_B_G = T_BG;
        awbTeleArr_len = T_RG.length;

    }

    private static float[] setTele_B_G() {
        float[] B_G;
        int awb_tele_model = unnamed.GetMenuValues.getIntValue("pref_awb_tele_model");
        if (awb_tele_model != 1) {
            B_G= new float[awb_tele_model];
            int i = 0;
            do {
                B_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_tele_b" + Integer.toString(i));
            } while (++i < awb_tele_model);
        }
        else {
            B_G = new float[16];
            float B_n = unnamed.GetMenuValues.getFloatValue("pref_awb_tele_b0");
            for (int i = 0; i < 16; i++) {
                B_G[i] = B_n;
            }
        }
        return B_G ;
    }

    private static float[] setTele_R_G() {
        float[] R_G;

        int awb_tele_model = unnamed.GetMenuValues.getIntValue("pref_awb_tele_model");
        // Model 1 gives 16 copies of r0; any other n gives r0 to r(n-1), e.g. 2 yields two
        // entries. The loop stores index 0 before testing, so n must be positive.
        if (awb_tele_model != 1) {
            R_G= new float[awb_tele_model];
            int i = 0;
            do {
                R_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_tele_r" + Integer.toString(i));
            } while (++i < awb_tele_model);
        }
        else {
            R_G = new float[16];
            float R_n = unnamed.GetMenuValues.getFloatValue("pref_awb_tele_r0");
            for (int i = 0; i < 16; i++) {
                R_G[i] = R_n;
            }
        }

        return R_G;
    }


}
