/*
 * Binds a channel's preamp settings to one entry of the mixer's settings array, to the preamp's
 * returnTrim override, or to empty ChannelSettings. The constructor hooks returnOn and the
 * preSource property. Each change then runs updateState, which picks the value and publishes it
 * through setValue. index caches the last target, so a repeat notification with the same target
 * publishes nothing. onInactive removes both listeners.
 */
package lorviDex.headamp;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.xairparams.EffectTypeFactory;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class HeadampChannel extends ActiveBinding implements ChangeListener {
    protected final MixerBase<?> device;
    private final boolean enabled;
    protected final PreampData channelItem;
    protected final Property<Integer> value2;

    protected final EffectTypeFactory console;

    protected final boolean hasItem;
    protected final boolean outOfRange;
    /**
     * Last published target; -10 marks that nothing is cached, so the next target other than -10
     * is published again.
     */
    protected int index = -10;
    private final Listener listener = new Listener();

    public HeadampChannel(MixerBase<?> device, Channel channel) {
        this.device = device;
        this.enabled = true;
        PreampData preamp = channel.preamp;
        // A preamp without a returnOn property counts as absent, so later code needs only the
        // channelItem null check.
        this.channelItem = preamp == null || preamp.returnOn == null ? null : preamp;
        this.value2 = channel.config.preSource;
        this.console = (EffectTypeFactory)device.levelSource;
        this.hasItem = this.channelItem != null;
        ChannelGroup group = device.model.inputs;
        int slot = channel.slot.index;
        // True when the slot lies outside the input group, e.g. with start 0 and count 16, slot 16
        // is out and slot 15 is in.
        outOfRange = !(slot >= group.start && slot < group.start + group.count);
        if (this.channelItem != null) {
            this.channelItem.returnOn.addListener(this.listener);
        }

        if (this.value2 != null) {
            this.value2.addListener(this);
            this.value2.getValue();
        }

        // updateState is overridable and runs from here, after the listeners are attached, so a
        // subclass version sees only the fields assigned above.
        this.updateState();
    }

    /**
     * When returnOn is true, publishes the preamp's returnTrim and resets index to -10 so a later
     * change away from the override is not skipped as unchanged.
     */
    protected final boolean applyOverride() {
        if (!this.enabled || this.channelItem == null || !this.channelItem.returnOn.getValue()) {
            return false;
        }
        this.index = -10;
        this.setValue(new ChannelSettings(this.channelItem.returnTrim, null), this);
        return true;
    }

    protected void updateState() {
        if (applyOverride()) return;

        int target = Integer.valueOf((this.value2 == null) ? -1 : this.value2.getValue());

        // Нет назначения и нет предусилителя, либо канал внутри своей группы — сброс
        if ((!this.hasItem && (target == -1)) || !this.outOfRange) {
            this.index = -10;
            this.setValue(new ChannelSettings(), this);
            return;
        }

        if (target == this.index) return;
        this.index = target;

        // No source assigned (-1) uses entry 16 when the array has one, e.g. 18 entries give
        // settings[16] and 16 entries give empty settings.
        if (target == -1) {
            if (device.settings.length <= 16) {
                this.setValue(new ChannelSettings(), this);
            } else {
                this.setValue(device.settings[16], this);
            }
            return;
        }

        // Targets 0..15 index the array directly, with empty settings past its end. Target 16
        // publishes empty settings. Targets above 16 publish nothing but still update index.
        if (target < 16) {
            if (target >= device.settings.length) {
                this.setValue(new ChannelSettings(), this);
            } else {
                ChannelSettings preamp = device.settings[target];
                this.setValue(preamp, this);
            }
        } else if (target == 16) {
            this.setValue(new ChannelSettings(), this);
        }

    }

    @Override
    public final void onInactive() {
        if (this.value2 != null) {
            this.value2.removeListener(this);
        }

        if (this.channelItem != null) {
            this.channelItem.returnOn.removeListener(this.listener);
        }

    }

    @Override
    public void dataChanged(Object data, Object source, Object origin) {
        this.updateState();
    }

    /**
     * Separate listener for returnOn, since this object itself listens to preSource; both paths
     * end in updateState.
     */
    final class Listener implements ChangeListener {
        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            HeadampChannel.this.updateState();
        }
    }
}
