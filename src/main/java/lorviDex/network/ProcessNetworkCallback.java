/*
 * Binds the whole process to each network the connectivity service reports as available, making it
 * the default for new sockets.
 */
package lorviDex.network;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ProcessNetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        ConnectivityManager.setProcessDefaultNetwork(network);
    }
}
