/*
 * Hides or shows the channel after index as its stereo partner when the linked flag changes. mixer
 * and index must be set before a change arrives, and index + 1 must lie inside the channel array.
 */
package lorviDex.consolechannels;

import lorviDex.device.DeviceBinding;
import lorviDex.channel.Channel;
import lorviDex.consolemixer.ConsoleMixer;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.protocol.ProtocolVariant;

public final class StereoLinkControl extends TypedChannel
        implements ChangeListener {

    public ConsoleMixer mixer;
    public Property<Boolean> linked;
    public int index;

    public StereoLinkControl(DeviceBinding<?, ProtocolVariant> binding, String label) {
        super(binding, label);
    }

    @Override
    public final void dataChanged(Object value, Object source, Object origin) {
        // The mixer is told of a change only when visibility actually flips, so repeating the same
        // value does nothing.
        boolean enable = (Boolean) value;
        Channel linked = mixer.channels[index + 1];
        Channel owner = mixer.channels[index];
        // linking hides the following channel and points the owner at it
        if (enable) {
            if (linked.slot.visible) {
                linked.slot.visible = false;
                owner.stereoPartner = linked.stereoRef;
                mixer.channelsChanged();
            }
        }
        else if (!linked.slot.visible) {
            linked.slot.visible = true;
            owner.stereoPartner = null;
            mixer.channelsChanged();
        }
    }
}
