/*
 * Maps an eight-slot rotary speaker effect. Slots 0 to 5 become Float properties, slot 6 a Boolean
 * toggle and slot 7 an Integer choice between Slow and Fast. getSeries exposes all eight in slot
 * order. Id, category label and note are fixed strings, and the factory must supply at least eight
 * parameter slots.
 */
package lorviDex.effects5;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.params.ParamSlot;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class RotarySpeakerFx extends EffectBase{
    public final Property<Float> loSpeed, hiSpeed, accelerate, distance;
    public final Property<Float> balance, mix;
    
    public final Property<Boolean> stop;
    public final Property<Integer> slowFast;

    public RotarySpeakerFx(X32_FxProcessingFactoryBase factory) {
        super(factory);
        ParamSlot[] p = factory.parameters;
        // Both speed slots use rangedPrimary. Lo speed spans 0.1 to 4 Hz and hi speed 2 to 10 Hz,
        // so their ranges overlap between 2 and 4 Hz.
        loSpeed    = p[0].rangedPrimary("Lo Speed", 0.1f, 4f, 50f, true, " Hz", 2, 0f, true);
        hiSpeed    = p[1].rangedPrimary("Hi Speed", 2f, 10f, 50f, true, " Hz", 2, 0f, true);
        accelerate = p[2].stepped("Accelerate", 2f);
        distance   = p[3].stepped("Distance", 2f);
        balance    = p[4].ranged("Balance", -100, 100, 5, false, " %", 0, 0f);
        mix        = p[5].stepped("Mix", 2f);
        
        stop       = p[6].toggle("Stop");
        slowFast   = p[7].choice("S/F", new String[]{"Slow","Fast"});
    }

    @Override
    public final Property<Float>[] getSeries() {
        // The toggle and the choice enter this Property<Float> series only through OnOffBinding
        // and FloatToIntBinding wrappers, and fresh wrappers are made on every call.
        return new Property[]{
            loSpeed, hiSpeed, accelerate, distance,
            balance, mix,
            new OnOffBinding(stop),
            new FloatToIntBinding(slowFast),
        }; 
    }

    @Override
    public final String getId() {
        return "Rotary Speaker";
    }

    @Override
    public final String getLabel() {
        return "Modulation";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_18";
    }
}
