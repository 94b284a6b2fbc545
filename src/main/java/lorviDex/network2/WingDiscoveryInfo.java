/*
 * Holds one parsed discovery reply: the sender address and its name, model, serial and firmware.
 */
package lorviDex.network2;

import java.net.InetAddress;

public final class WingDiscoveryInfo
{
    public InetAddress address;
    public String mixerName;
    public String mixerModel;
    public String mixerSerial;
    public String mixerFirmware;
}
