/*
 * Base slot entry holding a name and a disabled flag; isAvailable inverts the flag, and applyEntry
 * reads both.
 */
package lorviDex.control4;

import lorviDex.widget.Component;

public abstract class SlotDescriptor<T extends Component> implements SlotSource<T> {
    public boolean disabled;
    public final String name;

    public SlotDescriptor(String name) {
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isAvailable() {
        return !this.disabled;
    }
}
