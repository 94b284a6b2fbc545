/*
 * Maps numeric filter type codes to labelled lookup entries.
 */
package lorviDex.eq;

import lorviDex.lookup.LookupEntry;

public final class FilterTypes {

    /**
     * Builds the entry for dataValue and passes uiIndex through unchanged. Codes 0 to 12 are basic
     * shapes, and codes 20 to 31 are named filter families.
     */
    public static LookupEntry create(int dataValue, int uiIndex) {
        switch (dataValue) {
            case 0:return new LookupEntry("PEQ", dataValue, uiIndex);
            case 1:return new LookupEntry("VEQ", dataValue, uiIndex);
            case 2:return new LookupEntry("Hi-Cut", dataValue, uiIndex);
            case 3:return new LookupEntry("Lo-Cut", dataValue, uiIndex);
            case 4:return new LookupEntry("Lo-Shelf", dataValue, uiIndex);
            case 5:return new LookupEntry("Hi-Shelf", dataValue, uiIndex);
            case 6:return new LookupEntry("Notch", dataValue, uiIndex);
            case 7:return new LookupEntry("Lo-Cut 6dB", dataValue, uiIndex);
            case 8:return new LookupEntry("Lo-Cut 12dB", dataValue, uiIndex);
            case 9:return new LookupEntry("Hi-Cut 6dB", dataValue, uiIndex);
            case 10:return new LookupEntry("Hi-Cut 12dB", dataValue, uiIndex);
            case 11:return new LookupEntry("Bandpass", dataValue, uiIndex);
            case 12:return new LookupEntry("Flat", dataValue, uiIndex);

            // Codes 13 to 19 and 27 to 29 have no case and fall to the default.
            case 20: return new LookupEntry("Bessel 12", dataValue, uiIndex);
            case 21: return new LookupEntry("Bessel 18", dataValue, uiIndex);
            case 22: return new LookupEntry("Bessel 24", dataValue, uiIndex);
            case 23: return new LookupEntry("Butterworth 6", dataValue, uiIndex);
            case 24: return new LookupEntry("Butterworth 12", dataValue, uiIndex);
            case 25: return new LookupEntry("Butterworth 18", dataValue, uiIndex);
            case 26: return new LookupEntry("Butterworth 24", dataValue, uiIndex);
            case 30: return new LookupEntry("Linkwitz 12", dataValue, uiIndex);
            case 31: return new LookupEntry("Linkwitz 24", dataValue, uiIndex);
            // Any unknown code, such as 13 or -1, yields null, so callers must handle a missing
            // entry.
            default:return null;
        }
    }
}
