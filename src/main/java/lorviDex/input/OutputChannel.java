/*
 * Tracks which source item a single output is routed to. Two remote parameters, a group choice and
 * a one-based input number, are both watched, and any change to either recomputes selected from
 * the shared routing list. For type "MAIN" and index 0 the keys are "io.out.MAIN.1.grp" and
 * "io.out.MAIN.1.in".
 */
package lorviDex.input;

import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.params.ChoiceParam;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.Item;
import lorviDex.util3.Formats;
import lorviDex.ld.InputValidator;

public final class OutputChannel extends Item implements ChangeListener {

    /**
     * Group list used to resolve the group value; it is read by list position, not by group id.
     */
    private final GroupList routing;

    /**
     * Item currently fed into this output, or null when the group and input do not name an
     * existing item.
     */
    public final Property<Item> selected = BaseProperty.createValue(null);

    public Property<Integer> group;

    public Property<Integer> input;

    public OutputChannel(MixerBase<?> mixer, GroupList routing, String type, String name, int index) {
        super(index + 1);
        this.routing = routing;
        label = name + " " + Formats.twoDigits(index + 1);
        outline = new MaxGauge();
        PacketRegistry session = mixer.getSession();
        String key = "io.out." + type + "." + (index + 1);
        Property<String> groupName = mixer.connector.createString(key + ".grp", "OFF", new InputValidator[0]);
        session.onRemoved(groupName);
        group = new OutputLabels(groupName);
        session.onRemoved(input = mixer.connector.createInteger(key + ".in", 0));
        group.addListener(this);
        input.addListener(this);
        // The initial call uses null as the old value so selected starts consistent with the
        // parameters' defaults.
        updateSelection(null);
    }

    @Override
    public void dataChanged(Object property, Object old, Object val) {
        updateSelection(old);
    }

    /**
     * Resolves group, then input minus one: group 4 with input 3 gives items.get(2), while input 0
     * or one past the group size clears selected.
     */
    private void updateSelection(Object old) {
        Group group = routing.get(this.group.getValue().intValue());
        int id = input.getValue().intValue() - 1;
        if ((id < 0) || (id >= group.items.size())) {
            selected.setValue(null, old);
            return;
        }
        Item item = group.items.get(id);
        // Setting only on change avoids firing listeners when an unrelated edit keeps the same
        // item.
        if (selected.getValue() != item)
            selected.setValue(item, old);
    }

    public static final class OutputLabels extends ChoiceParam {
        public OutputLabels(Property<String> param) {
            super(param, labels, null);
        }

        /**
         * Label positions follow the order of RoutingMatrix.getRouting: routing groups at 0 to 16,
         * then SEND at 17 and MON at 18.
         */
        private static String[] labels = { "OFF", "LCL", "AUX", "AES", "A", "B", "C", "SC", "USB", "CRD", "MOD", "PLAY", "OSC", "BUS", "MAIN", "MTX", "USR", "SEND", "MON" };
    }
}
