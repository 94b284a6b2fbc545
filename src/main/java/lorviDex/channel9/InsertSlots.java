/*
 * Builds a channel strip with no sends: a fader and an on switch, both registered with lookup,
 * plus an unnamed flag set and an empty send array.
 */
package lorviDex.channel9;

import lorviDex.builder.ChannelBuilder;
import lorviDex.dynamics9.ParamSet;
import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;

/** Channel strip with fader and on switch, without sends. */
public final class InsertSlots extends ChannelStrip {
	@SuppressWarnings("unchecked")
	public InsertSlots(ChannelBuilder ctx) {
		super();
		MixerBase mb = ctx.target;
		Profile keys = ctx.profile;
		ParamSet rc = (ParamSet)ctx.context;
		fader = mb.connector.createFloat(keys.fader(), 0, rc.levelTableParam);
		ctx.lookup.onRemoved(fader);
		enabled = mb.connector.createBoolean(keys.on(), false);
		ctx.lookup.onRemoved(enabled);
		processor = new ChannelFlags(null);
		// The strip has zero sends, and the array is empty, not null.
		sends = new Send[0];
	} }
