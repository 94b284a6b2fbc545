/*
 * Receives each parsed discovery reply; WingDevice implements it.
 */
package lorviDex.network2;

public interface WingDiscoveryListener
{
    void onDspMessage(WingDiscoveryInfo deviceData);
}
