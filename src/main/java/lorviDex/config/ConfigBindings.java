/*
 * Puts fields and get/set methods behind one Binding interface, which ConfigBinder uses to learn
 * each member's config key, options, type and value. FieldBinding takes its key and options from
 * the field's FieldOption annotation. MethodBinding derives its key from the method name and never
 * has options.
 */
package lorviDex.config;

import lorviDex.annotations.FieldOption;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class ConfigBindings {
    /**
     * Adds the FieldOption and the config key to the member access of MemberAccessor.
     */
    public static interface Binding extends GenericTypes.MemberAccessor {
        FieldOption annotation();

        String name();
    }

    public final static class FieldBinding extends GenericTypes.FieldAccessor implements Binding {
        private FieldOption options;

        @Override
        public final void setField(Field field) {
            super.setField(field);
            // The annotation is cached on each setField, so annotation() and name() need no
            // further reflection.
            this.options = field.getAnnotation(FieldOption.class);
        }

        @Override
        public final FieldOption annotation() {
            return options;
        }

        @Override
        public final String name() {
            // Falls back to the Java field name when there is no annotation or the label is empty.
            if(options == null) return f.getName();
            String name = options.label();
            if(name.equals("")) return f.getName();
            return name;
        }
    }

    public static final class MethodBinding extends GenericTypes.MethodAccessor implements Binding {

        boolean isGetter;
        private boolean isSetter;
        private String propertyName;

        @Override
        public final void setMethod(Method method) {
            super.setMethod(method);
            String name = method.getName();
            // Getter and setter are told apart by the name prefix only; parameters are not checked
            // here.
            isGetter = name.startsWith("get");
            isSetter = name.startsWith("set");

            if(!isGetter && !isSetter) return;
            if(name.length() < 4) return;
            // For example, "getMaxSize" gives "maxSize". A name without the prefix, or shorter
            // than four characters, leaves propertyName as it was before this call.
            propertyName = Character.toLowerCase(name.charAt(3)) + name.substring(4);
        }

        @Override
        public final Object get(Object object) throws IllegalAccessException {
            // Only a getter without parameters is read; any other method yields null.
            if(!isGetter || m.getParameterCount() > 0) return null;
            return super.get(object);
        }

        @Override
        public final FieldOption annotation() {
            //Options are only read from fields
            return null;
        }

        @Override
        public final String name() {
            return this.propertyName;
        }

        @Override
        public final Class<?> getType() {
            // For a setter the type is that of its first parameter, or null if it has none.
            // Otherwise it is the return type.
            if(isSetter) {
                Parameter[] params = m.getParameters();
                if(params.length == 0) return null;
                return params[0].getType();
            }
            return m.getReturnType();
        }
    }
}
