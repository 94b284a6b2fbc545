/*
 * Finds Wing mixers through WingDiscovery and opens a session to one of them. open starts a
 * listing scan in which each reply is reported through onAdded; connectTo aims discovery at one
 * address, and that reply drives a handshake in onDspMessage that polls the mixer, sends setup
 * commands and reports the ready session through onRemoved. Transport failures on either path go
 * to onNameChanged as messages instead of being thrown.
 */
package lorviDex.network2;

import lorviDex.channel11.HostEntry;

import java.net.InetAddress;
import java.net.SocketException;

public final class WingDevice extends lorviDex.network3.NetworkInterfaceBase implements WingDiscoveryListener
{
    private final lorviDex.client2.ProtocolClient session;
    private final WingDiscovery discovery;
    /**
     * True after open and false after connectTo; onDspMessage reads it to choose between listing
     * and connecting.
     */
    private boolean connected;

    public WingDevice(lorviDex.config.ConfigGroup cfg)
    {
        super(cfg);
        session = new lorviDex.client2.ProtocolClient();
        discovery = new WingDiscovery();
        discovery.listener = this;
    }

    @Override
    public final void open()
    {
        connected = true;

        try
        {
            // Sets the queue's discard flag, which connectTo clears before its own start.
            discovery.socket.setLocalAddress(resolveAddress());
            discovery.transport.discard = true;
            discovery.startDiscovery();
        }
        catch (lorviDex.transport4.TransportException | SocketException e)
        {
            onNameChanged(e.getMessage());
        }
    }

    @Override
    public final void release()
    {
        session.reset();
    }

    @Override
    public final void stop()
    {
        discovery.stopDiscovery();
    }

    @Override
    public final void pause()
    {
        discovery.stopDiscovery();
    }

    @Override
    public final void connectTo(InetAddress addr)
    {
        connected = false;

        try
        {
            discovery.transport.discard = false;
            discovery.socket.setRemoteAddress(addr);
            discovery.startDiscovery();
        }
        catch (lorviDex.transport4.TransportException e)
        {
            onNameChanged(e.getMessage());
        }
    }

    @Override
    public final void onDspMessage(WingDiscoveryInfo deviceData)
    {
        if (connected)
        {
            onAdded(new HostEntry(deviceData.mixerModel, deviceData.mixerName, deviceData.mixerFirmware, deviceData.address, null));
            return;
        }

        try
        {
            lorviDex.client2.ProtocolClient client = session;
            InetAddress address = deviceData.address;
            // Resets both flags before connecting; the loop below waits for connected to turn
            // true.
            client.closing = true;
            client.connected = false;
            client.transport.connect(address);
            client.socket.setRemoteAddress(address);
            client.socket.open();

            // poll the console name until the mixer answers, at most six times
            int attempt = 0;
            while (true)
            {
                // Six one-second polls without an answer end in a TransportException, which the
                // catch below reports.
                if (attempt >= 6)
                {
                    throw new lorviDex.transport4.TransportException("Mixer did not respond");
                }

                if (client.connected)
                {
                    client.sender.start();
                    client.settings.reset();
                    int port = client.socket.getLocalPort();
                    client.sender.enqueue(lorviDex.protocol2.Codec.encodeCommand(3));
                    // The local port is split into high and low bytes, so port 49152 is sent as
                    // 0xC0 then 0x00 after the leading byte.
                    client.sender.enqueue(lorviDex.protocol2.Codec.escapeBytes(new byte[]{-45, (byte)(port >> 8), (byte)port}));
                    client.sender.enqueue(lorviDex.protocol2.Codec.encodeCommand(1));
                    break;
                }

                client.sender.enqueue(lorviDex.protocol2.Codec.encodeCommand(1));
                client.sender.enqueue(lorviDex.protocol2.Codec.encodeValue(lorviDex.protocol2.HashUtil.hash("$syscfg.consolename"), new lorviDex.codec2.TypeCodec.ZeroByteCodec(), null));

                try
                {
                    // An interrupted sleep is ignored and still counts as an attempt.
                    Thread.sleep(1000L);
                }
                catch (InterruptedException e)
                {
                }

                attempt++;
            }
        }
        catch (lorviDex.transport4.TransportException e)
        {
            onNameChanged(e.getMessage());
            return;
        }

        // Reached only after a successful handshake; failures return above, leaving discovery
        // running.
        discovery.stopDiscovery();

        onRemoved(new HostEntry(deviceData.mixerModel, deviceData.mixerName, deviceData.mixerFirmware, deviceData.address, new ProtocolSession(session)));
    }
}
