/*
 * Runtime-retained marker for types; without @Inherited, reflection does not report it on
 * subclasses.
 */
package lorviDex.ml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeMarker { }
