/*
 * Holds the tape recorder's state as properties made by the host connector and registered on the
 * host channel's PacketRegistry. Autoplay and the two gains go through onValue with the
 * constructor's persist flag, and status, title and track names go through onRemoved. One state
 * property is shared by five transport flags, which read it and write new state codes into it when
 * pressed. Track names feed a SessionTitleList. A track choice waits in selectedTrack until
 * PlayPauseControl calls setSelection, which sends a /-action/recselect message through the host.
 */
package lorviDex.tape;

import lorviDex.binding2.IntegerOperation;
import lorviDex.binding4.ObservableFlag;
import lorviDex.binding4.Toggle;
import lorviDex.dynamics8.TrimParam;
import lorviDex.gauge.MaxGauge;
import lorviDex.message5.ArgCodec;
import lorviDex.mixer.MixerBase;
import lorviDex.registry2.PacketRegistry;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.transport2.FastForwardControl;
import lorviDex.transport2.PlayPauseControl;
import lorviDex.transport2.RecordControl;
import lorviDex.transport2.RewindControl;
import lorviDex.transport2.SessionTitleList;
import lorviDex.transport2.StopControl;
import lorviDex.util3.Formats;
import lorviDex.ld.InputValidator;

/**
 * Tape recorder state and transport controls.
 */
public final class TapeController implements ItemParser, Transport {

    /**
     * Pending zero-based track choice, -1 when there is none; PlayPauseControl uses it when
     * started from state 0, and setSelection resets it to -1.
     */
    public final Property<Integer> selectedTrack = BaseProperty.createValue(-1);
    public final MaxGauge[] meters = new MaxGauge[4];
    private final MixerBase<?> host;
    public final Property<Integer> autoplay;
    public final Property<Float> gainLeft;
    public final Property<Float> gainRight;
    public final Property<Integer> elapsed;
    public final Property<Integer> remaining;
    public final Property<Integer> times;
    public final Property<String> title;
    public final Property<Integer> state;
    /**
     * Two hundred name properties; slot i uses the key built from Formats.threeDigits(i + 1), so
     * slot 0 takes the number 1.
     */
    public final BracketedTrack[] tracks;
    private final SessionTitleList trackList;
    private final ObservableFlag playPause;
    private final ObservableFlag stop;
    private final ObservableFlag record;
    private final ObservableFlag fastForward;
    private final ObservableFlag rewind;

    public TapeController(final MixerBase<?> host, final boolean persist) {
        this.host = host;
        final PacketRegistry registry = host.getHost().getChannel();
        final PropertyFactory values = host.connector;
        autoplay = values.createInteger("/config/tape/autoplay", 0);
        registry.onValue(autoplay, persist);
        // One TrimParam instance is passed to both gain properties, so left and right are built
        // with the same scaling.
        final TrimParam trim = new TrimParam();
        gainLeft = values.createFloat("/config/tape/gainL", 0.2f, trim);
        registry.onValue(gainLeft, persist);
        gainRight = values.createFloat("/config/tape/gainR", 0.2f, trim);
        registry.onValue(gainRight, persist);
        // Only a persisting controller registers a KeyListener on "/config/tape" with itself as
        // the ItemParser, so itemParsed is fed only in that case.
        if (persist) {
            registry.onRemoved(new KeyListener("/config/tape", this));
        }
        elapsed = values.createInteger("/-stat/tape/etime", 0);
        registry.onRemoved(elapsed);
        remaining = values.createInteger("/-stat/tape/rtime", 0);
        registry.onRemoved(remaining);
        // Derived from elapsed and remaining through IntegerOperation.Sum and exposed as the
        // selected index; unlike its inputs, it is not created under a key of its own.
        times = new IntegerOperation.Sum(elapsed, remaining);
        state = values.createInteger("/-stat/tape/state", 0);
        registry.onRemoved(state);
        title = values.createString("/-usb/title", "", new InputValidator[0]);
        registry.onRemoved(title);
        tracks = new BracketedTrack[200];

        for (int i = 0; i < tracks.length; ++i) {
            tracks[i] = new BracketedTrack(registry, "/-usb/dir/" + Formats.threeDigits(i + 1) + "/name", "");
            registry.onRemoved(tracks[i]);
        }
        // Built after every track exists, because the list subscribes to each track and reads all
        // their values in its constructor.
        trackList = new SessionTitleList(tracks);
        playPause = new PlayPauseControl(this, selectedTrack);
        stop = new StopControl(state);
        record = new RecordControl(state);
        fastForward = new FastForwardControl(state);
        rewind = new RewindControl(state);

        for (int i = 0; i < meters.length; ++i) {
            meters[i] = new MaxGauge();
        }
    }

    @Override
    public final Property<String> getName() {
        return title;
    }

    @Override
    public final Property<Integer> getSelectedIndex() {
        return times;
    }

    @Override
    public final Property<Integer> getMinIndex() {
        return elapsed;
    }

    @Override
    public final Property<Integer> getMaxIndex() {
        return remaining;
    }

    /**
     * Sends the index plus one, so index 4 goes out as 5, then clears the pending choice so a
     * later press of play does not send it again.
     */
    @Override
    public final void setSelection(final int value) {
        host.getHost().send(ArgCodec.encodeInt("/-action/recselect", value + 1));
        selectedTrack.setValue(-1, null);
    }

    /**
     * Item 1 sets the left gain, 2 the right gain and 3 autoplay; other positions are ignored. A
     * malformed number makes Float.parseFloat throw NumberFormatException, which is not caught
     * here.
     */
    @Override
    public final void itemParsed(final int n, final String value) {
        switch (n) {
            case 1:
                gainLeft.setValue(gainLeft.getConverter2().toNormalized(Float.parseFloat(value)), null);
                break;

            case 2:
                // Uses gainLeft's converter; both gains were built with the same TrimParam.
                gainRight.setValue(gainLeft.getConverter2().toNormalized(Float.parseFloat(value)), null);
                break;

            case 3:
                // KeyListener.parseFlag decides the flag, which is stored as 1 or 0.
                autoplay.setValue(KeyListener.parseFlag(value) ? 1 : 0, null);
                break;
        }
    }

    @Override
    public final Property<Integer> getState() {
        return state;
    }

    /**
     * These accessors map the generic toggle slots of the controller onto the transport buttons.
     * The color and primary slot names do not match the buttons they return.
     */
    @Override
    public final Toggle getStopToggle() {
        return stop;
    }

    @Override
    public final Toggle getRecordToggle() {
        return record;
    }

    @Override
    public final Toggle getColorToggle() {
        return rewind;
    }

    @Override
    public final Toggle getPrimaryToggle() {
        return fastForward;
    }

    @Override
    public final Toggle getPlayToggle() {
        return playPause;
    }

    /**
     * Empty body, so index requests made through this method change nothing; a track is chosen
     * through setSelection.
     */
    @Override
    public final void setIndex(final int value) {

    }
}
