/*
 * Gathers the Property objects reachable from an object through members marked with Traversal.
 * walk scans a class chain, walkClass reads annotated methods and fields, and visitValue spreads
 * arrays, lists and map values into single visits. Collector then either records a Property by
 * name under its limit or recurses into walk, carrying a dot-joined path of prefixes.
 */
package lorviDex.scene;

import lorviDex.property.Property;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public final class Reflector {
	/**
	 * Result is ordered by ascending limit; a sceneLevel of 0 takes every property, otherwise only
	 * properties whose level shares a bit with it.
	 */
	public static NavigableMap<Integer, Map<String, CacheKey>> collect(Object scanTarget, int sceneLevel) {
		NavigableMap<Integer, Map<String, CacheKey>> entries = new TreeMap<>();
		walk(new Collector(entries), scanTarget, sceneLevel, 0, "", 100_000);
		return entries;
	}
	
	/**
	 * Runs walkClass for each superclass below Object, nearest first, then for the object's own
	 * class; an IllegalAccessException from reading a field ends the walk of this object at once.
	 */
	static boolean walk(Visitor visitor, Object obj, int sceneLevel, int level, String path, int limit) {
		try {
			Class<?> objClass = obj.getClass();
			
			for (Class<?> clazz = objClass.getSuperclass();; clazz = clazz.getSuperclass()) {
				
				if (clazz == null || clazz == Object.class) {
					break;
				}
				walkClass(clazz, visitor, obj, sceneLevel, level, path, limit);
			}
			return walkClass(objClass, visitor, obj, sceneLevel, level, path, limit);
			
		} catch (IllegalAccessException e) {
			return true;
		}
	}
	
	private static boolean walkClass(Class<?> clazz, Visitor visitor, Object obj, int sceneLevel, int level, String path, int limit) throws IllegalAccessException {
		// getMethods yields public methods, inherited ones included; each annotated one is called
		// with no arguments and skipped if it throws.
		for (Method m : clazz.getMethods()) {
			Traversal annotation = m.getAnnotation(Traversal.class);
			
			if (annotation == null) {
				continue;
			}
			
			m.setAccessible(true);
			Class<?> cls = m.getReturnType();
			
			Object v;
			try {
				v = m.invoke(obj);
			} catch (InvocationTargetException e) {
				continue;
			} catch (IllegalAccessException e) {
				continue;
			}
			
			visitValue(annotation, v, cls, sceneLevel, limit, level, path, visitor);
		}
		
		// Only this class's own fields, of any visibility, which is why walk visits each
		// superclass separately.
		for (Field f : clazz.getDeclaredFields()) {
			Traversal annotation = f.getAnnotation(Traversal.class);
			
			if (annotation == null) {
				continue;
			}
			
			f.setAccessible(true);
			Object v = f.get(obj);
			Class<?> cls = f.getType();

			visitValue(annotation, v, cls, sceneLevel, limit, level, path, visitor);
		}
		return true;
	}

	private static boolean visitValue(Traversal annotation, Object v, Class<?> cls, int sceneLevel, int limit, int level, String path, Visitor visitor) {
		// Annotation overrides default param val
		
		{
			// A member's own level or limit replaces the inherited one unless it still holds the
			// annotation default, so level 2 set high up carries down to nested members that set
			// none.
			int annotatedLevel = annotation.level();
			int annotatedLimit = annotation.limit();
			limit = (annotatedLimit != 100_000) ? annotatedLimit : limit;
			level = (annotatedLevel != 0) ? annotatedLevel : level;
		}
			
		String prefix = annotation.prefix();
		
		if (v == null) {
			return true;
			
		} else if (cls.isArray()) {
			// Each element gets an index segment: with path "bus." and prefix "ch", element 3 is
			// visited with "bus.ch.3.".
			int length = Array.getLength(v);
			path = joinPath(path, prefix);
			
			for (int i = 0; i < length; i++) {
				visitor.visit(annotation, Array.get(v, i), sceneLevel, level, path + i + '.', limit);
			}
			
		} else if (v instanceof Map) {
			path = joinPath(path, prefix);
			
			// Map keys are not added, so every value shares one path.
			for (final Object value : ((Map<?,?>) v).values()) {
				visitor.visit(annotation, value, sceneLevel, level, path, limit);
			}
			
		} else if (v instanceof List) {
			path = joinPath(path, prefix);
			List<?> list = (List<?>) v;
			
			for (int i = 0; i < list.size(); i++) {
				visitor.visit(annotation, list.get(i), sceneLevel, level, path + i + '.', limit);
			}
		
		} else {
			visitor.visit(annotation, v, sceneLevel, level, path, limit);
		}

		return true;
	}

	static String joinPath(String path, String subpath) {
		return !subpath.isEmpty() ? path + subpath + '.' : path;
	}
	
	static final class Collector implements Visitor {
		private final NavigableMap<Integer, Map<String, CacheKey>> entries;
		
		private Collector(NavigableMap<Integer, Map<String, CacheKey>> entries) {
			this.entries = entries;
		}
		
		@Override
		public final boolean visit(Traversal t, Object obj, int sceneLevel, int level, String path, int limit) {
			if (obj instanceof Property<?>) {
				if (sceneLevel == 0 || (level & sceneLevel) != 0) {
					Property<?> prop = (Property<?>) obj;
					
					String name = prop.getName();
					if (name == null) return true;
			
					// Properties with the same name under the same limit replace one another; the
					// last one visited wins.
					Map<String, CacheKey> varMap = entries.get(limit);
					
					if (varMap == null) {
						varMap = new HashMap<>();
						entries.put(limit, varMap);
					}

					// The prefix is appended without a dot: path "bus." with prefix "gain" gives
					// "bus.gain".
					path += t.prefix();
					varMap.put(name, new CacheKey(prop, path));
				}
				
			} else {
				walk(this, obj, sceneLevel, level, joinPath(path, t.prefix()), limit);
			}
			return true;
		}
	}
}
