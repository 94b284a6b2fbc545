package lorviDex.category;

import lorviDex.channel11.HostEntry;
import lorviDex.console3.ConnectScreen;
import lorviDex.console3.SearchScreen;
import lorviDex.editor.ActivityNavigator;
import lorviDex.launcher.LauncherSettings;
import lorviDex.session5.SessionHolder;
import lorviDex.runtime.FrameLoop;
import lorviDex.scope.ScopeSelection;
import java.net.InetAddress;

public final class AddressConnector {

    private final FrameLoop host;
    private final ActivityNavigator router;
    private final LauncherSettings options;

    public AddressConnector(FrameLoop loop, ActivityNavigator navigator, LauncherSettings settings) {
        host = loop;
        router = navigator;
        options = settings;
    }

    public final void connect(ScopeSelection scopeSelection, InetAddress address) {
        host.host.pause();
        AddressConnector self = this;
        // The work is deferred until the host hands a SessionHolder to this callback; the address
        // and selection are captured for that later call.
        host.host.setPanel(holder -> self.performConnect(address, scopeSelection, holder));
    }

    private void performConnect(InetAddress inetAddress, ScopeSelection selection, SessionHolder holder) {
        // The holder is bound to the loop before either screen is shown.
        holder.bind(host);
        // Without an address the mixer is searched for on the network.
        if (inetAddress == null) {
            router.show(new SearchScreen(host, selection, options));
            return;
        }
        // Only the address is known here, so the other entry fields are left null.
        HostEntry hostEntry = new HostEntry(null, null, inetAddress, null);
        ConnectScreen screen = new ConnectScreen(host, selection, options, hostEntry, null);
        router.show(screen);
    }
}
