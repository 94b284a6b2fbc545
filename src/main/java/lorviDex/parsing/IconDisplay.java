package lorviDex.parsing;

import lorviDex.binding2.AbstractBinding;
import lorviDex.property.Property;
import lorviDex.protocol.ChannelNames;

/**
 * Shows a channel's icon number as the atlas region name of that icon, and sets the number back
 * from such a name.
 */
public final class IconDisplay extends AbstractBinding<String, Integer> {
	private static final int PREFIX = ChannelNames.label(0).length() - 2;

	public IconDisplay(Property<Integer> icon) {
		super(icon);
	}

	@Override
	public String getValue() {
		Integer index = source.getValue();
		// Icon 0 is no icon and reads as an empty string.
		if (index == null || index == 0) return "";
		return ChannelNames.label(index);
	}

	@Override
	public void setValue(String value, Object sender) {
		if (value == null || value.length() <= PREFIX) {
			source.setValue(0, sender);
			return;
		}
		try {
			source.setValue(Integer.parseInt(value.substring(PREFIX)), sender);
		} catch (NumberFormatException e) {
			// A name that is not an icon name leaves the icon unchanged.
		}
	}
}
