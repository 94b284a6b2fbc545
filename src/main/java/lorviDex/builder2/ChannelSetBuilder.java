/*
 * Builds every channel of a mixer group by group, in the order the mixer model lists its channel
 * types. Groups with a count of zero get no builder; each other group gets one from createBuilder,
 * whose build is then called once per channel, with results appended to one list sized by the
 * model's channel total. The stereo flag comes from the scope settings and is copied by each
 * ChannelBuilder.
 */
package lorviDex.builder2;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.scope.ScopeSelection;
import lorviDex.util.FixedArrayList;

import java.util.List;

public abstract class ChannelSetBuilder<T extends MixerBase<?>> implements ChannelProvider {
	protected final boolean stereo;
	protected final T target;
	protected final PacketRegistry lookup;
	protected final ChannelBank context;
	protected final ScopeSelection settings;

	public ChannelSetBuilder(T target, ScopeSelection settings) {
		this.target = target;
		this.settings = settings;
		this.stereo = settings.specific;
		this.context = target.model;
		this.lookup = target.getSession();
	}

	protected abstract ChannelBuilder<T> createBuilder(ChannelGroup group);

	@Override
	public final Channel[] buildChannels() {
		List<ChannelGroup> types = this.target.model.getChannelTypes();
		int groupCount = types.size();
		// Entries stay null for empty groups, and both later loops skip them.
		ChannelBuildEntry<T>[] builders = (ChannelBuildEntry<T>[]) new ChannelBuildEntry[groupCount];

		int i;
		for (i = 0; i < groupCount; i++) {
			ChannelGroup info = types.get(i);
			if (info.count > 0) {
				builders[i] = new ChannelBuildEntry<>(
						createBuilder(info), info);
			}
		}

		FixedArrayList<Channel> channels = new FixedArrayList<>(
				Channel.class, this.context.countChannels());

		for (i = 0; i < groupCount; i++) {
			ChannelBuildEntry<T> entry = builders[i];
			if (entry != null) {
				// Channels built so far: after an 8-channel first group this is 8, so the next
				// group's sequence starts at 8.
				entry.builder.sequence = channels.count;
				for (int j = 0; j < entry.count; j++) {
					channels.add(entry.builder.build());
				}
			}
		}

		// Second pass: recompute each builder's counters from a running sequence
		int seq = 0;
		// With groups of 8 and 4, the first builder ends at groupIndex 8 and sequence 8, the
		// second at groupIndex 4 and sequence 12, each with its label recomputed by advance.
		for (i = 0; i < groupCount; i++) {
			ChannelBuildEntry<T> entry = builders[i];
			if (entry != null) {
				entry.builder.groupIndex = 0;
				entry.builder.sequence = seq;
				for (int j = 0; j < entry.count; j++) {
					seq++;
					entry.builder.advance();
				}
			}
		}

		return channels.items;
	}

	public static final class ChannelBuildEntry<T extends MixerBase<?>> {
		public final ChannelBuilder<T> builder;
		public final int count;

		public ChannelBuildEntry(ChannelBuilder<T> builder, ChannelGroup group) {
			this.builder = builder;
			this.count = group.count;
		}
	}
}
