/*
 * Builds ten profile tables when the class loads, each with one row per entry of Cct.CCT_TEMP;
 * getCT picks a table by a setting and a row by temperature.
 */
package com.WELMELOR;

/**
 * Colour profiles for Cct.getCT: one 3x3 row-major matrix per bucket of Cct.CCT_TEMP.
 * Placeholder: no tuned profiles are at hand, so every row is its own copy of the identity
 * (Cct.CCT_E). Each row is a separate array, as getCT hands out the row itself.
 */
public class CctData {
    public static float[][] CCT_0 = identityProfile();
    public static float[][] CCT_1 = identityProfile();
    public static float[][] CCT_2 = identityProfile();
    public static float[][] CCT_3 = identityProfile();
    public static float[][] CCT_4 = identityProfile();
    public static float[][] CCT_5 = identityProfile();
    public static float[][] CCT_6 = identityProfile();
    public static float[][] CCT_7 = identityProfile();
    public static float[][] CCT_8 = identityProfile();
    public static float[][] CCT_9 = identityProfile();

    private static float[][] identityProfile() {
        float[][] profile = new float[Cct.CCT_TEMP.length][];
        for (int i = 0; i < profile.length; i++) {
            // clone gives every row its own array, so writing into a row that getCT returned
            // changes neither the other rows nor Cct.CCT_E.
            profile[i] = Cct.CCT_E.clone();
        }
        return profile;
    }
}
