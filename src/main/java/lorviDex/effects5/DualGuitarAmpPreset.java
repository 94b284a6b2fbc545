/*
 * Maps eighteen consecutive parameter slots onto two identical guitar amp channels. Slots 0 to 8
 * hold channel 1, which is eight knobs followed by the cabinet switch, and slots 9 to 17 hold
 * channel 2 in the same order. getChildren marks where each channel starts. getSeries lists all
 * eighteen in slot order and wraps the cabinet switches in OnOffBinding so they fit the
 * float-typed array.
 */
package lorviDex.effects5;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class DualGuitarAmpPreset extends EffectBase {
    public final Property<Float> preamp1;
    public final Property<Float> buzz1;
    public final Property<Float> punch1;
    public final Property<Float> crunch1;
    public final Property<Float> drive1;
    public final Property<Float> level1;
    public final Property<Float> low1;
    public final Property<Float> high1;
    public final Property<Boolean> cabinet1;

    public final Property<Float> preamp2;
    public final Property<Float> buzz2;
    public final Property<Float> punch2;
    public final Property<Float> crunch2;
    public final Property<Float> drive2;
    public final Property<Float> level2;
    public final Property<Float> low2;
    public final Property<Float> high2;
    public final Property<Boolean> cabinet2;

    public DualGuitarAmpPreset(final X32_FxProcessingFactoryBase factory) {
        super(factory);

        // A suffix-2 field uses the slot of its suffix-1 twin plus 9; for example, drive is slot 4
        // on channel 1 and slot 13 on channel 2.
        preamp1 = factory.parameters[0].createKnob("Preamp");
        buzz1 = factory.parameters[1].createKnob("Buzz");
        punch1 = factory.parameters[2].createKnob("Punch");
        crunch1 = factory.parameters[3].createKnob("Crunch");
        drive1 = factory.parameters[4].createKnob("Drive");
        level1 = factory.parameters[5].createKnob("Level");
        low1 = factory.parameters[6].createKnob("Low");
        high1 = factory.parameters[7].createKnob("High");
        // The cabinet switch closes each channel. Adding a control to channel 1 would shift every
        // channel 2 index below, the B offset in getChildren and the series positions, so all of
        // these must change together.
        cabinet1 = factory.parameters[8].createSwitch("Cabinet");

        preamp2 = factory.parameters[9].createKnob("Preamp");
        buzz2 = factory.parameters[10].createKnob("Buzz");
        punch2 = factory.parameters[11].createKnob("Punch");
        crunch2 = factory.parameters[12].createKnob("Crunch");
        drive2 = factory.parameters[13].createKnob("Drive");
        level2 = factory.parameters[14].createKnob("Level");
        low2 = factory.parameters[15].createKnob("Low");
        high2 = factory.parameters[16].createKnob("High");
        cabinet2 = factory.parameters[17].createSwitch("Cabinet");
    }

    @Override
    public final String getLabel() {
        return "Guitar";
    }

    @Override
    public final String getId() {
        return "Dual Guitar Amp";
    }

    @Override
    public final String getNote() {
        return "xm32_fx_55";
    }

    @Override
    public final KeyedValue<String>[] getChildren() {
        // B at 9 is the slot of preamp2, so it must stay in step with the constructor's index
        // layout.
        return new KeyedValue[]{
                KeyedValue.of("A", 0),
                KeyedValue.of("B", 9)
        };
    }

    @Override
    public final Property<Float>[] getSeries() {
        // Series position equals parameter slot, so entry 8 is the wrapped cabinet1 and entry 17
        // is the wrapped cabinet2.
        return new Property[] {
                preamp1,
                buzz1,
                punch1,
                crunch1,
                drive1,
                level1,
                low1,
                high1,
                new OnOffBinding(cabinet1),

                preamp2,
                buzz2,
                punch2,
                crunch2,
                drive2,
                level2,
                low2,
                high2,
                new OnOffBinding(cabinet2)
        };
    }
}
