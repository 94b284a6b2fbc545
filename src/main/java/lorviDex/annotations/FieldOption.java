package lorviDex.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Options for an annotated field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldOption {
    /**
     * A label for the field.
     */
    String label() default "";

    /**
     * Whether the field is required.
     */
    boolean required() default false;
}
