/*
 * Channel action that follows a DynChannelSelect in mode 1: when the selector reports a change,
 * onChange re-attaches this channel to the selector's selectedChannel.
 */
package lorviDex.channel;

import lorviDex.action.ActionHost;
import lorviDex.context.Context2;
import lorviDex.tree.Hierarchy;

public final class BusMasterChannel extends BaseChannel implements ActionHost {
	private final DynChannelSelect link;

	/**
	 * Create the master channel
	 * @param ctx context
	 * @param hierarchy hierarchy
	 */
	public BusMasterChannel(Context2 ctx, Hierarchy hierarchy) {
		super("busMasterCh", ctx, hierarchy);

		link = new DynChannelSelect(ctx);
		link.mode = 1;
		link.addHost(this);
	}

	@Override
	public final void attach() {
		super.attach();
		// The selector is attached after the channel and detached before it, so it is live only
		// while the channel is.
		link.attach();
	}

	@Override
	public final void detach() {
		link.detach();
		super.detach();
	}

	@Override
	protected final void updateChannel() { attach(link.selectedChannel); }

	@Override
	public final void onChange() { updateChannel(); }

	@Override
	public final void onToggle(boolean value) {}

	@Override
	public final void onSelect() {}
}
