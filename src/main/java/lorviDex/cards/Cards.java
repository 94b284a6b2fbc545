/*
 * Exposes the state of two recording card slots as properties bound through the mixer's connector,
 * and lets control code drive each slot. Each Track builds its status properties under a ".$stat"
 * prefix and its commands under a ".$ctl" prefix. Every property the connector creates is passed
 * to the mixer session's onRemoved. The PlayAction, RecordAction and StopAction toggles read a
 * track's state string and write command strings into its control property. Time values are held
 * in milliseconds and converted to seconds, by a factor of 1000, on the way in or out through the
 * Controller index methods.
 */
package lorviDex.cards;

import lorviDex.binding2.IntegerOperation;
import lorviDex.binding4.Controller;
import lorviDex.binding4.Toggle;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.params.ChoiceParam;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.registry.Singleton;
import lorviDex.transport.TransportState;

@Singleton(key = "cards")
public class Cards {


    /**
     * One card slot as a Controller: the transport toggles and index methods map onto the slot's
     * status and control properties, and selection is not handled.
     */
    public static final class Track implements Controller {

        public final Property<String> sdState;
        public final Property<String> state;
        public final Property<Integer> elapsedTime;
        public final Property<Integer> sdFree;
        public final Property<Integer> sdSize;
        public final Property<Integer> sessions;
        public final Property<Integer> markers;
        public final Property<Integer> sessionLength;
        public final Property<Integer> sessionPosition;
        private final Property<String> sessionList;
        public final Property<Integer> markerPosition;
        private final Property<String> markerList;
        public final Property<String> trackSetting;
        public final Property<String> rate;
        public final Property<Integer> start;
        public final Property<Integer> stop;

        public final Property<String> errorMessage;
        public final Property<Integer> errorCode;


        public final Property<String> control;
        private final Property<Integer> openSession;
        public final Property<Integer> gotoMarker;
        private final Property<Integer> seekTime;
        private final Property<Integer> remainingTime;


        public Track(MixerBase<?> mixer, int trackIndex) {
            PropertyFactory connector = mixer.connector;
            final ValueListener session = mixer.getSession();

            // Keys are one-based: trackIndex 0 gives "cards.wlive.1.$stat" and
            // "cards.wlive.1.$ctl", and every key below appends a suffix to one of these two
            // prefixes.
            String statName = "cards.wlive." +  (trackIndex+1) + ".$stat";
            String controlName = "cards.wlive." + (trackIndex+1) + ".$ctl";



            //Status
            sdState = connector.createString(statName+".sdstate","NONE");
            // Each connector-created property of the track is passed to session.onRemoved straight
            // after creation, in the same pattern as this one.
            session.onRemoved(sdState);

            state = connector.createString(statName+".state","STOP");
            session.onRemoved(state);

            elapsedTime = connector.createInteger(statName+".etime",0);
            session.onRemoved(elapsedTime);

            sdFree = connector.createInteger(statName+".sdfree",0);
            session.onRemoved(sdFree);

            sdSize = connector.createInteger(statName+".sdsize",0);
            session.onRemoved(sdSize);

            sessions = connector.createInteger(statName+".sessions",0);
            session.onRemoved(sessions);

            markers = connector.createInteger(statName+".markers",0);
            session.onRemoved(markers);

            sessionLength = connector.createInteger(statName+".sessionlen",0);
            session.onRemoved(sessionLength);

            sessionPosition = connector.createInteger(statName+".sessionpos",0);
            session.onRemoved(sessionPosition);

            sessionList = connector.createString(statName+".sessionlist","");
            session.onRemoved(sessionList);

            markerPosition = connector.createInteger(statName+".markerpos",0);
            session.onRemoved(markerPosition);

            markerList = connector.createString(statName+".markerlist","");
            session.onRemoved(markerList);

            trackSetting = connector.createString(statName+".tracks","32");
            session.onRemoved(trackSetting);

            //Sample Rate
            rate = connector.createString(statName+".rate","48");
            session.onRemoved(rate);

            start = connector.createInteger(statName+".start",0);
            session.onRemoved(start);

            stop = connector.createInteger(statName+".stop",0);
            session.onRemoved(stop);


            errorMessage = connector.createString(statName+".errormessage","");
            session.onRemoved(errorMessage);
            errorCode = connector.createInteger(statName+".errorcode",0);
            session.onRemoved(errorCode);

            //Control
            control = connector.createString(controlName+".control","");
            // Commands are written here as strings. The transport actions write "PLAY", "PPAUSE",
            // "REC" or "STOP", and only when the state property shows a different state.
            session.onRemoved(control);

            //Session to open
            openSession = connector.createInteger(controlName+".opensession",0);
            session.onRemoved(openSession);

            //Marker number to go to
            gotoMarker = connector.createInteger(controlName+".gotomarker",0);
            session.onRemoved(gotoMarker);


            seekTime = connector.createInteger(controlName+".stime",0);
            session.onRemoved(seekTime);


            // Derived from sessionLength and elapsedTime, not created by the connector, so it has
            // no key and is not passed to onRemoved; only getMaxIndex reads it.
            remainingTime = new IntegerOperation.Difference(sessionLength,elapsedTime);

        }


