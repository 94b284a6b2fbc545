/*
 * Marks a type with a string key; runtime retention lets reflection read it, and @Inherited
 * carries it to subclasses.
 */
package lorviDex.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Singleton {
    String key();
}
