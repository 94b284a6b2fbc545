/*
 * Maps a nine-slot guitar amp. Slots 0 to 7 become Float properties, all created through knob with
 * only the label differing, and slot 8 is the cabinet toggle. getSeries returns them in slot
 * order, wrapping the toggle in a new OnOffBinding on each call. Id, category label and note are
 * fixed strings.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class StereoGuitarAmpFx extends EffectBase{
    public final Property<Float> preamp, buzz, punch, crunch, drive, level, low, high;
    public final Property<Boolean> cabinet;

    public StereoGuitarAmpFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        preamp       = p[0].knob("Preamp");
        buzz         = p[1].knob("Buzz");
        punch        = p[2].knob("Punch");
        crunch       = p[3].knob("Crunch");
        drive        = p[4].knob("Drive");
        level        = p[5].knob("Level");
        low          = p[6].knob("Low");
        high         = p[7].knob("High");
        // Cabinet is the only slot not built with knob and sits last at p[8], so the factory must
        // supply at least nine slots.
        cabinet      = p[8].toggle("Cabinet");
    }
    
    @Override
    public final Property<Float>[] getSeries() {
        return new Property[]{
            preamp, buzz, punch, crunch, drive, level, low, high,
            new OnOffBinding(cabinet)
        };
    }

    @Override
    public final String getId() {
        return "Stereo Guitar Amp";
    }

    @Override
    public final String getLabel() {
        return "Guitar";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_55";
    }
}
