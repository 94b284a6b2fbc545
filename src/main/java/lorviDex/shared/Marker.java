/*
 * Empty marker interface that declares no methods, only the type.
 */
package lorviDex.shared;

public interface Marker {

}
