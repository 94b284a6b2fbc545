/*
 * Builds a five-band dynamics module from raw patch slots 0 to 30. The constructor reads the
 * global controls from slots 0 to 9, then creates one BandParams per band, whose offset 0 to 4
 * selects that band's slots, and finally reads the mix from slot 30. getSeries flattens everything
 * into one float array. It wraps the two choices in FloatToIntBinding and each toggle in
 * OnOffBinding, and it lists each band's entries as threshold, gain, width, bypass, which differs
 * from their slot order.
 */
package lorviDex.effects4;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

/**
 * Five-band combinator. Band thresholds use params 10-14, gains 15-19, bypass 20-24 and widths 25-29;
 * ratio and slope are named choices.
 */
public final class C5Combinator extends BaseReverbModule {
    public final Property<Float> threshold;   // Thr: -40..0 dB
    public final Property<Float> gain;        // Gain: -10..10 dB
    public final Property<Integer> ratio;
    public final Property<Integer> slope;
    public final Property<Float> attack;      // Attack: 0..20
    public final Property<Float> release;     // Release: 20..3000 ms
    public final Property<Boolean> autoRelease;
    public final Property<Float> sbc;
    public final Property<Boolean> sbcOn;
    public final BandParams band1, band2, band3, band4, band5;

    public final Property<Float> mix;

    public C5Combinator(ReverbEffect patch) {
        super(patch);
        threshold = patch.rawParams[0].createFloatParam("Thr", -40, 0, 0.1f, false, " dB", 1, 0f);
        gain = patch.rawParams[1].createFloatParam("Gain", -10, 10, 0.1f, false, " dB", 1, 0f);
        // The list holds fourteen ratios, so the choice index runs 0 to 13.
        ratio = patch.rawParams[2].createNamedChoice(new String[]{ "1.1", " 1.2", " 1.3", " 1.5", " 1.7", " 2.0", " 2.5", " 3.0", " 3.5", " 4.0", " 5.0", " 7.0", " 10.0", "100.0" }, "Ratio");
        slope = patch.rawParams[3].createNamedChoice(new String[]{ "24", "48" }, "Slope");
        // param[4] is not used here
        attack = patch.rawParams[5].createFloatParam("Attack", 0, 20, 1, false, "", 0, 0);
        // Release passes true for the boolean argument, while every other float control here
        // passes false. It spans 20 to 3000 ms in steps of 200.
        release = patch.rawParams[6].createFloatParam("Release", 20, 3000, 200, true, " ms", 0, 0);
        autoRelease = patch.rawParams[7].createToggle("Auto release");
        sbc = patch.rawParams[8].createFloatParam("SBC", 1, 10, 1, false, "", 0, 0);
        sbcOn = patch.rawParams[9].createToggle("SBC on");

        band1 = new BandParams(patch, 0);
        band2 = new BandParams(patch, 1);
        band3 = new BandParams(patch, 2);
        band4 = new BandParams(patch, 3);
        band5 = new BandParams(patch, 4);

        // Mix sits at slot 30, just after the last band width (25 + 4 = 29), and it is the only
        // global control whose last argument is 1 rather than 0.
        mix = patch.rawParams[30].createFloatParam("Mix", 0, 100, 1, false, " %", 0, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        // There are 9 global entries, then 4 per band times 5 bands, then mix, for 30 in all. The
        // slots span 31 indices because slot 4 has no property.
        return new Property[]{
            threshold, gain,
            new FloatToIntBinding(ratio), new FloatToIntBinding(slope),
            attack, release, new OnOffBinding(autoRelease),
            sbc, new OnOffBinding(sbcOn),
            band1.threshold, band1.gain, band1.width, new OnOffBinding(band1.bypass),
            band2.threshold, band2.gain, band2.width, new OnOffBinding(band2.bypass),
            band3.threshold, band3.gain, band3.width, new OnOffBinding(band3.bypass),
            band4.threshold, band4.gain, band4.width, new OnOffBinding(band4.bypass),
            band5.threshold, band5.gain, band5.width, new OnOffBinding(band5.bypass),
            mix,
        };
    }

    @Override
    public final String getId() {
        return "C5 Combinator";
    }

    @Override
    public final String getLabel() {
        return "Dynamics";
    }

    @Override
    public final String getNote() {
        return "wing_fx_c5-cmb_sm";
    }

    /**
     * Groups the four controls of one band. The offset is the band index 0 to 4, and labels add 1,
     * so offset 2 is labelled "Thr 3".
     */
    public static final class BandParams {
        public final Property<Float> threshold;   // Thr: -10..10 dB
        public final Property<Float> gain;        // Gain: -10..10 dB
        public final Property<Boolean> bypass;
        public final Property<Float> width;       // Width: -50..50

        public BandParams(ReverbEffect patch, int offset) {
            // Each kind of control fills a block of five consecutive slots. For offset 3,
            // threshold reads slot 13, gain slot 18, bypass slot 23 and width slot 28.
            threshold = patch.rawParams[10 + offset].createParam(new DbParam("Thr " + (1 + offset)));
            gain = patch.rawParams[15 + offset].createParam(new DbParam("Gain " + (1 + offset)));
            bypass = patch.rawParams[20 + offset].createToggle("Bypass " + (1 + offset));
            width = patch.rawParams[25 + offset].createParam(new WidthParam("Width " + (1 + offset)));
        }
    }

    /**
     * Band threshold and band gain share this converter: -10 to 10 dB in 0.1 steps, shown with one
     * decimal.
     */
    static final class DbParam extends NamedLinearParam { public DbParam(String label) { super(label, -10, 10, 0.1f, " dB", 1, 0.5f); } }
    /**
     * Width runs from -50 to 50 in steps of 1, with an empty suffix.
     */
    static final class WidthParam extends NamedLinearParam { public WidthParam(String label) { super(label, -50, 50, 1, "", 1, 0.5f); } }
}
