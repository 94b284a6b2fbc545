/*
 * EQ layout with two inner bands between two outer bands, for a total of 14 parameter slots. Each
 * slot's key is named explicitly. The outer bands choose among three filter types labelled PEQ,
 * SHV and CUT.
 */
package lorviDex.channel7;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;

public final class Eq14Bands extends EqBandsBase {
    public Eq14Bands() {
        super(2);
    }

    @Override
    public final String bandName(String prefix, int index) {
        return switch (index) {
            case 0 -> prefix + ".eq.lg";
            case 1 -> prefix + ".eq.lf";
            case 2 -> prefix + ".eq.lq";
            case 3 -> prefix + ".eq.leq";
            case 4 -> prefix + ".eq.1g";
            case 5 -> prefix + ".eq.1f";
            case 6 -> prefix + ".eq.1q";
            case 7 -> prefix + ".eq.2g";
            case 8 -> prefix + ".eq.2f";
            case 9 -> prefix + ".eq.2q";
            case 10 -> prefix + ".eq.hg";
            case 11 -> prefix + ".eq.hf";
            case 12 -> prefix + ".eq.hq";
            case 13 -> prefix + ".eq.heq";
            default -> null;
        };

    }


    @Override
    final BaseConverter buildModel() {
        return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(4, 1), FilterTypes.create(3, 2)});
    }

    @Override
    final BaseConverter buildAltModel() {
        return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(5, 1), FilterTypes.create(2, 2)});
    }

    /**
     * Two outer bands of 4 slots plus two inner bands of 3 slots gives 8 + 6 = 14.
     */
    @Override
    public final int size() {
        return 14;
    }

    @Override
    final String[] bandLabels() {
        return new String[]{"PEQ", "SHV", "CUT"};
    }


}
