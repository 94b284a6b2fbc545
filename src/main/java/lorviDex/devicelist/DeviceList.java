/*
 * Keeps transport holders and finds, removes or lists them by serial number and display name.
 * Matching uses equality of serialNumber, not identity, and sortByName reorders the list in place.
 */
package lorviDex.devicelist;

import lorviDex.transport3.TransportHolder;

import java.util.ArrayList;
import java.util.Collections;

public final class DeviceList<T extends TransportHolder> extends ArrayList<T>
{
    /**
     * Only the first entry with an equal serial is removed. The loop breaks right after the
     * removal, so the size read before the loop is never used past it.
     */
    public final void removeItem(T item)
    {
        int size = size();
        for (int i = 0; i < size; i++)
        {
            if (get(i).serialNumber.equals(item.serialNumber))
            {
                remove(get(i));
                break;
            }
        }
    }

    public final String[] getNames()
    {
        int size = size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++)
        {
            names[i] = (get(i)).displayName;
        }
        return names;
    }

    public final int indexOfItem(T item)
    {
        int size = size();
        for (int i = 0; i < size; i++)
        {
            if ((get(i)).serialNumber.equals(item.serialNumber))
            {
                return i;
            }
        }
        return -1;
    }

    public final void sortByName()
    {
        Collections.sort(this, new DeviceNameComparator(this));
    }
}
