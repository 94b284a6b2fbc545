/*
 * Maps a six-slot stereo de-esser: four Float band slots, an Integer choice between Female and
 * Male in slot 4, and a Boolean toggle in slot 5. getSeries wraps the last two in
 * FloatToIntBinding and OnOffBinding so all six sit in one series. Id, category label and note are
 * fixed strings.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoDeEsserFx extends EffectBase{
    public final Property<Float> loBand1, hiBand1;
    public final Property<Float> loBand2, hiBand2;
    public final Property<Integer> voice;
    public final Property<Boolean> mode;

    public StereoDeEsserFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        loBand1 = p[0].ranged("Lo-Band", 0, 50, 1, false, "", 1, 0f);
        hiBand1 = p[1].ranged("Hi-Band", 0, 50, 1, false, "", 1, 0f);
        // Slots 2 and 3 reuse the labels of slots 0 and 1, so only the field name and slot index
        // tell the second band pair apart.
        loBand2 = p[2].ranged("Lo-Band", 0, 50, 1, false, "", 1, 0f);
        hiBand2 = p[3].ranged("Hi-Band", 0, 50, 1, false, "", 1, 0f);
        voice   = p[4].choice("A", new String[]{"Female","Male"});
        mode    = p[5].toggle("Mode");
    }

    @Override
    public final Property<Float>[] getSeries() {
        // New wrappers are created per call; the choice and toggle keep their slot positions 4 and
        // 5 in the series.
        return new Property[]{
            loBand1, hiBand1, loBand2, hiBand2,
            new FloatToIntBinding(voice), new OnOffBinding(mode)
        };
    }

    @Override
    public final String getId() {
        return "Stereo DeEsser";
    }

    @Override
    public final String getLabel() {
        return "Dynamics";
    }

    @Override
    public final String getNote() {
        return "wing_fx_de-s2_sm";
    }
}
