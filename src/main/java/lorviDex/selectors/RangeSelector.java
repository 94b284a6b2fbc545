/*
 * Integer selector that offers every whole number from min to max. The option list is rebuilt in
 * the constructor and on setMax, and the displayed text is the raw parameter value, not an option
 * label.
 */
package lorviDex.selectors;

import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;

public final class RangeSelector extends SignalListBase {
	private final int min;
	private int max;

	@Override
	public final void dataChanged(Object val, Object src, Object arg) {
		Integer value = (Integer) val;
		this.applyValue(value, src, arg);
	}

	public RangeSelector(ActivityNavigator context, String title, int min, int max) {
		super(context);
		this.title = title;
		this.min = min;
		this.max = max;
		this.rebuildOptions();
	}

	public final void setMax(int max) {
		this.max = max;
		this.rebuildOptions();
	}

	@Override
	public final void applyValue(Integer val, Object src, Object arg) {
		// Shows the number itself, so a value outside min..max still displays.
		this.content.setLabelText(String.valueOf(val));
	}

	@Override
	public final void setParameter(Property<Integer> param) {
		if (this.parameter != null) {
			this.parameter.removeListener(this);
		}
		this.parameter = param;
		// param must not be null; unlike the base version, this never hides the selector.
		param.addListener(this);
		Integer value = param.getValue();
		this.applyValue(value, null, null);
	}

	@Override
	public final void bindParameter(Property<Integer> parameter, String[] nil) {
		this.setParameter(parameter);
	}

	private void rebuildOptions() {
		// Holds max - min + 1 entries: min 1 and max 4 give keys 1 to 4 labelled "1" to "4". A max
		// below min - 1 makes the size negative and throws.
		KeyedValue[] items = new KeyedValue[this.max - this.min + 1];
		int index = 0;
		for (int i = this.min; i <= this.max; ++i) {
			items[index++] = KeyedValue.of(String.valueOf(i), i);
		}
		this.setOptions(items);
	}
}
