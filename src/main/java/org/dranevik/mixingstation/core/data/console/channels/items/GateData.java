package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.gauge.Gauge;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * Gate hints
 *
 */
public class GateData extends ChannelParams {

	//region Enabled

	@Traversal(prefix = "gate.on")
	public Property<Boolean> gateOn;
	//endregion

	//region Filter

	@Persisted
	@Traversal(prefix = "gate.flt")
	public KeySignalData filter;
	//endregion

	//region Threshold
	@Traversal(prefix = "gate.thr")
	public Property<Float> threshold;
	//endregion

	//region Range
	@Traversal(prefix = "gate.rng")
	public Property<Float> range;
	//endregion

	//region Attack


	@Traversal(prefix = "gate.att")
	public Property<Float> attack;

	//endregion

	//region Hold


	@Traversal(prefix = "gate.hld")
	public Property<Float> hold;
	//endregion

	//region Release


	@Traversal(prefix = "gate.rel")
	public Property<Float> release;
	//endregion

	public GateData() {
	}

	/**
	 * As in DynamicsData, the accessors are shifted: pan gives threshold, threshold gives range,
	 * ratio gives attack and attack gives hold.
	 */
	public GateData(Gauge gauge) {
		super(gauge);
	}

	//region Transient


	/**
	 * Pan hint
	 *
	 * @return the property
	 */
	@Override
	public final Property<Float> getPan() {
		return threshold;
	}

	/**
	 * Threshold property
	 *
	 * @return the property
	 */
	@Override
	public final Property<Float> getThreshold() {
		return range;
	}

	/**
	 * Ratio
	 *
	 * @return the property
	 */
	@Override
	public final Property<Float> getRatio() {
		return attack;
	}

	/**
	 * Attack
	 *
	 * @return the property
	 */
	@Override
	public Property<Float> getAttack() {
		return hold;
	}

	/**
	 * Release
	 *
	 * @return the property
	 */
	@Override
	public final Property<Float> getRelease() {
		return release;
	}


	@Override
	public final Property<Boolean> getEnabled() {
		return gateOn;
	}

	/**
	 * The gate exposes only two bands, threshold then range.
	 */
	@Override
	public final Property<Float>[] getBands() {
		//noinspection unchecked
		return new Property[]{
				threshold, range
		};
	}
	//endregion

	//region Unused

	@Override
	public final Property<Float> getGain() {
		// These accessors always return null for a gate, so callers must handle missing values.
		return null;
	}

	@Override
	public Property<Integer> getType() {
		return null;
	}

	@Override
	public final Property<Float> getHold() {
		return null;
	}

	@Override
	public Property<Integer> getSlope() {
		return null;
	}

	@Override
	public final Property<Float> getKnee() {
		return null;
	}

	//endregion
}
