/*
 * Reacts to channel error and timeout reports by offering a reconnect dialog, or by reconnecting
 * at once when state.compress is set. startSync closes the current host channel and opens at most
 * one ReconnectTask panel. That panel loads launcher settings on a pool thread, opens a transport
 * to the old channel's address and retries when the address changes. When the host is removed, it
 * moves the old channel's data into the new session and tracks sync progress. errorHandled, dialog
 * and reconnectTask are shared gates that decide which dialogs may appear.
 */
package lorviDex.recovery;

import lorviDex.channel18.AbstractChannel;
import lorviDex.channel18.ChannelOptions;
import lorviDex.channel18.StatusListener;
import lorviDex.threads.ThreadPools;
import lorviDex.config.ConfigGroup;
import lorviDex.context.BaseContext;
import lorviDex.channel13.ValueButton;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.LabelPanel;
import lorviDex.ui2.TitledPanel;
import lorviDex.events.EventListener;
import lorviDex.events.Notifier;
import lorviDex.channel11.HostEntry;
import lorviDex.launcher.LauncherSettings;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.network3.NetworkInterfaceBase;
import lorviDex.network3.NetworkListener;
import lorviDex.lc.FileStorage;
import lorviDex.lc.StorageSet;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;

import java.io.IOException;

public final class ConnectionRecovery implements StatusListener {

    /**
     * Timeout dialog currently shown. While it is non-null, onStatus shows no further dialog, and
     * ReconnectTask.resetState clears it.
     */
    TitledPanel dialog;

    private final ActivityNavigator context;

    /**
     * Channel options read on each error report; while this is null, onName and onStatus do
     * nothing.
     */
    public ChannelOptions state;

    /**
     * Set by the timeout dialog's Ignore button. Only onCode writes it, so once it is set every
     * later onStatus call is dropped for the life of this object.
     */
    private boolean ignored;
    /**
     * Lets onName act at most once until ReconnectTask.resetState clears it.
     */
    boolean errorHandled;

    public ConnectionRecovery(ActivityNavigator context) {
        this.context = context;
    }

    @Override
    public final void onName(final String name) {
        // Any open timeout dialog is closed first, even when the error report is then skipped by
        // the checks below.
        if (dialog != null) dialog.dismiss();
        if (errorHandled) return;
        if (state == null) return;
        // Set before the branch so that both the direct reconnect and the dialog count as handling
        // the error.
        errorHandled = true;

        if (state.compress) {
            startSync();
            return;
        }

        try {
            final DialogPanel dialogPanel = DialogPanel.createErrorDialog(context, "Network error", name);
            dialogPanel.setOkButton("Reconnect", this::reconnectAfterError);
            dialogPanel.setAltButton("Disconnect", this::retry);
            // The dialog closes only through its buttons: Reconnect runs startSync and Disconnect
            // leaves through showOff.
            dialogPanel.clickToDismiss = false;
            dialogPanel.attachRows();
        } catch (Exception e) { }
    }

    private void reconnectAfterError(final int i) {
        startSync();
    }

    private void retry(final int i) {
        showOff();
    }

    @Override
    public final void onStatus(final String msg, final boolean addReconnectOption) {
        if (ignored) return;
        if (dialog != null) return;
        if (state == null) return;

        if (state.compress) {
            startSync();
            return;
        }

        try {
            final DialogPanel toast = DialogPanel.createErrorDialog(context, "Network timeout", msg);
            toast.clickToDismiss = false;
            // Without addReconnectOption the dialog offers only Disconnect and Ignore.
            if (addReconnectOption) toast.setOkButton("Reconnect", this::select);
            toast.setAltButton("Disconnect", this::cancel);
            toast.setCancelButton("Ignore", i -> onCode(i));
            toast.clickToDismiss = false;
            dialog = toast;
            toast.attachRows();
        } catch (Exception e) { }
    }

    private void select(final int id) {
        startSync();
    }

    private void onCode(final int id) {
        ignored = true;
    }

    private void cancel(final int id) {
        showOff();
    }

    void showOff() {
        // Leaves the connection flow by showing the navigator's activity 1.
        context.show(context.getActivity(1));
    }

    public final void startSync() {
        // Only one ReconnectTask may exist at a time; clearTask frees the slot when that panel is
        // dismissed.
        if (reconnectTask != null) return;
        final var appMain = context.context;
        final BaseContext cx = appMain.getSession();
        // Without a session or a renderer there is no channel to reopen, so the user is sent out
        // through showOff.
        if (cx == null) {
            showOff();
            return;
        }
        if (cx.renderer == null) {
            showOff();
            return;
        }

        // The reconnect flag is persisted and the old host channel is closed before the new task
        // is built; the task reuses that channel's address and data.
        cx.persist(FileStorage.reconnectAction, true);
        final AbstractChannel mgr = cx.renderer.getHost();
        mgr.close();

        reconnectTask = new ReconnectTask(context, this, mgr);
        // The dismiss listener is set before attachRows so that every way the panel closes, cancel
        // or failure, releases the slot.
        reconnectTask.setDismissListener(this::clearTask);
        reconnectTask.attachRows();
    }

    private void clearTask() {
        reconnectTask = null;
    }

    public ReconnectTask reconnectTask;

    /**
     * Progress panel that drives one reconnect: attachRows starts connect on the pool executor,
     * transport events drive retries, and onRemoved switches to the data sync, whose progress
     * arrives through onCode.
     */
    public static final class ReconnectTask extends LabelPanel implements NetworkListener, EventListener, ClickListener {

        private final ConnectionRecovery owner;

