/*
 * Returns Strings as they are and turns byte arrays into text with StringUtils.fromNullTerminated;
 * any other input gives null.
 */
package lorviDex.convert;

import lorviDex.util.StringUtils;

public final class ToStringConverter implements Converter {

	@Override
	public Object convert(Object value) {
		if(value instanceof String) {
			return (String) value;
		} else
		if(value instanceof byte[]) {
			byte[] b = (byte[]) value;
			return StringUtils.fromNullTerminated(b);
		}
		return null;
	}

}
