/*
 * Pairs a mute switch with a label property. The given label is wrapped together with the text
 * "MuteGrp n", where n is the index plus one.
 */
package lorviDex.mutegroups;

import lorviDex.property.BoundProperty;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.scene.Traversal;

public class MuteGroup {
    @Traversal
    public Property<Boolean> mute;
    @Traversal
    public BoundProperty<String> label;

    /**
     * Leaves both fields null.
     */
    protected MuteGroup() {
    }

    public MuteGroup(Property<Boolean> mute, Property<String> label, int index) {
        this.mute = mute;
        this.label = new WrappedProperty<>(label, "MuteGrp " + (index + 1));
    }
}
