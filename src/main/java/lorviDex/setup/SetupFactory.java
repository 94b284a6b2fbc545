package lorviDex.setup;

import lorviDex.channel.ChannelGroup;
import lorviDex.scope.ScopeSelection;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.console.AbstractChannelStrip;

/**
 * Creates channel setups per channel group
 */
public class SetupFactory extends ChannelSetBuilder<AbstractChannelStrip> {

	public SetupFactory (AbstractChannelStrip owner, ScopeSelection tracker) { super(owner, tracker); }

	/**
	 * Obtain the appropriate setup for a specific mixer channel group
	 *
	 * @param type Channel group to obtain the setup for
	 * @return Setup for the group, or null if there is none
	 */
	@Override
	public ChannelBuilder<AbstractChannelStrip> createBuilder (ChannelGroup type) {
		// Groups are compared by identity, so only the shared constants on ArrowOverlay match.
		if (ArrowOverlay.SPRITE_GROUP == type) return new ColoredSprite(this);
		if (ArrowOverlay.ROW_GROUP == type) return new PlainRow(this);
		if (ArrowOverlay.OVERLAY_GROUP == type) return new ArrowOverlay(this);
		if (ArrowOverlay.PANEL_GROUP == type) return new SubPanel(this);
		if (ArrowOverlay.LIST_GROUP == type) return new ItemList(this);
		if (ArrowOverlay.SELECTOR_GROUP == type) return new DataSelector(this);
		if (ArrowOverlay.HIGHLIGHT_GROUP == type) return new HighlightOverlay(this);
		// A group not listed here has no setup, and callers get null.
		return null;
	}
}
