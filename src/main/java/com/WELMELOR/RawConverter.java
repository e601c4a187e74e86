/*
 * Reads the sensor fields held in Cct and reduces them to one weight from 0 to 1.
 * findDngInterpolationFactor loops over blend, solve and Cct.convertXYZtoTemp, while the helpers
 * work on row-major float[9] matrices. Each call overwrites the static Log, and Cct.getCT's log
 * file ends with it.
 */
package com.WELMELOR;

/**
 * Finds the DNG interpolation factor: the weight between the sensor's two calibration
 * illuminants for this frame, as the DNG specification describes it.
 */
public class RawConverter {
    /** T1, T2, the temperature found and the factor, from the last findDngInterpolationFactor. */
    public static String Log = "";

    /**
     * Starts from 0.5 and repeats until the factor settles: blend the XYZ-to-camera matrices, map
     * SENSOR_NEUTRAL_COLOR_POINT back to XYZ, take its temperature T and set the factor to
     * (1/T - 1/T2) / (1/T1 - 1/T2), kept within 0 to 1. With only one illuminant known, or both
     * the same, the factor is 1.
     */
    public static float findDngInterpolationFactor() {
        // An unknown light source gives 0 here (255 does in CctTest), which sends the method down
        // the factor-1 path.
        float t1 = Cct.getReferenceIlluminantTemperature(Cct.SENSOR_REFERENCE_ILLUMINANT1);
        float t2 = Cct.getReferenceIlluminantTemperature(Cct.SENSOR_REFERENCE_ILLUMINANT2);
        float g = 1f;
        float temperature = 0f;
        if (t1 != 0f && t2 != 0f && t1 != t2) {
            float[] m1 = calibrated(Cct.SENSOR_CALIBRATION_TRANSFORM1, Cct.SENSOR_COLOR_TRANSFORM1);
            float[] m2 = calibrated(Cct.SENSOR_CALIBRATION_TRANSFORM2, Cct.SENSOR_COLOR_TRANSFORM2);
            // Example with T1 = 2856 and T2 = 6504: a neutral at 4000 K gives (0.00025 - 0.000154)
            // / (0.000350 - 0.000154), about 0.49.
            g = 0.5f;
            // Stops after 20 rounds even if the factor has not settled, and returns the last
            // value.
            for (int round = 0; round < 20; round++) {
                // The blend maps XYZ to camera space, so solving it against the neutral point
                // gives the neutral's XYZ.
                float[] xyz = solve(blend(g, m1, m2), Cct.SENSOR_NEUTRAL_COLOR_POINT);
                temperature = Cct.convertXYZtoTemp(xyz[0], xyz[1], xyz[2]);
                float next = (1f / temperature - 1f / t2) / (1f / t1 - 1f / t2);
                // A neutral below T1, such as 2000 K, gives about 1.76 and is held to 1; one above
                // T2 goes below 0 and is held to 0.
                next = Math.max(0f, Math.min(1f, next));
                boolean settled = Math.abs(next - g) < 1e-4f;
                g = next;
                if (settled) {
                    break;
                }
            }
        }
        Log = "\nT1: " + t1 + "\nT2: " + t2 + "\nTemperature: " + temperature + "\nInterpolation factor: " + g;
        return g;
    }

    /** The XYZ-to-camera matrix for weight g: g * m1 + (1 - g) * m2. */
    private static float[] blend(float g, float[] m1, float[] m2) {
        float[] m = new float[9];
        for (int i = 0; i < 9; i++) {
            m[i] = g * m1[i] + (1f - g) * m2[i];
        }
        return m;
    }

    /** CC * CM, or CM alone where CC is not set. */
    private static float[] calibrated(float[] cc, float[] cm) {
        // Without CC the colour matrix itself is returned, not a copy; blend only reads it.
        if (cc == null) {
            return cm;
        }
        float[] m = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                for (int k = 0; k < 3; k++) {
                    m[row * 3 + col] += cc[row * 3 + k] * cm[k * 3 + col];
                }
            }
        }
        return m;
    }

    /** Solves m * x = v by Cramer's rule. */
    private static float[] solve(float[] m, float[] v) {
        float det = determinant(m);
        float[] x = new float[3];
        for (int col = 0; col < 3; col++) {
            // The clone keeps m intact for the next column: x[col] is det(m with column col
            // replaced by v) divided by det(m).
            float[] mc = m.clone();
            for (int row = 0; row < 3; row++) {
                mc[row * 3 + col] = v[row];
            }
            x[col] = determinant(mc) / det;
        }
        return x;
    }

    private static float determinant(float[] m) {
        return m[0] * (m[4] * m[8] - m[5] * m[7])
                - m[1] * (m[3] * m[8] - m[5] * m[6])
                + m[2] * (m[3] * m[7] - m[4] * m[6]);
    }
}
