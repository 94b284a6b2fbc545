/*
 * Swaps the setup for the effect-return group for a SizedWidget and leaves every other group to
 * SetupFactory.
 */
package lorviDex.setup;

import lorviDex.channel.ChannelGroup;
import lorviDex.scope.ScopeSelection;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.console.AbstractChannelStrip;

/**
 * Setup factory with a different setup for one channel group
 */
public final class ExtendedSetupFactory extends SetupFactory {
	public ExtendedSetupFactory (AbstractChannelStrip strip, ScopeSelection tracker) { super(strip, tracker); }

	@Override
	public final ChannelBuilder<AbstractChannelStrip> createBuilder (ChannelGroup type) {
		// Compared by identity, like the checks in SetupFactory.
		if (context.fxReturns == type) return new SizedWidget(this);
		return super.createBuilder(type);
	}
}
