/*
 * Loads the user white-balance gain tables from menu settings into three shared static fields.
 * setAWB builds the red/green array, then the blue/green one, through helpers that apply one
 * sizing rule, and stores the red/green length.
 */
package com.WELMELOR;

public class Awb {

    /**
     * Taken from the red/green array only.
     */
    public static int awbArr_len;
    public static float[] awbArr_R_G;
    public static float[] awbArr_B_G;

    public static void setAWB(){
        float[] RG = setUser_R_G();
        float[] BG = setUser_B_G();
        awbArr_R_G = RG;
        awbArr_B_G = BG;
        awbArr_len = RG.length;

    }

    private static float[] setUser_B_G() {
        float[] B_G;
        int awb_user_model = unnamed.GetMenuValues.getIntValue("pref_awb_user_model");
        // A count of 1 fills 16 slots with b0; any other count n reads b0 to b(n-1), e.g. 3 gives
        // three entries.
        if (awb_user_model != 1) {
            B_G= new float[awb_user_model];
            int i = 0;
            // The body stores index 0 before the test, so this branch needs a positive count.
            do {
                B_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_user_b" + Integer.toString(i));
            } while (++i < awb_user_model);
        }
        else {
            B_G = new float[16];
            float B_n = unnamed.GetMenuValues.getFloatValue("pref_awb_user_b0");
            for (int i = 0; i < 16; i++) {
                B_G[i] = B_n;
            }
        }
        return B_G ;
    }

    private static float[] setUser_R_G() {
        float[] R_G;

        int awb_user_model = unnamed.GetMenuValues.getIntValue("pref_awb_user_model");
        if (awb_user_model != 1) {
            R_G= new float[awb_user_model];
            int i = 0;
            do {
                R_G[i] = unnamed.GetMenuValues.getFloatValue("pref_awb_user_r" + Integer.toString(i));
            } while (++i < awb_user_model);
        }
        else {
            R_G = new float[16];
            float R_n = unnamed.GetMenuValues.getFloatValue("pref_awb_user_r0");
            for (int i = 0; i < 16; i++) {
                R_G[i] = R_n;
            }
        }

        return R_G;
    }


}
