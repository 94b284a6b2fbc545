/*
 * Sends the text WING? over a UDP transport bound to port 2222 and turns each reply into a
 * WingDiscoveryInfo for the listener. startDiscovery and stopDiscovery open and close the socket
 * around the send queue, which WingDevice reconfigures between scans.
 */
package lorviDex.network2;

import java.net.InetAddress;

public final class WingDiscovery implements lorviDex.transport4.DatagramListener
{
    final lorviDex.transport4.UdpTransport socket;
    final lorviDex.sending.SendQueue transport;
    WingDiscoveryListener listener;

    public WingDiscovery()
    {
        socket = new lorviDex.transport4.UdpTransport(2222);
        transport = new lorviDex.sending.SendQueue(socket, 2000);
        socket.setListener(this);
        transport.discard = true;
    }

    final void startDiscovery() throws lorviDex.transport4.TransportException
    {
        socket.open();
        transport.start();
        // getBytes with no charset uses the platform default.
        transport.enqueue("WING?".getBytes());
    }

    public final void stopDiscovery()
    {
        transport.stop();
        transport.clearQueue();
        socket.close();
    }

    // replies are comma separated; fields 2 to 5 hold name, model, serial and firmware
    @Override
    public final void onDatagram(byte[] array, int length, InetAddress address, int port)
    {
        String packet = new String(array, 0, length);
        String[] packetFields = packet.split(",");

        // Replies with fewer than six comma separated fields, such as a,b,c,d,e, are dropped
        // without notice.
        if (packetFields.length < 6)
        {
            return;
        }

        WingDiscoveryInfo deviceData = new WingDiscoveryInfo();
        deviceData.address = address;
        deviceData.mixerName = packetFields[2];
        deviceData.mixerModel = packetFields[3];
        deviceData.mixerSerial = packetFields[4];
        deviceData.mixerFirmware = packetFields[5];

        // Reads the field once so the null check and the call see the same listener.
        WingDiscoveryListener discoveryListener = listener;
        if (discoveryListener != null)
        {
            discoveryListener.onDspMessage(deviceData);
        }
    }

    @Override
    public final void onClosed()
    {
    }
}
