/*
 * Builds a channel strip's fader, on switch and send list from the device binding, and registers
 * each device property it creates with ctx.lookup.onRemoved. The flags decide the sends: one per
 * mix bus plus one per main, one per matrix, or none. A stereo matrix send turns two device sides
 * into one enabled state, one level and a pan. createSendTargets is a separate call that adds pan,
 * stereo and mute; the constructor does not create them.
 */
package lorviDex.channel9;

import lorviDex.binding2.ThrottledBinding;
import lorviDex.observe.Crossfade;
import lorviDex.observe.CrossfadeAdapter;
import lorviDex.observe.MajorityVote;
import lorviDex.device.DeviceBinding;
import lorviDex.dynamics9.ParamSet;
import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.property.PropertyFactory;
import lorviDex.property.Property;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;

import java.util.ArrayList;
import java.util.List;

/** Channel strip with mix or matrix sends. */
public final class AuxSends extends ChannelStrip {
	/**
	 * Mix takes precedence over matrix when both flags are set; with neither, the strip has no
	 * sends. The side value selects the send side only for mono matrix sends.
	 */
	public AuxSends(DeviceBinding<?,?> ctx, boolean hasMix, boolean hasMatrix, boolean isStereo, int side) {
		super();
		MixerBase mb = ctx.target;
		PropertyFactory factory = mb.connector;
		Profile keys = ctx.profile;
		ParamSet rc = (ParamSet)ctx.context;
		fader = factory.createFloat(keys.fader(), -8832, rc.levelTableParam);
		ctx.lookup.onRemoved(fader);
		enabled = factory.createBoolean(keys.on(), false);
		ctx.lookup.onRemoved(enabled);
		List<Send> sl = new ArrayList<>();
		if (hasMix) {
			processor = new ChannelFlags("Mix");
			processor.armed = true;
			processor.soloed = true;
			var map = mb.model.mixes;
			int of = map.start, cn = map.count;
			for (var i = 0; i < cn; i++) {
				// Bus ids count up from map.start, but the profile keys use the loop index i, so
				// the keys start at zero whatever the first id is.
				Send as = new AuxSlot(of + i);
				as.level = factory.createFloat(keys.sendLevel(i), -8832, rc.levelTableParam);
				ctx.lookup.onRemoved(as.level);
				as.enabled = factory.createBoolean(keys.sendOn(i,0), false);
				ctx.lookup.onRemoved(as.enabled);
				sl.add(as);
			}
			int st = mb.model.mains.count;
			for (var i = 0; i < st; i++) {
				// Main sends get bus id -1 and take key indices after the mixes: with 6 mixes and
				// 2 mains, the mains use send keys 6 and 7.
				Send as = new Send(-1);
				as.level = factory.createFloat(keys.sendLevel(cn + i), -8832, rc.levelTableParam);
				ctx.lookup.onRemoved(as.level);
				as.enabled = factory.createBoolean(keys.sendOn(cn + i, 0), false);
				ctx.lookup.onRemoved(as.enabled);
				sl.add(as);
			}
		} else if (hasMatrix) {
			var map = mb.model.matrices;
			int of = map.start, cn = map.count;
			processor = new ChannelFlags("Mtx");
			processor.muted = true;
			for (var i = 0; i < cn; i++) {
				Send as = new AuxSlot(of + i);
				if (isStereo) {
					Property<Float> l0 = factory.createFloat(keys.matrixSendLevel(i,0), -8832, rc.levelTableParam);
					ctx.lookup.onRemoved(l0);
					Property<Float> l1 = factory.createFloat(keys.matrixSendLevel(i,1), -8832, rc.levelTableParam);
					ctx.lookup.onRemoved(l1);
					Property<Boolean> i0 = factory.createBoolean(keys.sendOn(i,0), false);
					ctx.lookup.onRemoved(i0);
					Property<Boolean> i1 = factory.createBoolean(keys.sendOn(i,1), false);
					ctx.lookup.onRemoved(i1);
					// Both device on switches feed one MajorityVote, which becomes the send's
					// enabled state; the gate and crossfade wrappers are not registered with
					// lookup, only the four underlying properties.
					var gate = new MajorityVote();
					gate.addObserver(i0);
					gate.addObserver(i1);
					as.enabled = gate;
					// The two throttled side levels form a Crossfade used as the send's pan, while
					// CrossfadeAdapter exposes the same pair as a single level.
					var pan = new Crossfade(
						new ThrottledBinding<>(l0),
						new ThrottledBinding<>(l1));
					as.pan = pan;
					as.level = new CrossfadeAdapter(pan);
				} else {
					// A mono matrix send reads only the level and on keys of the given side.
					as.level = factory.createFloat(keys.matrixSendLevel(i,side), -8832, rc.levelTableParam);
					ctx.lookup.onRemoved(as.level);
					as.enabled = factory.createBoolean(keys.sendOn(i,side), false);
					ctx.lookup.onRemoved(as.enabled);
				}
				sl.add(as);
			}
		} else {
			processor = new ChannelFlags(null);
		}
		// With neither flag set, the list is empty and the array has length zero.
		sends = sl.toArray(new Send[0]);
	}

	/**
	 * Call this after construction when the strip needs pan, stereo and mute, because the
	 * constructor does not create those properties.
	 */
	public final void createSendTargets(DeviceBinding<?,?> ctx) {
		pan = ctx.target.connector.createFloat(
			ctx.profile.pan(), 45, ctx.context.panConverter);
		ctx.lookup.onRemoved(pan);
		stereo = ctx.target.connector.createBoolean(ctx.profile.stereo(), true);
		ctx.lookup.onRemoved(stereo);
		mute = ctx.target.connector.createBoolean(ctx.profile.mute(), false);
		ctx.lookup.onRemoved(mute);
	} }
