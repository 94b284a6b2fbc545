/*
 * Describes one preset slot with a name property, an index and an enabled flag. Entries start
 * disabled with an empty name, and only enabled ones report themselves selectable.
 */
package lorviDex.effects2;

import lorviDex.navigation.LabeledSelectable;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class PresetEntry extends BaseProperty<PresetEntry> implements LabeledSelectable {
    public Property<String> presetName;
    public boolean enabled;
    public int index;

    protected PresetEntry(final int index) {
        super(null);
        this.presetName = BaseProperty.createString("");
        this.enabled = false;
        this.index = index;
    }

    @Override
    public final String toString() {
        // Shows the slot one-based: index + 1 is added as integers before string joining, so index
        // 4 named Hall gives "5: Hall".
        return this.index + 1 + ": " + this.presetName.getValue();
    }

    @Override
    public final String getLabel() {
        return this.toString();
    }

    @Override
    public final boolean isSelectable() {
        return this.enabled;
    }
}
