package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * Delay hints
 *
 */
public class DelayData {

	//region Available


	@Traversal(prefix = "dly.on")
	@Persisted
	public Property<Boolean> delayOn;
	//endregion

	//region Time


	@Traversal(prefix = "dly.time")
	@Persisted
	public Property<Float> delayTime;

	//endregion
}
