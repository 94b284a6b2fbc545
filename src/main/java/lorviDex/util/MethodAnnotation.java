/*
 * Marker annotation allowed only on methods and constructors.
 */
package lorviDex.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@SuppressWarnings("unused")
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodAnnotation {
}
