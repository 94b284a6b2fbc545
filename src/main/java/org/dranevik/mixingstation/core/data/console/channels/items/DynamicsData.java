package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.binding2.FloatToIntBinding;
import lorviDex.gauge.Gauge;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * Dynamics hints
 *
 */
public abstract class DynamicsData extends ChannelParams {

	//region Enabled

	@Traversal(prefix = "dyn.on")
	public Property<Boolean> on;
	//endregion

	//region Mix

	@Traversal(prefix = "dyn.mix")
	public Property<Float> mix;
	//endregion

	//region Mode
	@Traversal(prefix = "dyn.mode")
	public Property<Integer> mode;
	//endregion

	//region AutoTime
	@Traversal(prefix = "dyn.aTime")
	@Persisted
	public Property<Boolean> autoTime;
	//endregion

	//region Filter

	@Traversal(prefix = "dyn.filter")
	public KeySignalData filter;
	//endregion

	//region Threshold
	@Traversal(prefix = "dyn.thr")
	public Property<Float> threshold;
	//endregion

	//region Ratio
	@Traversal(prefix = "dyn.ratio")
	public Property<Integer> ratio;
	//endregion

	//region Attack


	@Traversal(prefix = "dyn.att")
	public Property<Float> attack;

	//endregion

	//region Hold


	@Traversal(prefix = "dyn.hld")
	public Property<Float> hold;
	//endregion

	//region Release


	@Traversal(prefix = "dyn.rel")
	public Property<Float> release;
	//endregion

	//region Gain


	@Traversal(prefix = "dyn.gain")
	public Property<Float> gain;
	//endregion

	public DynamicsData() {
	}

	/**
	 * The gauge is handed to ChannelParams; the no-argument constructor leaves it to the
	 * superclass default.
	 */
	public DynamicsData(Gauge gauge) {
		super(gauge);
	}


	//region Transient

	/**
	 * Gain hint
	 *
	 * @return property hint
	 */
	@Override
	public final Property<Float> getGain() {
		// The generic accessors are remapped and do not return their namesakes: gain gives mix,
		// type gives ratio, ratio gives attack, attack gives hold, hold gives gain, and pan gives
		// threshold.
		return mix;
	}

	@Override
	public final Property<Integer> getType() {
		return ratio;
	}

	@Override
	public final Property<Float> getThreshold() {
		// There is no generic threshold here; the threshold is reached through getPan and through
		// the bands array.
		return null;
	}

	@Override
	public final Property<Float> getRatio() {
		return attack;
	}

	@Override
	public final Property<Float> getAttack() {
		return hold;
	}

	@Override
	public final Property<Float> getHold() {
		return gain;
	}

	@Override
	public final Property<Float> getRelease() {
		return release;
	}

	@Override
	public final Property<Float> getPan() {
		return threshold;
	}

	@Override
	public final Property<Boolean> getEnabled() {
		return on;
	}

	@Override
	public final Property<Integer> getSlope() {
		// The slope accessor carries the dynamics mode.
		return mode;
	}

	/**
	 * The order is fixed at threshold, ratio, attack, hold, release, mode; ratio and mode are
	 * each wrapped in a float binding.
	 */
	@Override
	public final Property<Float>[] getBands() {
		//noinspection unchecked
		return new Property[]{
				threshold, new FloatToIntBinding(ratio), attack, hold, release, new FloatToIntBinding(mode)
		};
	}

	//endregion
}
