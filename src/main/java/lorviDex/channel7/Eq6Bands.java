/*
 * EQ layout with six inner bands between two outer bands, whose type choices add a third entry
 * labelled CUT. It keeps the base bandName, so keys are numbered prefix + ".eq." + (index + 1).
 */
package lorviDex.channel7;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;

public final class Eq6Bands extends EqBandsBase {
    public Eq6Bands() {
        super(6);
    }


    @Override
    final BaseConverter buildModel() {
        return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(4, 1), FilterTypes.create(3, 2)});
    }

    @Override
    final BaseConverter buildAltModel() {
        return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(5, 1), FilterTypes.create(2, 2)});
    }

    @Override
    final String[] bandLabels() {
        return new String[]{"PEQ", "SHV", "CUT"};
    }


}
