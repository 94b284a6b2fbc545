/*
 * Mirrors the mixer's tape recorder and USB file browser as properties and exposes them through
 * the Transport interface. The constructor creates remote-backed properties for tape state, file,
 * elapsed and remaining time, and for the USB path and count, registers each with the listener,
 * and builds a list of 201 entries: a local ".." entry followed by 200 remote slots. Parsed items
 * under "/-stat/tape" go to onTapeCommand and those under "/-stat/usb" go to itemParsed, and both
 * write the same properties the getters return. setSelection either changes folder through
 * openFolder or writes the chosen file's full path to tapeFile.
 */
package lorviDex.usbplayer;

import lorviDex.binding2.FlaggedStringSource;
import lorviDex.binding2.IntegerOperation;
import lorviDex.binding2.PathBinding;
import lorviDex.binding4.ObservableFlag;
import lorviDex.binding4.Toggle;
import lorviDex.gauge.MaxGauge;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.tape.Transport;
import lorviDex.transport2.FastForwardControl;
import lorviDex.transport2.PlayPauseControl;
import lorviDex.transport2.RecordControl;
import lorviDex.transport2.RewindControl;
import lorviDex.transport2.SessionTitleList;
import lorviDex.transport2.StopControl;
import lorviDex.util.StringUtils;
import lorviDex.util3.Formats;

import java.util.ArrayList;
import java.util.List;

@Singleton(key = "usbPlay")
public class UsbPlayer implements ItemParser, Transport {
    /**
     * Starts at -1, the same value every selection path resets it to.
     */
    public final Property<Integer> selectedIndex = BaseProperty.createValue(-1);
    public final Property<String> usbPath;
    private final Property<String> tapeFileView;
    private final Property<String> tapeFile;
    public final MaxGauge[] players = new MaxGauge[2];
    public final Property<Integer> usbCount, playNext;
    public final Property<Integer> tapeRemaining, tapeElapsed, tapeTime, tapeState;
    private final List<UsbEntry> entries = new ArrayList<>();
    private final ObservableFlag browseControl, stateControl, playerControl, prevControl, navControl;
    private final SessionTitleList usbList;

    public UsbPlayer(ValueListener valueListener, MixerBase<?> mixerBase) {
        this.playNext = mixerBase.connector.createInteger("/-prefs/playnext", 0);
        valueListener.onValue(playNext, false);
        this.tapeState = mixerBase.connector.createInteger("/-stat/tape/state", 0);
        valueListener.onValue(tapeState, true);
        this.tapeElapsed = mixerBase.connector.createInteger("/-stat/tape/etime", 0);
        valueListener.onValue(tapeElapsed, true);
        this.tapeRemaining = mixerBase.connector.createInteger("/-stat/tape/rtime", 0);
        valueListener.onValue(tapeRemaining, true);
        // Total tape time is a derived property over elapsed and remaining rather than a remote
        // value.
        this.tapeTime = new IntegerOperation.Sum(tapeElapsed, tapeRemaining);
        this.tapeFile = mixerBase.connector.createString("/-stat/tape/file", "");
        valueListener.onValue(tapeFile, true);
        this.tapeFileView = new PathBinding(tapeFile, true);

        Property<String> usbDir = mixerBase.connector.createString("/-stat/usb/path", "");
        valueListener.onValue(usbDir, true);
        this.usbPath = new PathBinding(usbDir, false);
        this.usbCount = mixerBase.connector.createInteger("/-stat/usb/count", 0);
        valueListener.onValue(usbCount, true);

        // Position 0 is the local ".." entry, so setSelection(0) goes up a folder; remote slots
        // start at number 1, so list position k matches USB slot number k.
        entries.add(new UsbEntry(".."));
        for (int i = 0; i < 200; i++) {
            this.entries.add(new UsbEntry(mixerBase.getSession(), mixerBase, "/-stat/usb/" + Formats.threeDigits(i + 1)));
        }
        // Built only after all 201 entries exist, so the title list covers the ".." entry and
        // every remote slot.
        usbList = new SessionTitleList(entries.toArray(new UsbEntry[0]));
        // When the host reports offline, preset names, a folder and times are written locally; the
        // first three list positions, including the ".." entry at 0, receive the preset names.
        if (mixerBase.getHost().isOffline()) {
            entries.get(0).setValue("SomeFile-1", null);
            entries.get(1).setValue("SomeFile-2", null);
            entries.get(2).setValue("SomeFile-3", null);
            usbDir.setValue("/dir1", null);
            tapeFile.setValue("SomeFile-2", null);
            tapeElapsed.setValue(10, null);
            tapeRemaining.setValue(50, null);
        }

        // Each toggle is a transport control: play/pause works through this player and
        // selectedIndex, and the other four act on tapeState.
        this.browseControl = new PlayPauseControl(this, selectedIndex);
        this.stateControl = new StopControl(tapeState);
        this.playerControl = new RecordControl(tapeState);
        this.prevControl = new FastForwardControl(tapeState);
        this.navControl = new RewindControl(tapeState);

        for (int i = 0; i < players.length; i++) {
            players[i] = new MaxGauge();
        }

        UsbPlayer self = this;

        // A lambda routes tape items to onTapeCommand, which leaves itemParsed for the usb items
        // registered next.
        valueListener.addKeyListener(new KeyListener("/-stat/tape",
                (path, nm) -> self.onTapeCommand(path, nm)), false);

        valueListener.addKeyListener(new KeyListener("/-stat/usb", this), false);
    }