        /**
         * Returns null, as getColorToggle and getName do, so callers must treat these three as
         * absent for a card track.
         */
        @Override
        public final Toggle getPrimaryToggle() { return null; }

        @Override
        public final Toggle getColorToggle() {
            return null;
        }

        @Override
        public final Property<String> getName() {
            return null;
        }

        /**
         * time is in seconds; for example setIndex(90) writes 90000 to the seek property.
         */
        @Override
        public final void setIndex(int time) {
            //Set seek time in milliseconds
            seekTime.setValue(time * 1000,this);
        }

        /**
         * A new toggle object is built on every call, so identity comparisons between calls never
         * match.
         */
        @Override
        public final Toggle getPlayToggle() {
            // The toggle is named "Play", with this track as the request source. The state handed
            // to its super constructor is the same property the action reads back through
            // track.state.
            TransportState toggle = new PlayAction(this,state);
            toggle.getNameSource().setValue("Play",this);
            return toggle;
        }

        @Override
        public final Toggle getRecordToggle() {
            TransportState toggle = new RecordAction(this,state);
            toggle.getNameSource().setValue("Rec",this);
            return toggle;
        }

        @Override
        public final Toggle getStopToggle() {
            TransportState toggle = new StopAction(this,state);
            toggle.getNameSource().setValue("Stop",this);
            return toggle;
        }

        @Override
        public final void setSelection(int selection) {

        }

        @Override
        public final Property<Integer> getSelectedIndex() {
            // A new derived property on every call: sessionLength over a constant 1000. A session
            // length of 90000 therefore reads as 90, the same scale that setIndex(90) writes.
            return new IntegerOperation.Quotient(sessionLength,BaseProperty.createValue(1000));
        }

        @Override
        public final Property<Integer> getMinIndex() {
            // The same conversion applied to elapsedTime, so it reports elapsed seconds rather
            // than a fixed bound.
            return new IntegerOperation.Quotient(elapsedTime,BaseProperty.createValue(1000));
        }

        @Override
        public final Property<Integer> getMaxIndex() {
            return new IntegerOperation.Quotient(remainingTime,BaseProperty.createValue(1000));
        }
    }



    /**
     * Wraps the link setting at "cards.wlive.$sdlink" as a ChoiceParam over "IND" and "PAR", with
     * "IND" as the default; one instance serves both tracks.
     */
    public static final class SdLinkSelector  {
        public Property<Integer> selector;

        public SdLinkSelector(MixerBase<?> mixer) {
            PropertyFactory connector = mixer.connector;
            ValueListener session = mixer.getSession();
            Property<String> link = connector.createString("cards.wlive.$sdlink","IND");
            session.onRemoved(link);
            selector = new ChoiceParam(link,new String[]{"IND","PAR"},null);
        }
    }




    public final Property<String> cardType;
    public final SdLinkSelector sdLink;
    /**
     * Fixed at two slots, and the constructor fills both, so no element stays null after
     * construction.
     */
    public final Track[] tracks = new Track[2];


    /**
     * Builds the card type property, then the shared link selector, then one Track for each of
     * indices 0 and 1, whose keys end in 1 and 2.
     */
    public Cards(MixerBase<?> mixer) {
        PropertyFactory connector = mixer.connector;
        ValueListener session = mixer.getSession();

        cardType = connector.createString("cards.$type","WLIVE");
        session.onRemoved(cardType);

        sdLink = new SdLinkSelector(mixer);

        for ( int i = 0; i < tracks.length; i++ ) {
            tracks[i] = new Track(mixer,i);
        }

    }
}
