/*
 * Read-only view of an integer count of seconds, formatted as hours, minutes and seconds joined by
 * colons. The negative flag only prefixes a minus sign and never changes the arithmetic.
 */
package lorviDex.binding2;

import lorviDex.property.Property;
import java.util.concurrent.TimeUnit;
import lorviDex.util3.Formats;

/**
 * Binds an integer Property representing a duration in seconds to a property
 * representing a formatted duration string
 * 
 *
 */
public final class TimeFormatBinding extends AbstractBinding<Object, Integer> {

	public boolean negative = false;
	private final boolean useHms = true;

	public TimeFormatBinding(Property<Integer> src) {
		super(src);
	}

	@Override
	public void setValue(Object value, Object sender) {
		// Read-only
	}

	@Override
	public Object getValue() {
		int sourceValue = (int) source.getValue();
		String value;

		if (useHms) {
			// 3725 seconds gives 1 hour, leaving 125, then 2 minutes, leaving 5 seconds, and each
			// part goes through Formats.twoDigits.
			int hours = (int) TimeUnit.SECONDS.toHours(sourceValue);
			sourceValue -= TimeUnit.HOURS.toSeconds(hours);
			int minutes = (int) TimeUnit.SECONDS.toMinutes(sourceValue);
			sourceValue -= TimeUnit.MINUTES.toSeconds(minutes);
			int seconds = sourceValue;

			value = Formats.twoDigits(hours) + ":" + Formats.twoDigits(minutes) + ":"
					+ Formats.twoDigits(seconds);
		} else {
			value = Formats.formatMinutesSeconds(sourceValue);
		}
		return negative ? "-" + value : value;

	}
}
