package lorviDex.scene;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for fields and methods that should be traversed by the Reflector.
 * Fields can have any visibility (public, protected or private).
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD })
public @interface Traversal {
	// These defaults double as "not set"; Reflector keeps the inherited value when they match, so
	// an explicit 100000 or 0 cannot override it.
	int limit() default 100_000;
	int level() default 0;
	String prefix() default "";
}
