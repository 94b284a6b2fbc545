/*
 * Receives raw datagrams for a mixer channel and hands each one to a PacketDecoder. setChannel
 * must run first: it builds the decoder for the mixer and registers this object as the context's
 * datagram listener. Closing needs no action here.
 */
package lorviDex.net;

import lorviDex.channel18.AbstractChannel;
import lorviDex.mixer.MixerBase;
import lorviDex.protocol.PacketDecoder;
import lorviDex.protocol.ProtocolMixer;
import lorviDex.link2.MixerController;
import lorviDex.link2.MixerValueSender;
import lorviDex.transport4.DatagramListener;

import java.net.InetAddress;
import java.util.Arrays;

public final class PacketReceiver extends MixerValueSender implements DatagramListener {
	private PacketDecoder decoder;
	
	@Override
	public final void setChannel(AbstractChannel<?> context, MixerBase<?> parent) {
		super.setChannel(context, parent);
		// The parent must be a ProtocolMixer and the context a MixerController, otherwise the
		// casts throw.
		decoder = new PacketDecoder((ProtocolMixer) parent);
		((MixerController) context).datagramListener = this;
	}
	
	@Override
	public final void onDatagram(byte[] buffer, int length, InetAddress address, int port) {
		// The address and port are ignored; the decoder is given only the bytes of this datagram.
		decoder.decode(Arrays.copyOf(buffer, length));
	}
	
	@Override
	public final void onClosed() {
	}
}
