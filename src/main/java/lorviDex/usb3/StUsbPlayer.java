/*
 * Models a USB player whose file list, mirrored by name into entryAdapter, is patched through
 * reset, and whose mode property decides which name list the displayed text is read from. Commands
 * go out through sendCommand, which fills a DspSettings message from the device parameter store
 * with a command byte and a value and sends it on the host session. setSelection uses command 21,
 * and each mode change sends command 23. The player holds a recorder so ModeTextBinder can read
 * the recorder's names.
 */
package lorviDex.usb3;

import lorviDex.binding2.IntegerOperation;
import lorviDex.binding4.Controller;
import lorviDex.binding4.Toggle;
import lorviDex.collect.ObservableArrayList;
import lorviDex.channel18.AbstractChannel;
import lorviDex.list.Indexed;
import lorviDex.list.IndexedLists;
import lorviDex.list.Pool;
import lorviDex.message.DspSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.setting.IntSetting;
import lorviDex.stplayer.StopTransportButton;
import lorviDex.stplayer.PlayPauseButton;
import lorviDex.sync.DeviceParamStore;
import lorviDex.usb2.FileIndexEntry;
import lorviDex.usbcache.EntryListAdapter;
import lorviDex.usbcache.ModeTextBinder;

@Singleton(key = "stUsbPly")
public class StUsbPlayer implements Pool, Controller {
    private final ObservableArrayList<FileIndexEntry> entries;
    public final EntryListAdapter entryAdapter;
    public final Property<Integer> connectionStatus;
    public final Property<Integer> volumeLevel;
    public final Property<Integer> selectedIndex;
    public final Property<Integer> playState;
    public final Property<Integer> errorCode;
    /**
     * At 0 the displayed name comes from this player's list; any other value switches
     * ModeTextBinder to a recorder's list.
     */
    public final Property<Integer> mode;
    /**
     * ModeTextBinder reads this recorder's entryAdapter whenever mode is not 0.
     */
    public final StUsbRecorder recorder;
    private final MixerBase<?> host;
    public final Property<Integer> file;
    private final PlayPauseButton playerDispatcher;
    private final StopTransportButton stateDispatcher;
    private final Property<Integer> levelMeter;
    private final ModeTextBinder textAdapter;

    @Override
    public final void reset(final Indexed content) {
        final FileIndexEntry data = (FileIndexEntry) content;
        IndexedLists.setIndexed(data, this, this.entries);
        // Unlike MtUsbPlayer, the entry is written back even when its name is null; out-of-range
        // indexes are skipped.
        if (data.index >= 0 && data.index < this.entries.size()) {
            final FileIndexEntry entry = this.entries.get(data.index);

            entry.copyFrom(data);
            this.entries.set(entry.index, entry);
        }
    }

    public StUsbPlayer(final MixerBase<?> host, final StUsbRecorder recorder) {
        this.entries = new ObservableArrayList<FileIndexEntry>();
        this.entryAdapter = new EntryListAdapter(this.entries);
        this.connectionStatus = BaseProperty.createValue(0);
        this.volumeLevel = BaseProperty.createValue(0);
        this.selectedIndex = BaseProperty.createValue(0);
        this.playState = BaseProperty.createValue(0);
        this.errorCode = BaseProperty.createValue(0);
        this.mode = BaseProperty.createValue(0);
        this.recorder = recorder;
        this.host = host;

        // The setting uses the mixer's session registry directly, under its own key.
        final PacketRegistry sessionStore = host.getSession();
        this.file = new IntSetting(sessionStore, "70/9", 0, 0);
        sessionStore.onRemoved(this.file);
        // Placeholder entries are added only when the host reports connected during construction.
        if (host.getHost().isConnected()) {
            this.entries.add(new FileIndexEntry(0, "My File 1"));
            this.entries.add(new FileIndexEntry(1, "My File 2"));
        }

        // Each later mode change is pushed to the device as command 23 carrying the new mode
        // value.
        this.mode.addListener((value, prev, extra) -> this.onStateChanged(value, prev, extra));
        // Both buttons take file and this, so they must follow the file setting; levelMeter then
        // combines volumeLevel and selectedIndex through IntegerOperation.Difference.
        this.playerDispatcher = new PlayPauseButton(this.file, this);
        this.stateDispatcher = new StopTransportButton(this.file, this);
        this.levelMeter = new IntegerOperation.Difference(this.volumeLevel, this.selectedIndex);
        // Created last because it reads mode and both entry adapters, and it subscribes to
        // playState immediately.
        this.textAdapter = new ModeTextBinder(this, recorder);
    }

    private void onStateChanged(final Integer value, final Object prev, final Object extra) {
        // The first notification, without a previous value, sends nothing.
        if (prev == null)
            return;

        this.sendCommand((byte) 23, value.intValue());
    }

    @Override
    public final Property<String> getName() {
        return this.textAdapter;
    }

    /**
     * Selection is reported through volumeLevel, the minimum through selectedIndex and the maximum
     * through the derived levelMeter.
     */
    @Override
    public final Property<Integer> getSelectedIndex() {
        return this.volumeLevel;
    }

    @Override
    public final Property<Integer> getMinIndex() {
        return this.selectedIndex;
    }

    @Override
    public final Property<Integer> getMaxIndex() {
        return this.levelMeter;
    }

    @Override
    public final void setSelection(final int state) {
        this.sendCommand((byte) 21, state);
    }

    public final void sendCommand(final byte command, final int playLevel) {
        final AbstractChannel session = this.host.getHost();

        // While the session reports connected, no command is sent.
        if (session.isConnected())
            return;

        final DeviceParamStore sessionStore = (DeviceParamStore) session.getChannel();
        // sendCommand((byte) 21, 4) yields inputLevel 70, outputLevel 21 and sourceChannel 4
        // before serialization.
        final DspSettings message = sessionStore.protocolSession.getStream();
        sessionStore.setStream(message);
        message.inputLevel = 70;
        message.outputLevel = command;
        message.sourceChannel = playLevel;
        session.send(message.toBuffer().toByteArray());
    }

    @Override
    public final Toggle getStopToggle() {
        return this.stateDispatcher;
    }

    /**
     * This player offers no record toggle and returns null.
     */
    @Override
    public final Toggle getRecordToggle() {
        return null;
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

    @Override
    public final Indexed create() {
        return new FileIndexEntry(0, "");
    }

    @Override
    public final Toggle getColorToggle() {
        return null;
    }

    @Override
    public final Toggle getPrimaryToggle() {
        return null;
    }
}
