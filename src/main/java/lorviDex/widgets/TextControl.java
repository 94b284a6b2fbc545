/*
 * Stored text setting edited in a text field. A local value property seeded from storage feeds the
 * field, and edits made while unlocked are copied back to the stored property.
 */
package lorviDex.widgets;

import lorviDex.config.ConfigGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.prefs.StoredString;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.ui.channel.TextInputControl;

public final class TextControl
extends ControlBase<TextInputControl>
implements ChangeListener
{
	public final TextInputControl textField;

	private final Property<String> parameter;

	public TextControl(ActivityNavigator context, String paramId, ConfigGroup config, String defaultValue) {
		this(context, new StoredString(paramId, config, defaultValue));
	}

	private TextControl(ActivityNavigator context, Property<String> param) {
		super(context);

		this.parameter = param;

		Property<String> val = BaseProperty.createValue("");
		// Set with this as source before the listener is added, so the stored text is not written
		// back at startup.
		val.setValue(param.getValue(), this);

		this.textField = new TextInputControl(context, "");
		this.setContent(this.textField);
		this.textField.bindTextSource(val);
		val.addListener(this);
	}

	@Override
	public final ControlBase<TextInputControl> setLabel(String str) {
		// The label also becomes the text field's title.
		this.textField.title = str;
		return super.setLabel(str);
	}

	@Override
	public final void dataChanged(Object val, Object src, Object arg) {
		String value = (String) val;
		// Ignores changes this control made itself; edits made while locked leave storage
		// unchanged.
		if (src != this) {
			if (!this.checkAvailable()) {
				return;
			}
			this.parameter.setValue(value, this);
		}
	}
}
