/*
 * Keeps a mute group's label in step with the label array in MixerSettings. The stored label is
 * loaded at construction, and every later label change is written back to the same index. The
 * index must lie within muteGroupLabels.
 */
package lorviDex.mutegroups;

import lorviDex.mixer6.MixerSettings;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class MuteGroupNameBinding extends MuteGroup implements ChangeListener<String> {
    private final int index;
    private final MixerSettings config;

    public MuteGroupNameBinding(Property<Boolean> mute, int index, MixerSettings config) {
        super(mute, BaseProperty.createString(""), index);
        this.index = index;
        this.config = config;
        // Loaded before the listener is added, so this initial value is not written straight back.
        label.setValue(config.muteGroupLabels[index], null);
        label.addListener(this);
    }

    @Override
    public final void dataChanged(String value, Object sender, Object origin) {
        config.muteGroupLabels[index] = value;
    }
}
