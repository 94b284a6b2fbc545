/*
 * Keeps an active binding pointed at the channel settings that match a channel's mode value. On
 * each new value of the config's preSource, it first removes its flag listener from the old
 * settings. It then binds the routing or a limiter-parameter wrapper (mode 0), the detector
 * tracker (mode 1), or a gain wrapper (mode 2). In mode 1 it follows the tracker's flag to toggle
 * the bound gain converter's offset, and a change of the config's second index rebinds the
 * tracker. onInactive removes these listeners.
 */
package lorviDex.ec;

import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.binding2.ActiveBinding;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.LimiterSection;
import lorviDex.scale2.GainOffsetScale;

public final class ModeBinding extends ActiveBinding implements ChangeListener {

    /**
     * Starts at -2, which matches no handled mode, so the first state seen, even 0, passes the
     * equality check.
     */
    private int currentState = -2;
    private final Channel context;
    private final MixerBase<?> owner;
    /**
     * Both inner listeners are kept in fields so that the same instances can later be removed.
     */
    private final FlagListener flagListener = new FlagListener();
    private final BindingListener pairListener = new BindingListener();

    public ModeBinding(final MixerBase<?> owner, final Channel context) {
        this.owner = owner;
        this.context = context;
        final Property<Integer> pairChannel = context.config.getSecondIndex();
        if (pairChannel != null) {
            pairChannel.addListener(this.pairListener);
        }
        // With a preSource, the mode drives the binding. Without one but with a preamp, the
        // limiter parameter is bound once, with a null notifier and no mode tracking. With
        // neither, nothing is bound.
        if (context.config.preSource != null) {
            context.config.preSource.addListener(this);
            // Applies the current mode at once; the value is unboxed to int, so it must not be
            // null.
            onStateChanged(context.config.preSource.getValue());
        } else if (context.preamp != null) {
            setValue(new ChannelSettings(((LimiterSection) context.preamp).limitParam, null), null);
        }
    }

    @Override
    public final void dataChanged(final Object data, final Object source, final Object origin) {
        // The data is cast to Integer and unboxed, so preSource must deliver non-null Integer
        // values.
        onStateChanged((Integer) data);
    }

    // Selects which channel settings are bound for the given mode.
    private void onStateChanged(int state) {
        // A repeated notification of the same mode returns early, so listeners are not detached
        // and nothing is rebound.
        if (state == currentState) {
            return;
        }
        // Detaches while getValue still refers to the old settings; after the switch below, that
        // reference is gone.
        unbindFlag();
        currentState = state;
        // Any value other than 0, 1 and 2 still updates currentState but binds nothing, which
        // leaves the old value bound with its flag listener removed.
        switch (currentState) {
            case 0: {
                // Example: slot index 5 with 8 inputs binds the routing settings; index 8 or more
                // falls back to wrapping the limiter parameter.
                if (context.slot.index < owner.model.inputs.count) {
                    this.setValue(((ChannelDynamicsSettings) this.context.config).routing, this);
                    break;
                }
                setValue(new ChannelSettings(((LimiterSection) this.context.preamp).limitParam, null), this);
                break;
            }
            case 1: {
                bindChild();
                break;
            }
            case 2: {
                // Mode 2 wraps the limiter section's gain rather than its limit parameter.
                setValue(new ChannelSettings(((LimiterSection) this.context.preamp).gain, null), this);
                break;
            }
        }
    }

    /**
     * Binds the detector tracker, listens to its flag, then applies the current flag at once so
     * the gain offset is correct before any change arrives.
     */
    private void bindChild() {
        final ChannelTracker detector = ((ChannelDynamicsSettings) this.context.config).detector;
        setValue((ChannelSettings) detector, this);
        detector.flagChannel.addListener(this.flagListener);
        this.flagListener.applyFlag(detector.flagChannel.getValue());
    }

    @Override
    public final void onInactive() {
        // Runs while getValue still names the bound settings, then removes the mode and
        // second-index listeners added in the constructor.
        unbindFlag();
        if (this.context.config.preSource != null) {
            this.context.config.preSource.removeListener(this);
        }
        final Property pairChannel = this.context.config.getSecondIndex();
        if (pairChannel != null) {
            pairChannel.removeListener(this.pairListener);
        }
    }

    /**
     * Does nothing when no settings are bound or when their phantom default is null.
     */
    private void unbindFlag() {
        if (getValue() != null) {
            final Property<Boolean> flag = getValue().getPhantomDefault();
            if (flag != null) {
                flag.removeListener(this.flagListener);
            }
        }
    }

    /**
     * Reacts to the bound settings' flag by switching the offset on the bound gain's converter.
     */
    final class FlagListener implements ChangeListener {

        private FlagListener() {
        }

        @Override
        public final void dataChanged(final Object data, final Object source, final Object origin) {
            this.applyFlag((Boolean) data);
        }

        /**
         * Writes the flag into the bound gain's converter, which must be a GainOffsetScale. It
         * then notifies the gain's listeners with a null notifier so they read the value again
         * through the changed converter.
         */
        public final void applyFlag(final Boolean flag) {
            final Property<Float> property = ModeBinding.this.getValue().getGain();
            ((GainOffsetScale) property.getConverter2()).applyOffset = flag;
            property.notifyListeners(null, property);
        }
    }

    /**
     * Listens to the config's second index; the owning binding registers it in its constructor and
     * removes it in onInactive.
     */
    final class BindingListener implements ChangeListener {

        private BindingListener() {
        }

        @Override
        public final void dataChanged(final Object data, final Object source, final Object origin) {
            // A pair channel change rebinds the tracker only in mode 1.
            if (currentState == 1) {
                // Removes the flag listener before bindChild adds it again, so it is never
                // registered twice on the same flag.
                unbindFlag();
                bindChild();
            }
        }
    }

}
