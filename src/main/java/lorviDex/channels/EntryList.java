/*
 * Holds named entries and a choice model that links an entry's position to its value. ChoiceModel
 * keeps the selected index as its own value and lists the entries as name-to-index choices. Once
 * select has linked a string property, it writes the chosen entry's value into that property.
 */
package lorviDex.channels;

import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.util3.KeyedValue;
import java.util.ArrayList;
import java.util.List;

public final class EntryList extends ArrayList<NamedEntry> {
	public static final class ChoiceModel extends BaseProperty {

		private final List<NamedEntry> entries;
		private Property<String> selected;

		public ChoiceModel(List<NamedEntry> entries) {
			super(0);
			this.entries = entries;
		}

		public final void select(Property<String> selected) {
			this.selected = selected;
			final String def = selected.getValue();
			// The first matching value wins; with no match the index stays unchanged.
			for (int i = 0; i < entries.size(); i++) {
				final NamedEntry n = entries.get(i);
				if (n.value.equals(def)) {
					setIndex(i, this);
					break;
				}
			}
		}

		@Override
		public final void setValue(Object data, Object handler) {
			setIndex((Integer)data, handler);
		}

		public final KeyedValue[] toChoices() {
			final KeyedValue[] toks = new KeyedValue[entries.size()];
			for (int i = 0; i < entries.size(); i++) {
				final NamedEntry s = entries.get(i);
				toks[i] = KeyedValue.of(s.name, i);
			}
			return toks;
		}

		private void setIndex(Integer index, Object handler) {
			super.setValue(index, handler);
			// Updates made by this model itself, as from select, are not written back to the
			// property.
			if (handler == this) {
				return;
			}
			if (index < 0 || index >= entries.size()) {
				return;
			}

			if (selected != null) {
				final String target = entries.get(index).value;
				selected.setValue(target, handler);
			}
		}
	}
}
