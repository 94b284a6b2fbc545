/*
 * Builds ten properties for a tube-stage effect from consecutive model slots 0 through 9 and hands
 * them back as one series in the same order. Drive and the two harmonic controls come first, then
 * level, then the cut filters, then two gain/frequency pairs.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoTubeStage extends EffectBase {

    public final Property<Float> drive;
    public final Property<Float> evenHar;
    public final Property<Float> oddHar;
    public final Property<Float> level;
    public final Property<Float> loCut;
    public final Property<Float> hiCut;
    public final Property<Float> loGain;
    public final Property<Float> loFreq;
    public final Property<Float> hiGain;
    public final Property<Float> hiFreq;

    public StereoTubeStage(X32_FxProcessingFactoryBase model) {
        super(model);

        int i=0;
        // Drive passes 5 to percentParam, where the two harmonic controls below pass 2.
        drive = model.parameters[i++].percentParam("Drive", 5f);
        evenHar = model.parameters[i++].percentParam("Even Har", 2f);
        oddHar = model.parameters[i++].percentParam("Odd Har", 2f);
        level = model.parameters[i++].gainParam("Level");
        loCut = model.parameters[i++].floatParam("Locut", 20f, 200f, 50f, true, " Hz", 1, 0f);
        hiCut = model.parameters[i++].floatParam("Hicut", 4f, 20f, 50f, true, " kHz", 1, 0f);
        // Each gain slot is directly followed by its frequency slot: loGain is slot 6 with loFreq
        // at 7, and hiGain is slot 8 with hiFreq at 9.
        loGain = model.parameters[i++].gainParam("Lo Gain");
        loFreq = model.parameters[i++].floatParam("Lo Freq", 50f, 400f, 50f, true, " Hz", 0, 0f);
        hiGain = model.parameters[i++].gainParam("Hi Gain");
        hiFreq = model.parameters[i++].floatParam("Hi Freq", 1f, 10f, 50f, true, " kHz", 1, 0f);
    }

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] {drive, evenHar, oddHar, level, loCut, hiCut, loGain, loFreq, hiGain, hiFreq};
    }

    @Override public final String getId() { return "Stereo Tube Stage"; }
    @Override public final String getLabel() { return "Distortion"; }
    @Override public final String getNote() { return "xm32_fx_58"; }

}
