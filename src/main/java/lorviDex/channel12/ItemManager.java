/*
 * Keeps at most one channel of a mixer enabled at a time. setEnabled(true) attaches an ItemBinding
 * to each channel that has an enabled property. When one of those flags turns true, its binding
 * switches off every other enabled channel, passing itself as the change source. setEnabled(false)
 * detaches and forgets all bindings. clearAll and hasAnyEnabled act directly on the mixer's
 * channels whether or not bindings exist.
 */
package lorviDex.channel12;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ItemManager
{
    protected final MixerBase<?> host;

    private final List<ItemBinding> items = new ArrayList<>();

    public ItemManager(MixerBase<?> host)
    {
        this.host = host;
    }

    /**
     * Listens to one channel's enabled flag; the incoming value is cast to Boolean.
     */
    public static class ItemBinding implements ChangeListener
    {
        protected final MixerBase<?> host;
        protected final Channel item;

        @Override
        public void dataChanged(Object data, Object source, Object origin)
        {
            var value = (Boolean) data;
            this.onToggle(value);
        }

        public ItemBinding(MixerBase<?> host, Channel item)
        {
            this.host = host;
            this.item = item;
            // Registers at once, so the binding is live when built and stays so until unbind.
            this.item.enabled.addListener(this);
        }

        public void unbind()
        {
            this.item.enabled.removeListener(this);
        }

        public void onToggle(Boolean value)
        {
            // False changes, including those this binding causes on other channels, return here,
            // so switching others off does not cascade.
            if (!value)
            {
                // nothing to do if item is not enabled
                return;
            }
            for (var otherEntry : this.host.channels)
            {
                // if it is another item...
                if (otherEntry != this.item)
                {
                    // and that item is active, then it should be disabled
                    if (otherEntry.enabled != null && otherEntry.enabled.getValue())
                    {
                        otherEntry.enabled.setValue(false, this);
                    }
                }
            }
        }
    }

    /**
     * Override point for subclasses that need a different binding.
     */
    protected ItemBinding createItem(Channel item)
    {
        return new ItemBinding(host, item);
    }

    public final void setEnabled(boolean newValue)
    {
        if (newValue)
        {
            // Guards against binding the same channels twice when called with true repeatedly.
            if (items.size() > 0)
            {
                return;
            }
            for (var item : host.channels)
            {
                if (item.enabled != null)
                {
                    items.add(createItem(item));
                }
            }
        }
        else
        {
            for (var obsrv : items)
            {
                obsrv.unbind();
            }
            // Clearing lets a later setEnabled(true) rebuild the bindings.
            items.clear();
        }
    }

    /**
     * Disables every enabled channel with the manager as source; bindings ignore false values, so
     * nothing else changes.
     */
    public void clearAll()
    {
        for (var entry : host.channels)
        {
            if (entry.enabled != null && entry.enabled.getValue())
            {
                entry.enabled.setValue(false, this);
            }
        }
    }

    public final boolean hasAnyEnabled()
    {
        for (var entry : host.channels)
        {
            if (entry.enabled != null && entry.enabled.getValue())
            {
                return true;
            }
        }
        return false;
    }
}
