/*
 * Reads the front camera's white-balance gain tables from menu values and publishes them through
 * three static fields. setAWBFrnt fills the red/green and blue/green arrays via two helpers
 * sharing one rule on pref_awb_frnt_model, and records the red/green length as the shared length.
 */
package com.WELMELOR;

public class AwbFrnt {

    public static int awbFrntArr_len;
    public static float[] awbFrntArr_R_G;
    public static float[] awbFrntArr_B_G;

    public static void setAWBFrnt(){
        float[] frntRG = setFrnt_R_G();
        float[] frntBG = setFrnt_B_G();
        awbFrntArr_R_G = frntRG;
        awbFrntArr_B_G = frntBG;
        // Both helpers read the model key separately, so the two arrays agree in length only if it
        // is unchanged between calls.
        awbFrntArr_len = frntRG.length;
    }

    private static float[] setFrnt_B_G() {
        float[] frnt_B_G;
        int awb_frnt_model = unnamed.GetMenuValues.getIntValue("pref_awb_frnt_model");
        if (awb_frnt_model != 1) {
            frnt_B_G= new float[awb_frnt_model];
            int i = 0;
            do {
                frnt_B_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_frnt_b" + Integer.toString(i));
            } while (++i < awb_frnt_model);
        }
        else {
            frnt_B_G = new float[16];
            float frnt_b0 = unnamed.GetMenuValues.getFloatValue("pref_awb_frnt_b0");
            for (int i = 0; i < 16; i++) {
                frnt_B_G[i] = frnt_b0;
            }
        }
        return frnt_B_G ;
    }

    private static float[] setFrnt_R_G() {
        float[] frnt_R_G;

        int awb_frnt_model = unnamed.GetMenuValues.getIntValue("pref_awb_frnt_model");
        // Model 1 expands r0 into a 16-entry array; any other value n makes an n-entry array from
        // r0 to r(n-1).
        if (awb_frnt_model != 1) {
            frnt_R_G= new float[awb_frnt_model];
            int i = 0;
            do {
                frnt_R_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_frnt_r" + Integer.toString(i));
            } while (++i < awb_frnt_model);
        }
        else {
            frnt_R_G = new float[16];
            float frnt_r0 = unnamed.GetMenuValues.getFloatValue("pref_awb_frnt_r0");
            for (int i = 0; i < 16; i++) {
                frnt_R_G[i] = frnt_r0;
            }
        }

        return frnt_R_G;
    }


}
