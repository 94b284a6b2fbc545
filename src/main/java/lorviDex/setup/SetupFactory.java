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
		// Groups are compared by identity, so only the model's own group instances match.
		if (context.inputs == type) return new ColoredSprite(this);
		if (context.aux == type) return new PlainRow(this);
		if (context.fxReturns == type) return new ArrowOverlay(this);
		if (context.mixes == type) return new SubPanel(this);
		if (context.matrices == type) return new ItemList(this);
		if (context.mains == type) return new DataSelector(this);
		if (context.dcas == type) return new HighlightOverlay(this);
		// A group not listed here has no setup, and callers get null.
		return null;
	}
}
