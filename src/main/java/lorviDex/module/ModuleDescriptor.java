package lorviDex.module;

import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;

public abstract class ModuleDescriptor
{
    public String getNote()
    {
        return null;
    }

    public int getCount() { return 1; }

    public abstract String getId();

    public abstract String getLabel();

    public abstract Property<Float>[] getSeries();

    /**
     * Returns the first series whose converter is stepped, or null if none is; calls getSeries
     * again on each call.
     */
    public Property<Float> findSelected()
    {
        for (Property<Float> f: getSeries())
        {
            if (f.getConverter2().isStepped())
            {
                return f;
            }
        }

        return null;
    }

    /**
     * Informs that the index of the descriptor has changed.
     */
    public void onIndexChanged(int relIndex)
    {

    }

    public KeyedValue<String>[] getChildren()
    {
        return null;
    }

    /**
     * Gets a value indicating whether the module model is enabled
     * on this channel.
     * @return true if the model is enabled; false otherwise
     */
    public boolean isEnabled()
    {
        return false;
    }
}
