/*
 * Shared converter instances from arbitrary objects to Boolean, Float, Integer and String, plus an
 * identity converter.
 */
package lorviDex.convert;

/**
 * Collection of Converters for conversion between primitive types
 * 
 *
 */
public final class Converters {
	
	public static final Converter<Object, Boolean> BOOLEAN = new ToBooleanConverter();
	public static final Converter<Object, Float> FLOAT = new ToFloatConverter();
	public static final Converter<Object, Integer> INTEGER = new ToIntegerConverter();
	public static final Converter<Object, String> STRING = new ToStringConverter();
	/**
	 * OBJECT returns its input unchanged, so a property using it stores values of any type exactly
	 * as given.
	 */
	public static final Converter<Object, Object> OBJECT = Converters::identity;
	
	private static Object identity(Object value) {
		return value;
	}

}
