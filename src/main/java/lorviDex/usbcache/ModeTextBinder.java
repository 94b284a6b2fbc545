/*
 * Provides a string property holding the name of the file that the player's playState points to,
 * read from whichever name list the player's mode selects.
 */
package lorviDex.usbcache;

import lorviDex.collect.ObservableArrayList;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.usb3.StUsbPlayer;
import lorviDex.usb3.StUsbRecorder;

public final class ModeTextBinder extends BaseProperty<String> implements ChangeListener {
    private final StUsbPlayer player;
    private final StUsbRecorder recorder;

    @Override
    public final void dataChanged(final Object context, final Object newValue, final Object extra) {
        // The playState value is used as the file index. Mode 0 reads the player's names; mode 1
        // uses the recorder passed in here, and any other mode uses the player's recorder. An
        // index outside the chosen list, such as 2 with two names, leaves the text unchanged.
        final Integer fileIndex = (Integer) context;
        ObservableArrayList<String> adapter = this.player.mode.getValue().intValue() == 0 ? this.player.entryAdapter : this.player.recorder.entryAdapter;

        adapter = this.player.mode.getValue().intValue() == 1 ? this.recorder.entryAdapter : adapter;
        if (fileIndex.intValue() < 0 || fileIndex.intValue() >= adapter.size())
            return;

        final String entry = adapter.get(fileIndex.intValue());
        this.setValue(entry, newValue);
    }

    public ModeTextBinder(final StUsbPlayer player, final StUsbRecorder recorder) {
        // The text stays empty until playState first changes.
        super("");
        this.player = player;
        this.recorder = recorder;
        player.playState.addListener(this);
    }
}
