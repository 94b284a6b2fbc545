/*
 * Single-method conversion from A to B; Converters holds the shared instances.
 */
package lorviDex.convert;

public interface Converter<A, B> {
	public B convert(A input);
}
