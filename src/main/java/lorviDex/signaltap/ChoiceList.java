/*
 * Shows one choice from a list of parameter sources in a single row and lets the user change it
 * through a popup list. setSlots must run first: it stores the options, gives their keys to the
 * index mapper and binds the controlling integer property, after which selectItem turns a property
 * value into a slot position and copies that slot's name and value into the row. Clicking the row
 * opens a ButtonListPanel with one row per slot, and its clicks come back through ClickForwarder
 * to selectIndex.
 */
package lorviDex.signaltap;

import lorviDex.binding3.ParameterSource;
import lorviDex.channel13.SourceSelector;
import lorviDex.mn.ClickListener;
import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Insets;
import lorviDex.property.Property;
import lorviDex.selectors.SelectorBase;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.util3.KeyedValue;

public class ChoiceList extends SelectorBase<SourceSelector> {
	protected KeyedValue<ParameterSource>[] slots;

	public ChoiceList(ActivityNavigator ac, String title) {
		super(ac, title, new ChoiceItem(ac, ""));
	}

	public final void setSlots(Property<Integer> control, KeyedValue<ParameterSource>[] options) {
		// slots is assigned before selectItem runs, because selectItem checks the position against
		// slots.length; the mapper keys are set first for the same reason.
		this.slots = options;
		indexMapper.setKeys(options);
		setParameter(control);
		selectItem(control.getValue().intValue());
	}

	@Override
	public final KeyedValue<String> selectItem(int index) {
		index = indexMapper.mapToIndex(index);
		// A position outside 0 to slots.length - 1 leaves both selectedIndex and the displayed
		// slot unchanged.
		if (index >= 0 && index < slots.length) {
			selectedIndex = index;
			showSlot(slots[index]);
		}
		return null;
	}

	private void showSlot(KeyedValue<ParameterSource> option) {
		ParameterSource model = option.value;
		content.dispose();
		// A slot without a source is shown as a disabled None row with its previous source
		// unbound; the popup builds its rows the same way.
		if (model == null) {
			content.setLabelText("None");
			content.unbindSource();
			content.setEnabled(false);
		} else {
			content.setLabelText(model.getName().resolve());
			content.setSource(model.getValue());
			content.setEnabled(true);
		}
	}

	@Override
	public void onClick(int index) {
		openPopup(selectedIndex);
	}

	public static final class ChoiceItem extends SourceSelector {
		public ChoiceItem(ActivityNavigator ac, String title) {
			super(ac, title);
		}

		@Override
		public final void layoutLabel() {
			// Only the vertical placement is set: the label spans the item's height minus top and
			// bottom padding, and its horizontal position is left as inherited.
			Insets insets = createPadding();
			label.y = y + insets.top;
			label.height = height - insets.bottom - insets.top;
		}
	}

	final class ClickForwarder implements ClickListener {
		@Override
		public final void onClick(int index) {
			selectIndex(index);
		}
	}

	@Override
	public final void openPopup(int currentIndex) {
		ButtonListPanel overlay = new ButtonListPanel(navigator, title, new ClickForwarder());
		KeyedValue<ParameterSource>[] options = slots;
		for (KeyedValue<ParameterSource> slot : options) {
			ParameterSource model = slot.value;
			SourceSelector formView = new SourceSelector(navigator, "");
			if (model == null) {
				formView.setLabelText("None");
				formView.unbindSource();
				formView.setEnabled(false);
				overlay.buttonList.appendItem(formView);
			} else {
				formView.setSource(model.getValue());
				formView.setLabelText(model.getName().resolve());
				overlay.buttonList.appendItem(formView);
			}
		}
		// The current selection is highlighted in the popup before its rows are attached.
		overlay.setSelectedIndex(currentIndex);
		overlay.attachRows();
	}
}
