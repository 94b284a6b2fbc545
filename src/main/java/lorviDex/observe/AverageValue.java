/*
 * Groups several float properties so that they move together around their mean and keep their
 * spacing. When an observed property changes, dataChanged averages the members in the converter's
 * value space, publishes the mean as this object's own value and stores each member's offset from
 * it. Setting a value from outside pushes each member to the new value plus its stored offset,
 * clamped to the converter's raw range. After either pass, minValue and maxValue hold the lowest
 * and highest member values.
 */
package lorviDex.observe;

import lorviDex.converter.BaseConverter;
import lorviDex.property.Property;

import java.util.ArrayList;
import java.util.List;

public final class AverageValue extends ObservableValue<Float>
{
    public float minValue = 0;
    public float maxValue = 0;
    private final List<Float> offsets = new ArrayList<Float>();
    private final BaseConverter converter;
    private final float lowerBound, upperBound;

    protected final void notifyObservers(Float newVal)
    {
        final float off = converter.toValue(converter.toPosition(newVal));
        for(int i=0, n=observers.size(); i<n; i++)
        {
            Property<Float> c = observers.get(i);
            // offsets runs parallel to observers, so the same index in both lists refers to the
            // same property.
            float nval = toRawFromNormalized(offsets.get(i) + off);
            nval = Math.max(lowerBound, Math.min(upperBound, nval)); //clamp
            c.setValue(nval, this);
        }

        //update current extents
        updateExtents();
    }

    /*
     * Construct by passing a converter object
     */
    public AverageValue(BaseConverter conv)
    {
        super(0f);
        converter = conv;
        // The bounds are the raw ends of the normalized range 0 to 1, and every value pushed to a
        // member is clamped to them.
        lowerBound = converter.toRaw(0);
        upperBound = converter.toRaw(1);
    }

    public final BaseConverter getConverter2()
    {
        return converter;
    }

    @Override
    public final void addObserver(Property c)
    {
        if(c == null)
            return;

        // The offset slot has to exist before super.addObserver runs, because that call triggers
        // dataChanged, which writes an offset at every observer index.
        offsets.add(0f);
        super.addObserver(c);
    }

    @Override
    public final void clearObservers()
    {
        super.clearObservers();
        offsets.clear();
        minValue = 0;
        maxValue = 0;
    }

    private float toRawFromNormalized(float val){
        return converter.toRaw(converter.toNormalized(val));
    }

    private float toValueFromPosition(float param){
        return converter.toValue(converter.toPosition(param));
    }

    private void updateExtents(){
        if(observers.size() == 0)
            return ;
        //update current extents
        float min = 2.1474836e9f;
        float max = -Float.MAX_VALUE;
        for(Property<Float> c : observers)
        {
            float pos = c.getValue();
            if(pos > max) max = pos;
            if(pos < min) min = pos;
        }
        maxValue = max;
        minValue = min;
    }

    public final void dataChanged(Object value, Object sender, Object origin)
    {
        if(sender == this) return; //avoid infinite recursion
        //get the average value, calculate the offsets, and set that value as our value
        int num = observers.size();
        float avg = 0;
        for(Property<Float> c : observers)
        {
            float pos = c.getValue();
            float val = toValueFromPosition(pos);
            avg += val;
        }
        avg /= num;

        //update current extents
        updateExtents();

        //set output
        setValue(toRawFromNormalized(avg), this);
        // A zero mean is nudged to 0.00001 only after the output has been set, so the stored
        // offsets shift slightly but the published value does not.
        if(avg == 0)
            avg = 0.00001f;
        //now set all the offsets
        for(int i=0; i<num; i++)
        {
            offsets.set(i, toValueFromPosition(observers.get(i).getValue()) - avg);
        }
    }
}
