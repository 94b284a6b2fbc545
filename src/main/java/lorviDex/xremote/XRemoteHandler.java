package lorviDex.xremote;

import lorviDex.channel11.HostEntry;
import lorviDex.config.ConfigGroup;
import lorviDex.console2.ConsoleConnection;
import lorviDex.console2.ParamRouter;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;
import lorviDex.meter.MeterController;
import lorviDex.meter2.MeterHandler;
import lorviDex.mixer.MixerBase;
import lorviDex.network3.NetworkLink;
import lorviDex.sending.SendQueue;
import lorviDex.transport4.UdpTransport;

import java.net.InetAddress;

/**
 * Udp event listener for the X Air consoles' discovery on port 10024; it links the UDP socket into a
 * session that keeps the console sending updates with "/xremote".
 */
public final class XRemoteHandler extends NetworkLink {
    private final ArgCodec parser = new ArgCodec();
    private final NamedValue packet = new NamedValue();


    public XRemoteHandler(ConfigGroup config){
        super(config, new UdpTransport(10024), ArgCodec.encodeString("/info"));
    }


    /** {@inheritDoc} */
    @Override
    public final void onDatagram(final byte[] data, final int size, final InetAddress remote, final int port){
        if(data != null){
            this.parser.parseEntry(data, size, this.packet);
            // Values 2 and 3 of the "/info" reply are the model and the firmware.
            if(this.packet.name != null && this.packet.values != null && "/info".equals(this.packet.name)){
                final HostEntry device = new HostEntry(this.packet.values[2].toString(),
                        this.packet.values[3].toString(), remote, null);
                if(this.sendQueue.discard){
                    this.onAdded(device);
                    return;
                }

                device.session = new Connection(this.transport);
                this.onRemoved(device);
            }
        }
    }


    static final class Connection extends ConsoleConnection {
        Connection(final UdpTransport socket){
            super(socket);
            channel = new Router();
        }
    }


    static final class Router extends ParamRouter {
        /** X Air meter blobs hold 16 bit values. */
        @Override
        protected MeterHandler createHandler(final MixerBase<?> mixer, final SendQueue queue){
            return new MeterController(mixer, queue);
        }
    }
}
