/*
 * Exposes a channel-copy feature through the SessionListener interface. setTrack picks the source
 * channel, getItems lists the copyable sections with their codes, and setRoute starts the copy to
 * the chosen targets on a background thread. A "/copy" integer property is registered with the
 * session at construction and handed out wrapped in timeout waiters.
 */
package lorviDex.copy;

import lorviDex.property.Property;
import lorviDex.callback.TimeoutWaiter;
import lorviDex.mixer.MixerBase;
import lorviDex.session.ItemCallback;
import lorviDex.session.Named;
import lorviDex.session.NamedValue;
import lorviDex.session.SessionListener;
import lorviDex.channel8.ChannelCopy;
import lorviDex.library.LibraryInfo;

import java.util.List;

/**
 * Copies settings of a source channel to target channels.
 */
public final class CopyController implements SessionListener {
    private int pending = 0;
    private int channel = -1;
    public final MixerBase<?> console;
    private final Property<Integer> copyParam;

    public CopyController(MixerBase<?> s) {
        console = s;
        copyParam = s.connector.createInteger("/copy",
                0);
        s.getSession().onValue(copyParam, true);
    }

    public final TimeoutWaiter<Integer> getCopyParam() {
        // Each call wraps the same property in a new waiter.
        return new TimeoutWaiter<>(copyParam);
    }

    @Override
    public final Named[] getItems() {
        // Codes do not follow list order: DCA / Mutegrp uses 10 although it is listed third.
        return new Named[]{
                new NamedValue("Headamp", 0),
                new NamedValue("Config", 1),
                new NamedValue("DCA / Mutegrp", 10),
                new NamedValue("Gate", 2),
                new NamedValue("Dynamics", 3),
                new NamedValue("PEQ", 4),
                new NamedValue("Sends", 5)
        };
    }

    @Override
    public final boolean isLocked() {
        // Locked whenever the builder holds a LibraryInfo entry.
        return console.builder.get(LibraryInfo.class) != null;
    }

    @Override
    public final void setRoute(List<Integer> targets, int srcLock, ItemCallback listener) {
        // Uses the channel last passed to setTrack, or -1 if none was set. The call returns at
        // once while the copy runs on the thread named BatchCopy.
        ChannelCopy batchCopy = new ChannelCopy(this, channel, targets, srcLock);
        new Thread(batchCopy.new CopyRunner(listener, (byte) 0), "BatchCopy").start();
    }

    @Override
    public final int getCount() {
        return channel;
    }

    @Override
    public final boolean isSolo() {
        // True only after setTrack has chosen a channel other than -1, since setTrack also clears
        // pending.
        return channel != -1 && pending == 0;
    }

    @Override
    public final void setTrack(int r) {
        channel = r;
        pending = 0;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isMuted() {
        return true;
    }

    @Override
    public final boolean isArmed() {
        return false;
    }

    public @interface CopyMarker {
    }
}
