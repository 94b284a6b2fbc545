/*
 * Maps Integer, Float, Boolean, Short and Byte to int, with true as 1 and false as 0; any other
 * input, null included, gives null.
 */
package lorviDex.convert;

/**
 * Converter class for converting values to Integers
 * 
 *
 */
public final class ToIntegerConverter implements Converter {

	@Override
	public Object convert(Object value) {
		
        if (value instanceof Integer) {
            return (int) (Integer) value;
        }
        
        if (value instanceof Float) {
            // Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
            return Math.round((float) (Float) value); // Rounds to nearest int values
        }
        
        if (value instanceof Boolean) {
            return (((boolean) (Boolean) value) ? 1 : 0);
        }
        
        if (value instanceof Short) {
            short s = (Short) value;
            return (int) s;
        }
        
        if (value instanceof Byte) {
            byte b = (Byte) value;
            return (int) b;
        }
		
		return null;
	}

}
