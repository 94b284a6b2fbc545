/*
 * Holds one snapshot slot's name and scope as properties under the prefix plus the slot's 1-based
 * number, registers both with the session listener, and fills them from parsed items through a
 * KeyListener on the same path.
 */
package lorviDex.snapshot;

import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.navigation.LabeledSelectable;
import lorviDex.property.Property;
import lorviDex.util3.Formats;

public final class SnapshotSlot implements ItemParser, LabeledSelectable {
    private final int index;
    public final Property<String> name;
    public final Property<String> scope;

    SnapshotSlot(ValueListener listener, MixerBase<?> globals, String prefix, int index) {
        this.index = index;
        // The path uses index plus 1, so array position 0 maps to snapshot number 1.
        String entry = prefix + "/" + Formats.twoDigits(index + 1);
        name = globals.connector.createString(entry + "/name", "");
        listener.onValue(name, true);
        scope = globals.connector.createString(entry + "/scope",
            "+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        listener.onValue(scope, true);
        listener.addKeyListener(new KeyListener(entry, this));
    }

    @Override
    public boolean isSelectable() {
        String stringName = name.getValue();
        // A slot counts as selectable only once its name is non-empty.
        return !stringName.equals("");
    }

    @Override
    public String getLabel() {
        // The label shows the same 1-based number used in the path, followed by the name.
        return Formats.twoDigits(index + 1) + " " + name.getValue();
    }

    @Override
    public final void itemParsed(int i, String value) {
        // Item 1 carries the name and item 2 the scope; any other position is ignored.
        switch (i) {
            case 1:
                name.setValue(value, null);
                break;
            case 2:
                scope.setValue(value, null);
                break;
        }
    }
}
