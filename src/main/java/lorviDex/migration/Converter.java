/*
 * Defines converters that each rewrite one key of a ConfigGroup during a migration. Every subclass
 * holds its key and edits the group in place in convert. Some converters rename a key, some fill
 * in a default, some remap or normalise a value, and one hands a stored int to a Setter callback
 * instead of changing the group.
 */
package lorviDex.migration;

import lorviDex.config.ConfigGroup;
import lorviDex.config.DevsonArray;

public abstract class Converter {
    final String key;

    public Converter(String key) {
        this.key = key;
    }

    public abstract void convert(ConfigGroup map);

    public interface Setter<T> {
        void set(T value);
    }

    /**
     * The source key stays in the group; only the target key is written.
     */
    public static final class RenameConverter extends Converter {
        private final String targetKey;

        public RenameConverter(String key, String target) {
            super(key);
            this.targetKey = target;
        }

        @Override
        public final void convert(ConfigGroup map) {
            // The old value is read as an int, falling back to -1, and wrapped in a one-element
            // array: a stored 3 becomes [3] under the target key, and a missing key gives [-1].
            int cur = map.getInt(this.key, -1);
            DevsonArray v = new DevsonArray();
            v.addInt(cur);
            map.putValue(targetKey, v);
        }
    }

    public static final class DefaultBooleanConverter extends Converter {
        private final boolean defaultValue = false;

        public DefaultBooleanConverter(String key) {
            super(key);
        }

        public final void convert(ConfigGroup map) {
            // Writes false only when the key has no value; a value that is already present, true
            // or false, is kept.
            if (map.getValue(this.key) == null) {
                map.putBoolean(key, defaultValue);
            }
        }
    }

    public static final class IntSettingBinding extends Converter {
        private final Setter<Integer> setter;

        public IntSettingBinding(String key, Setter<Integer> setter) {
            super(key);
            this.setter = setter;
        }

        /**
         * Leaves the group unchanged and passes the first stored element to the setter as an int.
         */
        @Override
        public final void convert(final ConfigGroup map) {
            DevsonArray value = map.getValue(key);
            if (value == null) return;
            // flag 2: stored as float, flag 8: stored as string
            if ((value.flags & 2) != 0) {
                int i = (int) (float) (Float) value.values.get(0);
                setter.set(i);
            } else if ((value.flags & 8) != 0) {
                int i = Integer.parseInt((String) value.values.get(0));
                setter.set(i);
            } else {
                final int intValue = value.getValue(0, Integer.class);
                setter.set(intValue);
            }
        }
    }

    public static final class ReplaceIntConverter extends Converter {
        private final int fromValue;
        private final int toValue;

        public ReplaceIntConverter(String key, int fromValue, int toValue) {
            super(key);
            this.fromValue = fromValue;
            this.toValue = toValue;
        }

        public final void convert(ConfigGroup map) {
            // Because fromValue is also the fallback, a missing key reads as fromValue and is then
            // written as toValue; with (1, 0), an absent key ends up stored as 0.
            int val = map.getInt(this.key, this.fromValue);
            if (val == fromValue) map.putInt(this.key, toValue);
        }
    }

    public static final class BooleanFlagConverter extends Converter {
        public BooleanFlagConverter(String key) {
            super(key);
        }

        public final void convert(ConfigGroup map) {
            // An int above 0 becomes the fallback for the boolean read, and whatever form the
            // value had, it is written back as the int 1 or 0.
            boolean prev = map.getInt(key, 0) > 0;
            boolean cur = map.getBoolean(key, prev);
            map.putInt(key, cur ? 1 : 0);
        }
    }
}
