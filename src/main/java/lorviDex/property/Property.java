/*
 * Observable, named value with two setters that pass caller data and an origin property to
 * listeners. It also offers a converter, validator options, serialization to bytes and an entry
 * point for incoming named values.
 */
package lorviDex.property;

import lorviDex.converter.BaseConverter;
import lorviDex.ld.InputValidator;
import lorviDex.message5.NamedValue;

public interface Property<T> {
    String getName();

    T getValue();

    void setValue(T value, Object data);

    void setValue(T value, Object data, Property<T> source);

    void addListener(ChangeListener<T> listener);

    void removeListener(ChangeListener<T> listener);

    void notifyListeners(Object data, Property<T> source);

    BaseConverter getConverter2();

    InputValidator[] getOptions();

    void clearListeners();

    byte[] serialize();

    void onChannelAdded(NamedValue value);
}
