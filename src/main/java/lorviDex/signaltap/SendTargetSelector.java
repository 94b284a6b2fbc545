/*
 * Dropdown that picks the target mix for sends on fader. It maps the chosen index to a key and, if
 * a converter is set, passes the key through normalize and back. The pro-only key -2 is refused
 * with a notice.
 */
package lorviDex.signaltap;

import lorviDex.editor.ActivityNavigator;
import lorviDex.event.ParamBus;

public final class SendTargetSelector extends ChoiceList {

	public SendTargetSelector(ActivityNavigator context) {
		super(context, "Sends on Fader - Target Mix");
	}

	@Override
	public final void selectIndex(int index) {
		// Focus is dropped first, so the list closes even when nothing is written.
		setFocused(false);
		if (parameter != null) {
			int value = indexMapper.keyOf(index);
			if (converter != null)
				value = (int)converter.toRaw(converter.toNormalized(value));
            if (value == -2)
                // The pro-only target cannot be selected
				ParamBus.notify("Only available in pro version", 0);
			else
				parameter.setValue(Integer.valueOf(value), this);
		}
	}
}
