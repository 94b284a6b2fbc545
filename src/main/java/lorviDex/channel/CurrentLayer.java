/*
 * Channel action that follows a DynChannelSelect in mode 2, which is fed from this channel's own
 * settings before each attach. The updating flag blocks onChange while attach runs, so selector
 * changes during attach don't re-enter updateChannel; later changes re-attach the channel to the
 * selector's selectedChannel.
 */
package lorviDex.channel;

import lorviDex.action.ActionHost;
import lorviDex.action.MenuItem;
import lorviDex.channel.Channel;
import lorviDex.context.Context2;
import lorviDex.tree.Hierarchy;

public final class CurrentLayer extends BaseChannel implements ActionHost {
	private boolean updating = false;
	private final DynChannelSelect link;

	public CurrentLayer(Context2 ctx, Hierarchy hierarchy) {
		super("currentLayer", ctx, hierarchy);

		link = new DynChannelSelect(ctx);
		link.mode = 2;
		link.addHost(this);
	}

	@Override
	public final void attach() {
		updating = true;
		link.source = sof;
		link.offset = source;
		link.attach();
		super.attach();
		updating = false;
	}

	@Override
	public final void detach() {
		super.detach();
		link.detach();
	}

	@Override
	protected final void updateChannel() {
		Channel c = link.selectedChannel;
		if (c == null) attach((Channel) null);
		attach(c);
	}

	@Override
	protected final int getSourceIndex() {
		// -99 means the selector has no index
		int n = link.selectedIndex;
		// Any other index from the selector, including 0, takes precedence over the inherited one.
		if (n != -99) return n;

		return super.getSourceIndex();
	}

	@Override
	public final MenuItem buildParameters() {
		MenuItem cr = super.buildParameters();

		MenuItem m = MenuItem.create("Channel");
		m.key = "source";
		// Inserted at position 0 so the Channel choice comes before the inherited parameters; its
		// 32 entries carry indexes 0 to 31 under key source.
		cr.children.add(0, m);

		for (int i = 0; i < 32; i++) {
			MenuItem m1 = MenuItem.create("Offset " + i).setIndex(i);
			m.addChild(m1);
		}

		return cr;
	}

	@Override
	public final void onChange() {
		if (updating) return;
		updateChannel();
	}

	@Override
	public final void onToggle(boolean value) {}

	@Override
	public final void onSelect() {}
}
