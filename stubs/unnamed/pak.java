package unnamed;

import android.os.Build;

/**
 * Stand-in for the host camera app's device check; the host app is not rebuilt. Each check
 * compares Build.DEVICE with that phone's device codename.
 */
public class pak {
    public static class b {
        public static boolean isMiNote10() {
            return "tucana".equals(Build.DEVICE);
        }

        public static boolean isMi9() {
            return "cepheus".equals(Build.DEVICE);
        }

        public static boolean isK20() {
            return "davinci".equals(Build.DEVICE);
        }
    }
}
