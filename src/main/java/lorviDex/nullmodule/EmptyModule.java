/*
 * Inert Property<Object> whose overridden members are all final. Listener calls and setValue do
 * nothing, getValue and getConverter2 return null, and getOptions and serialize return empty
 * arrays. Subclasses can only add whatever members the interface still leaves open.
 */
package lorviDex.nullmodule;

import lorviDex.converter.BaseConverter;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ld.InputValidator;

public abstract class EmptyModule implements Property<Object>
{

    @Override
    public final void addListener( ChangeListener<Object> channelListener )
    {
    }

    @Override
    public final void setValue( Object v, Object o )
    {
    }

    @Override
    public final void setValue( Object v, Object o, Property<Object> source )
    {
    }

    @Override
    public final void removeListener( ChangeListener<Object> listener )
    {
    }

    @Override
    public final void notifyListeners( Object v, Property<Object> source )
    {
    }

    @Override
    public final BaseConverter getConverter2()
    {
        return null;
    }

    @Override
    public final InputValidator[] getOptions()
    {
        // A new zero-length array on each call, so callers never receive null here.
        return new InputValidator[0];
    }

    @Override
    public final void clearListeners()
    {
    }

    @Override
    public final byte[] serialize()
    {
        // Serializes to zero bytes whatever has been set.
        return new byte[0];
    }

    @Override
    public final Object getValue()
    {
        return null;
    }
}
