/*
 * Handles the outcome of the ping started by BaseScreen.connect. An error without an address shows
 * a dialog and clears connecting, while an error that still has an address starts the mix anyway.
 * A result flagged as same address or out of range asks the user whether to continue, and any
 * other result starts the mix.
 */
package lorviDex.mixer7;

import lorviDex.diagnostics.PingTask;
import lorviDex.scope.ScopeSelection;
import lorviDex.ui2.DialogPanel;

import java.net.InetAddress;

final class MixConnectListener implements PingTask.PingListener {
    final BaseScreen owner;
    final ScopeSelection request;

    MixConnectListener(BaseScreen screen, ScopeSelection selection) {
        owner = screen;
        request = selection;
    }

    @Override
    public final void onError(String errorMessage, InetAddress address) {
        if (address == null) {
            DialogPanel.createErrorDialog(owner.navigator, "Network error", errorMessage).attachRows();
            owner.connecting = false;
        } else {
            owner.startMix(request, address);
        }
    }

    @Override
    public final void onResult(PingTask.PingResult result) {
        if (result.sameAddress || result.mixerOutOfRange) {
            DialogPanel.createErrorDialog(owner.navigator, "Warning",
                    result.describe() + "\nCheck your network configuration.\nContinue anyways?")
                    .setOkButton("Yes", i -> owner.retryMix(request, result.address, i))
                    .setCancelButton("No", null)
                    .attachRows();
            owner.connecting = false;
        } else {
            owner.startMix(request, result.address);
        }
    }
}