    private void onTapeCommand(int path, String nm) {
        // Item 1 is the state word, mapped to codes 0 through 6 from STOP to REW; an unrecognised
        // word leaves the state unchanged.
        if (path == 1) {
            if ("STOP".equals(nm)) {
                tapeState.setValue(0, null);
            } else if ("PPAUSE".equals(nm)) {
                tapeState.setValue(1, null);
            } else if ("PLAY".equals(nm)) {
                tapeState.setValue(2, null);
            } else if ("RPAUSE".equals(nm)) {
                tapeState.setValue(3, null);
            } else if ("REC".equals(nm)) {
                tapeState.setValue(4, null);
            } else if ("FF".equals(nm)) {
                tapeState.setValue(5, null);
            } else if ("REW".equals(nm)) {
                tapeState.setValue(6, null);
            }
        } else if (path == 2) {
            tapeFile.setValue(nm, null);
        } else if (path == 3) {
            // Items 3 and 4 are parsed as integers, so non-numeric text throws
            // NumberFormatException.
            tapeElapsed.setValue(Integer.parseInt(nm), null);
        } else if (path == 4) {
            tapeRemaining.setValue(Integer.parseInt(nm), null);
        }
    }

    @Override
    public void itemParsed(int path, String nm) {
        // Item 1 sets the current folder and item 2 the file count; a non-numeric count throws
        // NumberFormatException.
        if (path == 1) {
            usbPath.setValue(nm, null);
        } else if (path == 2) {
            usbCount.setValue(Integer.parseInt(nm), null);
        }
    }

    @Override
    public final Property<String> getName() {
        return tapeFileView;
    }

    @Override
    public final Property<Integer> getSelectedIndex() {
        // The Transport index getters expose tape timing: this one returns the derived total, and
        // the next two return elapsed and remaining time.
        return tapeTime;
    }

    @Override
    public final Property<Integer> getMinIndex() {
        return tapeElapsed;
    }

    @Override
    public final Property<Integer> getMaxIndex() {
        return tapeRemaining;
    }

    @Override
    public final void setIndex(int index) {
    }

    @Override
    public final void setSelection(int index) {
        // Clears any selection first; index 0 always means going up one folder.
        selectedIndex.setValue(-1, null);
        if (index == 0) {
            openFolder("..");
            return;
        }
        FlaggedStringSource entryTarget = entries.get(index);
        // Entries with type 1 are opened as folders; any other entry is treated as a file whose
        // full path is written to tapeFile with this player as context.
        if (entryTarget.isEnabled()) {
            openFolder(entryTarget.getValue());
        } else if (index >= 0 && index <= entries.size()) {
            selectedIndex.setValue(-1, null);

            final String currentPath = this.usbPath.getValue();
            // For example, usbPath "/dir1" and entry "SomeFile-2" give "/dir1/SomeFile-2".
            tapeFile.setValue(currentPath + "/" + entries.get(index).getValue(), this);
        }
    }

    private void openFolder(String value) {
        selectedIndex.setValue(-1, null);

        final String currentPath = this.usbPath.getValue();
        // ".." moves up through StringUtils.parentDir, and any other value is appended as a
        // subfolder of the current path.
        if ("..".equals(value)) {
            String newPath = StringUtils.parentDir(currentPath);
            this.usbPath.setValue(newPath, this);
            return;
        }
        this.usbPath.setValue(currentPath + "/" + value, this);
    }

    @Override
    public final Property<Integer> getState() {
        return tapeState;
    }

    @Override
    public final Toggle getStopToggle() {
        return stateControl;
    }

    @Override
    public final Toggle getRecordToggle() {
        return this.playerControl;
    }

    @Override
    public final Toggle getColorToggle() {
        // getColorToggle hands out the rewind control, and getPrimaryToggle hands out the
        // fast-forward control.
        return this.navControl;
    }

    @Override
    public final Toggle getPrimaryToggle() {
        return this.prevControl;
    }

    @Override
    public final Toggle getPlayToggle() {
        // Returns the play/pause control built over this player and selectedIndex.
        return this.browseControl;
    }
}
