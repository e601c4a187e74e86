/*
 * Every read goes to the default SharedPreferences of FixBSG.sContext, so the host must have set
 * it first.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.FixBSG;

/**
 * Reads the add-on's settings. Values are strings in the default SharedPreferences, as the
 * buttons' setInt and the settings screens write them; a missing key reads as 0.
 */
public class GetMenuValues {

    public static int getIntValue(String key) {
        // A stored value that is not a whole number, such as "1.5", throws NumberFormatException.
        return Integer.parseInt(getString(key));
    }

    public static float getFloatValue(String key) {
        return Float.parseFloat(getString(key));
    }

    private static String getString(String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(FixBSG.sContext);
        return sp.getString(key, "0");
    }
}
