/*
 * Builds a channel strip's mixer properties from a ChannelKey: the fader gain, an enabled flag,
 * and optional stereo and pan properties. Each property is created through the mixer connector
 * under a "<id>/<group index>/<slot>" key and registered with the key's session through onRemoved.
 * applyConfig then uses the channel flags to collect sends from up to four channel groups of the
 * SqLayout model through BandBuilder. createSendTargets filters those sends by the visibility of
 * their target channel. Subclasses swap the gain and enabled keys through the two protected key
 * methods; the constructor calls these, so overrides run before any subclass field initializers.
 */
package lorviDex.channel5;

import lorviDex.binding2.NotBinding;
import lorviDex.converter.BaseConverter;
import lorviDex.flags.ChannelFlags;
import lorviDex.channel.ChannelGroup;
import lorviDex.lookup.LookupConverter;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;
import lorviDex.sqchannels.ChannelKey;
import lorviDex.sqconfig.SqLayout;
import lorviDex.mixer3.MixerEditor;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.ProcessPoint;
import lorviDex.channel2.Send;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.List;

public class ChannelBase extends ChannelStrip {
    /**
     * Shared by every send's tap property: a lookup over two process points built with
     * ProcessPoint.fromIndex.
     */
    private static final BaseConverter tapConverter = new LookupConverter("Tap", new ProcessPoint[]{ProcessPoint.fromIndex(4, 1), ProcessPoint.fromIndex(5, 0)});

    public ChannelBase(ChannelKey key, boolean pan, boolean delay) {
        PacketRegistry session = key.lookup;
        MixerBase<?> mixer = key.target;
        this.fader = mixer.connector.createFloat(getGainKey(key), 0.0f, mixer.levelSource.colorConverter);
        session.onRemoved(this.fader);
        Property<Boolean> enabledSource = mixer.connector.createBoolean(getEnabledKey(key), true);
        session.onRemoved(enabledSource);
        // The connector property defaults to true, but the strip exposes it only through the
        // NotBinding wrapper, never directly.
        this.enabled = new NotBinding(enabledSource);
        // Only when delay is true is a stereo property created, at key 1802 slot 32; otherwise
        // stereo is left as the superclass sets it.
        if (delay) {
            this.stereo = mixer.connector.createBoolean("1802/" + key.getGroupIndex() + "/32", true);
            session.onRemoved(this.stereo);
        }
        if (pan) {
            // The default raw pan value of 37.0 is interpreted by the level source's panConverter.
            this.pan = mixer.connector.createFloat("1805/" + key.getGroupIndex() + "/32", 37.0f, mixer.levelSource.panConverter);
            session.onRemoved(this.pan);
        }
    }

    /**
     * For group index 5 this yields "1803/5/32"; DcaStrip overrides it with id 1819 and slot 0.
     */
    protected String getGainKey(ChannelKey key) {
        return "1803/" + key.getGroupIndex() + "/32";
    }

    protected String getEnabledKey(ChannelKey key) {
        return "1801/" + key.getGroupIndex() + "/0";
    }

    /**
     * Replaces sends on every call, and always in the order mixes, groups, fx sends, matrices. A
     * send's position in this array is the index that createSendTargets pairs it with.
     */
    public final void applyConfig(ChannelKey key, ChannelFlags options) {
        this.processor = options;
        BandBuilder builder = new BandBuilder(key);
        if (options.armed) {
            builder.addPrimaryBands();
        }
        if (options.soloed) {
            builder.addSecondaryBands();
        }
        if (options.selected) {
            builder.addTertiaryBands();
        }
        if (options.muted) {
            builder.addQuaternaryBands();
        }
        this.sends = builder.build();
    }

    @Override
    public final KeyedValue<Send>[] createSendTargets(MixerBase<?> mixer) {
        List<KeyedValue<Send>> result = new ArrayList<>();
        for (int i = 0; i < this.sends.length; i++) {
            // sends must already be set, by applyConfig or by a subclass such as DcaStrip. A send
            // is kept only if the mixer channel at its index, the group start plus offset, has a
            // visible slot. Kept entries carry their original position, so the indices can have
            // gaps.
            if (mixer.channels[this.sends[i].index].slot.visible) {
                result.add(KeyedValue.of(this.sends[i], i));
            }
        }
        return result.toArray(new KeyedValue[0]);
    }

    static BaseConverter getTapConverter() {
        return ChannelBase.tapConverter;
    }

    /**
     * Collects sends across successive add calls. Each add method casts key.target to MixerEditor
     * and its model to SqLayout, so it fails with a ClassCastException for other mixer types.
     */
    static final class BandBuilder {
        private final List<Send> bands = new ArrayList<>(24);
        private final ChannelKey key;

        BandBuilder(ChannelKey key) {
            this.key = key;
        }

        final void addPrimaryBands() {
            // Mixes start at slot 16 and get a level, a pan and a tap.
            addBands(((SqLayout) ((MixerEditor<?>) key.target).model).mixes, (byte) 16, true, true, true);
        }

        final void addSecondaryBands() {
            // Groups start at slot 0 and get only the enabled flag.
            addBands(((SqLayout) ((MixerEditor<?>) key.target).model).groups, (byte) 0, false, false, false);
        }

        final void addTertiaryBands() {
            addBands(((SqLayout) ((MixerEditor<?>) key.target).model).fxSends, (byte) 35, true, false, true);
        }

        final void addQuaternaryBands() {
            addBands(((SqLayout) ((MixerEditor<?>) key.target).model).matrices, (byte) 43, true, true, true);
        }

        /**
         * Creates one Send per channel in the group, for channel group.start + i, at key slot
         * baseKey + i. For example, fx sends with base 35 give "1802/<group>/37" when i is 2. The
         * enabled flag is always created; the three booleans add the level, pan and tap
         * respectively.
         */
        private void addBands(ChannelGroup group, byte baseKey, boolean color, boolean pan, boolean contrast) {
            MixerBase<?> mixer = key.target;
            PacketRegistry session = key.lookup;
            for (int i = 0; i < group.count; i++) {
                Send send = new Send(group.start + i);
                if (color) {
                    send.level = mixer.connector.createFloat("1803/" + key.getGroupIndex() + "/" + (baseKey + i), 0.0f, mixer.levelSource.colorConverter);
                    session.onRemoved(send.level);
                }
                send.enabled = mixer.connector.createBoolean("1802/" + key.getGroupIndex() + "/" + (baseKey + i), true);
                session.onRemoved(send.enabled);
                if (pan) {
                    send.pan = mixer.connector.createFloat("1805/" + key.getGroupIndex() + "/" + (baseKey + i), 0.0f, mixer.levelSource.panConverter);
                    session.onRemoved(send.pan);
                }
                if (contrast) {
                    // Passes the converter as a method reference, so every tap shares the one
                    // static lookup.
                    send.tap = mixer.connector.createInteger("1804/" + key.getGroupIndex() + "/" + (baseKey + i), 0, ChannelBase::getTapConverter);
                    session.onRemoved(send.tap);
                }
                this.bands.add(send);
            }
        }

        final Send[] build() {
            return this.bands.toArray(new Send[0]);
        }
    }
}
