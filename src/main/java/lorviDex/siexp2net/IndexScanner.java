/*
 * Heartbeat that, on sync, collects the distinct first address segments of the registered handlers
 * whose category matches that of AddressMap.encode(0, 0). It stores how many there are as the
 * expected reply total, then sends status 0 and then status 64.
 */
package lorviDex.siexp2net;

import lorviDex.address.AddressMap;
import lorviDex.link2.HeartbeatMonitor;
import lorviDex.registry2.PacketRegistry;
import lorviDex.session3.Connection;
import lorviDex.util.StringUtils;

import java.util.HashSet;
import java.util.Set;

public final class IndexScanner extends HeartbeatMonitor {

    protected IndexScanner(Connection connection, PacketRegistry listener) {
        super(connection, listener);
    }

    @Override
    public final void runSync() {
        // Shifting right by 8 drops the low byte, so only the category part is compared.
        int category = AddressMap.encode(0, 0) >> 8;

        Set<Integer> groups = new HashSet<>();

        for (String address : listener.getHandlers().keySet()) {
            int groupAndType = StringUtils.splitToInts(address, '/')[0];
            if (groupAndType >> 8 == category) {
                // The whole segment goes into the set, so values that differ only in the low byte
                // count separately.
                groups.add(groupAndType);
            }
        }

        totalReplies = groups.size();

        sendStatus(0);
        sendStatus(64);
    }
}
