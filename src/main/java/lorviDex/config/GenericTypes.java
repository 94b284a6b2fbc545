/*
 * Puts a reflected field or method behind one accessor interface, so callers can read, write, name
 * and inspect generic type arguments of either kind of member. typeArgsOf reduces a declared type
 * to raw argument classes, and each accessor applies it to its field type or return type. An
 * accessor holds a single member, which must be set before any other call and can be re-pointed to
 * reuse the object.
 */
package lorviDex.config;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class GenericTypes {
  // Raw classes of the type arguments; walks up the superclasses of a plain class
  static Class<?>[] typeArgsOf(Type type) {
    // For a ParameterizedType this returns the raw class of each argument, e.g. Map<String,
    // List<Integer>> gives {String, List}; for a plain class it climbs generic superclasses until
    // one is parameterized.
    Class<?>[] r;
    while (true) {
      if (type instanceof ParameterizedType) {
        Type[] ta = ((ParameterizedType) type).getActualTypeArguments();
        final int n = ta.length;
        r = new Class<?>[n];
        for (int i = 0; i < n; i++) {
          // Wildcard arguments match no branch and leave a null slot.
          Type t = ta[i];
          if (t instanceof Class<?>) {
            r[i] = (Class<?>) t;
          } else if (t instanceof ParameterizedType) {
            r[i] = (Class<?>) ((ParameterizedType) t).getRawType();
          } else if (t instanceof TypeVariable<?>) {
            // A type variable yields the class that declares it, not its bound.
            r[i] = (Class<?>) ((TypeVariable<?>) t).getGenericDeclaration();
          }
        }
        break;
      } else if (!(type instanceof Class)) {
        r = new Class<?>[0];
        break;
      }
      Class<?> clazz = (Class<?>) type;
      type = clazz.getGenericSuperclass();
      // At the top of the chain the last class is returned alone; a String field climbs to Object
      // and yields {Object}.
      if (null == type) { r = new Class<?>[] { clazz }; break; }
    }
    return r;
  }

  public interface MemberAccessor {
    Object get(Object instance) throws IllegalAccessException;
    <T extends Annotation> T getAnnotation(Class<T> annotationClazz);
    void set(Object instance, Object value) throws IllegalAccessException;
    Class<?> getType();
    Class<?>[] getGenericTypes();
    String getName();
  }

  public static class FieldAccessor implements MemberAccessor {
    /**
     * The wrapped field; setField must run first, or every method throws NullPointerException.
     */
    Field f;

    public void setField(Field field) {
      f = field;
    }

    @Override
    public final Class<?>[] getGenericTypes() {
      return typeArgsOf(f.getGenericType());
    }

    @Override
    public final Object get(Object instance) throws IllegalAccessException {
      // Access checks are lifted on each read so that private fields can be read.
      f.setAccessible(true);
      return f.get(instance);
    }

    @Override
    public final <T extends Annotation> T getAnnotation(Class<T> annotationClazz) {
      return f.getAnnotation(annotationClazz);
    }

    @Override
    public final void set(Object instance, Object value) throws IllegalAccessException {
      f.setAccessible(true);
      // Final fields are refused with IllegalAccessError, an Error rather than the declared
      // IllegalAccessException.
      if (Modifier.isFinal(f.getModifiers())) throw new IllegalAccessError("Field is final");
      f.set(instance, value);
    }

    @Override
    public final String getName() {
      return f.getName();
    }
    @Override
    public final Class<?> getType() {
      return f.getType();
    }
  }

  public static class MethodAccessor implements MemberAccessor {
    /**
     * The wrapped method; setMethod must run first, or every method throws NullPointerException.
     */
    Method m;

    public void setMethod(Method method) {
      m = method;
    }

    @Override
    public final Class<?>[] getGenericTypes() {
      return typeArgsOf(m.getGenericReturnType());
    }

    @Override
    public Object get(Object instance) throws IllegalAccessException {
      m.setAccessible(true); // Don't throw IAE if not public
      try {
        // The method is invoked with no arguments; an exception thrown inside becomes an
        // IllegalAccessException carrying only its message.
        return m.invoke(instance);
      } catch (InvocationTargetException e) {
        throw new IllegalAccessException(e.getMessage());
      }
    }

    @Override
    public final <T extends Annotation> T getAnnotation(Class<T> annotationClazz) {
      return m.getAnnotation(annotationClazz);
    }

    @Override
    public final void set(Object instance, Object value) throws IllegalAccessException {
      m.setAccessible(true); // Don't throw IAE if not public
      try {
        // The value is passed as the single argument.
        m.invoke(instance, value);
      } catch (InvocationTargetException e) {
        throw new IllegalAccessException(e.getMessage());
      }
    }

    @Override
    public final String getName() {
      return m.getName();
    }
    @Override
    public Class<?> getType() {
      // For a setter this reports the return type, not the parameter type.
      return m.getReturnType();
    }
  }
}
