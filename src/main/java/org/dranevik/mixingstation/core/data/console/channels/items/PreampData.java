/*
 * Groups persisted preamp properties for trim, polarity inversion and the return path, and leaves
 * subclasses to state which bands the channel targets.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.eq.Band;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * Preamp hints
 *
 */
public abstract class PreampData {

	//region Features

	@Persisted
	public abstract Band[] getChannelTargets();

	//endregion

	//region Trim

	@Traversal(prefix = "pre.trim")
	@Persisted
	public Property<Float> trim;

	//endregion

	//region Inverted


	@Traversal(prefix = "pre.inv")
	@Persisted
	public Property<Boolean> invert;

	//endregion

	//region Return


	@Traversal(prefix = "pre.retTrim")
	@Persisted
	public Property<Float> returnTrim;

	@Traversal(prefix = "pre.retOn")
	@Persisted
	public Property<Boolean> returnOn;


	//endregion
}
