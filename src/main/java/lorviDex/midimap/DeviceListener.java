/*
 * The manager calls these when it creates or removes a device session.
 */
package lorviDex.midimap;

import lorviDex.transport3.DeviceSession;

public interface DeviceListener
{
    void onDeviceAdded(DeviceSession engine);

    void onDeviceRemoved(DeviceSession engine);
}
