package lorviDex.setup;

import lorviDex.channel.Channel;
import lorviDex.channelitems.RackEqParams;
import lorviDex.parameter.IntegerControl;
import lorviDex.effects5.EqBankEffect;
import lorviDex.eq.GraphicEqParams;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;

/**
 * Routes a channel to the graphic EQ of an effect rack picked by a slot index, instead of a fixed
 * EQ of its own.
 */
final class RackSlotRouter extends Channel {
	@Override
	public final IntegerControl getReturnRoute () { return (IntegerControl) strip; }

	// Takes the EQ of the rack that the slot selects; each rack covers two slot values
	@Override
	public final GraphicEqParams findEqParams (MixerBase<?> console) {
		if (slot == null) return null;
		final int n = slot.index;
		// Slot 0 selects nothing and values above 16 fall outside the eight racks, so both give no
		// EQ.
		if (n == 0 || n > 16) return null;
		// Two slot values map to one rack, for example 1 and 2 both give rack 0 and 15 and 16 give
		// rack 7.
		final int rackIndex = (n - 1) / 2;
		final ModuleDescriptor d =
				console.effectChain.groups[rackIndex].getValue();
		if (!(d instanceof EqBankEffect)) return null;  // no EQ loaded
		// Even values select the right side, but only on modules with more than one side
		final boolean right = d.getCount() > 1 && (n % 2 == 0);
		return new RackEqParams(d, right);
	}

	@Override
	public final boolean isInput () { return false; }
}
