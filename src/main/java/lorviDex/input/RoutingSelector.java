/*
 * Binding whose value is the gain and phantom pair of the physical input that feeds a channel
 * strip. It chooses between the strip's primary and alternative source selections according to
 * mode. While it has listeners, it watches five source controls and recomputes on every change.
 * Strips whose config has no preSource produce no subscriptions and never recompute.
 */
package lorviDex.input;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel7.ChannelInput;
import lorviDex.channel.Channel;
import lorviDex.mixer.ChannelSettings;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

public final class RoutingSelector extends ActiveBinding implements ChangeListener {

    /**
     * 0 follows the strip's alt switch, 2 always takes the alt source, and any other value takes
     * the primary source.
     */
    private final int mode;
    private final RoutingMatrix matrix;
    private final ChannelInput controls;
    private final Channel source;

    public RoutingSelector(RoutingMatrix matrix, Channel source, int mode) {
        this.mode = mode;
        this.matrix = matrix;
        controls = (ChannelInput) source.config;
        this.source = source;
    }

    @Override
    public void addListener(ChangeListener<ChannelSettings> l) {
        super.addListener(l);

        // Subscribing only when the first listener arrives registers each control once; onInactive
        // removes the same five registrations.
        if ((listenerCount() == 1) && (controls.preSource != null)) {
            controls.altInOn.addListener(this);
            controls.preSource.addListener(this);
            controls.preGroup.addListener(this);
            controls.altGroup.addListener(this);
            controls.altSrc.addListener(this);
        }
    }

    @Override
    public void onInactive() {
        if (controls.preSource == null) return;

        controls.altInOn.removeListener(this);
        controls.preSource.removeListener(this);
        controls.preGroup.removeListener(this);
        controls.altGroup.removeListener(this);
        controls.altSrc.removeListener(this);
    }

    @Override
    public void dataChanged(Object property, Object old, Object val) {
        if (controls.preSource == null) return;
        int groupId;
        int index;
        // mode 0 follows the alt switch, mode 2 always uses the alt source
        if ((mode == 0 && controls.altInOn.getValue().booleanValue()) || mode == 2) {
            groupId = controls.altGroup.getValue().intValue();
            index = controls.altSrc.getValue().intValue();
        } else {
            groupId = controls.preGroup.getValue().intValue();
            index = controls.preSource.getValue().intValue();
        }
        InputChannel[] group;
        // Ids 1 to 6 match RoutingLabels positions LCL through SC. Groups such as USB or Card have
        // no InputChannel array here and fall to default.
        switch (groupId) {
            case 1:
                group = matrix.localChannels;
                break;
            case 2:
                group = matrix.auxChannels;
                break;
            case 3:
                group = matrix.aesAChannels;
                break;
            case 4:
                group = matrix.aesBChannels;
                break;
            case 5:
                group = matrix.aesCChannels;
                break;
            case 6:
                group = matrix.stageChannels;
                break;
            default:
                group = null;
                break;
        }
        // Source numbers are one-based: altGroup 3 with altSrc 5 selects aesAChannels[4], while a
        // source of 0 becomes -1 and is rejected.
        index--;
        if (group != null && index >= 0 && index < group.length) {
            InputChannel input = group[index];
            Property<Float> gain = input.getGain();
            // When the input has no gain parameter of its own, the strip's preamp trim stands in
            // for it.
            Property<Float> usedGain = gain == null ? source.preamp.trim : gain;
            setValue(new ChannelSettings(usedGain, input.getPhantom()), old);
            return;
        }
        // Any unmatched group or out-of-range source yields an empty settings object rather than
        // keeping the previous one.
        setValue(new ChannelSettings(), old);
    }

    @Override
    public ChannelSettings getValue() {
        // Computes on the first read when no control change has produced a value yet.
        if (value == null) dataChanged(null, null, null);
        return value;
    }

    @interface Marker {}
}
