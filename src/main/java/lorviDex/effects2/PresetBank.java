/*
 * Presents a fixed bank of 100 preset entries as a navigable track, with two integer properties
 * from the property factory serving as indices and selection. Stepping between entries is
 * delegated to Navigator helpers over the slot array. setCurrent pushes a value to the host by
 * filling the session's DSP settings object and sending its bytes.
 */
package lorviDex.effects2;

import lorviDex.channel18.AbstractChannel;
import lorviDex.message.DspSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.navigation.LabeledSelectable;
import lorviDex.navigation.Navigator;
import lorviDex.navigation.Track;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.sync.DeviceParamStore;

import java.util.Arrays;

public final class PresetBank extends Navigator implements Track {
    public final PresetEntry[] slots;
    private final MixerBase<?> owner;
    public final Property<Integer> sourceSelect;
    public final Property<Integer> destSelect;

    @Override
    public final int nearestIndex(final int n) {
        return Navigator.findNext(Arrays.asList(this.slots), n);
    }

    @Override
    public final int indexAfter(final int n) {
        return Navigator.findPrevious(Arrays.asList(this.slots), n);
    }

    @Override
    public final void setCurrent(final int amount) {
        final AbstractChannel host = this.owner.getHost();
        // Returns without sending anything when the host reports a connection. Otherwise the
        // session's stream object becomes the channel's stream, gets fixed input and output levels
        // plus the given amount, and is serialised for host.send.
        if (host.isConnected()) {
            return;
        }
        final DeviceParamStore channel = (DeviceParamStore)host.getChannel();
        final DspSettings dspSettings = channel.protocolSession.getStream();
        channel.setStream(dspSettings);
        dspSettings.inputLevel = 15;
        dspSettings.outputLevel = 7;
        dspSettings.amount = amount;
        host.send(dspSettings.toBuffer().toByteArray());
    }

    @Override
    public final Property<Integer> getIndices() {
        return this.sourceSelect;
    }

    @Override
    public final Property<Integer> getSelection() {
        return this.destSelect;
    }

    @Override
    public final int getCurrent() {
        return this.slots.length;
    }

    @Override
    public final LabeledSelectable getEntry(final int n) {
        return this.slots[n];
    }

    @Override
    public final <T extends Track> T getItem(final int n) {
        return (T)this;
    }

    /**
     * Registers both properties with the packet registry via onRemoved, then fills every slot with
     * a PresetEntry numbered by its array index, 0 to 99.
     */
    public PresetBank(final PropertyFactory propertyFactory, final PacketRegistry packetRegistry, final MixerBase<?> owner) {
        this.slots = new PresetEntry[100];
        this.owner = owner;
        this.sourceSelect = propertyFactory.createInteger("15/13/0/0", 0);
        this.destSelect = propertyFactory.createInteger("15/12/0/0", 0);
        packetRegistry.onRemoved(this.destSelect);
        packetRegistry.onRemoved(this.sourceSelect);
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = new PresetEntry(i);
        }
    }
}
