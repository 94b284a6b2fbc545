/*
 * Builds the recorder card's properties from the factory and registers each one with the model.
 * Status, preference, session-name and marker-time properties go through onRemoved, and the /-urec
 * values and /-action properties go through onValue with true. The first session name and three
 * marker times are seeded with sample values. A KeyListener on "/-urec" hands parsed items to
 * itemParsed, which stores them by position and decodes card states with parseState. The elapsed
 * time and the set-position action are joined into sessionPosition.
 */
package lorviDex.urec;

import lorviDex.binding2.SplitBinding;
import lorviDex.events.ValueListener;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.registry.Singleton;
import lorviDex.util3.Formats;
import lorviDex.ld.InputValidator;

/**
 * UrecCard class manages USB/SD recorder metadata and session controls.
 */
@Singleton(key = "xLiveCard")
public class UrecCard implements ItemParser {
    /**
     * One hundred session names; slot i uses the key built from Formats.threeDigits(i + 1), so
     * slot 0 takes the number 1, which CurrentTitle maps to sessionPos 1.
     */
    public final Property<String>[] sessionNames = new Property[100];
    /**
     * Marker times are created in a loop bounded by sessionNames.length, so this array must keep
     * the same size.
     */
    public final Property<Integer>[] markerTimes = new Property[100];
    public final Property<Integer> urecState;
    public final Property<Integer> recordTime;
    public final Property<Integer> cardType;
    public final Property<Integer> selectedSd;
    public final Property<Integer> recordTracks;
    public final Property<Integer> playbackMode;
    public final Property<Integer> routing;
    public final Property<Integer> usbMode;
    /**
     * One-based: CurrentTitle reads sessionNames[sessionPos - 1], so the default 0 selects no
     * session.
     */
    public final Property<Integer> sessionPos;
    public final Property<Integer> markerPos;
    /**
     * Defaults to 3, which matches the three marker times seeded below.
     */
    public final Property<Integer> markerMax;
    public final Property<Integer> sessionLen;
    public final Property<Integer> trackCount;
    public final Property<String> sd1Info;
    public final Property<String> sd2Info;
    public final Property<Integer> sd1State;
    public final Property<Integer> sd2State;
    public final Property<Integer> sessionSpan;
    public final Property<Integer> sessionOffset;
    public final Property<String> errorMessage;
    public final Property<Boolean> addMarker;
    public final Property<Integer> selectedMarker;
    public final Property<Integer> selectedSession;
    public final Property<Integer> deleteMarker;
    public final Property<Integer> saveMarker;
    public final Property<Integer> deleteSession;
    public final Property<Boolean> formatCard;
    public final Property<Integer> sessionPosition;

