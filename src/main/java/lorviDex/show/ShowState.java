/*
 * Tracks the loaded show and its position. It creates the show name, counts, position and
 * show-control properties and builds the cue, scene and snippet lists under /-show/showfile/. When
 * the position property changes, dataChanged gives the new index to the list that show control
 * selects and sets the other two to -1.
 */
package lorviDex.show;

import lorviDex.converter.BaseConverter;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.ld.InputValidator;
import lorviDex.registry2.PacketRegistry;
import lorviDex.message5.ArgCodec;
import lorviDex.message5.NamedValue;
import lorviDex.mixer.MixerBase;
import lorviDex.navigation.Navigator;
import lorviDex.navigation.Track;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

/**
 * Class listening and keeping track of show information and position
 */
public final class ShowState extends Navigator implements ChangeListener, ItemParser {
    final public Property<String> showName;
    final public ShowCounts counts;

    final private Property<Integer> currentPos;
    final public Property<Integer> showControl;

    final public MixerBase<?> host;

    /** cue list **/
    final public CueList cues;
    /** scene list **/
    final public SceneList scenes;
    /** snippet lists **/
    final public SnippetList snippets;

    private long lastChange;

    public ShowState(final MixerBase<?> host, final boolean listen) {
        this.host = host;
        // The session registry is the targeter for everything created here, including the counts
        // and the three lists.
        final PacketRegistry targeter = host.getSession();
        // This listener is registered only when listen is set; it routes depth-1 parsed data into
        // showName through itemParsed.
        final KeyListener showfile = new KeyListener("/-show/showfile/show", this);
        String targetKey = "/-show/showfile/show/name";
        this.showName = host.connector.createString(targetKey, "",new InputValidator[0]);
        targeter.onValue(this.showName, listen);

        if (listen) {
            targeter.onValue(showfile, true);
        }
        this.counts = new ShowCounts(host, targeter);
        targetKey = "/-show/prepos/current";
        // currentPos starts at -1 and is always registered, unlike showControl, which is
        // registered only when listen is set.
        this.currentPos = host.connector.createInteger(targetKey,-1);
        targeter.onRemoved(this.currentPos);

        // show control mode: 0 cues, 1 scenes, 2 snippets
        this.showControl = host.connector.createInteger("/-prefs/show_control", 1);
        if (listen) {
            targeter.onRemoved(this.showControl);
        }

        String root = "/-show/showfile/";
        this.cues = new CueList(root, host, targeter, listen);
        this.scenes = new SceneList(root, host, targeter, listen);
        this.snippets = new SnippetList(root, host, targeter, listen);
        if (listen) {
            targeter.onRemoved(new ShowDump());
        }
        // The listener is attached last, so dataChanged, which writes to all three list cursors,
        // cannot run before those lists are assigned.
        currentPos.addListener(this);
    }

    @Override
    public void itemParsed(int depth, String data) {
        if (depth == 1) {
            this.showName.setValue(data, null);
        }
    }

    @Override
    public void dataChanged(Object source, Object oldValue, Object newValue) {
        final Integer val = (Integer) source;
        int cue = -1;
        int scene = -1;
        int snippet = -1;
        // ignore changes arriving within two seconds of lastChange
        if (System.nanoTime() - this.lastChange < 2_000_000_000L) {
            this.lastChange = 0;
            return;
        }
        // Exactly one index takes val. With showControl 1 and val 7, scenes moves to 7 while cues
        // and snippets go to -1. A mode outside 0 to 2 leaves all three at -1.
        switch (this.showControl.getValue()) {
            case 0:
                cue = val;
                break;
            case 1:
                scene = val;
                break;
            case 2:
                snippet = val;
                break;
        }
        // All three cursors are written on every accepted change, with this as the source.
        cues.cursor.current.setValue(cue,this);
        scenes.cursor.current.setValue(scene,this);
        snippets.cursor.current.setValue(snippet,this);
    }

    @Override
    public <T extends Track> T getItem(int index) {
        // Mode 1 and any unknown index return the scene list; because the cast is unchecked, the
        // caller's T must match the list type.
        switch(index) {
            case 0:
                return (T)cues;
            case 1:
            default:
                return (T)scenes;
            case 2:
                return (T)snippets;
        }
    }

    /**
     * A property whose name and serialized message are both /showdump; its value, listener and
     * setter methods do nothing or return null.
     */
    static final class ShowDump implements Property<Object> {
        @Override
        public String getName() {
            return "/showdump";
        }

        @Override
        public void notifyListeners(final Object source, final Property<Object> who) {}

        @Override
        public void setValue(final Object value, final Object source) {}

        @Override
        public void setValue(final Object value, final Object source, final Property<Object> who) {}

        @Override
        public Object getValue() { return null; }

        @Override
        public void addListener(final ChangeListener<Object> listener) {
        }

        @Override
        public void removeListener(final ChangeListener<Object> listener) {
        }

        @Override
        public void clearListeners() {
        }

        @Override
        public void onChannelAdded(final NamedValue channel) {}

        @Override
        public byte[] serialize() {
            return ArgCodec.encodeString("/showdump");
        }

        @Override
        public BaseConverter getConverter2() { return null; }

        @Override
        public InputValidator[] getOptions() { return null; }

        @Override
        public boolean equals(Object obj) {
            // Equality is defined against KeyListener objects only: it holds for any KeyListener
            // whose name contains /-show/showfile/show, such as the one built in the constructor.
            return obj instanceof KeyListener
                    && ((KeyListener)obj).getName().contains("/-show/showfile/show");
        }
    }

}
