package lorviDex.convert;

/**
 * Converter class for converting values to Floats
 * 
 *
 */
public final class ToFloatConverter implements Converter {

	@Override
	public Object convert(Object value) {
		if (value instanceof Float) {
			return (Float) value;
		}

		if (value instanceof Number) {
			return ((Number) value).floatValue();
		}

		if (value instanceof Boolean) {
			return ((boolean) (Boolean) value) ? 1f : 0f;
		}

		if (value instanceof String) {
			try {
				return Float.parseFloat((String) value);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		return null;
	}

}
