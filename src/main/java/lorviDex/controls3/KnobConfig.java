/*
 * Describes a knob widget whose value display is bound to the output converter of its first bound
 * action. An optional minimum and maximum from the base widget narrow that range. Each visibility
 * change rebuilds the mapping and label, and then applies isVisible, which hides the knob when the
 * action is disabled or has no output.
 */
package lorviDex.controls3;

import lorviDex.action.Action;
import lorviDex.property.BaseProperty;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.NamedConverter;
import lorviDex.converter.ScaledConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.widgets2.Widget;
import lorviDex.settings6.ActionPanel;
import lorviDex.settings6.RangeSettings;
import lorviDex.ui.knob.ValueWidget;

public class KnobConfig extends Widget<ValueWidget> {
	public KnobConfig() {
		label = "[label]";
	}

	@Override
	public ActionPanel createView(ActivityNavigator navigator) {
		return new RangeSettings(navigator);
	}

	@Override
	public final void onVisibleChanged(boolean visible) {
		// Nothing can be mapped before the value widget exists.
		if (content == null) {
			return;
		}

		// Map it
		ValueWidget widget = content;
		Action action = bindings.first();
		if (action == null) {
			// Null mapping
			widget.dispose();
			widget.bindSourceWithMapping(BaseProperty.createValue(0F),
					new NamedConverter("Unassigned"));
		} else {
			BaseConverter converter = action.getOutput();
			// A null output leaves the previous mapping in place, and isVisible then returns
			// false, so the knob is hidden.
			if (converter != null) {
				float min = minValue;
				float max = maxValue;
				// Scaling applies only when the range differs from 0 to 1. A reversed range is
				// swapped, so min 0.8 and max 0.2 give ScaledConverter(converter, 0.2, 0.8).
				widget.setValueMapping(converter != null && (min != 0F || max != 1F) ?
						(min > max ? new ScaledConverter(converter, max,
								min) : new ScaledConverter(converter, min,
								max)) : converter);
				widget.setLabel(getLabel());
			}
		}
		widget.setVisible(isVisible());
	}

	@Override
	public final boolean isVisible() {
		if (!super.isVisible()) {
			return false;
		}

		Action action = bindings.first();
		if (action == null) {
			return true;
		}

		// Visible only when the action is enabled and has an output to map.
		return action.isEnabled() && action.getOutput() != null;
	}

	@Override
	public final int getDefaultHeight() {
		return 1;
	}

	@Override
	public String getType() {
		return "knb";
	}

	@Override
	public int getMinWidth() {
		return 2;
	}

	@Override
	public int getMinHeight() {
		return 2;
	}
}
