/*
 * Selector for the rack slot of a channel insert. bindRack stores the rack and insert data and
 * binds the options, and openPopup lists each option in a TextPanel whose choice returns through
 * selectIndex. Each row's look depends on the rack index the insert data gives for that option.
 */
package lorviDex.selectors;

import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

import lorviDex.channel13.CheckBox;
import lorviDex.dialog.TextPanel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleRegistry;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;

public final class RackSelector extends SignalListBase {
	private ModuleRegistry<?> rack;
	private InsertData channelItems;

	public RackSelector(ActivityNavigator context) {
		super(context, "Rack selection");
	}

	public final void bindRack(ModuleRegistry<?> rack, InsertData channelItems, Property<Integer> parameter, KeyedValue<String>[] options) {
		this.rack = rack;
		this.channelItems = channelItems;
		super.bindOptions(parameter, options);
	}

	@Override
	protected final void openPopup(int selectedIndex) {
		TextPanel dialog = new TextPanel(this.navigator, this.title, this::selectIndex);
		KeyedValue<String>[] values = this.items;
		ModuleRegistry<?> rack = this.rack;
		InsertData channelItems = this.channelItems;
		dialog.buttonList.clearItems();
		for (int i = 0; i < values.length; ++i) {
			// Translates option i to a rack group index; -1 marks an empty slot, shown as None.
			int value = channelItems.previousIndex(i);
			if (value == -1) {
				dialog.buttonList.appendItem(new CheckBox(dialog.navigator, "None"));
				continue;
			}
			KeyedValue<String> item = values[i];
			// slots past the loaded rack show only their name
			if (value >= rack.groups.length) {
				dialog.buttonList.appendItem(new CheckBox(dialog.navigator, item.value));
				continue;
			}
			// For an index within the rack, the row also shows the module's note next to the
			// option name.
			ModuleDescriptor module = rack.groups[value].getValue();
			dialog.buttonList.appendItem(new FxSelector.FxItem(dialog.navigator, module.getNote(), item.value));
		}
		// Highlights the row last chosen through selectItem.
		dialog.setSelectedIndex(this.selectedIndex);
		dialog.attachRows();
	}
}
