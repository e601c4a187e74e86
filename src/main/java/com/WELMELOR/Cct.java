/*
 * Estimates a color temperature from the neutral color point, adds a per-camera offset from menu
 * settings, and picks one row of a user-selected matrix table by that temperature. Static fields
 * hold camera characteristics and capture results; SENSOR_NEUTRAL_COLOR_POINT must be filled
 * before getCT() runs, since it is indexed directly. getCT() feeds its estimate into getCT(float),
 * then calls RawConverter.findDngInterpolationFactor and, when enabled, writes a log built by
 * makeLog to Logs/CCT.log.
 */
package com.WELMELOR;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;

import com.FixBSG;

import unnamed.GetMenuValues;

public class Cct {

    public static float[] SENSOR_FORWARD_MATRIX1;
    public static float[] SENSOR_FORWARD_MATRIX2;

    /**
     * Held as an int while ILLUMINANT2 is a byte; makeLog passes each to the matching overload,
     * and both end in the byte mapping.
     */
    public static int SENSOR_REFERENCE_ILLUMINANT1;
    public static byte SENSOR_REFERENCE_ILLUMINANT2;


    public static float[] SENSOR_CALIBRATION_TRANSFORM1;
    public static float[] SENSOR_CALIBRATION_TRANSFORM2;

    public static float[] SENSOR_COLOR_TRANSFORM1;
    public static float[] SENSOR_COLOR_TRANSFORM2;

    /**
     * Only read by makeLog.
     */
    public static float[] COLOR_CORRECTION_GAINS;
    /**
     * Returned unchanged by getCT(float) when the selected table key is outside 0 to 9, and also
     * logged.
     */
    public static float[] COLOR_CORRECTION_TRANSFORM;

    /**
     * Read as an X, Y, Z triple by getCT(), so it needs at least three elements before that call.
     */
    public static float[] SENSOR_NEUTRAL_COLOR_POINT;

    /**
     * Normalizes to chromaticity x, y and evaluates the cubic in n; e.g. X = Y = Z = 1 gives x = y
     * of about 0.3333, n of about -0.00904, and about 5459 K.
     */
    static float convertXYZtoTemp(float X, float Y, float Z) {
        // Float division by a zero sum yields NaN or infinity rather than an exception.
        float x = X / (X + Y + Z);
        float y = Y / (X + Y + Z);
        //CCT calculation, McCamy's formula:
        float n = (x - 0.3320f) / (0.1858f - y);
        return 449.f * n * n * n + 3525.f * n * n + 6823.3f * n + 5520.33f;
    }

    /**
     * Upper temperature bound for each of the five matrix rows; the search in getCT(float) breaks
     * on reaching the last index, so 40000 is never compared.
     */
    public static float[] CCT_TEMP = {2600F, 3100F, 4200F, 5300F, 40000F};
    /**
     * 3x3 identity in row-major order.
     */
    public static float[] CCT_E = {1F, 0F, 0F,
            0F, 1F, 0F,
            0F, 0F, 1F};

