/*
 * Creates a channel's name and color properties under "#chName" and "#chCol" plus a path. The name
 * is wrapped together with the given source, and the color defaults to mode. Both adapter getters
 * return null.
 */
package lorviDex.channel5;

import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.sqchannels.ChannelKey;
import lorviDex.mixer3.MixerEditor;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class ChannelLabel extends ConfigData {
    public ChannelLabel(ChannelKey key, String source, boolean secondary, int mode) {
        String path;
        // The secondary path reads the groupIndex field under "/1/"; otherwise getGroupIndex() is
        // used under "/0/". For example, group 3 gives "#chName/0/3".
        if (secondary) {
            path = "/1/" + key.groupIndex;
        } else {
            path = "/0/" + key.getGroupIndex();
        }
        Property name = ((MixerEditor<?>) key.target).connector.createString("#chName" + path, "", ChannelDynamicsSettings.presets);
        key.lookup.onRemoved(name);
        // Only the raw connector property is registered for removal; nameField holds the wrapper
        // around it.
        this.nameField = new WrappedProperty<>(name, source);
        this.colorField = ((MixerEditor<?>) key.target).connector.createInteger("#chCol" + path, mode, key.context::getAccentConverter);
        key.lookup.onRemoved(this.colorField);
    }

    @Override
    public final Property<Integer> getPreSourceAdapter() {
        return null;
    }

    @Override
    public final Property<Integer> getRawIconAdapter() {
        return null;
    }
}
