/*
 * Supplies replacement black-level values and a replacement nine-value table, each picked from
 * fixed tables rather than from the defaults a caller passes in. The ISO of the current shot is
 * stored first with setISOResult; getPseudoBL then picks a four-value row using a device-model
 * check, FixBSG.sCam, the pref_aux_key menu value and the ISO band that stored value falls in. The
 * only shared state is one static int, so the last stored ISO applies to every later call until it
 * is replaced. When no row matches, getPseudoBL hands back the caller's own default array
 * unchanged, while getPseudoCT always returns one of its tables.
 */
package com;

import android.util.Log;

import unnamed.mpb;
import unnamed.pak;

public class BlackLevel {

   /**
    * Last ISO stored by setISOResult. It starts at 0, and 0 falls in no ISO band, so getPseudoBL
    * returns its default until an ISO above 0 has been stored.
    */
   private static int ISO_RESULT;

    /**
     * Short alias used in every band test; each test reads the static field again rather than a
     * local copy.
     */
    private static int ISO() {
        return BlackLevel.getISOResult();
    }

    /**
     * Returns the stored ISO as is, which is 0 before any call to setISOResult.
     */
    public static int getISOResult(){
        return ISO_RESULT;
    }

    /**
     * Returns a fresh four-element array from the matching table row, or defaultBL itself when the
     * model, camera, menu value or ISO matches no row. Bands are tested in order with an exclusive
     * lower and an inclusive upper bound, so ISO 100 takes the 70 to 120 row and ISO 120 does too.
     * An ISO of 0 or below, or above 25600, matches no band.
     */
    public static float[] getPseudoBL(float[] defaultBL) {

        // First table set. When pak.b.isMiNote10() is true, FixBSG.sCam 0 uses the single list of
        // bands below, and any other sCam value picks a list by the pref_aux_key value.
        if (pak.b.isMiNote10()) {
            if (FixBSG.sCam == 0) {
                Log.d("BL IMX12", "ISO" + ISO());
                // The 0 to 70 and 70 to 120 bands give the same row here, so the split only
                // matters if one of them is edited.
                if ((ISO() > 0) && (ISO() <= 70)) {
                    return new float[]{64.6875F, 64.8125F, 64.8125F, 64.6875F};
                } else if ((ISO() > 70) && (ISO() <= 120)) {
                    return new float[]{64.6875F, 64.8125F, 64.8125F, 64.6875F};
                } else if ((ISO() > 120) && (ISO() <= 220)) {
                    return new float[]{64.6875F, 64.75F, 64.75F, 64.625F};
                } else if ((ISO() > 220) && (ISO() <= 420)) {
                    return new float[]{64.625F, 64.75F, 64.75F, 64.625F};
                } else if ((ISO() > 420) && (ISO() <= 820)) {
                    return new float[]{64.6875F, 64.8125F, 64.75F, 64.6875F};
                } else if ((ISO() > 820) && (ISO() <= 1220)) {
                    return new float[]{64.6875F, 64.8125F, 64.75F, 64.625F};
                } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                    return new float[]{64.6875F, 64.8125F, 64.75F, 64.625F};
                } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                    return new float[]{64.6875F, 64.8125F, 64.75F, 64.625F};
                } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                    return new float[]{64.625F, 64.75F, 64.75F, 64.6875F};
                } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                    return new float[]{64.6875F, 64.75F, 64.6875F, 64.625F};
                }
            } else {
                // Each case logs the ISO and then walks the same ten bands. A pref_aux_key value
                // outside 0 to 4 matches no case and reaches the final return of defaultBL.
                switch (FixBSG.MenuValue("pref_aux_key")) {
                    case 0:
                        Log.d("BL IMX12", "ISO" + ISO());
                        if ((ISO() > 0) && (ISO() <= 70)) {
                            return new float[]{64.125F, 64.125F, 64.0F,64.0F};
                        } else if ((ISO() > 70) && (ISO() <= 120)) {
                            return new float[]{64.125F, 64.125F, 64.0F,64.0F};
                        } else if ((ISO() > 120) && (ISO() <= 220)) {
                            return new float[]{63.9375F, 63.9375F, 63.875F, 63.875F};
                        } else if ((ISO() > 220) && (ISO() <= 420)) {
                            return new float[]{64.0F, 64.0F, 63.875F, 63.9375F};
                        } else if ((ISO() > 420) && (ISO() <= 820)) {
                            return new float[]{63.75F, 63.8125F, 63.75F, 63.75F};
                        } else if ((ISO() > 820) && (ISO() <= 1220)) {
                            return new float[]{64.0625F, 64.125F, 64.0F, 64.0F};
                        } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                            return new float[]{63.875F, 63.9375F, 63.8125F, 63.875F};
                        } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                            return new float[]{64.125F, 64.125F, 64.0F,64.0F};
                        } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                            return new float[]{64.0F, 64.0F, 63.9375F, 63.9375F};
                        } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                            return new float[]{63.8125F, 63.875F, 63.75F, 63.75F};
                        }
                        // Reached only when the ISO fits no band. The break leaves the switch so
                        // that defaultBL is returned, instead of execution falling into case 1 and
                        // testing its table.
                        break;
                    // pref_aux_key 1 works like case 0: an ISO that fits no band breaks out to the
                    // default.
                    case 1:
                        Log.d("BL IMX12", "ISO" + ISO());
                        if ((ISO() > 0) && (ISO() <= 70)) {
                            return new float[]{63.6875F, 63.6875F, 63.5625F, 63.625F};
                        } else if ((ISO() > 70) && (ISO() <= 120)) {
                            return new float[]{63.6875F, 63.6875F, 63.5625F, 63.625F};
                        } else if ((ISO() > 120) && (ISO() <= 220)) {
                            return new float[]{63.6875F, 63.75F, 63.5625F, 63.625F};
                        } else if ((ISO() > 220) && (ISO() <= 420)) {
                            return new float[]{63.75F, 63.75F, 63.625F, 63.6875F};
                        } else if ((ISO() > 420) && (ISO() <= 820)) {
                            return new float[]{63.6875F, 63.6875F, 63.625F, 63.6875F};
                        } else if ((ISO() > 820) && (ISO() <= 1220)) {
                            return new float[]{63.6875F, 63.6875F, 63.625F, 63.6875F};
                        } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                            return new float[]{63.6875F, 63.6875F, 63.5625F, 63.6875F};
                        } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                            return new float[]{63.6875F, 63.6875F, 63.5625F, 63.6875F};
                        } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                            return new float[]{63.6875F, 63.6875F, 63.5625F, 63.6875F};
                        } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                            return new float[]{63.6875F, 63.6875F, 63.5625F, 63.6875F};
                        }
                    break;
                    // Example: ISO 800 satisfies 420 < 800 <= 820 and returns {64.4375, 64.375,
                    // 64.3125, 64.4375}.
                    case 2:
                        Log.d("BL IMX12", "ISO" + ISO());
                        if ((ISO() > 0) && (ISO() <= 70)) {
                            return new float[]{64.4375F, 64.375F, 64.375F, 64.4375F};
                        } else if ((ISO() > 70) && (ISO() <= 120)) {
                            return new float[]{64.4375F, 64.375F, 64.375F, 64.4375F};
                        } else if ((ISO() > 120) && (ISO() <= 220)) {
                            return new float[]{64.4375F, 64.375F, 64.375F, 64.4375F};
                        } else if ((ISO() > 220) && (ISO() <= 420)) {
                            return new float[]{64.4375F, 64.375F, 64.3125F, 64.4375F};
                        } else if ((ISO() > 420) && (ISO() <= 820)) {
                            return new float[]{64.4375F, 64.375F, 64.3125F, 64.4375F};
                        } else if ((ISO() > 820) && (ISO() <= 1220)) {
                            return new float[]{64.375F, 64.3125F, 64.3125F, 64.375F};
                        } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                            return new float[]{64.375F, 64.3125F, 64.3125F, 64.375F};
                        } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                            return new float[]{64.375F, 64.3125F, 64.3125F, 64.375F};
                        } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                            return new float[]{64.375F, 64.3125F, 64.3125F, 64.375F};
                        } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                            return new float[]{64.375F, 64.3125F, 64.3125F, 64.375F};
                        }
                        break;
                    // In this table every band above 1220 returns the same row, so raising the ISO
                    // past 1220 no longer changes the result.
                    case 3:
                        Log.d("BL IMX12", "ISO" + ISO());
                        if ((ISO() > 0) && (ISO() <= 70)) {
                            return new float[]{64.0F, 64.0F, 64.0F, 63.6875F};
                        } else if ((ISO() > 70) && (ISO() <= 120)) {
                            return new float[]{64.0F, 64.0F, 64.0F, 63.6875F};
                        } else if ((ISO() > 120) && (ISO() <= 220)) {
                            return new float[]{63.75F, 64.125F, 63.8125F, 63.6875F};
                        } else if ((ISO() > 220) && (ISO() <= 420)) {
                            return new float[]{63.9375F, 64.0F, 63.9375F, 63.8125F};
                        } else if ((ISO() > 420) && (ISO() <= 820)) {
                            return new float[]{63.8125F, 64.0625F, 63.9375F, 63.75F};
                        } else if ((ISO() > 820) && (ISO() <= 1220)) {
                            return new float[]{63.8125F, 63.875F, 63.9375F, 63.6875F};
                        } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                            return new float[]{64.0625F, 64.0F, 63.9375F, 63.6875F};
                        } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                            return new float[]{64.0625F, 64.0F, 63.9375F, 63.6875F};
                        } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                            return new float[]{64.0625F, 64.0F, 63.9375F, 63.6875F};
                        } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                            return new float[]{64.0625F, 64.0F, 63.9375F, 63.6875F};
                        }
                        break;
                    // From 1220 upward every band returns {64.3125, 64.3125, 64.875, 64.8125}, the
                    // same row as the 120 to 220 band.
                    case 4:
                        Log.d("BL IMX12", "ISO" + ISO());
                        if ((ISO() > 0) && (ISO() <= 70)) {
                            return new float[]{64.25F, 64.3125F, 64.8125F, 64.75F};
                        } else if ((ISO() > 70) && (ISO() <= 120)) {
                            return new float[]{64.25F, 64.3125F, 64.8125F, 64.75F};
                        } else if ((ISO() > 120) && (ISO() <= 220)) {
                            return new float[]{64.3125F, 64.3125F, 64.875F, 64.8125F};
                        } else if ((ISO() > 220) && (ISO() <= 420)) {
                            return new float[]{64.3125F, 64.3125F, 64.8125F, 64.8125F};
                        } else if ((ISO() > 420) && (ISO() <= 820)) {
                            return new float[]{64.3125F, 64.375F, 64.875F, 64.875F};
                        } else if ((ISO() > 820) && (ISO() <= 1220)) {
                            return new float[]{64.375F, 64.375F, 64.9375F, 64.875F};
                        } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                            return new float[]{64.3125F, 64.3125F, 64.875F, 64.8125F};
                        } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                            return new float[]{64.3125F, 64.3125F, 64.875F, 64.8125F};
                        } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                            return new float[]{64.3125F, 64.3125F, 64.875F, 64.8125F};
                        } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                            return new float[]{64.3125F, 64.3125F, 64.875F, 64.8125F};
                        }
                        break;
                }
            }
        } else if (pak.b.isMi9() || pak.b.isK20()) {
            // On these models, FixBSG.sCam equal to 0 has no table, so that case goes straight to
            // the return of defaultBL.
            if (FixBSG.sCam != 0) {
                // Only pref_aux_key values 0 and 2 have tables here; 1, 3, 4 or any other value
                // skip the switch and return defaultBL.
                switch (FixBSG.MenuValue("pref_aux_key")) {
                    case 0:
                        Log.d("BL IMX12", "ISO" + ISO());
                        if ((ISO() > 0) && (ISO() <= 70)) {
                            return new float[]{64.0625F, 64.0625F, 64.0625F, 64.0625F};
                        } else if ((ISO() > 70) && (ISO() <= 120)) {
                            return new float[]{64.0625F, 64.0625F, 64.0625F, 64.0625F};
                        } else if ((ISO() > 120) && (ISO() <= 220)) {
                            return new float[]{64.0625F, 64.0625F, 64.0625F, 64.0625F};
                        } else if ((ISO() > 220) && (ISO() <= 420)) {
                            return new float[]{64.0625F, 64.0625F, 64.125F, 64.0625F};
                        } else if ((ISO() > 420) && (ISO() <= 820)) {
                            return new float[]{64.0625F, 64.0625F, 64.0625F, 64.0625F};
                        } else if ((ISO() > 820) && (ISO() <= 1220)) {
                            return new float[]{64.0625F, 64.0625F, 64.0625F, 64.0625F};
                        } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                            return new float[]{64.0F, 64.0F, 64.0F, 64.0F};
                        } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                            return new float[]{64.0625F, 64.0625F, 64.125F, 64.125F};
                        } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                            return new float[]{64.0F, 64.0F, 64.125F, 64.125F};
                        } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                            return new float[]{63.975F, 63.975F, 64.0F, 64.0F};
                        }
                        break;
                    // Example: ISO 1000 lies in the 820 to 1220 band and returns {63.75, 63.8125,
                    // 63.875, 63.875}.
                    case 2:
                        Log.d("BL IMX12", "ISO" + ISO());
                        if ((ISO() > 0) && (ISO() <= 70)) {
                            return new float[]{63.9375F, 63.9375F, 64.0F, 64.0F};
                        } else if ((ISO() > 70) && (ISO() <= 120)) {
                            return new float[]{63.9375F, 63.9375F, 64.0F, 64.0F};
                        } else if ((ISO() > 120) && (ISO() <= 220)) {
                            return new float[]{63.875F, 63.875F, 63.875F, 63.875F};
                        } else if ((ISO() > 220) && (ISO() <= 420)) {
                            return new float[]{63.8125F, 63.8125F, 63.875F, 63.875F};
                        } else if ((ISO() > 420) && (ISO() <= 820)) {
                            return new float[]{63.75F, 63.75F, 63.75F, 63.8125F};
                        } else if ((ISO() > 820) && (ISO() <= 1220)) {
                            return new float[]{63.75F, 63.8125F, 63.875F, 63.875F};
                        } else if ((ISO() > 1220) && (ISO() <= 1620)) {
                            return new float[]{63.875F, 63.75F, 63.9375F, 63.9375F};
                        } else if ((ISO() > 1620) && (ISO() <= 2220)) {
                            return new float[]{63.875F, 63.8125F, 63.9375F, 63.875F};
                        } else if ((ISO() > 2200) && (ISO() <= 3170)) {
                            return new float[]{63.875F, 63.8125F, 63.9375F, 63.875F};
                        } else if ((ISO() > 3170) && (ISO() <= 25600)) {
                            return new float[]{63.9375F, 63.8125F, 63.9375F, 63.9375F};
                        }
                        break;
                }
            }
        }
        // Reached for every other device model and for every unmatched case above. The caller gets
        // back its own array, so any change made to the result also changes the caller's data.
        return defaultBL;
    }

    /**
     * Returns a fresh nine-element array chosen only by FixBSG.sCam and the pref_aux_key value.
     * Unlike getPseudoBL, it makes no device-model or ISO check, so one of the tables is always
     * returned and defaultCT never is.
     */
    public static float[] getPseudoCT(float[] defaultCT, mpb cparam) {
        float[] NCT1;
        // sCam 0 always takes this row, whatever pref_aux_key holds.
        if (FixBSG.sCam == 0) {
            NCT1 = new float[]{1.4742F, -0.6154F, 0.1412F, -0.2844F, 1.4719F, -0.1875F, 0.0688F, -0.6127F, 1.5439F};
        } else {
            // Values 1 to 4 pick their own rows. 0 and any other value fall to the default row,
            // although getPseudoBL has a separate table for 0.
            switch (FixBSG.MenuValue("pref_aux_key")) {
                case 1:
                    NCT1 = new float[]{1.4214F, -0.4405F, 0.0191F, -0.1671F, 1.2095F, -0.0424F, 0.0293F, -0.8425F, 1.8132F};
                    break;
                case 2:
                    NCT1 = new float[]{1.5113F, -0.4085F, -0.1028F, -0.2367F, 1.358F, -0.1213F, -0.0555F, -0.902F, 1.9575F};
                    break;
                case 3:
                NCT1 = new float[]{1.48F, -0.4921F, 0.012F, -0.1266F, 1.0506F, 0.0759F, -0.0173F, -0.931F, 1.9482F};
                    break;
                case 4:
                NCT1 = new float[]{1.6017F, -0.685666F, 0.0839625F, -0.107465F, 1.13592F, -0.0284542F, 0.0455998F, -0.964999F, 1.9194F};
                   break;
                default:
                NCT1 = new float[]{1.6613F, -0.6914F, 0.0301F, -0.2398F, 1.3006F, -0.0608F, -0.1158F, -0.8339F, 1.9497F};
                    break;
            }
        }
        // Every branch above assigns NCT1, which Java's definite-assignment rule requires before
        // this return.
        return NCT1;
    }

    /**
     * Stores the ISO that later getPseudoBL calls compare against their bands, so it must run
     * before getPseudoBL for the new ISO to take effect. A null argument is logged as "null" and
     * then throws NullPointerException when it is unboxed on the next line.
     */
    public static void setISOResult(Integer resultISO) {
        Log.d("ISO Result",String.valueOf(resultISO));
        ISO_RESULT = resultISO;
    }

}
