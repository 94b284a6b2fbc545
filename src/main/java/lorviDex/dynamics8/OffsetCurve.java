/*
 * Shifts the inherited IconConverter mapping by one, so each raw value is one higher than the base
 * class would give.
 */
package lorviDex.dynamics8;

import lorviDex.discrete.IconConverter;
import lorviDex.mixer.ChannelBank;

public final class OffsetCurve extends IconConverter {
	public OffsetCurve(ChannelBank c) { super(c); }

	@Override
	public float toRaw(float position) { return super.toRaw(position) + 1; }

	/**
	 * Undoes the shift before delegating, so raw 1 maps to what the base class gives for raw 0.
	 */
	@Override
	public float toPosition(float raw) { return super.toPosition(raw - 1); }
}
