/*
 * Orders transport holders by display name using String.compareTo, which gives a case-sensitive
 * lexicographic order. Each argument is cast to TransportHolder.
 */
package lorviDex.devicelist;

import lorviDex.transport3.TransportHolder;

import java.util.Comparator;

final class DeviceNameComparator implements Comparator
{
    final DeviceList list;

    DeviceNameComparator(DeviceList list)
    {
        this.list = list;
    }

    @Override
    public final int compare(Object item1, Object item2)
    {
        TransportHolder transport1 = (TransportHolder) item1;
        TransportHolder transport2 = (TransportHolder) item2;
        return transport1.displayName.compareTo(transport2.displayName);
    }
}
