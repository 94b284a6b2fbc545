/*
 * Discovers consoles by sending the "/info" probe over a DiscoveryChannel and parsing each reply
 * into a reused NamedValue. An "/info" reply becomes a HostEntry named from its third and fourth
 * values, with the sender's address. When the send queue is discarding, the entry goes to onAdded.
 * Otherwise it gets a new ConsoleConnection over this link's transport and is passed to onRemoved.
 */
package lorviDex.console2;

import lorviDex.channel11.HostEntry;
import lorviDex.config.ConfigGroup;
import lorviDex.network3.NetworkLink;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;

import java.net.InetAddress;

/**
 * Udp event listener for console's discover, it links UDP socket into session.
 *
 */
public final class DiscoveryListener extends NetworkLink {
    private final ArgCodec parser = new ArgCodec();
    private final NamedValue packet = new NamedValue();


    public DiscoveryListener(ConfigGroup config){
        super(config, new DiscoveryChannel(), ArgCodec.encodeString("/info"));
    }


    /** {@inheritDoc} */
    @Override
    public final void onDatagram(final byte[] data, final int size, final InetAddress remote, final int port){
        if(data != null){
            this.parser.parseEntry(data, size, this.packet);
            if(this.packet.name != null && this.packet.values != null && "/info".equals(this.packet.name)){
                // The reply must carry at least four values; fewer makes the array index throw,
                // and nothing here catches it.
                final String name = this.packet.values[2].toString();
                final String model = this.packet.values[3].toString();

                final HostEntry device = new HostEntry(name, model, remote, null);
                if(this.sendQueue.discard){
                    this.onAdded(device);
                    return;
                }

                // The session shares this listener's transport instead of opening a new one.
                device.session = new ConsoleConnection(this.transport);
                this.onRemoved(device);
            }
        }
    }


    /** {@inheritDoc} */
    @Override
    public final void onClosed(){

    }
}
