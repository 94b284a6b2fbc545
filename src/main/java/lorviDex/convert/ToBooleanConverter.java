/*
 * Maps Integer, Boolean, Byte, Short and Float to Boolean, with zero false and any other value
 * true; other types, null included, give null.
 */
package lorviDex.convert;

/**
 * Converter class for converting values to Booleans
 * 
 *
 */
public final class ToBooleanConverter implements Converter {

	@Override
	public Object convert(Object value) {
		if (value instanceof Integer) {
			return (int) (Integer) value == 0 ? false : true;
		}
		
		if(value instanceof Boolean) {
			return (Boolean) value;
		}
		
		if(value instanceof Byte) {
			return (byte) (Byte) value == (byte) 0 ? false : true;
		}
		
		if(value instanceof Short) {
			return (short) (Short) value == (short)0 ? false : true;
		}
		
		if(value instanceof Float) {
			// Floats are rounded first, so 0.4 is false and 0.5 is true.
			int i = Math.round((float) (Float) value);
			return i == 0 ? false : true;
		}
		
		return null;
	}

}
