/*
 * Stored on/off setting shown as a checkbox labelled On or Off. A local boolean property mirrors
 * the stored one, drives the checkbox and its label text, and writes changes made while unlocked
 * back to storage.
 */
package lorviDex.widgets;

import lorviDex.binding2.StringSelectBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.mn.ClickListener;
import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.prefs.StoredBoolean;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class ToggleControl extends ControlBase<CheckBox> implements ChangeListener {

	private final Property<Boolean> state;

	public ToggleControl(ActivityNavigator context, String paramId, ConfigGroup config) {
		this(context, paramId, config, false);
	}

	public ToggleControl(ActivityNavigator context, String str, ConfigGroup config, boolean state) {
		this(context, new StoredBoolean(str, config, state));
	}

	public ToggleControl(ActivityNavigator context, Property<Boolean> param) {
		super(context);
		this.state = param;

		// The field named state holds the stored property; this local of the same name is the
		// checkbox's own model.
		Property<Boolean> state = BaseProperty.createValue(Boolean.FALSE);
		state.setValue(param.getValue(), this);

		CheckBox checkBox = new CheckBox(context, "");
		// The label follows the local state, reading On for true and Off for false.
		checkBox.getLabel().bindText(new StringSelectBinding(state, "On", "Off"));
		this.setContent(checkBox);
		checkBox.bindState(state);
		state.addListener(this);
	}

	@Override
	public final void dataChanged(Object val, Object src, Object arg) {
		Boolean state = (Boolean) val;
		if (src != this) {
			if (!this.checkAvailable()) {
				return;
			}
			this.state.setValue(state, this);
		}
	}

	public final ToggleControl setListener(ClickListener clickListener) {
		// Replaces the checkbox's click listener. It reaches content, so it works only after
		// construction.
		this.content.clickListener = clickListener;
		return this;
	}
}