    public UrecCard(final ValueListener model, final PropertyFactory f) {
        urecState = f.createInteger("/-stat/urec/state", 0);
        model.onRemoved(urecState);
        // Kept local, so the elapsed time is reachable only through sessionPosition.
        final Property<Integer> etime = f.createInteger("/-stat/urec/etime", 0);
        model.onRemoved(etime);
        recordTime = f.createInteger("/-stat/urec/rtime", 0);
        model.onRemoved(recordTime);
        cardType = f.createInteger("/-stat/xcardtype", 10);
        model.onRemoved(cardType);
        selectedSd = f.createInteger("/-prefs/card/URECsdsel", 0);
        model.onRemoved(selectedSd);
        recordTracks = f.createInteger("/-prefs/card/URECtracks", 0);
        model.onRemoved(recordTracks);
        playbackMode = f.createInteger("/-prefs/card/URECplayb", 0);
        model.onRemoved(playbackMode);
        routing = f.createInteger("/-prefs/card/URECrout", 0);
        model.onRemoved(routing);
        usbMode = f.createInteger("/-prefs/card/USBmode", 0);
        model.onRemoved(usbMode);
        // From here on, the /-urec values are registered with onValue and true rather than with
        // onRemoved.
        sessionPos = f.createInteger("/-urec/sessionpos", 0);
        model.onValue(sessionPos, true);
        markerPos = f.createInteger("/-urec/markerpos", 1);
        model.onValue(markerPos, true);
        markerMax = f.createInteger("/-urec/markermax", 3);
        model.onValue(markerMax, true);
        sessionLen = f.createInteger("/-urec/sessionlen", 18000);
        model.onValue(sessionLen, true);
        trackCount = f.createInteger("/-urec/tracks", 32);
        model.onValue(trackCount, true);
        // Both info defaults are sample text; itemParsed replaces them with items 13 and 14.
        sd1Info = f.createString("/-urec/sd1info", "4GB - 43m, 23s", new InputValidator[0]);
        model.onValue(sd1Info, true);
        sd2Info = f.createString("/-urec/sd2info", "SD Card Error!", new InputValidator[0]);
        model.onValue(sd2Info, true);
        sd1State = f.createInteger("/-urec/sd1state", 1);
        model.onValue(sd1State, true);
        sd2State = f.createInteger("/-urec/sd2state", 4);
        model.onValue(sd2State, true);
        sessionSpan = f.createInteger("/-urec/sessionspan", 0);
        model.onValue(sessionSpan, true);
        sessionOffset = f.createInteger("/-urec/sessionoffs", 0);
        model.onValue(sessionOffset, true);
        errorMessage = f.createString("/-urec/errormessage", "", new InputValidator[0]);
        model.onValue(errorMessage, true);

        for (int i = 0; i < sessionNames.length; ++i) {
            sessionNames[i] = f.createString("/-urec/session/" + Formats.threeDigits(i + 1) + "/name", "", new InputValidator[0]);
            model.onRemoved(sessionNames[i]);
        }
        // Seeds the first slot with a sample name, which CurrentTitle returns while sessionPos is
        // 1.
        sessionNames[0].setValue("Sample session 1", null);
        for (int i = 0; i < sessionNames.length; ++i) {
            markerTimes[i] = f.createInteger("/-urec/marker/" + Formats.threeDigits(i + 1) + "/time", 0);
            model.onRemoved(markerTimes[i]);
        }
        // Seeds three sample markers at 3000, 10000 and 12000; the other 97 stay at 0.
        markerTimes[0].setValue(3000, null);
        markerTimes[1].setValue(10000, null);
        markerTimes[2].setValue(12000, null);
        // Routes parsed "/-urec" items, by position, to itemParsed on this card.
        model.onRemoved(new KeyListener("/-urec", this));
        // Action properties, each registered with onValue and true like the /-urec values.
        addMarker = f.createBoolean("/-action/addmarker", false);
        model.onValue(addMarker, true);
        selectedMarker = f.createInteger("/-action/selmarker", 0);
        model.onValue(selectedMarker, true);
        selectedSession = f.createInteger("/-action/selsession", 0);
        model.onValue(selectedSession, true);
        deleteMarker = f.createInteger("/-action/delmarker", 0);
        model.onValue(deleteMarker, true);
        saveMarker = f.createInteger("/-action/savemarker", 0);
        model.onValue(saveMarker, true);
        deleteSession = f.createInteger("/-action/delsession", 0);
        model.onValue(deleteSession, true);
        formatCard = f.createBoolean("/-action/formatcard", false);
        model.onValue(formatCard, true);
        // Kept local like etime, so it is reachable only through sessionPosition.
        final Property<Integer> setPosition = f.createInteger("/-action/setposition", 0);
        model.onValue(setPosition, true);
        // SplitBinding over etime and setPosition, the two local properties above.
        sessionPosition = new SplitBinding<>(etime, setPosition);
    }

    /**
     * Maps a state word by its first letter, case-sensitive: R gives 1, P 2, F 3, E 4 and anything
     * else 0, so "Paused" gives 2 while "" or "ready" gives 0. A null item throws
     * NullPointerException from startsWith.
     */
    private static int parseState(final String value) {
        if (value.startsWith("R")) {
            return 1;
        }
        if (value.startsWith("P")) {
            return 2;
        }
        if (value.startsWith("F")) {
            return 3;
        }
        if (value.startsWith("E")) {
            return 4;
        }
        return 0;
    }

    /**
     * Items 2 to 5 and 8 to 10 go through Integer.valueOf, which throws NumberFormatException on
     * text that is not a whole number; positions outside 2 to 5 and 8 to 15 are ignored.
     */
    @Override
    public void itemParsed(final int channel, final String item) {
        switch (channel) {
            case 2:
                markerMax.setValue(Integer.valueOf(item), null);
                break;

            case 3:
                sessionLen.setValue(Integer.valueOf(item), null);
                break;

            case 4:
                sessionPos.setValue(Integer.valueOf(item), null);
                break;

            case 5:
                markerPos.setValue(Integer.valueOf(item), null);
                break;

            case 8:
                trackCount.setValue(Integer.valueOf(item), null);
                break;

            case 9:
                sessionSpan.setValue(Integer.valueOf(item), null);
                break;

            case 10:
                sessionOffset.setValue(Integer.valueOf(item), null);
                break;

            // Card states arrive as words and are stored as codes through parseState.
            case 11:
                sd1State.setValue(Integer.valueOf(parseState(item)), null);
                break;

            case 12:
                sd2State.setValue(Integer.valueOf(parseState(item)), null);
                break;

            // Info and error text are stored exactly as received.
            case 13:
                sd1Info.setValue(item, null);
                break;

            case 14:
                sd2Info.setValue(item, null);
                break;

            case 15:
                errorMessage.setValue(item, null);
                break;
        }
    }
}
