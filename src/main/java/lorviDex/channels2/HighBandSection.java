/*
 * Sets up the last EQ band at parameter index 16 and band number 3, with a two-entry type list for
 * its type property.
 */
package lorviDex.channels2;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.FilterTypes;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.parameter.PeqControl;
import lorviDex.du.BoolParamStrip;

public final class HighBandSection extends BandSection
{
    public HighBandSection(BoolParamStrip strip, PeqControl eq)
    {
        super(strip, 16, 3, eq);
    }

    @Override
    public final BaseConverter getTypeParam()
    {
        return new LookupConverter("Type",
            new LookupEntry[]{FilterTypes.create(0,0),FilterTypes.create(5,7)});
    }
}
