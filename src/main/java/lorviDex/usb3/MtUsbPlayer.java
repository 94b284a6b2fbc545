/*
 * Keeps an observable list of USB file entries, mirrored by name into entryAdapter, and exposes
 * integer properties plus play, stop and record toggles through the pool and controller
 * interfaces. New entry data arrives through reset, which patches the matching list slot in place.
 * Changes to errorCode are forwarded to setSelection, which, like setPlayLevel, fills a
 * DspSettings message from the device parameter store and sends it over the host session. Neither
 * send path does anything while the host session reports connected.
 */
package lorviDex.usb3;

import lorviDex.binding4.Controller;
import lorviDex.binding4.ObservableFlag;
import lorviDex.binding4.Toggle;
import lorviDex.collect.ObservableArrayList;
import lorviDex.channel18.AbstractChannel;
import lorviDex.list.Indexed;
import lorviDex.list.IndexedLists;
import lorviDex.list.Pool;
import lorviDex.message.DspSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.mtplayer.StopButton;
import lorviDex.mtplayer.PlayButton;
import lorviDex.mtplayer.RecordButton;
import lorviDex.mtplayer.ListEntryBinder;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.setting.IntSetting;
import lorviDex.sync.DeviceParamStore;
import lorviDex.usb2.FileIndexEntry;
import lorviDex.usbcache.EntryListAdapter;

@Singleton(key = "mtUsbPly")
public class MtUsbPlayer implements Pool, Controller {
    public final ObservableArrayList<FileIndexEntry> entries;
    /**
     * The adapter registers itself on entries, so it must be built after the list; from then on it
     * sees every insert, set and remove.
     */
    public final EntryListAdapter entryAdapter;
    public final Property<Integer> connectionStatus;
    public final Property<Integer> volumeLevel;
    public final Property<Integer> selectedIndex;
    public final Property<Integer> playState;
    public final Property<Integer> errorCode;
    private final MixerBase<?> host;
    public final Property<Integer> file;
    private final ListEntryBinder textAdapter;
    public final ObservableFlag playerDispatcher;
    public final ObservableFlag stateDispatcher;
    public final ObservableFlag recordDispatcher;

    @Override
    public final void reset(final Indexed content) {
        // The cast requires a FileIndexEntry, such as one made by create(); an index outside
        // 0..size-1 leaves the list untouched, e.g. index 2 with two entries is skipped.
        final FileIndexEntry data = (FileIndexEntry) content;
        IndexedLists.setIndexed(data, this, this.entries);
        if (data.index >= 0 && data.index < this.entries.size()) {
            final FileIndexEntry entry = this.entries.get(data.index);

            entry.copyFrom(data);
            // Writing the entry back into its own slot fires a set notification, so entryAdapter
            // refreshes the name; an entry whose name is null is updated in place but not
            // re-announced.
            if (entry.name != null)
                this.entries.set(entry.index, entry);
        }
    }

    public MtUsbPlayer(final MixerBase<?> host) {
        this.entries = new ObservableArrayList<FileIndexEntry>(70);
        this.entryAdapter = new EntryListAdapter(this.entries);
        this.connectionStatus = BaseProperty.createValue(0);
        this.volumeLevel = BaseProperty.createValue(0);
        this.selectedIndex = BaseProperty.createValue(0);
        this.playState = BaseProperty.createValue(0);
        this.errorCode = BaseProperty.createValue(0);
        this.host = host;

        final AbstractChannel hostSession = host.getHost();
        final PacketRegistry sessionStore = hostSession.getChannel();
        // Bound to the channel's packet registry under its own key with two zero arguments; the
        // other players use different keys on the same kind of setting.
        this.file = new IntSetting(sessionStore, "70/8", 0, 0);
        sessionStore.onRemoved(this.file);
        // The two placeholder entries are seeded only when the session reports connected at
        // construction time.
        if (hostSession.isConnected()) {
            this.entries.add(new FileIndexEntry(0, "Dummy File1"));
            this.entries.add(new FileIndexEntry(1, "Dummy File2"));
        }

        // Each errorCode change becomes a selection command; see onStateChanged for the
        // initial-value case.
        this.errorCode.addListener((value, prev, extra) -> this.onStateChanged(value, prev, extra));

        // The binder and all three buttons are given this, so they are created last, once every
        // property they may read exists.
        this.textAdapter = new ListEntryBinder(this);
        this.playerDispatcher = new PlayButton(this);
        this.stateDispatcher = new StopButton(this);
        this.recordDispatcher = new RecordButton(this);
    }

    private void onStateChanged(final Integer value, final Object prev, final Object extra) {
        // A notification without a previous value is ignored, so only an actual change of
        // errorCode sends a selection command.
        if (prev == null)
            return;

        this.setSelection(value.intValue());
    }

    @Override
    public final Property<String> getName() {
        return this.textAdapter;
    }

    @Override
    public final Property<Integer> getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public final Property<Integer> getMinIndex() {
        // The pool's bounds are served by volumeLevel and connectionStatus rather than by
        // dedicated fields.
        return this.volumeLevel;
    }

    @Override
    public final Property<Integer> getMaxIndex() {
        return this.connectionStatus;
    }

    @Override
    public final void setSelection(final int state) {
        final AbstractChannel session = this.host.getHost();

        // While the session reports connected, nothing is sent and the call returns silently.
        if (session.isConnected())
            return;

        final DeviceParamStore sessionStore = (DeviceParamStore) session.getChannel();
        // The message comes from the protocol session's stream and is handed back to the store
        // before its fields are filled, then serialized and sent; for example state 3 sends
        // inputLevel 70, outputLevel 17 and sourceChannel 3.
        final DspSettings setPlayFile = sessionStore.protocolSession.getStream();
        sessionStore.setStream(setPlayFile);
        setPlayFile.inputLevel = 70;
        setPlayFile.outputLevel = 17;
        setPlayFile.sourceChannel = state;
        session.send(setPlayFile.toBuffer().toByteArray());
    }

    /**
     * Same send path as setSelection, differing only in writing 19 as outputLevel and the play
     * level as sourceChannel.
     */
    public final void setPlayLevel(final int playLevel) {
        final AbstractChannel session = this.host.getHost();

        if (session.isConnected())
            return;

        final DeviceParamStore sessionStore = (DeviceParamStore) session.getChannel();
        final DspSettings setPlayLevel = sessionStore.protocolSession.getStream();
        sessionStore.setStream(setPlayLevel);
        setPlayLevel.inputLevel = 70;
        setPlayLevel.outputLevel = 19;
        setPlayLevel.sourceChannel = playLevel;
        session.send(setPlayLevel.toBuffer().toByteArray());
    }

    @Override
    public final Toggle getStopToggle() {
        return this.stateDispatcher;
    }

    @Override
    public final Toggle getRecordToggle() {
        return this.recordDispatcher;
    }

    @Override
    public final Toggle getPlayToggle() {
        return this.playerDispatcher;
    }

    /**
     * Index changes are accepted and ignored.
     */
    @Override
    public final void setIndex(int index) {
    }

    /**
     * A blank entry at index 0; its type matches the cast in reset.
     */
    @Override
    public final Indexed create() {
        return new FileIndexEntry(0, "");
    }

    /**
     * No color or primary toggle is offered, so callers get null from both.
     */
    @Override
    public final Toggle getColorToggle() {
        return null;
    }

    @Override
    public final Toggle getPrimaryToggle() {
        return null;
    }
}