    /**
     * Returns the row chosen by getCT(float) for the offset-adjusted temperature; pref_aux_key 1
     * to 4 selects the tele, wide, 4th and 5th offset keys, the same mapping getCT(float) uses for
     * its table keys.
     */
    public static float[] getCT()
    {
        String pref;
        // Any lens facing other than front goes through pref_aux_key.
        if( FixBSG.sCam != CameraCharacteristics.LENS_FACING_FRONT) {
            int key = GetMenuValues.getIntValue("pref_aux_key");
            switch (key){
                case(1):
                    pref = "pref_cct_tele_temp_offset_key";
                    break;
                case(2):
                    pref = "pref_cct_wide_temp_offset_key";
                    break;
                case(3):
                    pref = "pref_cct_4th_temp_offset_key";
                    break;
                case(4):
                    pref = "pref_cct_5th_temp_offset_key";
                    break;
                case(5):
                // Key 5 and any unlisted key fall through to the back camera offset.
                default:
                    pref = "pref_cct_back_temp_offset_key";
                    break;
            }
        }
        else pref = "pref_cct_front_temp_offset_key";
        float temp_offset = GetMenuValues.getFloatValue(pref);
        // The offset is added after conversion, so an offset of 200 turns a 5459 K estimate into
        // 5659 K before the table lookup.
        float COLOR_TEMPERATURE = temp_offset + convertXYZtoTemp(
                Cct.SENSOR_NEUTRAL_COLOR_POINT[0],
                Cct.SENSOR_NEUTRAL_COLOR_POINT[1],
                Cct.SENSOR_NEUTRAL_COLOR_POINT[2]);
        float[] ctArr = Cct.getCT(COLOR_TEMPERATURE);
        // Runs before the log text is built, so the log shows RawConverter.Log as it stands after
        // this call.
        RawConverter.findDngInterpolationFactor();

        // Any non-zero value enables logging; the returned matrix is the same either way.
        if (GetMenuValues.getIntValue("pref_cct_log_key") != 0) {
            FileOperations.writeToFile("Logs/CCT.log",
                    makeLog() +
                            "\n\nTemperature from SENSOR_NEUTRAL_COLOR_POINT: " + COLOR_TEMPERATURE +
                            FileOperations.floatArrayToString("\n\nUser Array: ", ctArr) +
                            "\n\nRawConverter log:" + RawConverter.Log);
        }

        return ctArr;
    }

    /**
     * Selects a table from CctData by the per-camera key, then steps through it using CCT_TEMP;
     * the table needs at least as many rows as CCT_TEMP has entries, five.
     */
    public static float[] getCT(float COLOR_TEMPERATURE)
    {
        float[] CCT_MAT;
        float[][] CCT_ARR;
        String pref;
        if( FixBSG.sCam != CameraCharacteristics.LENS_FACING_FRONT) {
            int key = GetMenuValues.getIntValue("pref_aux_key");
            switch (key){
                case(1):
                    pref = "pref_cct_tele_key";
                    break;
                case(2):
                    pref = "pref_cct_wide_key";
                    break;
                case(3):
                    pref = "pref_cct_4th_key";
                    break;
                case(4):
                    pref = "pref_cct_5th_key";
                    break;
                case(5):
                default:
                    pref = "pref_cct_back_key";
                    break;
            }
        }
        else pref = "pref_cct_front_key";
        // Keys 0 to 9 pick CctData.CCT_0 to CCT_9; any other value skips the search and returns
        // COLOR_CORRECTION_TRANSFORM as it is.
        int key = GetMenuValues.getIntValue(pref);
        switch (key){
            case(0):
                CCT_ARR = CctData.CCT_0;
                break;
            case(1):
                CCT_ARR = CctData.CCT_1;
                break;
            case(2):
                CCT_ARR = CctData.CCT_2;
                break;
            case(3):
                CCT_ARR = CctData.CCT_3;
                break;
            case(4):
                CCT_ARR = CctData.CCT_4;
                break;
            case(5):
                CCT_ARR = CctData.CCT_5;
                break;
            case(6):
                CCT_ARR = CctData.CCT_6;
                break;
            case(7):
                CCT_ARR = CctData.CCT_7;
                break;
            case(8):
                CCT_ARR = CctData.CCT_8;
                break;
            case(9):
                CCT_ARR = CctData.CCT_9;
                break;
            default:
                return COLOR_CORRECTION_TRANSFORM;
        }

        //pick the first matrix whose temperature is not below COLOR_TEMPERATURE
        int count = 0;
        // For example, 3500 K passes 2600 and 3100, stops at 4200 and returns row 2. Any
        // temperature of 2600 K or less returns row 0, and any above 5300 K the last row.
        CCT_MAT = CCT_ARR[0];
        // A NaN temperature fails the first comparison and yields row 0.
        while (CCT_TEMP[count] < COLOR_TEMPERATURE) {
            count += 1;
            CCT_MAT = CCT_ARR[count];
            // Stops at index 4, so the row index never exceeds CCT_TEMP.length - 1.
            if (count >= CCT_TEMP.length - 1) {
                break;
            }
        }

        return CCT_MAT;
    }

