package lorviDex.input;

import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.selection.Item;

/**
 * Input source whose gain and phantom parameters are keyed as io.in.<type>.<id+1>, one based.
 */
public final class InputChannel extends ChannelSettings {

    /**
     * The channel associated with this mixer source.
     */
    public Item channel;

    /**
     * Constructs a new input source.
     *
     * @param mixer The mixer instance to associate with.
     * @param libId The type part of the parameter keys.
     * @param name  The user friendly name of the channel.
     * @param id    The zero based index of the channel.
     */
    public InputChannel(MixerBase<?> mixer, String libId, String name, int id) {
        this(mixer, libId, name, id, true);
    }

    /**
     * Constructs a new input source.
     *
     * @param mixer The mixer instance to associate with.
     * @param libId The type part of the parameter keys.
     * @param name  The user friendly name of the channel.
     * @param id    The zero based index of the channel.
     * @param leads Whether gain and phantom parameters are created.
     */
    public InputChannel(MixerBase<?> mixer, String libId, String name, int id, boolean leads) {
        PacketRegistry session = mixer.getSession();
        // Key uses a one based number, so id 0 maps to suffix 1.
        String indexedId = "io.in." + libId + "." + (id + 1);
        if (leads) {
            // Each bound parameter is registered with the session for removal; without leads, gain
            // and phantom stay unset.
            session.onRemoved(gain = mixer.connector.createFloat(indexedId + ".g", 0f, mixer.levelSource.gainConverter));
            session.onRemoved(phantom = mixer.connector.createBoolean(indexedId + ".vph", false));
        }
        // The selectable item is built last and receives this instance.
        channel = new InputChannel2(mixer, libId, name, id, this, true);
    }
}
