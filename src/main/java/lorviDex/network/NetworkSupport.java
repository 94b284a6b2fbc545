/*
 * Declares an empty final class with no fields or methods.
 */
package lorviDex.network;

public final class NetworkSupport {
}
