/*
 * Maps an equaliser band-type label to its position in bandTypes by a linear scan, so a label such
 * as "PEQ" yields 2.
 */
package lorviDex.dynamics8;

public final class EqBandTypes {
    public static final String[] bandTypes =
            new String[]{"LCut", "LShv", "PEQ", "VEQ", "HShv", "HCut", "BU6", "BU12", "BS12", "LR12", "BU18", "BU24", "BS24", "LR24"};

    public static int indexOf(final String label) {
        for (int i = 0; i < bandTypes.length; i++) {
            // A null label throws NullPointerException here, since equals is called on it.
            if (label.equals(bandTypes[i])) {
                return i;
            }
        }

        // unknown labels fall back to the first band type
        return 0;
    }
}
