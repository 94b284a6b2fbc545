/*
 * Watches the console's replies during a sync and reports progress or silence to its listeners.
 * update records the activity time, starts the timeout timer, zeroes the reply count and runs the
 * subclass's runSync on a new thread named "Sync". Each onReply moves the activity time forward
 * and counts the reply. The timer's ticks call onTick, which reports a missing reply once the
 * silence lasts too long. sendValue and sendStatus reuse a single SubscribeAll message for every
 * request.
 */
package lorviDex.link2;

import lorviDex.timer.Timer;
import lorviDex.events.Notifier;
import lorviDex.messages.Destination;
import lorviDex.messages.SubscribeAll;
import lorviDex.profile.Profile;
import lorviDex.registry2.PacketRegistry;
import lorviDex.session3.Connection;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

import java.util.concurrent.TimeUnit;

/**
 * Tracks the console's replies while syncing and reports when the console
 * stops replying.
 */
public abstract class HeartbeatMonitor extends Notifier
        implements TimerListener {

    protected boolean syncRequested;

    protected long lastActivity;

    protected int received = 0;

    private int lastPercent = 0;

    protected int totalReplies = 0;

    /**
     * Created with 5000 and wired to this object in the constructor so that its ticks reach
     * onTick.
     */
    protected final Timer timeoutTimer = new Timer(5000);

    private final Connection connection;

    protected final PacketRegistry listener;

    private final SubscribeAll message;

    public HeartbeatMonitor(Connection connection,
            PacketRegistry listener) {
        this.connection = connection;
        this.listener = listener;
        message = new SubscribeAll();
        message.reset();
        message.group = connection.sessionId;
        timeoutTimer.listener = this;
    }

    public final void setSyncRequested(boolean syncRequested) {
        this.syncRequested = syncRequested;
    }

    @Override
    public final void update() {
        lastActivity = System.nanoTime();
        timeoutTimer.start();
        received = 0;
        new Thread(this::runSync, "Sync").start();
        // When a sync was requested, pruneInactive runs right after the sync thread starts, which
        // also stops the timer that was just started.
        if (syncRequested) {
            pruneInactive();
        }
    }

    protected abstract void runSync();

    public void onReply() {
        lastActivity = System.nanoTime();
        timeoutTimer.restart();
        received++;
        // Integer division: with totalReplies 300, replies 3, 4 and 5 all give 1, so only the
        // third notifies. Once received reaches totalReplies, or at once when totalReplies is 0,
        // pruneInactive ends the run, so the division never runs with a zero divisor.
        if (received < totalReplies) {
            int percent = received * 100 / totalReplies;
            if (percent != lastPercent) {
                lastPercent = percent;
                notifyCode(percent);
            }
        } else {
            pruneInactive();
        }
    }

    protected final void sendValue(int address) {
        message.address = address;
        message.header.address = address;
        message.header.receivedTime = address;
        // The group set in the constructor is replaced here by the server port on every send.
        message.group = connection.server.port;
        connection.send(message);
    }

    protected final void sendStatus(int address) {
        int port = Profile.addressOf(0, address);
        sendValue(port);
    }

    public void stopTimer() {
        timeoutTimer.stop();
    }

    @Override
    public final void pruneInactive() {
        timeoutTimer.stop();
        super.pruneInactive();
    }

    @Override
    public final void notifyMessage(String message) {
        timeoutTimer.stop();
        super.notifyMessage(message);
    }

    @Override
    public final void onTick() {
        long seconds = TimeUnit.NANOSECONDS
                .toSeconds(System.nanoTime() - lastActivity);
        // toSeconds truncates, so this fires only after at least nine whole seconds without a
        // reply or an update.
        if (seconds > 8) {
            stopTimer();
            notifyMessage(message != null ? "Console did not reply to "
                    + Destination.formatAddress(message.address)
                    : "Console did not reply");
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

}
