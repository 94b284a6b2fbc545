/*
 * Reads, writes, listener calls and the converter all go to the current source, so every such call
 * needs a prior bindSource. A write with a non-null notifier also reports an attach target to the
 * packet registry. getOptions and serialize return null and do not forward.
 */
package lorviDex.ec;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message5.NamedValue;

// Property that forwards to a rebindable source and names itself after the bound index.
public final class TrackedValue<T> implements Property<T> {

    /**
     * Fixed at construction, so every bind appends only the index to the same prefix.
     */
    private final String baseName;
    private final PacketRegistry registry;
    /**
     * Null until bindSource is called; bindSource is the only place that assigns it.
     */
    private Property<T> source;
    private String name;

    /**
     * Package-private, so only code in this package can create one.
     */
    TrackedValue(final String name, final PacketRegistry registry) {
        this.name = name;
        this.baseName = name + '/';
        this.registry = registry;
    }

    /**
     * Example: base "6/9/3" bound to 2 gives "6/9/3/2", and a rebind to 0 gives "6/9/3/0" rather
     * than a longer chain. Listeners added earlier stay on the old source; they are not moved.
     */
    public final void bindSource(final Property<T> source, final int index) {
        this.source = source;
        this.name = this.baseName + Integer.toString(index);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setValue(final T value, final Object notifier) {
        // Passes itself as the attach target, so the registry receives the proxy rather than the
        // source.
        setValue(value, notifier, this);
    }

    @Override
    public final void setValue(final T value, final Object notifier, final Property<T> attachTarget) {
        this.source.setValue(value, notifier);
        // A null notifier updates the source without any registry call.
        if (notifier != null) {
            this.registry.onAttach(attachTarget);
        }
    }

    @Override
    public final T getValue() {
        return this.source.getValue();
    }

    @Override
    public final BaseConverter getConverter2() {
        return this.source.getConverter2();
    }

    @Override
    public final void addListener(ChangeListener<T> listener) {
        // The listener is added to the current source only, so a later bindSource leaves it
        // behind.
        this.source.addListener(listener);
    }

    @Override
    public final void removeListener(ChangeListener<T> listener) {
        this.source.removeListener(listener);
    }

    @Override
    public final void clearListeners() {
        this.source.clearListeners();
    }

    @Override
    public final void notifyListeners(Object notifier, Property<T> origin) {
        // Forwards the given origin unchanged, so listeners see the proxy when it is passed in as
        // origin.
        this.source.notifyListeners(notifier, origin);
    }

    @Override
    public final void onChannelAdded(NamedValue ch) {
        this.source.onChannelAdded(ch);
    }

    @Override
    public final InputValidator[] getOptions() {
        return null;
    }

    @Override
    public final byte[] serialize() {
        return null;
    }

}
