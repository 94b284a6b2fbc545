/*
 * Idle monitor on the client's UDP transport: start arms the inherited range with a six-byte
 * buffer, stop halts it, and each idle report runs Client.onTick.
 */
package lorviDex.client;

import lorviDex.transport4.Transport;
import lorviDex.mm.IdleMonitor;

public final class Heartbeat extends IdleMonitor {
    private final Client client;

    public Heartbeat(Transport transport, Client client) {
        super(transport, 20);
        this.client = client;
        range.listener = this;
    }

    public void start() {
        buffer = new byte[]{127,5,0,0,0,0};
        range.start();
    }

    public void stop() {
        range.stop();
    }

    @Override
    public void onIdle() {
        client.onTick();
    }
}
