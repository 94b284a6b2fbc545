/*
 * Describes a multiband dynamics effect whose parameters fill 29 consecutive slots starting at a
 * caller-given base, so the same class can sit at different offsets in one parameter array. The
 * constructor reads thirteen global controls from base to base+12 and builds five CombinatorBand
 * objects of three slots each from base+13. It then reads the peak meter at base+28. getSeries
 * flattens everything into a 29-entry series, wrapping integer and boolean properties in bindings,
 * and moves active to the end.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.choices.ChoiceTables;
import lorviDex.util.FixedArrayList;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class Combinator extends EffectBase
{
    public final Property<Boolean> active;
    public final Property<Integer> bandSolo;
    public final Property<Float> mix;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Boolean> autoRelease;
    public final Property<Float> sbc;
    public final Property<Boolean> sbcEnabled;
    public final Property<Float> xOver;
    public final Property<Boolean> filter;
    public final Property<Integer> ratio;
    public final Property<Float> threshold;
    public final Property<Float> gain;
    public final Property<Integer> peakMeter;

    /**
     * The length sets both the band slot offsets and the series capacity. With five bands, the
     * bands fill base+13 to base+27, directly before the peak meter slot at base+28.
     */
    public final CombinatorBand[] bands = new CombinatorBand[5];

    /**
     * base is the index of the first slot, so the array needs at least base+29 entries.
     */
    public Combinator(X32_FxProcessingFactoryBase factory, int base)
    {
        super(factory);

        ParamSlot[] p = factory.parameters;

        this.active = p[base].toggle("Active");
        // Six labels: Off, then one entry for each of the five bands.
        this.bandSolo = p[base + 1].choice("Band Solo", new String[]{"Off", "1", "2", "3", "4", "5"});
        this.mix = p[base + 2].floatWithDefault("Mix", 2.0f);
        this.attack = p[base + 3].floatInRange("Attack", 0.0f, 19.0f, 1.0f, false, "", 0, 0.0f);
        this.release = p[base + 4].floatInRange("Release", 20.0f, 3000.0f, 50.0f, true, " ms", 0, 0.0f);
        this.autoRelease = p[base + 5].toggle("Auto Rel.");
        this.sbc = p[base + 6].floatInRange("SBC", 1.0f, 10.0f, 1.0f, false, "", 0, 0.0f);
        this.sbcEnabled = p[base + 7].toggle("SBC");
        this.xOver = p[base + 8].floatInRange("X-Over", -50.0f, 50.0f, 1.0f, false, "", 0, 0.5f);
        this.filter = p[base + 9].toggle("Filter");
        this.ratio = p[base + 10].choice("Ratio", new String[]{"1.1", "1.2", "1.3", "1.5", "1.7", "2", "2.5", "3",
                "3.5", "4", "5", "7", "10", "Lim"});
        this.threshold = p[base + 11].floatInRange("Thr", -40.0f, 0.0f, 0.5f, false, " dB", 1, 1.0f);
        this.gain = p[base + 12].floatInRange("Gain", -10.0f, 10.0f, 0.5f, false, " dB", 1, 0.5f);

        for (int i = 0; i < this.bands.length; ++i)
        {
            // Band i starts at base+13+3*i. For example, band 0 starts at base+13, and band 4
            // starts at base+25 and ends at base+27.
            this.bands[i] = new CombinatorBand(factory, base + 13 + i * 3);
        }

        this.peakMeter = p[base + 28].choice("Peak Meter", ChoiceTables.onOff);
    }

    @Override
    public final String getLabel()
    {
        return "Dynamics";
    }

    @Override
    public final String getId()
    {
        return "Combinator";
    }

    @Override
    public final String getNote()
    {
        return "xm32_fx_39";
    }

    @Override
    public final Property<Float>[] getSeries()
    {
        // Capacity is 5*3+14 = 29. That is exactly the number of entries added below: twelve
        // global controls, fifteen band entries, the peak meter and active.
        FixedArrayList<Property> list = new FixedArrayList<>(Property.class, bands.length * 3 + 14);

        // Integer choices go through FloatToIntBinding and booleans through OnOffBinding, so every
        // element can sit in the Property<Float> series. Each call creates new binding objects.
        list.add(new FloatToIntBinding(bandSolo));
        list.add(mix);
        list.add(attack);
        list.add(release);
        list.add(new OnOffBinding(autoRelease));
        list.add(sbc);
        list.add(new OnOffBinding(sbcEnabled));
        list.add(xOver);
        list.add(new OnOffBinding(filter));
        list.add(new FloatToIntBinding(ratio));
        list.add(threshold);
        list.add(gain);

        for (CombinatorBand band : this.bands)
        {
            list.add(band.threshold);
            list.add(band.gain);
            list.add(new OnOffBinding(band.bypass));
        }

        list.add(new FloatToIntBinding(peakMeter));
        // active is read from slot base but appended last, so series order differs from slot order
        // at this one entry.
        list.add(new OnOffBinding(active));

        return list.items;
    }

    /**
     * Holds one band's three consecutive slots starting at its base: threshold, gain and bypass.
     */
    public static final class CombinatorBand
    {
        public final Property<Float> threshold;
        public final Property<Float> gain;
        public final Property<Boolean> bypass;

        public CombinatorBand(X32_FxProcessingFactoryBase factory, int base)
        {
            ParamSlot[] p = factory.parameters;
            this.threshold = p[base].floatInRange("Thr ", -10.0f, 10.0f, 0.5f, false, " dB", 1, 0.5f);
            this.gain = p[base + 1].floatInRange("Gain", -10.0f, 10.0f, 0.5f, false, " dB", 1, 0.5f);
            this.bypass = p[base + 2].toggle("Bypass");
        }
    }
}
