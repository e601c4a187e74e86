/*
 * Builds macro white-balance gain tables from stored menu values and exposes them as static
 * fields. setAWBMacr calls the red/green helper first and the blue/green helper second; each reads
 * pref_awb_macr_model to size its array, and the red/green length is kept as the common length.
 */
package com.WELMELOR;

public class AwbMacr {

    public static int awbMacrArr_len;
    public static float[] awbMacrArr_R_G;
    public static float[] awbMacrArr_B_G;

    public static void setAWBMacr(){
        float[] macrRG = setMacr_R_G();
        float[] macrBG = setMacr_B_G();
        awbMacrArr_R_G = macrRG;
        awbMacrArr_B_G = macrBG;
        awbMacrArr_len = macrRG.length;
    }

    private static float[] setMacr_B_G() {
        float[] macr_B_G;
        int awb_macr_model = unnamed.GetMenuValues.getIntValue("pref_awb_macr_model");
        // With a model of 1 the array is 16 copies of b0; with 4, for instance, it holds b0, b1,
        // b2 and b3 in order.
        if (awb_macr_model != 1) {
            macr_B_G= new float[awb_macr_model];
            int i = 0;
            // The do-while writes index 0 before checking, so the model must be positive here.
            do {
                macr_B_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_macr_b" + Integer.toString(i));
            } while (++i < awb_macr_model);
        }
        else {
            macr_B_G = new float[16];
            float macr_b0 = unnamed.GetMenuValues.getFloatValue("pref_awb_macr_b0");
            for (int i = 0; i < 16; i++) {
                macr_B_G[i] = macr_b0;
            }
        }
        return macr_B_G ;
    }

    private static float[] setMacr_R_G() {
        float[] macr_R_G;

        int awb_macr_model = unnamed.GetMenuValues.getIntValue("pref_awb_macr_model");
        if (awb_macr_model != 1) {
            macr_R_G= new float[awb_macr_model];
            int i = 0;
            do {
                macr_R_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_macr_r" + Integer.toString(i));
            } while (++i < awb_macr_model);
        }
        else {
            macr_R_G = new float[16];
            float macr_r0 = unnamed.GetMenuValues.getFloatValue("pref_awb_macr_r0");
            for (int i = 0; i < 16; i++) {
                macr_R_G[i] = macr_r0;
            }
        }

        return macr_R_G;
    }


}
