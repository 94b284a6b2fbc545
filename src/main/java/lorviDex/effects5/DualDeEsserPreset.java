/*
 * Describes a two-pair de-esser over six consecutive parameter slots of the given factory. Slots 0
 * to 3 become two lo/hi band range properties, and slots 4 and 5 become two choices between Female
 * and Male. getSeries then lists all six in slot order and wraps the integer choices, so every
 * entry fits the Property<Float> array.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualDeEsserPreset extends EffectBase {
    public final Property<Float> loBand1;
    public final Property<Float> hiBand1;
    public final Property<Float> loBand2;
    public final Property<Float> hiBand2;
    public final Property<Integer> voiceA;
    public final Property<Integer> voiceB;

    public DualDeEsserPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        // Both pairs reuse the labels "Lo-Band" and "Hi-Band" with identical range arguments, so
        // only the slot index tells pair 1 from pair 2.
        loBand1 = factory.parameters[0].createRange("Lo-Band", 0f, 50f, 1f, false, "", 1, 0f);
        hiBand1 = factory.parameters[1].createRange("Hi-Band", 0f, 50f, 1f, false, "", 1, 0f);
        loBand2 = factory.parameters[2].createRange("Lo-Band", 0f, 50f, 1f, false, "", 1, 0f);
        hiBand2 = factory.parameters[3].createRange("Hi-Band", 0f, 50f, 1f, false, "", 1, 0f);
        voiceA = factory.parameters[4].createChoice("A", new String[]{"Female", "Male"});
        voiceB = factory.parameters[5].createChoice("B", new String[]{"Female", "Male"});
    }

    @Override
    public final String getLabel() {
        return "Dynamics";
    }

    @Override
    public final String getId() {
        return "Dual DeEsser";
    }

    @Override
    public final String getNote() {
        return "wing_fx_de-s2_sm";
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Series position equals parameter slot here, so entries 4 and 5 are the FloatToIntBinding
        // wrappers for the choices of voiceA and voiceB.
        return new Property[]{
                loBand1,
                hiBand1,
                loBand2,
                hiBand2,

                new FloatToIntBinding(voiceA),
                new FloatToIntBinding(voiceB),
        };
    }
}
