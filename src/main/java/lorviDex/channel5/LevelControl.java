/*
 * Holds properties for one channel under ids 3337, 3345, 3346 and 3347 at slot 0. They are
 * registered with the mixer's session instead of the key's lookup. The object also serves as the
 * converter provider for its own mode property. Level uses LevelScale, and sendLevel uses a 0 to
 * 255 ByteRange that references this object.
 */
package lorviDex.channel5;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.scale2.DbScale;
import lorviDex.registry2.PacketRegistry;
import lorviDex.sqchannels.ChannelKey;

public final class LevelControl implements ConverterProvider {
    public Property<Boolean> enabled;
    public Property<Integer> index;
    public Property<Integer> mode;
    public Property<Float> level;
    public Property<Float> sendLevel;

    public LevelControl(ChannelKey key) {
        MixerBase<?> mixer = key.target;
        PacketRegistry session = mixer.getSession();
        session.onRemoved(this.enabled = mixer.connector.createBoolean("3337/" + key.getGroupIndex() + "/0", false));
        // Created with a null key and default 2; unlike the other properties it is not passed to
        // onRemoved.
        this.index = mixer.connector.createInteger(null, 2);
        session.onRemoved(this.mode = mixer.connector.createInteger("3346/" + key.getGroupIndex() + "/0", 0, this));
        session.onRemoved(this.level = mixer.connector.createFloat("3345/" + key.getGroupIndex() + "/0", 0.0f, new LevelScale()));
        session.onRemoved(this.sendLevel = mixer.connector.createFloat("3347/" + key.getGroupIndex() + "/0", 0.0f, new ByteRange(this, "")));
    }

    @Override
    public final BaseConverter getConverter() {
        // Builds a new six-entry lookup on every call, with each entry's two numbers equal to its
        // position.
        return new LookupConverter("Mode", new LookupEntry[]{new LookupEntry("Pentode", 0, 0), new LookupEntry("Triode", 1, 1), new LookupEntry("Warm pentode", 2, 2), new LookupEntry("Dual pentode", 3, 3), new LookupEntry("Pentode triode", 4, 4), new LookupEntry("High drive", 5, 5)});
    }

    static final class LevelScale extends DbScale {
        public LevelScale() {
            // A step of 0.027777778 is 1/36 of the normalized range, one unit across the 36-unit
            // span.
            super(0.027777778f, 0);
        }

        // Maps the normalized position onto -24 .. +12.
        @Override
        public final float toValue(float position) {
            return snap(position) * 36.0f + -24.0f;
        }

        @Override
        public final String getLabel() {
            return "Level";
        }

        @Override
        public final float toNormalized(float value) {
            // Inverse of toValue without snapping: -24 maps to 0, 0 to about 0.667, and +12 to 1.
            return (value - -24.0f) / 36.0f;
        }
    }
}
