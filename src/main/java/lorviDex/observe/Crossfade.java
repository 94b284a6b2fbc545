/*
 * Links two level properties, left and right, to a single mix value in which 0.5 means the two are
 * balanced. When either level changes, dataChanged derives the mix from the ratio of their
 * fromDecibels values. When the mix is set from outside, applyMix keeps one side and scales the
 * other. Levels pass through the left property's converter, while the mix itself reports a
 * PanParam converter.
 */
package lorviDex.observe;

import lorviDex.converter.BaseConverter;
import lorviDex.dynamics8.DecibelTable;
import lorviDex.dynamics8.PanParam;
import lorviDex.property.Property;

public final class Crossfade extends ObservableValue<Float>
{
    private final BaseConverter mapper = new PanParam();
    final BaseConverter mapping;

    protected final void notifyObservers(Float val)
    {
        applyMix(val);
    }

    /*
     * Construct from the left and right properties
     */
    public Crossfade(Property<Float> left, Property<Float> right)
    {
        super(0.5f);
        mapping = left.getConverter2();
        addObserver(left);
        addObserver(right);
    }

    public final BaseConverter getConverter2()
    {
        return mapper;
    }

    /**
     * get maximum float of this crossfade param
     */
    public final float maxValue()
    {
        Property<Float> left = observers.get(0), right = observers.get(1);
        float leftPos = left.getValue();
        float rightPos = right.getValue();
        return Math.max(leftPos, rightPos);
    }

    /**
     * Set the crossfade mix
     */
    public final void setMix(float mixVal)
    {
        Property<Float> left = observers.get(0), right = observers.get(1);
        float leftPos = left.getValue();
        float rightPos = right.getValue();
        // The new level goes to whichever side is currently louder, right on a tie, and the
        // unchanged mix is then reapplied so that the other side follows.
        if(leftPos > rightPos)
        {
            left.setValue(mixVal, this);
            applyMix(getValue());
        }
        else
        {
            right.setValue(mixVal, this);
            applyMix(getValue());
        }
    }

    private void applyMix(Float mix)
    {
        //make the new values
        Property<Float> left = observers.get(0), right = observers.get(1);
        float rMax = mapping.toValue(mapping.toPosition(left.getValue()));
        float gMax = mapping.toValue(mapping.toPosition(right.getValue()));
        // Below 0.5 the right level becomes the left level scaled by mix*2, e.g. 0.25 scales it by
        // 0.5. From 0.5 upward the left level becomes the right level scaled by 1-(mix-0.5)*2,
        // e.g. 0.75 also scales it by 0.5.
        if(mix < 0.5f)
        {
            float val = mix * 2.f;
            gMax = warpValue(val, rMax);
            right.setValue(gMax, this);
        }
        else
        {
            float val = 1.f - (mix - 0.5f) * 2.f;
            rMax = warpValue(val, gMax);
            left.setValue(rMax, this);
        }
    }

    private float warpValue(float v, float g)
    {
        float db = DecibelTable.fromDecibels(g);
        db *= v;
        db = DecibelTable.toDecibels(db);
        return mapping.toRaw(mapping.snap(BaseConverter.clamp01(mapping.toNormalized(db))));
    }

    private static float ratio(float d1, float d2)
    {
        float p1 = DecibelTable.fromDecibels(d1);
        float p2 = DecibelTable.fromDecibels(d2);
        return p2 / p1;//denormalized ratio
    }

    public final void dataChanged(Object value, Object sender, Object origin)
    {
        if(sender == this) return; //avoid infinite recursion
        if(observers.size() < 2) return;

        //get both levels
        Property<Float> left = observers.get(0), right = observers.get(1);
        float leftPos = mapping.toValue(mapping.toPosition(left.getValue()));
        float rightPos = mapping.toValue(mapping.toPosition(right.getValue()));
        float mix;
        //make the new values
        if(leftPos > rightPos)
        {
            // ratio returns the second fromDecibels value over the first. If right's value is half
            // of left's, mix is 0.25, which applyMix turns back into that halving. Equal levels
            // give exactly 0.5.
            mix = 0.5f * ratio(leftPos, rightPos);
        }
        else
        {
            mix = 0.5f + (1.f - ratio(rightPos, leftPos)) * 0.5f;
        }
        setValue(mix, this);
    }
}
