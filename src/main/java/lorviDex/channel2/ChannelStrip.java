/*
 * Abstract channel strip that holds its fader, on, stereo, pan, mute and meter-level properties
 * and its array of sends as persisted fields, each traversed under a short prefix. As a
 * ChannelLink it reports kind 0 and index -1. createSendSlots builds send objects over the strip's
 * own properties, and createSendTargets pairs each configured send with its array position.
 */
package lorviDex.channel2;

import lorviDex.mixer.MixerBase;
import lorviDex.model.Toggleable;
import lorviDex.channels.ChannelLink;
import lorviDex.annotations2.Persisted;
import lorviDex.flags.ChannelFlags;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelStrip implements Toggleable, ChannelLink {

    @Persisted
    @Traversal(prefix = "fdr")
    public Property<Float> fader;
    @Persisted
    @Traversal(prefix = "on")
    public Property<Boolean> enabled;
    @Persisted
    @Traversal(prefix = "st")
    public Property<Boolean> stereo;
    @Persisted
    @Traversal(prefix = "pan")
    public Property<Float> pan;
    @Persisted
    @Traversal(prefix = "m")
    public Property<Boolean> mute;
    @Persisted
    @Traversal(prefix = "mlvl")
    public Property<Float> meterLevel;
    /**
     * At most 32 sends are traversed under the "sends" prefix.
     */
    @Persisted
    @Traversal(limit = 32, prefix = "sends")
    public Send[] sends;
    public ChannelFlags processor;

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final Property<Boolean> getEnabled() {
        return enabled;
    }

    @Override
    public final Property<Boolean> getMute() {
        return mute;
    }

    /**
     * A channel strip is the channel's link into the main mix.
     */
    @Override
    public final int getIndex() {
        return -1;
    }

    /**
     * When mute or meterLevel is set, this returns two slots: a stereo-pre slot and a mono slot.
     * The stereo-pre slot uses stereo as its enabled property and fader as its level. The mono
     * slot uses mute and meterLevel in those roles. When both are null it returns one stereo-post
     * slot over stereo and fader. Every slot keeps a reference to this strip.
     */
    public SendBase[] createSendSlots() {
        return mute != null || meterLevel != null ? new SendBase[]{
                new SendStereoPre(this, stereo, fader),
                new SendMono(this, mute, meterLevel),
        } : new SendBase[]{new SendStereoPost(this, stereo, fader)};
    }

    public KeyedValue<Send>[] createSendTargets(MixerBase<?> mixer) {
        // A null sends array gives an empty array, never null. The mixer argument is not read.
        if (sends == null)
            return new KeyedValue[0];

        List<KeyedValue<Send>> list = new ArrayList<>(sends.length);

        // Pairs each send with its position, so sends[2] is paired with 2.
        for (int i = 0; i < sends.length; i++) {
            list.add(KeyedValue.of(sends[i], i));
        }
        return list.toArray(new KeyedValue[0]);
    }
}
