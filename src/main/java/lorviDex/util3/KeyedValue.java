/*
 * Pairs a value with an optional int key; toString shows only the value.
 */
package lorviDex.util3;

public class KeyedValue<T> {

    public T value;
    /**
     * Integer.MIN_VALUE means no key was given, as with of(value); hasKey tests for it.
     */
    public int key = Integer.MIN_VALUE;

    public final boolean hasKey() {
        return key != Integer.MIN_VALUE;
    }

    public static <T> KeyedValue<T> of(T value) {
        KeyedValue<T> keyedValue = new KeyedValue<>();
        keyedValue.value = value;
        return keyedValue;
    }

    public static <T> KeyedValue<T> of(T value, int key) {
        KeyedValue<T> keyedValue = new KeyedValue<>();
        keyedValue.value = value;
        keyedValue.key = key;
        return keyedValue;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
