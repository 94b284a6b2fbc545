package lorviDex.dispatch;

import lorviDex.message2.RawMessage;
import lorviDex.mm.IdleMonitor;
import lorviDex.session2.Connection;
import lorviDex.transport4.Transport;

/**
 * Sends a keep-alive frame every second and restarts the connection's worker once no reply came for the
 * timeout.
 */
public final class SessionController extends IdleMonitor {
    private final Connection connection;

    public SessionController(Transport transport, Connection connection) {
        super(transport, 10);
        this.connection = connection;
        range.listener = this;
    }

    public void start() {
        RawMessage ping = new RawMessage();
        ping.payload = new byte[]{3};
        ping.position = 1;
        buffer = ping.serialize().getData();
        lastActivityNanos = System.nanoTime();
        range.start();
    }

    public void stop() {
        range.stop();
    }

    @Override
    protected void onIdle() {
        connection.onTick();
    }
}
