/*
 * Abstract base for the section-relative layouts. It holds the section count and mixer model that
 * subclasses read, and the index that getIndex returns unchanged.
 */
package lorviDex.dev.address;

import lorviDex.ed.MixerModelBase;

public abstract class AddressMapBase implements AddressMap {
    /**
     * Number of sections; subclasses subtract a multiple of it from the channel index.
     */
    protected final int sectionCount;
    protected final int index;
    protected final MixerModelBase mixerModel;

    public AddressMapBase(int sectionCount, int index, MixerModelBase mixerModel) {
        this.sectionCount = sectionCount;
        this.index = index;
        this.mixerModel = mixerModel;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }
}
