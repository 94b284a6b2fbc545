/*
 * Holds a value of any type and tells registered ChangeListeners whenever it is set. A named
 * property with a PacketRegistry also passes changes to that registry and is encoded through it.
 * Static factories pick the concrete class: plain values, named values without a registry, or
 * registry-backed string, number and ranged-number properties. Incoming data arrives through
 * onChannelAdded, which converts the raw value and sets it with a null source, so it is stored and
 * announced but not handed back to the registry.
 */
package lorviDex.property;

import lorviDex.convert.Converter;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message5.NamedValue;

import java.util.LinkedList;
import java.util.List;

public class BaseProperty<T> implements Property<T> {
    /**
     * Guarded by its own monitor in add, remove, clear and notify.
     */
    protected final List<ChangeListener<T>> listeners = new LinkedList<>();
    protected PacketRegistry store;
    protected T value;
    protected String name;
    private Converter<Object, T> converter;

    public BaseProperty(T value) {
        this.value = value;
    }

    public BaseProperty(PacketRegistry store, String name, T value, Converter<Object, T> converter) {
        this.store = store;
        this.value = value;
        this.name = name;
        this.converter = converter;
    }

    public static StringProperty createString(String value) {
        return new StringProperty(value);
    }

    public static <K extends Number> NumberProperty<K> createNumber(K value, BaseConverter converter2) {
        return new NumberProperty<>(value, converter2);
    }

    public static <K> BaseProperty<K> createValue(K value) {
        return new BaseProperty<>(value);
    }

    public static <K> BaseProperty<K> createNamed(K value, String name) {
        // Named but without a registry or converter, so setValue never reaches a registry.
        return new BaseProperty<>(null, name, value, null);
    }

    public static StringProperty createStoredString(PacketRegistry store, String name, String value, Converter<Object, String> converter, InputValidator[] options) {
        return new StringProperty(store, name, value, converter, options);
    }

    public static <K> BaseProperty<K> createStored(PacketRegistry store, String name, K value, Converter<Object, K> converter) {
        return new BaseProperty<>(store, name, value, converter);
    }

    public static <K extends Number> BaseProperty<K> createStoredNumber(PacketRegistry store, String name, K value, Converter<Object, K> converter, BaseConverter converter2) {
        return new NumberProperty<>(store, name, value, converter, converter2);
    }

    public static <K extends Number> BaseProperty<K> createStoredRanged(PacketRegistry store, String name, K value, Converter<Object, K> converter, ConverterProvider options) {
        return new RangedNumberProperty<>(store, name, value, converter, options);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value, Object source) {
        this.setValue(value, source, this);
    }

    @Override
    public void setValue(T value, Object source, Property<T> property) {
        this.value = value;
        this.notifyListeners(source, property);

        if (source != null && name != null && store != null) {
            store.onAttach(property);
        }
    }

    /**
     * Relies on the converter given to the four-argument constructor. The null data keeps the
     * registry out of this update.
     */
    public void setConvertedValue(Object value, Property<T> property) {
        this.setValue(converter.convert(value), null, property);
    }

    @Override
    public void addListener(ChangeListener<T> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ChangeListener<T> listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public final void notifyListeners(Object data, Property<T> source) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).dataChanged(value, data, source);
            }
        }
    }

    @Override
    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public final int listenerCount() {
        return listeners.size();
    }

    @Override
    public final byte[] serialize() {
        if (name == null) {
            return null;
        }
        return store.encode(this);
    }

    @Override
    public void onChannelAdded(NamedValue value) {
        setConvertedValue(value.value, this);
    }

    @Override
    public String toString() {
        var name = getName();
        if (name == null) {
            return super.toString();
        }
        return name;
    }

    @Override
    public BaseConverter getConverter2() {
        return null;
    }

    @Override
    public InputValidator[] getOptions() {
        return null;
    }
}
