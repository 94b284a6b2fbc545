/*
 * Builds an EQ's parametric bands from a shared array of parameter slots. The order is an outer
 * band with a type choice, then bandCount inner bands, then a second outer band. Each band takes
 * its properties in turn from params.gainParams through a running index, so the subclass's slot
 * layout must follow that order. count, channel, params and model must be set before buildBands is
 * called. Subclasses supply the type converters and labels.
 */
package lorviDex.channel7;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.eq.FilterTypes;
import lorviDex.eq.ParametricBand;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.parameter.PeqControl;
import lorviDex.property.Property;

import java.util.ArrayList;
import java.util.List;

public class EqBandsBase {
    /**
     * Band number passed to each new ParametricBand. It is incremented for each added band and is
     * not reset by buildBands, so a second build continues the numbering.
     */
    int count;
    public CompressorParams channel;
    public ChannelBase params;
    public PeqControl model;
    /**
     * Next slot to read from params.gainParams; reset at the start of each build.
     */
    private int paramIndex = 0;
    private final List<ParametricBand> bands = new ArrayList<>();
    /**
     * The only constructor sets this to true, so both outer bands are always built.
     */
    private final boolean hasEnds;
    private final int bandCount;

    public EqBandsBase(int bandCount) {
        this.hasEnds = true;
        this.bandCount = bandCount;
    }

    public String bandName(String prefix, int index) {
        return prefix + ".eq." + (index + 1);
    }

    public final ParametricBand[] buildBands() {
        this.paramIndex = 0;
        this.bands.clear();

        // outer bands carry a selectable filter type
        if (hasEnds) {
            addBand(createBand(true));
        }

        for (int i = 0; i < bandCount; i++) {
            // Each inner band takes three slots, in this order: the primary, secondary and bandSet
            // converters.
            ParametricBand band = new ParametricBand(count, model);
            band.gain = gainParam(channel.primaryConverter);
            band.freq = gainParam(channel.secondaryConverter);
            band.q = gainParam(channel.bandSet);
            addBand(band);
        }

        if (hasEnds) {
            addBand(createBand(false));
        }

        return bands.toArray(new ParametricBand[0]);
    }

    /**
     * An outer band takes four slots: three value slots, then a type choice. The first band's
     * choice uses buildModel and the last band's uses buildAltModel. With bandCount 2, slots 0–3
     * go to the first band and 10–13 to the last.
     */
    private ParametricBand createBand(boolean isFirst) {
        ParametricBand band = new ParametricBand(count, model);
        band.gain = gainParam(channel.primaryConverter);
        band.freq = gainParam(channel.secondaryConverter);
        band.q = gainParam(channel.bandSet);
        String[] labels = bandLabels();

        if (isFirst) {
            // The converter is passed as a provider rather than built here.
            band.type = choiceParam(labels, this::buildModel);

        } else {
            band.type = choiceParam(labels, this::buildAltModel);
        }

        return band;
    }

    private void addBand(ParametricBand band) {
        this.bands.add(band);
        this.count++;
    }

    private Property<Float> gainParam(BaseConverter converter2) {
        // The post-increment consumes one slot per call; reading past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        return this.params.gainParams[this.paramIndex++].createParam(converter2);
    }

    private Property<Integer> choiceParam(String[] labels, ConverterProvider converter) {
        return this.params.gainParams[this.paramIndex++].createConvertedChoice(labels, converter);
    }

    /**
     * Two entries, matching the two base labels PEQ and SHV.
     */
    BaseConverter buildModel() {
        return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(4, 1)});
    }

    BaseConverter buildAltModel() {
        return new LookupConverter("Type", new LookupEntry[]{FilterTypes.create(0, 0), FilterTypes.create(5, 1)});
    }

    public int size() {
        return 28;
    }

    String[] bandLabels() {
        return new String[]{"PEQ", "SHV"};
    }


}
