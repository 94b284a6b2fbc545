/*
 * Compressor model that binds slots 0 through 4 to four LabeledZeroParam knobs labelled In, Out,
 * Attack and Release, plus a ratio choice of eight options ending in NUKE. The ratio choice is
 * returned as the type property. Input is the pan control, and input and output form the bands.
 */
package lorviDex.dynamics5;

import lorviDex.dynamics6.LabeledZeroParam;
import lorviDex.property.Property;

public final class SimpleCompModel extends ModelBase {
    public final Property<Float> input;
    public final Property<Float> output;
    public final Property<Float> attack;
    public final Property<Float> release;
    public final Property<Integer> ratio;

    SimpleCompModel(DynamicsPlugin parent) {
        super(parent);
        input = parent.gainParams[0].createParam(new LabeledZeroParam("In"));
        output = parent.gainParams[1].createParam(new LabeledZeroParam("Out"));
        attack = parent.gainParams[2].createParam(new LabeledZeroParam("Attack"));
        release = parent.gainParams[3].createParam(new LabeledZeroParam("Release"));
        ratio = parent.gainParams[4].createNamedChoice(new String[]{"1.5:1", "2:1", "3:1", "4:1", "6:1", "10:1", "20:1", "NUKE"}, "Ratio");
    }

    @Override
    public final Property<Float> getPan() {
        return input;
    }

    @Override
    public final Property<Float>[] getBands() {
        return new Property[]{input, output};
    }

    @Override
    public final Property<Integer> getType() {
        return ratio;
    }
}