        private final AbstractChannel connection;
        private final ValueButton cancelButton = new ValueButton(navigator, "Cancel", 0);
        /**
         * Counts retries for the caption; past 30 the counter resets without a retry.
         */
        private int reconnectTries = 0;
        /**
         * True from attachRows until the host is removed or the task is cancelled;
         * onAddressChanged retries only while it holds.
         */
        private boolean syncing = false;
        private NetworkInterfaceBase transport;
        private Notifier syncTask;

        private ReconnectTask(final ActivityNavigator navigator, final ConnectionRecovery owner, final AbstractChannel conn) {
            super(navigator);
            setTitle("Connection lost...");
            setCaption("Reconnecting...");
            this.owner = owner;

            connection = conn;

            cancelButton.clickListener = this;
            addChild(cancelButton);
            clickToDismiss = false;
        }

        @Override
        public final float computeHeight(final float width) {
            // Fixed height of 3.5 layout units, whatever the width.
            return Layout.unit * 3.5f;
        }

        @Override
        public final void layoutContent(final float x, final float y, final float width, final float height) {
            final var layout = new ConstraintLayout(0f);
            layout.setTop(captionLabel);
            layout.center = valueControl;
            layout.setBottom(cancelButton);
            layout.onBounds(x, y, width, height);
        }

        @Override
        public final void onAdded(final HostEntry host) {
        }

        @Override
        public final void onRemoved(final HostEntry host) {

            // Connecting is over once the host is removed, so retries stop, the transport is
            // stopped and the caption moves to the sync phase.
            syncing = false;
            transport.stop();
            setChecked(false);
            setCaption("Syncing data...");

            final var target = host.session;

            // Order matters: the new session takes the renderer's current host data first and the
            // lost channel's data second.
            target.copyFrom(navigator.context.getSession().renderer.getHost());
            target.copyFrom(connection);
            // It then replaces the renderer's host, joins the session channel and is attached with
            // the owner's options before sync events are requested.
            navigator.context.getSession().renderer.setHost(target);
            target.onAdded(navigator.context.getSession().channel);

            target.attach(navigator.context.getSession().renderer, owner.state);
            syncTask = target.getEvents();
            syncTask.addListener(this);

            syncTask.update();
        }

        @Override
        public final void onMessage(final String msg) {
            dismiss();
            // Retry goes back through owner.startSync; Cancel leaves through showOff.
            DialogPanel.createErrorDialog(navigator, "Sync error", msg).setOkButton("Retry", this::retry).setCancelButton("Cancel", this::cancel).attachRows();
        }

        @Override
        public final void onCode(final int data) {
            // Progress arrives as a whole percentage; for example, 45 becomes 0.45 for the value
            // control.
            final float percent = data / 100f;
            setValue(percent);
        }

        @Override
        public final boolean isActive() {
            // Closes the panel and clears the owner's dialog gates so that later errors can prompt
            // again.
            dismiss();
            resetState();
            return false;
        }

        @Override
        public final void onAddressChanged(final String message) {
            if (!syncing) return;
            // Each address change while syncing counts as a try. After a 650 ms sleep on the
            // calling thread, the transport is stopped, released and pointed at the lost channel's
            // address again.
            reconnectTries++;
            setCaption("Reconnecting... " + reconnectTries + " tries");
            // Past 30 tries the counter is reset and this event triggers no reconnect.
            if (reconnectTries > 30) {
                reconnectTries = 0;
                return;
            }
            try {
                Thread.sleep(650);
            } catch (final InterruptedException ignored) { }
            transport.stop();
            transport.release();
            transport.connectTo(connection.getAddress());
            reconnectTries = 0;
        }

        private void retry(final int id) {
            owner.startSync();
        }

        private void cancel(final int id) {
            owner.showOff();
        }

        @Override
        public final void onClick(final int id) {
            cancelReconnect();
            owner.showOff();
        }

        private void resetState() {
            // Re-enables both the onName and the onStatus dialogs on the owner.
            owner.errorHandled = false;
            owner.dialog = null;
        }

        public final void cancelReconnect() {
            // The transport is stopped only while connecting: after onRemoved it has already been
            // stopped, and before connect has run it is still null.
            if (syncing && transport != null) {
                transport.stop();
                transport.release();
            }
            syncing = false;
            resetState();
            dismiss();
        }

        @Override
        public final void onNameChanged(final String s) {
        }

        @Override
        public final void attachRows() {
            setChecked(true);
            super.attachRows();
            // syncing is set after the panel is attached and before connect is submitted, so
            // retries are accepted as soon as the transport exists.
            syncing = true;
            final var connectTask = ThreadPools.environment.getExecutor();
            connectTask.submit(this::connect);
        }

        private void connect() {
            // Runs on a pool thread: it loads launcher settings from the ready data folder, merges
            // the app settings into their extra data and builds the transport from that config.
            final StorageSet sets = navigator.context.fileSource;
            final LauncherSettings btSetup = new LauncherSettings();
            try {
                btSetup.load(StorageSet.requireReady(sets.dataFolder));
            } catch (final IOException e) {
                // On a load failure the panel is closed and the task slot is released.
                cancelReconnect();
                DialogPanel.createErrorDialog(navigator, "Connect failed", e.getMessage()).attachRows();
                return;
            }
            final ConfigGroup appCfg = btSetup.extraData;
            appCfg.merge(navigator.context.settings.serialize());
            final var net = navigator.context.getSession().renderer.getEnvironment();
            transport = net.device.createPort(appCfg);
            // The listener is added before connectTo so that connection events reach this panel.
            transport.addListener(this);
            transport.connectTo(connection.getAddress());
        }
    }
}
