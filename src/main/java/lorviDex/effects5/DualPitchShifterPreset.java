/*
 * Defines a dual pitch shifter over twelve parameter slots. Each voice has semitone, cents, delay,
 * gain and pan controls, at slots 0 to 4 for voice 1 and 6 to 10 for voice 2. Slot 5 holds Mix and
 * slot 11 holds HiCut. getChildren splits at 6, so Mix falls in group A and HiCut in group B, and
 * getSeries lists all twelve in slot order without wrapping.
 */
package lorviDex.effects5;

import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualPitchShifterPreset extends EffectBase {
    public final Property<Float> semi1;
    public final Property<Float> cents1;
    public final Property<Float> delay1;
    public final Property<Float> gain1;
    public final Property<Float> pan1;
    public final Property<Float> mix;

    public final Property<Float> semi2;
    public final Property<Float> cents2;
    public final Property<Float> delay2;
    public final Property<Float> gain2;
    public final Property<Float> pan2;
    public final Property<Float> hiCut;

    public DualPitchShifterPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        // The voice 1 and voice 2 blocks pass identical arguments. A change to one voice's control
        // should be mirrored at the slot six higher; for example, cents sits at slot 1 and at slot
        // 7.
        semi1 = factory.parameters[0].createRange("Semi 1", -12f, 12f, 1f, false, "", 0, 0f);
        cents1 = factory.parameters[1].createRange("Cents 1", -50f, 50f, 1f, false, "", 0, 0f);
        delay1 = factory.parameters[2].createRange("Delay 1", 1f, 500f, 100f, true, " ms", 1, 0f);
        gain1 = factory.parameters[3].createFloat("Gain 1", 2f);
        pan1 = factory.parameters[4].createRange("Pan 1", -100f, 100f, 5f, false, " %", 0, 0f);
        mix = factory.parameters[5].createFloat("Mix", 2f);

        semi2 = factory.parameters[6].createRange("Semi 2", -12f, 12f, 1f, false, "", 0, 0f);
        cents2 = factory.parameters[7].createRange("Cents 2", -50f, 50f, 1f, false, "", 0, 0f);
        delay2 = factory.parameters[8].createRange("Delay 2", 1f, 500f, 100f, true, " ms", 1, 0f);
        gain2 = factory.parameters[9].createFloat("Gain 2", 2f);
        pan2 = factory.parameters[10].createRange("Pan 2", -100f, 100f, 5f, false, " %", 0, 0f);
        // HiCut sits in the last slot, so it is the twelfth series entry and, by the offsets in
        // getChildren, belongs to group B.
        hiCut = factory.parameters[11].createRange("HiCut", 2f, 20f, 50f, true, " kHz", 1, 0f);
    }

    @Override
    public final String getLabel() {
        return "Pitch";
    }

    @Override
    public final String getId() {
        return "Dual Pitch Shifter";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_59";
    }

    @Override
    public final KeyedValue<String>[] getChildren() {
        // Offset 6 is the slot of semi2, so changing the slot layout in the constructor means
        // updating this value too.
        return new KeyedValue[]{
                KeyedValue.of("A", 0),
                KeyedValue.of("B", 6)
        };
    }

    @Override
    public final Property<Float>[] getSeries() {
        return new Property[]{
                semi1,
                cents1,
                delay1,
                gain1,
                pan1,
                mix,

                semi2,
                cents2,
                delay2,
                gain2,
                pan2,
                hiCut,
        };
    }
}
