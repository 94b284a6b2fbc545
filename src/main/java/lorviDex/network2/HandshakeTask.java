package lorviDex.network2;

import lorviDex.client2.ProtocolClient;
import lorviDex.protocol2.Codec;
import lorviDex.events.Notifier;

/**
 * Event source for the session that enables the controller and either sends a request and waits or
 * becomes ready at once.
 */
public final class HandshakeTask extends Notifier {

    /**
     * The parameter store the task works on.
     */
    private final WingParameterStore session;

    /**
     * The sender and event source instance.
     */
    private final ProtocolClient link;

    /**
     * Whether a reply has to arrive before the task becomes ready.
     */
    boolean replyPending;

    /**
     * Whether this notifier is ready.
     */
    boolean active = false;

    /**
     * Constructs a new handshake task.
     *
     * @param link    The client implementation to use.
     * @param session The parameter store to operate on.
     */
    public HandshakeTask(ProtocolClient link, WingParameterStore session) {
        this.link = link;
        this.session = session;
    }

    @Override
    public void update() {
        // Requires the session to be attached first, since the controller is set there.
        session.controller.setEnabled(true);

        if (replyPending) {
            // Stays not ready until the session's end callback marks it active.
            active = false;
            // The two request bytes go through the codec's escaping before sending.
            link.send(Codec.escapeBytes(new byte[] { (byte) 0xda, (byte) 0xdc }));
        } else {
            active = true;
            // Drops listeners no longer active once the task is ready.
            pruneInactive();
        }
    }

    @Override
    public boolean isReady() {
        return active;
    }
}
