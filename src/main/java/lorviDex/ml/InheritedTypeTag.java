/*
 * Type-level marker kept at runtime and, through @Inherited, found by reflection on subclasses of
 * annotated classes.
 */
package lorviDex.ml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InheritedTypeTag { }
