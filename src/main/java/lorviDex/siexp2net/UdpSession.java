/*
 * Value sender that also receives datagrams. When it is bound to a channel and a device, it
 * creates that device's snapshot loader and registers itself as the controller's datagram
 * listener. After that, each received packet is passed to the loader.
 */
package lorviDex.siexp2net;

import lorviDex.link2.MixerController;
import lorviDex.link2.MixerValueSender;
import lorviDex.transport4.DatagramListener;
import lorviDex.channel18.AbstractChannel;
import lorviDex.mixer.MixerBase;
import lorviDex.snapshot2.SnapshotLoader;
import lorviDex.synth.SynthCore;

import java.net.InetAddress;
import java.util.Arrays;

public final class UdpSession extends MixerValueSender implements DatagramListener {

    private SnapshotLoader transport;

    public UdpSession() {
    }

    @Override
    public final void setChannel(AbstractChannel<?> context, MixerBase<?> device) {
        super.setChannel(context, device);
        // The device must be a SynthCore and the context a MixerController, or the casts fail;
        // transport stays null until this runs.
        transport = ((SynthCore) device).createController();
        ((MixerController) context).datagramListener = this;
    }

    @Override
    public final void onDatagram(byte[] packet, int length, InetAddress source, int port) {
        // Only the first length bytes are copied, so the loader sees the packet alone, without the
        // rest of the buffer.
        transport.load(Arrays.copyOf(packet, length));
    }

    @Override
    public final void onClosed() {
    }
}
