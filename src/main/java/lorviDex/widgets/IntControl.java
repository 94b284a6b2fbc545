/*
 * Stored integer setting chosen from a popup list. selection is a local mirror of the stored
 * property that the list selector edits, and changes made while unlocked are written through to
 * storage.
 */
package lorviDex.widgets;

import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.prefs.StoredInteger;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selectors.SignalListBase;
import lorviDex.util3.KeyedValue;

public final class IntControl extends ControlBase implements ChangeListener {

	private final SignalListBase options = new SignalListBase(this.navigator);
	private final Property<Integer> selection = BaseProperty.createValue(Integer.valueOf(0));

	private final Property<Integer> parameter;

	@Override
	public final void dataChanged(Object val, Object src, Object arg) {
		Integer value = (Integer) val;
		if (src != this) {
			if (!this.checkAvailable()) {
				// When locked, the stored value stays unchanged while the list keeps the new
				// selection.
				return;
			}
			this.parameter.setValue(value, this);
		}
	}

	private IntControl(ActivityNavigator context, Property<Integer> param) {
		super(context);

		this.setContent(this.options);

		this.parameter = param;

		// Seeded before the listener is attached, so startup does not write the value back.
		this.selection.setValue(param.getValue(), this);
		this.selection.addListener(this);
	}

	public IntControl(ActivityNavigator context, String str, ConfigGroup config) {
		this(context, new StoredInteger(str, config));
	}

	@Override
	public final ControlBase setLabel(String str) {
		// The label also becomes the popup title.
		this.options.setTitle(str);
		return super.setLabel(str);
	}

	/**
	 * The list has no options until this is called.
	 */
	public final IntControl setOptions(KeyedValue[] values) {
		this.options.bindOptions(this.selection, values);
		return this;
	}
}
