/*
 * Deferred call that asks its BandGroup to repopulate from the group and callback captured at
 * creation. BandGroup.rebuild creates and posts one per call.
 */
package lorviDex.bands;

import lorviDex.property.Property;
import lorviDex.runtime.MainThreadTask;
import lorviDex.selection.Group;

final class LayoutTask extends MainThreadTask {
    final BandGroup<?> owner;
    final Group source;
    final Property<Integer> callback;

    LayoutTask(BandGroup<?> group, Group data, Property<Integer> callback) {
        super();

        this.owner = group;
        this.source = data;
        this.callback = callback;
    }

    @Override
    public final void doWork() {
        owner.populate(source, callback);
    }
}
