/*
 * Extends the preamp data with a high-pass filter source and exposes that source as the only
 * channel target.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.eq.Band;
import lorviDex.eq.HighPassFilter;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public abstract class SourcedData extends PreampData {

	@Traversal
	public HighPassFilter source;

	public Property<Boolean> enabled;
	public Property<Float> level;

	@Override
	public Band[] getChannelTargets() {
		HighPassFilter source = this.source;
		// Without a source an empty array is returned rather than null, so callers can iterate
		// over the result directly.
		if(source == null) return new Band[0];

		return new Band[] { source };
	}
}
