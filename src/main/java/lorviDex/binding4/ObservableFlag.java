/*
 * Boolean property base that derives its value from an integer source property and carries a name
 * property for labelling. It subscribes to the source only while it has listeners of its own.
 * Adding the first listener attaches it and recomputes from the source's current value. Removing
 * the last listener, or clearing, detaches it. The mapping from integer to boolean is left to
 * dataChanged, which this class calls but does not define.
 */
package lorviDex.binding4;

import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public abstract class ObservableFlag extends BaseProperty<Boolean> implements ChangeListener<Integer>, Toggle
{
    protected final Property<Integer> source;
    protected final Property<String> nameSource = BaseProperty.createString("");

    public ObservableFlag(Property<Integer> source, boolean notifyNow)
    {
        super(false);
        this.source = source;
        if (notifyNow)
        {
            // Computes the initial value at once, passing null as the previous value; this runs
            // before any subclass field initializers.
            dataChanged(source.getValue(), null, source);
        }
    }

    public ObservableFlag(Property<Integer> source)
    {
        this(source, true);
    }

    @Override
    public final Property<String> getNameSource()
    {
        return nameSource;
    }

    @Override
    public final void addListener(ChangeListener<Boolean> listener)
    {
        if (listeners.size() == 0)
        {
            source.addListener(this);
            // Recomputes on attach because the source may have changed while nothing was
            // listening.
            dataChanged(source.getValue(), null, source);
        }
        super.addListener(listener);
    }

    @Override
    public final void removeListener(ChangeListener<Boolean> listener)
    {
        super.removeListener(listener);
        if (listeners.size() == 0)
        {
            source.removeListener(this);
        }
    }

    @Override
    public final void clearListeners()
    {
        super.clearListeners();
        source.removeListener(this);
    }
}
