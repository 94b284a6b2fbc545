/*
 * Mixer send with persisted, traversable pan, tap, level and on properties and an index fixed at
 * construction. It reports kind 1 to ChannelLink callers, which sets it apart from a channel
 * strip's kind 0. The SendBase subclasses build it from a strip's existing properties.
 */
package lorviDex.channel2;

import lorviDex.channels.ChannelLink;
import lorviDex.mixer.MixerBase;
import lorviDex.model.Toggleable;
import lorviDex.annotations2.Persisted;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

public class Send implements Toggleable, ChannelLink {

    public final int index;
    @Persisted
    @Traversal(prefix = "pan")
    public Property<Float> pan;
    @Persisted
    @Traversal(prefix = "tap")
    public Property<Integer> tap;
    @Persisted
    @Traversal(prefix = "lvl")
    public Property<Float> level;
    @Persisted
    @Traversal(prefix = "on")
    public Property<Boolean> enabled;

    public Send(int index) {
        this.index = index;
    }

    /**
     * Only level and enabled are filled in; pan and tap stay null.
     */
    public Send(Property<Boolean> enabled, Property<Float> level, int index) {
        this(index);
        this.level = level;
        this.enabled = enabled;
    }

    /**
     * True while no level property has been assigned, as after the index-only constructor.
     */
    public boolean hasNoLevel() {
        return level == null;
    }

    /**
     * Unboxes the on property's value, so enabled must be assigned and must hold a non-null value
     * before this is called.
     */
    public boolean isEnabled() {
        return enabled.getValue();
    }

    @Override
    public Property<Boolean> getEnabled() {
        return enabled;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public Property<Boolean> getMute() {
        return enabled;
    }

    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Returns null at this level, whatever mixer is passed.
     */
    public Property<Boolean> getControls(MixerBase<?> mixer) {
        return null;
    }
}
