/*
 * Variant of HeadampChannel with its own target mapping: -1, 16 and 17 all take settings entry 16,
 * and any target above 17 publishes empty settings instead of leaving the previous value in place.
 * The override and the reset rule are shared with the parent.
 */
package lorviDex.headamp;

import lorviDex.channel.Channel;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;

public final class HeadampLinkedChannel extends HeadampChannel {

    public HeadampLinkedChannel(MixerBase<?> device, Channel channel) {
        super(device, channel);
    }

    @Override
    protected final void updateState() {
        if (applyOverride()) return;

        int target = Integer.valueOf((this.value2 == null) ? -1 : this.value2.getValue());

        // Нет назначения и нет предусилителя, либо канал внутри своей группы — сброс
        boolean missing = !this.hasItem && (target == -1);

        if (missing || !this.outOfRange) {
            // This reset uses Integer.MIN_VALUE, while applyOverride still resets index to -10.
            this.index = Integer.MIN_VALUE;
            this.setValue(new ChannelSettings(), this);
            return;
        }

        if (target == this.index) return;
        this.index = target;

        // E.g. target 17 with 20 settings entries publishes settings[16]; with 16 entries it
        // publishes empty settings.
        if (target == -1 || target == 16 || target == 17) {
            if (device.settings.length <= 16) {
                this.setValue(new ChannelSettings(), this);
            } else {
                this.setValue(device.settings[16], this);
            }
        } else if (target < 16) {
            if (target >= device.settings.length) {
                this.setValue(new ChannelSettings(), this);
            } else {
                ChannelSettings preamp = device.settings[target];
                this.setValue(preamp, this);
            }
        } else {
            this.setValue(new ChannelSettings(), this);
        }
    }

}
