/*
 * Runs one sync with the console. update starts a timeout timer, marks the task busy and sends a
 * batch of requests that the client builds from internal ids. advanceStep counts progress, either
 * directly or through applySceneNames, and the third step stops the timer and clears busy. If the
 * timer fires first, onTick clears busy and reports that the console did not reply; isReady is
 * simply the inverse of busy.
 */
package lorviDex.sync;

import lorviDex.anim.SnapshotReader;
import lorviDex.timer.Timer;
import lorviDex.effects2.PresetBank;
import lorviDex.effects2.PresetEntry;
import lorviDex.list.Indexed;
import lorviDex.list.Pool;
import lorviDex.mixer2.MixerModel;
import lorviDex.net2.Client;
import lorviDex.preset2.PresetLabel;
import lorviDex.proto180.SceneNamesReplyV180;
import lorviDex.events.Notifier;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "CanBeFinal"})
public final class SyncTask extends Notifier implements TimerListener {
    MixerModel device;
    SnapshotReader listener;
    private final Client sender;
    // fires onTick when the console stops replying
    private final Timer timeoutTimer = new Timer(18000);
    private boolean busy;
    private int step = 0;

    SyncTask(Client sender) {
        super();
        this.sender = sender;
        timeoutTimer.listener = this;
    }

    @Override
    public final void update() {
        // The timer starts before any request goes out, so a console that never answers still ends
        // the run through onTick.
        timeoutTimer.start();
        busy = true;
        sender.send(sender.getMessageByType(33));
        sender.send(sender.getMessageByType(6));
        // A stopped device gets only the first two requests; the rest of the sync is skipped and
        // busy stays true until advanceStep or onTick clears it.
        if (device.isStopped()) {
            return;
        }
        sender.send(sender.getMessageByType(14));
        sender.send(sender.getMessageByType(16));
        sender.send(sender.getMessageByType(31));
        sender.send(sender.getMessageByType(38));
        sender.send(sender.getMessageByType(43));
        sender.send(sender.getMessageByType(41));
        sender.send(sender.getMessageByType(36));
        sender.send(sender.getMessageByType(35));
        sender.send(sender.getMessageByType(12));
    }

    final void applySceneNames(SceneNamesReplyV180 reply) {
        // device.panner is cast to PresetBank; when it is null the step still counts, so progress
        // can reach 3 without applying scene names.
        PresetBank bank = (PresetBank) device.panner;
        if (bank == null) {
            advanceStep();
            return;
        }
        PresetEntry item;
        PresetLabel label;
        for (int i = 0; i < reply.scenes.size(); i++) {
            label = reply.scenes.get(i);
            // Labels whose index falls outside the bank's slots are skipped; with 12 slots, index
            // 12 is ignored.
            if (label.index >= 0 && label.index < bank.slots.length) {
                item = bank.slots[label.index];
                item.presetName.setValue(label.text, item);
                item.enabled = label.enabled;
                item.index = label.index;
                item.notifyListeners(null, item);
            }
        }
        advanceStep();
    }

    final void advanceStep() {
        // Progress is sent as a percentage: steps 1, 2 and 3 give 33, 66 and 100 through integer
        // division, and cleanup runs only when step equals 3.
        notifyCode(100 * ++step / 3);
        if (step == 3) {
            timeoutTimer.stop();
            busy = false;
            pruneInactive();
        }
    }

    @Override
    public final boolean isReady() {
        return !busy;
    }

    @Override
    public final void onTick() {
        timeoutTimer.stop();
        busy = false;
        notifyMessage("Console did not reply");
    }

    // Resets in the pool every list item with a non-negative index; items with a negative index
    // are left alone, and a null pool does nothing.
    static <T extends Indexed> void dispatchValid(Pool<T> pool, List<T> list) {
        if (pool == null) {
            return;
        }
        int i;
        for (i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (item.getIndex() >= 0) {
                pool.reset(item);
            }
        }
    }
}
