/*
 * Runs a one-shot sync with a console on its own thread. update starts an idle timer and a thread
 * that first walks a list of channel entries built from the console settings, then, unless
 * fastPath is set, sends each handler property and waits for its reply, then sends the pending
 * properties without waiting. Each pass splits its list into three contiguous index ranges, runs
 * one worker thread per range and joins them all before the next pass starts. Replies and values
 * arrive through handleMessage and onValue, which pass them to every worker so the waiting one can
 * wake, and which restart the 18-second timer. The sync ends when run finishes its passes, when
 * handleMessage has counted a reply for every item, or when onTick fires on timer expiry; each
 * path clears running and the registry's secondaryListener, and the first two also prune.
 */
package lorviDex.sync5;

import lorviDex.timer.Timer;
import lorviDex.channel17.Channel;
import lorviDex.context.ParamContext;
import lorviDex.dev.drbox.ChannelLabels;
import lorviDex.dev.offset.ChannelCounter;
import lorviDex.events.Notifier;
import lorviDex.message2.ResultListener;
import lorviDex.ed.MixerModelBase;
import lorviDex.property.Property;
import lorviDex.session2.Connection;
import lorviDex.settings.GldSettings;
import lorviDex.timer.Timer;
import lorviDex.timer.TimerListener;
import lorviDex.util.StringUtils;
import lorviDex.util3.Formats;
import lorviDex.util3.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataSync extends Notifier implements TimerListener, ResultListener, Runnable {

    /**
     * Not set by the constructor, so it must be assigned before update; runFullSync reads its
     * handler map and pendingParams.
     */
    ParamSender session;

    /**
     * Must also be assigned before update, since run reads its model to size every channel
     * section.
     */
    ParamContext console;

    /* ==================================================================================== */

    boolean fastPath; //true|skip full sync;

    /**
     * Cleared by whichever ending path runs first; run and runFullSync check it after each pass so
     * a sync that already ended does not start another pass or prune twice.
     */
    private boolean running; //true|jobs are processing;

    /**
     * total stays 0 through the channel pass, which turns off progress counting in handleMessage
     * until runFullSync sets it.
     */
    private int progress = 0, total = 0; //status;
    /**
     * Restarted on every reply or value, so it only expires when the console has been silent for
     * the whole window; expiry ends the sync through onTick.
     */
    private final Timer replyWaiter = new Timer(18000);

    /**
     * Three slots reused by each pass: the channel pass fills them with MessageWorkers, and each
     * full-sync phase overwrites them with AddressWorkers, so replies always reach the workers of
     * the current pass.
     */
    private final SyncWorker[] workers = new SyncWorker[3];

    /**
     * Binds the timer's expiry to onTick; nothing runs until update is called.
     */
    DataSync(Connection connection) {
        host = connection;
        replyWaiter.listener = this;
    }

    /**
     * The timer starts and running is set before the thread starts, so the silence window covers
     * the whole run and isReady reports false as soon as this returns.
     */
    @Override
    public final void update() {
        //count start;
        replyWaiter.start();

        //start;
        running = true;
        // update returns at once; all list building, sending and waiting happen on this thread.
        new Thread(this, "DataSync").start();
    }

    /**
     * Its registry both sends requests and holds the secondaryListener slot this sync occupies
     * while it runs.
     */
    private final Connection host;

    /**
     * Builds the channel list, runs the channel pass, then the full sync, and performs the normal
     * completion only if no other path has already ended the sync.
     */
    @Override
    public final void run() {
        final long start = System.nanoTime();

        // attach;
        host.registry.secondaryListener = this;

        final GldSettings settings = console.model;
        // The builder starts its list empty, so the list holds only the entries added below, in
        // the order they are sent.
        List<Channel> channels = new ChannelNameBuilder(settings).entries;

        channels.add(new Channel(102, "Input Channel Name Colour Manager"));
        channels.add(new Channel(103, "FX Return Channel Name Colour Manager"));
        channels.add(new Channel(104, "Mono FX Send Channel Name Colour Manager"));
        channels.add(new Channel(105, "Stereo FX Send Channel Name Colour Manager"));
        channels.add(new Channel(106, "Mono Group Channel Name Colour Manager"));
        channels.add(new Channel(107, "Stereo Group Channel Name Colour Manager"));
        channels.add(new Channel(108, "Mono Aux Channel Name Colour Manager"));
        channels.add(new Channel(109, "Stereo Aux Channel Name Colour Manager"));
        channels.add(new Channel(110, "Mono Matrix Channel Name Colour Manager"));
        channels.add(new Channel(111, "Stereo Matrix Channel Name Colour Manager"));
        channels.add(new Channel(112, "Main Channel Name Colour Manager"));
        channels.add(new Channel(113, "DCA Channel Name Colour Manager"));
        channels.add(new Channel(501, "Channel Mapper"));
        channels.add(new Channel(101, "Input Mixer"));
        channels.add(new Channel(122, "Mix Mixer"));

        channels.add(new Channel(123, "DCA Levels and Mutes"));

        //---------------------------------;
        //fx managers;

        for (int i = 0; i < 8; i++) {
            // Eight FX manager entries with ids 890 to 897.
            channels.add(new Channel(890 + i, "FX Manager " + Formats.twoDigits(i + 1)));
        }

        //---------------------------------;
        //fx return mixers;
        for (int i = 0; i < (settings.fxSends.count + (settings.fxSendType.count << 1)) / 2; i++) {
            // Mixer count is (fxSends.count + 2 * fxSendType.count) / 2; with 4 and 2 that is (4 +
            // 4) / 2 = 4, giving ids 114 to 117 here and 118 to 121 below.
            channels.add(new Channel(114 + i, "FX Return Mixer " + Formats.twoDigits(i + 1)));
        }

        //---------------------------------;
        // fx send mixers;
        for (int i = 0; i < (settings.fxSends.count + (settings.fxSendType.count << 1)) / 2; i++) {
            channels.add(new Channel(118 + i, "FX Send Mixer " + Formats.twoDigits(i + 1)));
        }

        //---------------------------------;
        //inputs;
        for (int i = 0; i < settings.inputs.count; i++) {
            // Each input adds seven entries, one per processing block, at bases 200, 250, 350,
            // 790, 420, 502 and 640 plus the input index.
            channels.add(new Channel(200 + i, ChannelLabels.gateInputLabel(i)));
            //gate side chain;
            channels.add(new Channel(250 + i, ChannelLabels.scfGateLabel(i)));
            //compressor;
            channels.add(new Channel(350 + i, ChannelLabels.compressorInputLabel(i)));
            //compressor side chain;
            channels.add(new Channel(790 + i, ChannelLabels.scfCompLabel(i)));
            //eq;
            channels.add(new Channel(420 + i, ChannelLabels.parametricEqInputLabel(i)));
            //attenuator;
            channels.add(new Channel(502 + i, ChannelLabels.attenuatorInputLabel(i)));
            //high pass filter;
            channels.add(new Channel(640 + i, ChannelLabels.highpassLabel(i)));
        }

        // The offset is taken from the settings; each later section assigns a new counter's offset
        // rather than adding to this one.
        int bankOffset = new ChannelCounter.OneSectionCounter(settings).getOffset();

        //---------------------------------;
        //aux;
        for (int i = 0; i < settings.aux.count; i++) {
            // Ids advance by one per aux but labels advance by two; with offset 64 and i = 1 the
            // ids use 65 and the labels use 66.
            final int aOffset = bankOffset + i;
            final int bOffset = (i << 1) + bankOffset;

            //gate input;
            channels.add(new Channel(200 + aOffset, ChannelLabels.gateInputLabel(bOffset)));
            //gate side chain;
            channels.add(new Channel(250 + aOffset, ChannelLabels.scfGateLabel(bOffset)));
            //compressor;
            channels.add(new Channel(350 + aOffset, ChannelLabels.compressorInputLabel(bOffset)));
            //compressor side chain;
            channels.add(new Channel(790 + aOffset, ChannelLabels.scfCompLabel(bOffset)));
            //eq;
            channels.add(new Channel(420 + aOffset, ChannelLabels.parametricEqInputLabel(bOffset)));
            //attenuator;
            channels.add(new Channel(502 + aOffset, ChannelLabels.attenuatorInputLabel(bOffset)));
            //high pass filter;
            channels.add(new Channel(640 + aOffset, ChannelLabels.highpassLabel(bOffset)));
        }

        // Group, aux, matrix and main sections each add five entries at bases 350, 790, 420, 502
        // and 690 plus their own offset and index.
        bankOffset = new ChannelCounter.TwoSectionCounter(settings).getOffset();

        //---------------------------------;
        //mono groups;
        for (int i = 0; i < settings.groups.count; i++) {
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorGroupLabel(i, false)));
            // These casts require the settings object to be a MixerModelBase at runtime, otherwise
            // a ClassCastException ends the thread.
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompMixLabel((MixerModelBase) settings, i, false)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqMixLabel((MixerModelBase) settings, i, false)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorGroupLabel(i, false)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqMixLabel((MixerModelBase) settings, i, false)));
        }

        bankOffset = new ChannelCounter.ThreeSectionCounter(settings).getOffset();

        //---------------------------------;
        //stereo group;
        for (int i = 0; i < settings.groupType.count; i++) {
            // The stereo sections repeat their mono sections with the flag set to true and their
            // own offset.
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorGroupLabel(i, true)));
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompMixLabel((MixerModelBase) settings, i, true)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqMixLabel((MixerModelBase) settings, i, true)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorGroupLabel(i, true)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqMixLabel((MixerModelBase) settings, i, true)));
        }

        bankOffset = new ChannelCounter.FourSectionCounter(settings).getOffset();

        //---------------------------------;
        //mono aux;
        for (int i = 0; i < settings.mixes.count; i++) {
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorAuxLabel(i, false)));
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompGroupMixLabel(settings, i, false)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqGroupMixLabel((MixerModelBase) settings, i, false)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorAuxLabel(i, false)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqGroupMixLabel(settings, i, false)));
        }

        bankOffset = new ChannelCounter.FiveSectionCounter(settings).getOffset();

        //---------------------------------;
        //stereo aux;
        for (int i = 0; i < settings.mixType.count; i++) {
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorAuxLabel(i, true)));
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompGroupMixLabel(settings, i, true)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqGroupMixLabel((MixerModelBase) settings, i, true)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorAuxLabel(i, true)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqGroupMixLabel(settings, i, true)));
        }

        bankOffset = new ChannelCounter.SixSectionCounter(settings).getOffset();

        //---------------------------------;
        //mono matrix;
        for (int i = 0; i < settings.matrices.count; i++) {
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorMatrixLabel(i, false)));
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompAllMixLabel(settings, i, false)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqAllMixLabel(settings, i, false)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorMatrixLabel(i, false)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqAllMixLabel(settings, i, false)));
        }

        bankOffset = new ChannelCounter.SevenSectionCounter(settings).getOffset();

        //---------------------------------;
        //stereo matrix;
        for (int i = 0; i < settings.matrixType.count; i++) {
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorMatrixLabel(i, true)));
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompAllMixLabel(settings, i, true)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqAllMixLabel(settings, i, true)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorMatrixLabel(i, true)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqAllMixLabel(settings, i, true)));
        }

        bankOffset = new ChannelCounter.EightSectionCounter(settings).getOffset();
        //---------------------------------;
        //mono main;
        for (int i = 0; i < settings.mains.count; i++) {
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorMainLabel(settings, i, false)));
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompMixBusLabel(settings, i, false)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqSettingsLabel(settings, i, false)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorMainLabel(settings, i, false)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqSettingsLabel(settings, i, false)));
        }

        bankOffset = new ChannelCounter.NineSectionCounter(settings).getOffset();
        //---------------------------------;
        //stereo main;
        for (int i = 0; i < settings.mainType.count; i++) {
            channels.add(new Channel(350 + bankOffset + i, ChannelLabels.compressorMainLabel(settings, i, true)));
            channels.add(new Channel(790 + bankOffset + i, ChannelLabels.scfCompMixBusLabel(settings, i, true)));
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.parametricEqSettingsLabel(settings, i, true)));
            channels.add(new Channel(502 + bankOffset + i, ChannelLabels.attenuatorMainLabel(settings, i, true)));
            channels.add(new Channel(690 + bankOffset + i, ChannelLabels.graphicEqSettingsLabel(settings, i, true)));
        }

        bankOffset = new ChannelCounter.TenSectionCounter(settings).getOffset();

        //---------------------------------;
        //fx return eq's;
        for (int i = 0; i < settings.fxReturns.count; i++) {
            // Only a parametric EQ entry is added per FX return.
            channels.add(new Channel(420 + bankOffset + i, ChannelLabels.buildLabel("Parametric EQ, ", "FX Return ", i, " - Intermediate")));
        }

        //remote dsnake;
        for (int i = 0; i < 48; i++) {
            // Fixed count of 48 entries at ids 580 to 627, independent of the settings.
            channels.add(new Channel(580 + i, "Remote Dsnake Analogue Input, Number " + Formats.twoDigits(i + 1)));
        }

        //surface;
        for (int i = 0; i < 4; i++) {
            // Four entries at ids 629 to 632.
            channels.add(new Channel(629 + i, "Surface Analogue Input, Number " + Formats.twoDigits(i + 1)));
        }

        //metering sources;
        channels.add(new Channel(500, "Metering Sources"));
        
        /* ==================================================================================== */

        //manage;
        int[][] sub = ListUtils.splitIntoRanges(channels.size());
        // splitIntoRanges must return at least three ranges; each holds a start and an exclusive
        // end, and the workers read disjoint ranges of the same list.
        for (int i = 0; i < workers.length; i++) {
            int[] range = sub[i];
            workers[i] = new MessageWorker(host, channels, range[0], range[1]);
        }

        //start;
        runWorkers();

        /* ==================================================================================== */

        final long end_snap = System.nanoTime();

        //full sync unless fast path used;
        if (!fastPath && running) {
            // Skipped when fastPath is set, so the prune below then follows only the channel pass,
            // and after the timer ended the sync.
            runFullSync();
        }

        //finish;
        final long finish = System.nanoTime();

        //elapsed times;
        TimeUnit.NANOSECONDS.toMillis(finish - start);
        TimeUnit.NANOSECONDS.toMillis(end_snap - start);

        //normal exit;
        if (!running) return;

        //complete;
        replyWaiter.stop();
        running = false;

        //detach;
        host.registry.secondaryListener = null;

        //prune;
        pruneInactive();
    }

    /**
     * Two phases: handler properties that wait for a reply each, then pending properties sent
     * without waiting.
     */
    private void runFullSync() {
        // The handler values are copied into a new list so the workers index a fixed list, while
        // the pending list is used directly.
        final Map<?, Property<?>> map = session.getHandlers();

        final List<Property<?>> replay = session.pendingParams;

        final List<Property<?>> messages = new ArrayList<Property<?>>(map.values());

        //work out total;
        total = messages.size() + replay.size();

        /* ==================================================================================== */

        //manage;
        int[][] sub = ListUtils.splitIntoRanges(messages.size());
        // needsReply true makes each worker wait for the reply to every message before sending the
        // next.
        for (int i = 0; i < workers.length; i++) {
            int[] range = sub[i];
            workers[i] = new AddressWorker(host, messages, true, range[0], range[1]);
        }

        //start;
        runWorkers();

        /* ==================================================================================== */

        //normal exit;
        if (!running) return;

        //manage;
        sub = ListUtils.splitIntoRanges(replay.size());
        // needsReply false sends each pending property without waiting.
        for (int i = 0; i < workers.length; i++) {
            int[] range = sub[i];
            workers[i] = new AddressWorker(host, replay, false, range[0], range[1]);
        }

        //start;
        runWorkers();

        /* ==================================================================================== */
    }

    /**
     * Starts the worker jobs and waits for them to finish.
     */
    private void runWorkers() {
        //manage threads;
        Thread[] threads = new Thread[workers.length];
        // One thread per worker; all start before any join, so the three ranges are processed in
        // parallel.
        for (int i = 0; i < workers.length; i++) {
            //manage;
            Thread t = threads[i] = new Thread(workers[i]);

            //start;
            t.start();
        }

        //wait for jobs to complete;
        for (int i = 0; i < 3; i++) {
            // An interrupted join is swallowed and the loop moves on to the next thread without
            // waiting for this one.
            Thread t = threads[i];
            try {
                t.join();
            } catch (InterruptedException ignore) {
            }
        }
    }

    /**
     * Called for each property reply; every worker checks whether it is the one it waits for, then
     * progress is counted once the full sync has set total.
     */
    public final void handleMessage(Property<?> messageReply) {
        //let workers parse message;
        for (SyncWorker w : workers) {
            w.onReply(messageReply);
        }

        //not counting until the total is known;
        if (total == 0) {
            // During the channel pass a reply only restarts the timer.
            replyWaiter.reset();
            return;
        }

        //inform listener of progress;
        notifyCode(Math.round((++progress) * 100.0f / total));

        //schedule stop?;
        if (progress >= total) {
            // Reaching total ends the sync here: workers are told to stop, running is cleared so
            // run skips its own completion, and the prune runs on this caller's thread.
            replyWaiter.stop();

            // stop;
            replyWaiter.stop();

            //stop workers;
            for (SyncWorker w : workers) w.active = false;

            //complete;
            running = false;

            //detach;
            host.registry.secondaryListener = null;

            //finish;
            pruneInactive();
            // Returning skips the timer reset below, so the stopped timer cannot fire onTick.
            return;
        }

        //count;
        replyWaiter.reset();
    }

    /**
     * Value updates wake the MessageWorker waiting on that data path id and restart the timer;
     * they do not count toward progress.
     */
    @Override
    public final void onValue(int dataPathId, int newValue) {
        //let workers parse message;
        for (SyncWorker w : workers) {
            w.onValue(dataPathId, newValue);
        }

        //count;
        replyWaiter.reset();
    }

    /**
     * True only when no sync is in progress.
     */
    @Override
    public final boolean isReady() {
        return !running;
    }


    /**
     * Called when the reply timer expires.
     */
    @Override
    public final void onTick() {
        //dispose time;
        replyWaiter.stop();

        //stop jobs;
        running = false;

        //stop workers;
        for (SyncWorker w : workers) if (w != null) w.active = false;

        //detach;
        host.registry.secondaryListener = null;

        // Unlike the completion paths, expiry sends this message and does not prune.
        notifyMessage("Console did not reply");
    }


    /**
     * Base of both pass workers: handles the index range, the active flag and a wait-for-reply
     * handshake on lock shared with the callback threads.
     */
    abstract static class SyncWorker implements ResultListener, Runnable {
        /**
         * Set true by the callback that matches the current item; reset before each send.
         */
        boolean replied = false;

        /**
         * Cleared from another thread to stop the loop; a worker still finishes its current wait,
         * up to 21 seconds, before its loop sees it.
         */
        boolean active = true;
        final Object lock = new Object();
        final Connection owner;

        /**
         * Half-open range: startIndex inclusive, endIndex exclusive.
         */
        final int startIndex, endIndex;

        private SyncWorker(Connection owner, int startIndex, int endIndex) {
            this.owner = owner;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        /**
         * Waits once, so the worker moves on after a reply, a timeout or any other wake-up,
         * whether or not a reply arrived.
         */
        final void awaitReply() {
            synchronized (lock) {
                // A reply that arrived between the send and this point has already set replied, so
                // there is nothing to wait for.
                if (replied) return;

                // The 21-second cap is longer than the 18-second silence timer, so a silent
                // console normally ends the sync through onTick first.
                try {
                    //don't wait on replies forever;
                    lock.wait(21000);
                } catch (InterruptedException ex) {
                }
            }
        }

        /**
         * Called for every reply during a pass; each subclass keeps only the one it is waiting
         * for.
         */
        protected abstract void onReply(Property<?> reply);
    }

    /**
     * Channel pass worker: attaches each channel entry in its range and waits for a value with the
     * entry's message id.
     */
    static final class MessageWorker extends SyncWorker {
        private long threadId;

        private final List<Channel> entries;
        /**
         * Message id of the entry awaiting a value; read under lock by onValue.
         */
        private int currentId;

        private MessageWorker(Connection owner, List<Channel> entries, int startIndex, int endIndex) {
            super(owner, startIndex, endIndex);
            this.entries = entries;
            threadId = 0;
        }

        @Override
        public final void run() {
            threadId = Thread.currentThread().getId();

            //loop all messages;
            for (int i = startIndex; i < endIndex && active; i++) {
                // Loop stops early once active is cleared.
                Channel m = entries.get(i);

                replied = false;

                // Set before attaching so a value that arrives straight after the attach matches.
                currentId = m.messageId;

                //inform;
                owner.registry.attach(m);

                // Waits at most 21 seconds per entry, so one silent channel delays only its own
                // range.
                awaitReply();
            }
        }

        /**
         * Channel entries are answered through onValue, so property replies are ignored here.
         */
        @Override
        protected final void onReply(Property<?> reply) {}

        @Override
        public final void onValue(int dataPathId, int newValue) {
            synchronized (lock) {
                // Values for other data paths are ignored and leave this worker waiting.
                if (dataPathId != currentId) return;

                replied = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Full-sync worker: turns each property name into ids, sends it through the registry and, in
     * the first phase, waits for its reply.
     */
    static final class AddressWorker extends SyncWorker {
        private final List<Property<?>> messages;
        private final boolean needsReply;
        /**
         * Property awaiting a reply, matched by reference in onReply.
         */
        private Property<?> lastMessage;

        private AddressWorker(Connection owner, List<Property<?>> messages, boolean needsReply, int startIndex, int endIndex) {
            super(owner, startIndex, endIndex);
            this.messages = messages;
            this.needsReply = needsReply;
        }

        @Override
        public final void run() {
            //loop all messages;
            for (int i = startIndex; i < endIndex; i++) {
                // Checked before each message, so a stopped sync sends nothing further from this
                // range.
                if (!active) return;

                // The name holds the ids as integers separated by slashes; a name that splits into
                // 12 and 3 gives msgId 12 and chanId 3, and any further parts are ignored.
                Property<?> message = messages.get(i);

                //configure reply waiting;
                boolean reply = needsReply;

                //pull ids;
                final int[] arr = StringUtils.splitToInts(message.getName(), '/');

                //malformed?;
                if (arr.length < 2) continue;

                //read pids;
                final int msgId = arr[0];
                // Properties whose message id has no command in the registry are skipped without
                // sending or waiting.
                final int chanId = arr[1];

                //look up command;
                final Integer cmd = owner.registry.pendingParams.get(msgId);

                //are we a param path?;
                if (cmd == null) continue;

                //pass control;
                lastMessage = message;
                // Set together with lastMessage before the send, so a fast reply is not lost.
                replied = false;

                //send and wait for reply;
                owner.registry.sendValue(msgId, cmd, chanId, false, reply);

                //wait;
                if (reply) awaitReply();
            }
        }

        /**
         * Matches by reference, so only the same property object that was sent wakes this worker.
         */
        @Override
        public final void onReply(Property<?> reply) {
            synchronized (lock) {
                // Replies to other properties, including those sent by the other two workers, are
                // ignored.
                if (reply != lastMessage) return;

                replied = true;
                lock.notifyAll();
            }
        }

        /**
         * Value updates play no part in this pass.
         */
        @Override
        public final void onValue(int dataPathId, int newValue) {}
    }

}
