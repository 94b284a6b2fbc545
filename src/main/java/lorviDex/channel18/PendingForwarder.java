package lorviDex.channel18;

/**
 * Buffers only the latest name and status until a target is set, then replays them to it.
 */
public final class PendingForwarder implements StatusListener {
    private String pendingName = null;
    private String pendingStatus = null;
    private boolean pendingFlag = false;
    private StatusListener target;

    @Override
    public final void onName(String name) {
        if (target != null) {
            target.onName(name);
        } else {
            pendingName = name;
        }
    }

    @Override
    public final void onStatus(String message, boolean connected) {
        if (target != null) {
            target.onStatus(message, connected);
        } else {
            // A later status overwrites an earlier one; only the last message and flag are
            // replayed.
            pendingStatus = message;
            pendingFlag = connected;
        }
    }

    public final void setTarget(StatusListener listener) {
        // Setting null stops forwarding; later events are buffered again.
        target = listener;
        if (listener == null) {
            return;
        }
        if (pendingName != null) {
            listener.onName(pendingName);
            pendingName = null;
        }
        if (pendingStatus != null) {
            listener.onStatus(pendingStatus, pendingFlag);
            pendingStatus = null;
        }
    }
}
