package lorviDex.bands;

import lorviDex.property.Property;
import lorviDex.runtime.MainThreadTask;
import lorviDex.selection.Group;

/**
 * Runs the group's populate on the main thread with the data taken when it was posted.
 */
final class LayoutTask extends MainThreadTask {
    final BandGroup<?> owner;
    final Group source;
    final Property<Integer> callback;

    LayoutTask(BandGroup<?> group, Group d, Property<Integer> c) {
        super();

        this.owner = group;
        this.source = d;
        this.callback = c;
    }

    @Override
    public final void doWork() {
        owner.populate(source, callback);
    }
}
