/*
 * Defines how a key signal exposes its source and tap selections as properties, along with hints
 * for the targets and filter bands offered for keying.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.binding3.ParameterSource;
import lorviDex.eq.BandSet;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.util3.KeyedValue;

/**
 * Key signal logic
 *
 */
public interface KeySignalData {

	@Traversal(prefix = "src")
	Property<Integer> getSource();

	@Traversal(prefix = "tap")
	Property<Integer> getTap();

	//region Hints

	KeyedValue<ParameterSource>[] getKeyTargets();

	BandSet getKeyFilter();

	//endregion
}
