package lorviDex.channel;

import lorviDex.action.ActionHost;
import lorviDex.context.Context2;
import lorviDex.tree.Hierarchy;

/** Channel action whose target comes from a channel selector */
public final class CurrentChannel extends BaseChannel implements ActionHost {
	private boolean updating;
	private final DynChannelSelect link;

	/**
	 * Create the current channel action
	 * @param ctx context
	 * @param hierarchy hierarchy
	 */
	public CurrentChannel(Context2 ctx, Hierarchy hierarchy) {
		super("currentChannel", ctx, hierarchy);

		link = new DynChannelSelect(ctx);
		link.mode = 0;
		link.addHost(this);
	}

	@Override
	public final void attach() {
		// The flag suppresses onChange while the link attaches; the channel is then selected by
		// super.attach().
		updating = true;
		link.attach();
		updating = false;
		super.attach();
	}

	@Override
	public final void detach() {
		link.detach();
		super.detach();
	}

	@Override
	protected final void updateChannel() { attach(link.selectedChannel); }

	@Override
	public final void onChange() {
		// Ignores changes that the link reports while it is being attached.
		if (updating) return;

		updateChannel();
	}

	@Override
	public final void onToggle(boolean value) {}

	@Override
	public final void onSelect() {}
}
