/*
 * Lays out twenty parameter slots as two identical tube stage channels of ten controls each. Each
 * channel has drive, even and odd harmonics, level, low and high cut, then low and high shelf gain
 * and frequency. Channel 1 uses slots 0 to 9 and channel 2 uses slots 10 to 19, and getChildren
 * reports those starts as A and B. getSeries returns all twenty properties in slot order without
 * wrapping, since each is already a float property.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

@SuppressWarnings("DuplicatedCode")
public final class DualTubeStagePreset extends EffectBase {
    public final Property<Float> drive1;
    public final Property<Float> evenHarmonic1;
    public final Property<Float> oddHarmonic1;
    public final Property<Float> level1;
    public final Property<Float> loCut1;
    public final Property<Float> hiCut1;
    public final Property<Float> loGain1;
    public final Property<Float> loFreq1;
    public final Property<Float> hiGain1;
    public final Property<Float> hiFreq1;

    public final Property<Float> drive2;
    public final Property<Float> evenHarmonic2;
    public final Property<Float> oddHarmonic2;
    public final Property<Float> level2;
    public final Property<Float> loCut2;
    public final Property<Float> hiCut2;
    public final Property<Float> loGain2;
    public final Property<Float> loFreq2;
    public final Property<Float> hiGain2;
    public final Property<Float> hiFreq2;

    public DualTubeStagePreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        // Three factory calls appear. createFloat builds drive and the harmonics, createGain
        // builds level and both shelf gains, and createRange builds the four frequency controls,
        // whose suffix strings are " Hz" or " kHz".
        drive1 = factory.parameters[0].createFloat("Drive", 5f);
        evenHarmonic1 = factory.parameters[1].createFloat("Even Har", 2f);
        oddHarmonic1 = factory.parameters[2].createFloat("Odd Har", 2f);
        level1 = factory.parameters[3].createGain("Level");
        loCut1 = factory.parameters[4].createRange("Locut", 20f, 200f, 50f, true, " Hz", 1, 0f);
        hiCut1 = factory.parameters[5].createRange("Hicut", 4f, 20f, 50f, true, " kHz", 1, 0f);
        loGain1 = factory.parameters[6].createGain("Lo Gain");
        // Lo Freq passes 0 as its seventh argument, while the other ranges pass 1, so keep that
        // difference when editing either channel.
        loFreq1 = factory.parameters[7].createRange("Lo Freq", 50f, 400f, 50f, true, " Hz", 0, 0f);
        hiGain1 = factory.parameters[8].createGain("Hi Gain");
        hiFreq1 = factory.parameters[9].createRange("Hi Freq", 1f, 10f, 50f, true, " kHz", 1, 0f);

        // Channel 2 repeats channel 1 argument for argument at index plus 10; for example, hiFreq1
        // at slot 9 becomes hiFreq2 at slot 19, and the labels are the same, with no channel
        // marker.
        drive2 = factory.parameters[10].createFloat("Drive", 5f);
        evenHarmonic2 = factory.parameters[11].createFloat("Even Har", 2f);
        oddHarmonic2 = factory.parameters[12].createFloat("Odd Har", 2f);
        level2 = factory.parameters[13].createGain("Level");
        loCut2 = factory.parameters[14].createRange("Locut", 20f, 200f, 50f, true, " Hz", 1, 0f);
        hiCut2 = factory.parameters[15].createRange("Hicut", 4f, 20f, 50f, true, " kHz", 1, 0f);
        loGain2 = factory.parameters[16].createGain("Lo Gain");
        loFreq2 = factory.parameters[17].createRange("Lo Freq", 50f, 400f, 50f, true, " Hz", 0, 0f);
        hiGain2 = factory.parameters[18].createGain("Hi Gain");
        hiFreq2 = factory.parameters[19].createRange("Hi Freq", 1f, 10f, 50f, true, " kHz", 1, 0f);
    }

    @Override
    public final String getLabel() {
        return "Distortion";
    }

    @Override
    public final String getId() {
        return "Dual Tube Stage";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_58";
    }

    @Override
    public final KeyedValue<String>[] getChildren() {
        // B at 10 equals the index of drive2, the first slot of channel 2, and must move if the
        // channel 1 block grows or shrinks.
        return new KeyedValue[]{
                KeyedValue.of("A", 0),
                KeyedValue.of("B", 10)
        };
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Series position matches slot index, so entry 10 is drive2 and entry 19 is hiFreq2.
        return new Property[] {
                drive1,
                evenHarmonic1,
                oddHarmonic1,
                level1,
                loCut1,
                hiCut1,
                loGain1,
                loFreq1,
                hiGain1,
                hiFreq1,

                drive2,
                evenHarmonic2,
                oddHarmonic2,
                level2,
                loCut2,
                hiCut2,
                loGain2,
                loFreq2,
                hiGain2,
                hiFreq2,
        };
    }
}
