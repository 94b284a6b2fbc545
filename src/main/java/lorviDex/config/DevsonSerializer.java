/*
 * Turns an object's fields into a ConfigGroup by reflection. serialize starts writeFields, which
 * gathers declared fields up the class chain and passes each to writeField. writeField either
 * merges a group, nests a group, builds a group from a map, or fills a DevsonArray through
 * writeValue. writeValue calls writeFields or writeField again for nested objects. A boolean
 * chosen at entry switches between annotation mode, where only FieldOption members count, and a
 * mode built on public fields and getters; serialize uses annotation mode.
 */
package lorviDex.config;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import lorviDex.annotations.Bindable;
import lorviDex.annotations.FieldOption;

public final class DevsonSerializer {

	public static ConfigGroup serialize(Object object) throws DevsonException {
		ConfigGroup group = new ConfigGroup();
		// Reflection access errors are dropped, so the returned group may hold only the values
		// written before the failure.
		try {
			writeFields(group, object, false);
		} catch (IllegalAccessException e) {
			// Access failures are ignored
		}
		return group;
	}

	private static void writeFields(ConfigGroup group, Object object, boolean isJson)
			throws DevsonException, IllegalAccessException {
		Class<?> baseClazz = object.getClass();

		List<Field> fields = new ArrayList<Field>();
		// Subclass fields come first, followed by each superclass's fields in turn.
		fields = collectFields(fields, baseClazz);

		// A single binding is re-pointed at each field instead of allocating one per field.
		ConfigBindings.FieldBinding fieldBinding = new ConfigBindings.FieldBinding();
		for (Field field : fields) {
			// In getter mode non-public fields are skipped; annotation mode visits every field and
			// filters by annotation in writeField.
			if (isJson && !Modifier.isPublic(field.getModifiers())) continue;
			fieldBinding.setField(field);
			writeField(group, object, fieldBinding, isJson);
		}

		if (isJson) {
			ConfigBindings.MethodBinding methodBinding = new ConfigBindings.MethodBinding();
			Method[] getters = baseClazz.getMethods();
			for (Method getter : getters) {
				methodBinding.setMethod(getter);
				if (!methodBinding.isGetter) continue;
				Annotation[] annotations = getter.getAnnotations();
				boolean ignore = false;
				for (Annotation annotation : annotations) {
					String aName = annotation.annotationType().getName();
					// The annotation is matched by class name, so Jackson need not be on the
					// classpath for this check to compile.
					if ("com.fasterxml.jackson.annotation.JsonIgnore".equals(aName)) { ignore = true; break; }
				}
				if (!ignore) {
					writeField(group, object, methodBinding, true);
				}
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void writeField(ConfigGroup group, Object object, ConfigBindings.Binding binding, boolean isJson)
			throws DevsonException, IllegalAccessException {
		FieldOption dAnnotation = binding.annotation();

		// In annotation mode a member without FieldOption is not written at all.
		if (!isJson && (null == dAnnotation)) return;

		Object fieldValue = binding.get(object);
		if (null == fieldValue) return; // Ignore un-init fields

		Bindable embeddedObj = binding.getAnnotation(Bindable.class);
		if (null != embeddedObj) {
			// A Bindable member must hold a ConfigGroup, whose entries are merged straight into
			// the parent rather than nested under the member's name.
			if (!(fieldValue instanceof ConfigGroup)) throw
					new DevsonException("Fields annotated with DevsonContainer must be of type DevsonObj");
			ConfigGroup embGroup = (ConfigGroup) fieldValue;
			group.merge(embGroup);
			return;
		}

		String valueName = binding.name();
		if (fieldValue instanceof ConfigGroup) {
			group.putGroup(valueName, (ConfigGroup) fieldValue);
			return;
		}

		// Map case
		if (fieldValue instanceof Map<?, ?>) {
			Class<?>[] typeParams = binding.getGenericTypes();
			// Only the first type argument is checked, and a member with no type arguments is
			// rejected too.
			if (0 == typeParams.length || typeParams[0] != String.class) {
				throw new DevsonException("Key of the map must be of type 'String'");
			}
			Map<String, Object> map = (Map<String, Object>) fieldValue;
			ConfigGroup group2 = new ConfigGroup();
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();

				// Each map value gets its own array under its key, so a list value becomes a
				// bracketed array and a scalar a bare value.
				DevsonArray elementArray = new DevsonArray();
				group2.putValue(key, elementArray);
				writeValue(elementArray, value, isJson);
			}
			group.putGroup(valueName, group2);
			return;
		}

		// Field value
		DevsonArray elementArray = new DevsonArray();
		// The entry is stored only when writeValue accepts the value.
		if (writeValue(elementArray, fieldValue, isJson)) group.putValue(valueName, elementArray);
		// Fail, ignore value
	}

	/**
	 * Appends fieldValue to the array and returns false only for null, or in getter mode for an
	 * instance of Object or Class itself.
	 */
	private static boolean writeValue(DevsonArray array, Object fieldValue, boolean isJson)
			throws DevsonException, IllegalAccessException {
		if (null == fieldValue) return false;
		Class<?> aClazz = fieldValue.getClass();
		if (aClazz.isArray()) {
			// Java array elements are flattened into this same array, so nested arrays and lists
			// end up in one flat list; null elements are skipped.
			array.setArrayFlag();

			// Arrays may be non-Object as well, in theory
			int n = Array.getLength(fieldValue);
			for (int i = 0; i < n; i++) {
				Object o = Array.get(fieldValue, i);
				writeValue(array, o, isJson);
			}
		}

		// All elements must map to one type: a List holding an Integer and then a String throws
		// DevsonStateException at the String. Integer, Byte and Short widen to long, while Double
		// is narrowed to float and loses precision beyond float.
		if (fieldValue instanceof Boolean) array.addBoolean((Boolean) fieldValue);
		else if (fieldValue instanceof Long) array.addLong((Long) fieldValue);
		else if (fieldValue instanceof String) array.addString((String) fieldValue);
		else if (fieldValue instanceof Integer) array.addInt((Integer) fieldValue);
		else if (fieldValue instanceof Byte) array.addInt((Byte) fieldValue);
		else if (fieldValue instanceof Short) array.addInt((Short) fieldValue);
		else if (fieldValue instanceof Float) array.addFloat((Float) fieldValue);
		else if (fieldValue instanceof Double) array.addFloat(((Double) fieldValue).floatValue());
		else if (fieldValue instanceof List) {
			array.setArrayFlag();
			List<?> listV = (List<?>) fieldValue;
			for (Object o : listV)
				writeValue(array, o, isJson); // unwrap list, may be nested
		} else if (isJson) {
			if (aClazz == Object.class || aClazz == Class.class) return false;

			ConfigGroup nestedObj = new ConfigGroup();
			array.addObject(nestedObj);
			writeFields(nestedObj, fieldValue, true);
		} else {
			// In annotation mode a nested object is written only if some field in its class chain
			// has FieldOption. Otherwise nothing is added but true is still returned, so the
			// caller stores an empty array.
			List<Field> fields2 = new ArrayList<Field>();
			fields2 = collectFields(fields2, aClazz);
			if (hasDevsonField(fields2)) {
				ConfigGroup nestedObj = new ConfigGroup();
				array.addObject(nestedObj);

				ConfigBindings.FieldBinding fieldBinding2 = new ConfigBindings.FieldBinding();
				for (Field field2 : fields2) {
					fieldBinding2.setField(field2);
					writeField(nestedObj, fieldValue, fieldBinding2, false);
				}
			}
			// Else no annotations found, so ignore this sub-object
		}
		return true;
	}

	private static boolean hasDevsonField(List<Field> fields) {
		for (Field field : fields) {
			if (field.isAnnotationPresent(FieldOption.class)) return true;
		}
		return false;
	}

	/**
	 * Appends the declared fields of type and of each superclass below Object, subclass first, and
	 * returns the same list; an interface stops at once because its superclass is null.
	 */
	public static List<Field> collectFields(List<Field> fields, Class<?> type) {
		fields.addAll(Arrays.asList(type.getDeclaredFields()));

		Class<?> superClass = type.getSuperclass();
		if (null != superClass && !superClass.isAssignableFrom(Object.class))
			fields=collectFields(fields, superClass);

		return fields;
	}
}
