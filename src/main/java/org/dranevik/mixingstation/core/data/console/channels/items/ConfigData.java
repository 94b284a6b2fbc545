/*
 * Declares the base for channel configuration data: persisted name, color and pre-source
 * properties, plus abstract icon and preamp-source adapters that subclasses supply. As an
 * IdProvider it identifies itself by preSource.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.scene.Traversal;
import lorviDex.selection.IdProvider;

public abstract class ConfigData implements IdProvider {

	//region Features

	@Traversal(prefix = "name")
	@Persisted
	public WrappedProperty<String> nameField;

	@Traversal(prefix = "color")
	@Persisted
	public Property<Integer> colorField;

	public Property<String> displayName;

	//endregion

	/**
	 * Icon property
	 *
	 * @return the property
	 */
	@Traversal(prefix = "icon")
	@Persisted
	public abstract Property<Integer> getRawIconAdapter();

	//region IdProvider


	@Override
	public final Property<Integer> getFirstIndex() {
		// The first index is the persisted pre-source property, so the id follows the preamp
		// source selection.
		return preSource;
	}

	@Override
	public Property<Integer> getSecondIndex() {
		// There is no second index here; subclasses may override this because the method is not
		// final.
		return null;
	}

	//endregion

	//region Preamp


	@Traversal(prefix = "pre.src", level = 64)
	@Persisted
	public Property<Integer> preSource;

	/**
	 * Pre amp adapter
	 *
	 * @return the property
	 */
	public abstract Property<Integer> getPreSourceAdapter();

	//endregion
}
