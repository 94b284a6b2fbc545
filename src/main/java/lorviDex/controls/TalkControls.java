/*
 * Builds the talkback settings: two TalkChannel objects for A and B, plus the global enable and
 * source switches. The unicast flag is passed to the listener with each value and decides whether
 * parsers are registered, so without it itemParsed is never fed by a KeyListener.
 */
package lorviDex.controls;

import lorviDex.converter.BaseConverter;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

// Talkback configuration with its two talk channels A and B
public final class TalkControls implements ItemParser {
  public final TalkChannel channelA;

  public final TalkChannel channelB;

  public Property<Boolean> enabled;

  public Property<Boolean> sourceSelect;

  public TalkControls(MixerBase<?> mixer, ValueListener listener, boolean unicast) {
    this.channelA = new TalkChannel(mixer, listener, unicast, "/config/talk", "/A");

    this.channelB = new TalkChannel(mixer, listener, unicast, "/config/talk", "/B");

    this.enabled = mixer.connector.createBoolean("/config/talk/enable", true);
    listener.onValue(this.enabled, unicast);

    this.sourceSelect = mixer.connector.createBoolean("/config/talk/source", true);
    listener.onValue(this.sourceSelect, unicast);
    // The /config/talk parser exists only when unicast is true.
    if (unicast) {
      listener.register(new KeyListener("/config/talk", this));
    }
  }

  public final void itemParsed(int index, String arg) {
    switch (index) {
      case 1:
        this.enabled.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
        return;
      case 2:
        // True only for the exact text EXT; any other text, including lower case, gives false.
        this.sourceSelect.setValue(Boolean.valueOf("EXT".equals(arg)), null);
        return;
    }
  }

  public static final class TalkChannel implements ItemParser {
    public final BaseConverter converter;
    public final Property<Boolean> talkState;
    public final Property<Boolean> dimmed;
    public final Property<Boolean> latched;
    public final Property<Integer> destination;
    public final Property<Float> level;

    public TalkChannel(MixerBase<?> mixer, ValueListener listener,
        boolean unicast, String basePath, String channelPath) {
      // level converter, also used for the level property below
      this.converter = mixer.levelSource.colorConverter;

      // Channel path name, "/config/talk/A" or "/config/talk/B"
      String channelName = basePath + channelPath;

      // The stat path is built from channelPath alone, giving /-stat/talk/A or /-stat/talk/B. It
      // is always passed with false, whatever unicast is.
      this.talkState = mixer.connector.createBoolean("/-stat/talk" + channelPath, Boolean.FALSE);
      listener.onValue(this.talkState, Boolean.FALSE);

      this.dimmed = mixer.connector.createBoolean(channelName + "/dim", Boolean.FALSE);
      listener.onValue(this.dimmed, unicast);

      this.latched = mixer.connector.createBoolean(channelName + "/latch", Boolean.TRUE);
      listener.onValue(this.latched, unicast);

      this.destination = mixer.connector.createInteger(channelName + "/destmap", Integer.valueOf(0));
      listener.onValue(this.destination, unicast);

      this.level = mixer.connector.createFloat(channelName + "/level", Float.valueOf(0.0F), this.converter);
      listener.onValue(this.level, unicast);

      // The parser is registered only for unicast, like the outer one.
      if (unicast)
        listener.register(new KeyListener(channelName, this));
    }

    public final void itemParsed(int index, String arg) {
      // Field numbers 1 to 4 map to level, dim, latch and destmap; other indexes are ignored. The
      // level is normalized through its converter before it is stored.
      switch (index) {
        case 1:
          this.level.setValue(Float.valueOf(this.level.getConverter2()
              .toNormalized(KeyListener.parseFloat(arg))), null);
          return;
        case 2:
          this.dimmed.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
          return;
        case 3:
          this.latched.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
          return;
        case 4:
          this.destination.setValue(Integer.valueOf(KeyListener.parseInt(arg)), null);
          return;
      }
    }
  }
}
