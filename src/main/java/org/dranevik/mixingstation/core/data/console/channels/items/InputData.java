package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.eq.Band;
import lorviDex.eq.HighPassFilter;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public abstract class InputData extends PreampData {

	@Persisted
	public Property<Boolean> enabled;

	@Persisted
	public Property<Float> gain;

	@Traversal
	public HighPassFilter lowCut;

	@Override
	public Band[] getChannelTargets() {
		HighPassFilter lowCut = this.lowCut;
		if(lowCut == null) return new Band[0];

		return new Band[] { lowCut };
	}
}
