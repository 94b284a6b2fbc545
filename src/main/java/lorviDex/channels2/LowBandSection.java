/*
 * Sets up the first EQ band at parameter index 6 and band number 0, with a two-entry type list for
 * its type property.
 */
package lorviDex.channels2;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.parameter.PeqControl;
import lorviDex.du.BoolParamStrip;

public final class LowBandSection extends BandSection
{
    public LowBandSection(BoolParamStrip strip, PeqControl eq)
    {
        super(strip,6,0,eq);
    }

    @Override
    public final BaseConverter getTypeParam()
    {
        return new LookupConverter("Type",
                new LookupEntry[]{FilterTypes.create(0,0),FilterTypes.create(4,6)});
    }
}
