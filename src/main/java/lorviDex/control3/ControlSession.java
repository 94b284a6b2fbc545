/*
 * Lets a Client drive the inherited IdleMonitor. It serializes the client's type-0 message,
 * encoded with the current protocol, into the inherited buffer. It starts or stops the inherited
 * range, and passes each idle callback on to Client.onTick.
 */
package lorviDex.control3;

import lorviDex.message3.SysMessage;
import lorviDex.mm.IdleMonitor;
import lorviDex.net2.Client;
import lorviDex.transport4.Transport;

/**
 * 控制会话。
 *
 */
public final class ControlSession extends IdleMonitor {

    private final Client connection;

    public ControlSession(Transport network, Client manager) {
        super(network, 20);
        connection = manager;
        range.listener = this;
    }

    public final void refreshState() {
        SysMessage message = connection.getMessageByType(0);
        message.accept(connection.currentSource);
        buffer = message.toBuffer().getData();
    }

    public final void restart() {
        // The bytes are rebuilt before the range starts so they follow any protocol switch the
        // client made.
        refreshState();
        range.start();
    }

    public final void pause() {
        range.stop();
    }

    @Override
    public final void onIdle() {
        connection.onTick();
    }
}
