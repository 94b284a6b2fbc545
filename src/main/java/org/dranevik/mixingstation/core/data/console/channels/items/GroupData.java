package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

/**
 * Group hints
 *
 */
public class GroupData {

	//region Mute


	@Traversal(prefix = "grp.mute")
	@Persisted
	public Property<Integer> mute;
	//endregion

	//region DCA


	@Traversal(prefix = "grp.dca")
	@Persisted
	public Property<Integer> dca;
	//endregion

	//region Synthetic

	public Property<Boolean> enabled = BaseProperty.createValue(false);

	//endregion

}
