/*
 * Copies values from a parsed ConfigGroup into the fields of an existing object by reflection.
 * bind walks the collected fields and skips those without a FieldOption. Fields marked Bindable
 * get the whole group. Every other field's key is looked up in the group, and the DevsonArray
 * found there goes to resolveValue. resolveValue picks a strategy from the field's declared type:
 * array, List, Map, ConfigGroup or single value. resolveElement handles one element and calls bind
 * again for nested groups. An existing List or Map is cleared and refilled in place, so other
 * references to it see the new contents.
 */
package lorviDex.config;

import lorviDex.annotations.Bindable;
import lorviDex.annotations.FieldOption;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigBinder {

    /**
     * Returns the same object it was given. A field whose key is absent keeps its current value,
     * unless its option marks it required.
     */
    public static <T> T bind(T object, ConfigGroup group) throws DevsonException {
        Class<?> cl = object.getClass();

        List<Field> fields = DevsonSerializer.collectFields(new ArrayList<>(), cl);
        // One FieldBinding is reused for every field. setField re-reads that field's FieldOption,
        // so annotation() and name() are only valid after it.
        ConfigBindings.FieldBinding binding = new ConfigBindings.FieldBinding();
        for(Field f : fields) {
            binding.setField(f);

            try {
                FieldOption opts = binding.annotation();
                // Fields without a FieldOption are never touched, not even when they carry
                // Bindable.
                if (opts == null) continue;
                String name = binding.name();

                Bindable bindable = binding.getAnnotation(Bindable.class);
                if(bindable != null) {
                    // A Bindable field is assigned the group object itself, not one of its
                    // entries.
                    binding.set(object, group);
                    continue;
                }

                // The key is the option's label, or the Java field name when the label is empty.
                DevsonArray devsonProp = group.getValue(name);
                if(devsonProp == null) {
                    if(opts != null && opts.required()) throw new DevsonException("Required value " + name + " not found");
                    continue;
                }

                // The current value is passed on so an existing List or Map can be refilled rather
                // than replaced.
                Object oldValue = binding.get(object);
                Class<?> type = binding.getType();

                try {
                    Object newValue = resolveValue(devsonProp, oldValue, type, binding);

                    // A null result leaves the field as it was. That happens for an empty array
                    // and when an existing List or Map was refilled in place.
                    if(newValue != null) binding.set(object, newValue);
                }
                catch (IllegalArgumentException e) {
                    // A reflective set with an incompatible value throws IllegalArgumentException,
                    // which is reported with both the key and the field name.
                    throw new DevsonException("Could not assign value " + name + "  to field '" + binding.getName() + "'");
                }
            }
            catch (IllegalAccessException | InstantiationException e) {
                throw new DevsonException(e);
            }
        }

        return object;
    }

    /**
     * binding is null only when called for a map value. That makes a List or Map nested inside a
     * Map fail with "Nested generics are not allowed".
     */
    private static Object resolveValue(DevsonArray array, Object oldValue, Class<?> type, ConfigBindings.Binding binding) throws DevsonException, IllegalAccessException, InstantiationException {
        List<Object> listProps = array.values;
        int count = listProps.size();
        // An empty array gives null, which bind treats as "keep the old value".
        if(count == 0) return null;

        if(type.isArray()) {
            Class<?> c = type.getComponentType();
            Object result = Array.newInstance(c, count);

            for(int j = 0; j < count; j++) {
                // With flag 0x10, each array element is a new instance of the component type, made
                // with its no-argument constructor and filled by a recursive bind. Otherwise the
                // stored values are copied as they are, without the narrowing that castValue
                // applies.
                if((array.flags & 0x10) != 0) {
                    Object element = c.newInstance();
                    bind(element, array.getObject(j));

                    Array.set(result, j, element);
                    continue;
                }
                Object value = listProps.get(j);

                Array.set(result, j, value);
            }
            return result;
        }
        else if(List.class.isAssignableFrom(type)) {
            if(binding == null) throw new DevsonException("Nested generics are not allowed");
            List<Object> list = (List<Object>) oldValue;
            if(oldValue == null) list = new ArrayList<>();
            else list.clear();

            // The element type comes from the field's first generic argument, so a raw List is
            // rejected.
            Class<?>[] generics = binding.getGenericTypes();
            if(generics.length == 0) throw new DevsonException("Could not determin type of list");
            Class<?> elementType = generics[0];

            for(int i = 0; i < count; i++) {
                list.add(resolveElement(null, elementType, array, i));
            }
            // An existing list that was refilled falls through to return null, so the field is not
            // reassigned.
            if(oldValue == null) return list;
        }
        else if(Map.class.isAssignableFrom(type)) {
            if(binding == null) throw new DevsonException("Nested generics are not allowed");
            Map<Object, Object> map = (Map<Object, Object>) oldValue;
            if(oldValue == null) map = new HashMap<>();
            else map.clear();

            Class<?>[] generics = binding.getGenericTypes();
            if(generics.length < 2) throw new DevsonException("Could not determin type of map");
            if(generics[0] != String.class) throw new DevsonException("Key of map must be string");
            Class<?> valType = generics[1];

            // Map contents are read from the first element, which must be a group. Each of its
            // entries becomes one map entry whose value is resolved as valType. For example, a
            // group {"a": 1} bound to Map<String, Long> gives a -> 1L.
            ConfigGroup group = (ConfigGroup) listProps.get(0);
            for(Map.Entry<String, DevsonArray> entry : group.entries.entrySet()) {
                Object value = resolveValue(entry.getValue(), null, valType, null);

                map.put(entry.getKey(), value);
            }
            if(oldValue == null) return map;
        }
        else if(ConfigGroup.class.isAssignableFrom(type)) {
            // A ConfigGroup field receives the first group unchanged.
            return listProps.get(0);
        }
        else {
            // Any other type takes only the first element; later elements are ignored.
            return resolveElement(oldValue, type, array, 0);
        }
        return null;
    }

    /**
     * Resolves element k for a single value or a list item. Nested objects reuse oldValue when one
     * exists.
     */
    private static Object resolveElement(Object oldValue, Class<?> type, DevsonArray array, int k) throws DevsonException, IllegalAccessException, InstantiationException {
        if((array.flags & 0x10) != 0) {
            // A new instance needs a no-argument constructor; IllegalAccessException or
            // InstantiationException then reaches bind.
            if (oldValue == null) oldValue = type.newInstance();
            bind(oldValue, array.getObject(k));
            return oldValue;
        }
        else if((array.flags & 0x20) != 0) {
            // With flag 0x20, the stored value is narrowed by castValue. Otherwise it is returned
            // as stored.
            return castValue(type, array.values.get(k));
        }
        return array.values.get(k);
    }

    // Whole numbers are stored as Long; narrow them to the target type
    private static Object castValue(Class<?> type, Object value) {
        // Narrowing keeps only the low bits, e.g. 300L as byte gives 44. Types not listed, such as
        // long or float, pass through unchanged.
        if(type == int.class || type == Integer.class) return ((Long)value).intValue();
        else if(type == byte.class || type == Byte.class) return ((Long)value).byteValue();
        else if(type == short.class || type == Short.class) return ((Long)value).shortValue();
        return value;
    }
}
