/*
 * Formats labelled lines with floatArrayToString and stores them with writeToFile, which resolves
 * paths through FixBSG.sContext, so that context must be set first.
 */
package com.WELMELOR;

import android.util.Log;

import com.FixBSG;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Writes the add-on's logs under the app's external files folder. */
public class FileOperations {

    /** Writes text to path under getExternalFilesDir(null), making the folders and replacing an older file. */
    public static void writeToFile(String path, String text) {
        File file = new File(FixBSG.sContext.getExternalFilesDir(null), path);
        file.getParentFile().mkdirs();
        try {
            // Files.write truncates an existing file; a failed write is only logged and the caller
            // is not told.
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("FileOperations", "cannot write " + file, e);
        }
    }

    /** The label, the values (null when unset), then a newline. */
    public static String floatArrayToString(String label, float[] values) {
        // Arrays.toString writes a null array as "null", as CctTest expects.
        return label + Arrays.toString(values) + "\n";
    }
}
