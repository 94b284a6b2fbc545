/*
 * Binds a float property to an index into the converter's value table. Writes look up the table
 * entry for the given index. Reads search the table for the property's current float and return
 * its index.
 */
package lorviDex.dynamics6;

import lorviDex.property.Property;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.RatioConverter;
import lorviDex.binding2.AbstractBinding;

public final class ChoiceParam2 extends AbstractBinding {
	private final RatioConverter choices;

	@Override
	public final void setValue(Object value, Object context) {
		int index = ((Integer)value).intValue();
		int maxIndex = this.choices.table.length - 1;
		// Clamp the choice index into the table before writing its value through
		int clampedIndex = Math.min(maxIndex, Math.max(0, index));
		// For example, index 7 with a 4-entry table clamps to 3, and index -1 clamps to 0.
		Float selectedValue = Float.valueOf(this.choices.table[clampedIndex]);
		this.source.setValue(selectedValue, context);
	}

	public ChoiceParam2(Property<Float> source, RatioConverter choices) {
		super(source);
		this.choices = choices;
	}

	@Override
	public final BaseConverter getConverter2() {
		return this.choices;
	}

	@Override
	public final Object getValue() {
		float[] values = this.choices.table;
		float currentValue = ((Float) this.source.getValue()).floatValue();
		// Matching uses exact float equality, so a source value lying between entries, such as
		// 0.55 in {0.5, 0.6}, finds no index.
		for (int i = 0; i < values.length; i++) {
			if (currentValue == values[i]) {
				return Integer.valueOf(i);
			}
		}
		// With no exact match, the reported index falls back to 0.
		return 0;
	}
}
