/*
 * Binds a channel's input selection to one of two source/group pairs, chosen by the altInOn
 * switch. attach subscribes this binding to the switch, to both pairs and to groupsSource, then
 * calls refresh. detach removes the same listeners. refresh passes whichever pair is active to the
 * inherited select. When preSource is null, attach clears the value and registers nothing, and
 * detach returns early to match.
 */
package lorviDex.input;

import lorviDex.channel.Channel;
import lorviDex.channel7.ChannelInput;
import lorviDex.property.Property;
import lorviDex.selection.Group;
import lorviDex.selection.Item;
import lorviDex.selection.Notifier;
import lorviDex.selection.SelectionBinding;
import lorviDex.util.Pair;

public final class ChannelBinding extends SelectionBinding {
	private final ChannelInput config;

	public ChannelBinding(Notifier notifier, Channel channel) {
		super(notifier, channel);
		// config is the inherited source viewed as ChannelInput; the cast throws
		// ClassCastException if the channel's source is another type.
		this.config = (ChannelInput) source;
	}

	@Override
	public final void attach() {
		Property cfgSrc = config.preSource;
		if (cfgSrc == null) {
			// With no preset source the selection is cleared and no listeners are added, which is
			// why detach makes the same null check before removing any.
			setValue((Pair<Group, Item>) null, this);
			return;
		}
		Property cfgGrp = config.preGroup;
		Property altSrc = config.altSrc;
		Property altGrp = config.altGroup;

		// The switch is watched along with both pairs, so flipping altInOn triggers a new select
		// with the other pair.
		config.altInOn.addListener(this);
		cfgSrc.addListener(this);
		cfgGrp.addListener(this);
		altSrc.addListener(this);
		altGrp.addListener(this);
		groupsSource.addListener(this);

		refresh();
	}

	@Override
	public final void detach() {
		if (config == null)
			return;
		Property cfgSrc = config.preSource;
		if (cfgSrc == null)
			return;
		config.altInOn.removeListener(this);
		Property cfgGrp = config.preGroup;
		Property altSrc = config.altSrc;
		Property altGrp = config.altGroup;

		cfgSrc.removeListener(this);
		cfgGrp.removeListener(this);
		altSrc.removeListener(this);
		altGrp.removeListener(this);
		groupsSource.removeListener(this);
	}

	@Override
	public final void refresh() {
		// A true switch value selects the alternate source and group; otherwise the preset pair is
		// used.
		if (config.altInOn.getValue())
			super.select(config.altSrc, config.altGroup);
		else
			super.select(config.preSource, config.preGroup);
	}
}
