/*
 * Popup selector for a model: openPopup pairs each option with the name of the model descriptor at
 * the same position and hands both to a ModelModule that writes the bound parameter.
 */
package lorviDex.selectors;

import lorviDex.editor.ActivityNavigator;
import lorviDex.control4.SlotDescriptor;
import lorviDex.modules2.ModelModule;

public abstract class ModelSelector
extends SignalListBase {
	public ModelSelector(ActivityNavigator context) {
		super(context, "Model");
	}

	protected abstract SlotDescriptor<?>[] getModels();

	@Override
	protected final void openPopup(int selectedIndex) {
		SlotDescriptor<?>[] models = this.getModels();
		// Labels line up with items by index, and a null model leaves its label null. getModels
		// must not return more entries than there are items.
		String[] labels = new String[this.items.length];
		for (int i = 0; i < models.length; ++i) {
			SlotDescriptor model = models[i];
			if (model == null) continue;
			labels[i] = model.name;
		}
		ModelModule modelModule = new ModelModule(this.navigator, this.items, labels);
		modelModule.onSelect = this.parameter;
		modelModule.attachRows();
	}
}
