/*
 * Chooses the channel builder for each channel group of the mixer editor by comparing the group
 * with the context's group fields by identity. Each call returns a new builder, and an unmatched
 * group yields null, so callers must handle null.
 */
package lorviDex.sqchannels;

import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.mixer3.MixerEditor;
import lorviDex.scope.ScopeSelection;

public final class ChannelMeterView extends ChannelSetBuilder<MixerEditor<?>>
{
	public ChannelMeterView(MixerEditor<?> mixer, ScopeSelection selection)
	{
		super(mixer, selection);
	}

	// Creates the channel model that belongs to the given channel group.
	@Override
	public final ChannelBuilder<MixerEditor<?>> createBuilder(ChannelGroup channelGroup)
	{
		// This is an identity comparison, so an equal but distinct group object does not match.
		if (channelGroup == context.inputs)
		{
			return new ChannelKey(this);
		}
		else if (channelGroup == context.fxReturns)
		{
			return new FxReturnChannel(this);
		}
		else if (channelGroup == context.mixes)
		{
			return new MixChannel(this);
		}
		else if (channelGroup == context.groups)
		{
			return new GroupChannel(this);
		}
		else if (channelGroup == context.fxSends)
		{
			return new FxSendChannel(this);
		}
		else if (channelGroup == context.matrices)
		{
			return new MtxChannel(this);
		}
		else if (channelGroup == context.mains)
		{
			// Mains use ChannelLinker, which carries the LR label.
			return new ChannelLinker(this);
		}
		else if (channelGroup == context.dcas)
		{
			return new DcaChannel(this);
		}
		else
		{
			return null;
		}
	}
}
