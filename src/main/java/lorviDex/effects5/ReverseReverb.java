/*
 * Exposes a reverse reverb's nine controls bound to source slots 0 to 8, with getSeries in slot
 * order and decay as the selected control. Its decay is in milliseconds, from 140 to 1000, and its
 * top end is a high shelf with frequency and gain instead of a high cut.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class ReverseReverb extends EffectBase {
    public final Property<Float> preDelay;
    public final Property<Float> decay;
    public final Property<Float> rise;
    public final Property<Float> diffuse;
    public final Property<Float> spread;
    public final Property<Float> level;
    public final Property<Float> loCut;
    public final Property<Float> hiShelf;
    public final Property<Float> shelfGain;

    public ReverseReverb(final X32_FxProcessingFactoryBase source) {
        super(source);
        preDelay = source.parameters[0].preDelay("Pre Delay");
        decay = source.parameters[1].rangeWithOption("Decay", 140f, 1000f, 17f, false, " ms", 0, 0f, true);
        rise = source.parameters[2].range("Rise", 0f, 50f, 1f, false, "", 0, 0f);
        diffuse = source.parameters[3].range("Diffuse", 1f, 30f, 1f, false, "", 0, 0f);
        spread = source.parameters[4].range("Spread", 0f, 100f, 2f, false, "", 0, 0f);
        level = source.parameters[5].level("Level");
        loCut = source.parameters[6].loCut("Lo Cut");
        hiShelf = source.parameters[7].range("Hi Shv", 200f, 20000f, 50f, true, " Hz", 0, 0f);
        // Shelf gain ranges from -30 to 0 dB, so it can only be set at or below 0 dB.
        shelfGain = source.parameters[8].range("Shv Gain", -30f, 0f, 0.5f, false, " dB", 1, 0f);
    }

    @Override
    public Property<Float>[] getSeries() {
        // All nine entries are the fields themselves, and none needs a binding because every
        // control here is a Float property.
        return new Property[]{preDelay, decay, rise, diffuse, spread, level, loCut, hiShelf, shelfGain};
    }

    @Override
    public Property<Float> findSelected() {
        return decay;
    }

    @Override
    public String getId() {
        return "Reverse Reverb";
    }

    @Override
    public String getLabel() {
        return "Reverb";
    }

    @Override
    public String getNote() {
        return "xm32_fx_26";
    }
}