    /**
     * Maps a reference illuminant code to a temperature in Kelvin for the log; codes 0, 16 and any
     * unlisted code give 0. Every case constant fits in a byte, as a switch on a byte requires.
     */
    public static float getReferenceIlluminantTemperature(byte ref)
    {
        float temp;
        switch(ref) {

            case (0): //UNKNOWN
                temp = 0f;
                break;
            // Several codes share a temperature, e.g. daylight, D65 and cloudy weather all give
            // 6504.
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_DAYLIGHT:
                temp = 6504f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_TUNGSTEN:
                temp = 2856f;
                break;
            case (16):
                temp = 0f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_STANDARD_A: // Incandescent
                temp = 2856f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_STANDARD_B:
                temp = 4874f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_STANDARD_C:
                temp = 6774f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_D55:
                temp = 5503f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_D65:
                temp = 6504f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_D75:
                temp = 7504f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_D50:
                temp = 5003f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_ISO_STUDIO_TUNGSTEN:
                temp = 2856f;
                break;
            //=========================
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_FLUORESCENT:
                temp = 2940f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_FLASH:
                temp = 5503f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_FINE_WEATHER:
                temp = 5003f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_CLOUDY_WEATHER:
                temp = 6504f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_SHADE:
                temp = 7504f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_DAYLIGHT_FLUORESCENT:
                temp = 6430f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_DAY_WHITE_FLUORESCENT:
                temp = 4874f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_COOL_WHITE_FLUORESCENT:
                temp = 4230f;
                break;
            case CameraMetadata.SENSOR_REFERENCE_ILLUMINANT1_WHITE_FLUORESCENT:
                temp = 3450f;
                break;
            default:
                temp = 0f;
                break;
        }
        return temp;
    }

    /**
     * The cast keeps only the low 8 bits, so 0 to 127 keep their value while 256 becomes 0 and
     * returns 0.
     */
    public static float getReferenceIlluminantTemperature(int ref)
    {
        return getReferenceIlluminantTemperature((byte) ref);
    }

    /**
     * Builds the log header from the static fields, grouping characteristics first and
     * capture-result values after, each array prefixed by its label.
     */
    private static String makeLog()
    {
        return "\nFrom android.hardware.camera2.CameraCharacteristics:"+
                "\nSENSOR_REFERENCE_ILLUMINANT1: " +
                getReferenceIlluminantTemperature(SENSOR_REFERENCE_ILLUMINANT1) +
                "\nSENSOR_REFERENCE_ILLUMINANT2: " +
                getReferenceIlluminantTemperature(SENSOR_REFERENCE_ILLUMINANT2)+
                "\n"+
                FileOperations.floatArrayToString("SENSOR_CALIBRATION_TRANSFORM1: ",SENSOR_CALIBRATION_TRANSFORM1)+
                FileOperations.floatArrayToString("SENSOR_CALIBRATION_TRANSFORM2: ",SENSOR_CALIBRATION_TRANSFORM2)+
                FileOperations.floatArrayToString("SENSOR_COLOR_TRANSFORM1: ",SENSOR_COLOR_TRANSFORM1)+
                FileOperations.floatArrayToString("SENSOR_COLOR_TRANSFORM2: ",SENSOR_COLOR_TRANSFORM2) +
                "\nFrom android.hardware.camera2.CaptureResult:\n"+
                FileOperations.floatArrayToString("COLOR_CORRECTION_TRANSFORM: ", COLOR_CORRECTION_TRANSFORM)+
                FileOperations.floatArrayToString("COLOR_CORRECTION_GAINS: ", COLOR_CORRECTION_GAINS)+
                FileOperations.floatArrayToString("SENSOR_NEUTRAL_COLOR_POINT: ",SENSOR_NEUTRAL_COLOR_POINT);
    }


    /**
     * Converts an sRGB-encoded value to linear: values up to 0.04045 are divided by 12.92, larger
     * ones use the 2.4 power curve; e.g. 0.04 gives about 0.0031 and 0.5 about 0.214.
     */
    private static float sRGBgamma(float x){
        return x <= 0.04045f ? x / 12.92f : (float) Math.pow((x + 0.055f) / 1.055f, 2.4);
    }
}
