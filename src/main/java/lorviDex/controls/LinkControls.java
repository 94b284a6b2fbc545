/*
 * Holds four link-configuration switches under /config/linkcfg, each defaulting to true and handed
 * to the listener on creation. A KeyListener for /config/linkcfg feeds parsed fields back through
 * itemParsed, which writes them into the matching property.
 */
package lorviDex.controls;

import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

  /**
   * Registered as a singleton under the key linkSet.
   */
  @Singleton(key = "linkSet")
  public final class LinkControls implements ItemParser {
    public final Property<Boolean> hadlyEnable;
    
    public final Property<Boolean> eqEnable;
    
    public final Property<Boolean> dynEnable;
    
    public final Property<Boolean> fdrMuteEnable;
    
    public LinkControls(MixerBase<?> mixer, ValueListener listener) {

      this.hadlyEnable = mixer.connector.createBoolean("/config/linkcfg/hadly", Boolean.TRUE);
      listener.onValue(this.hadlyEnable, Boolean.TRUE.booleanValue());
      this.eqEnable = mixer.connector.createBoolean("/config/linkcfg/eq", Boolean.TRUE);
      listener.onValue(this.eqEnable, Boolean.TRUE.booleanValue());
      this.dynEnable = mixer.connector.createBoolean("/config/linkcfg/dyn", Boolean.TRUE);
      listener.onValue(this.dynEnable, Boolean.TRUE.booleanValue());
      this.fdrMuteEnable = mixer.connector.createBoolean("/config/linkcfg/fdrmute", Boolean.TRUE);
      listener.onValue(this.fdrMuteEnable, Boolean.TRUE.booleanValue());

      // Registered last, so every property exists before itemParsed can be called.
      listener.register(new KeyListener("/config/linkcfg", this));
    }

    public final void itemParsed(int index, String arg) {
      // Field numbers 1 to 4 map in order to hadly, eq, dyn and fdrmute; any other index is
      // ignored. Each value is parsed as a boolean and stored with a null origin.
      switch (index) {
        case 1:
          this.hadlyEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
          return;
        case 2:
          this.eqEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
          return;
        case 3:
          this.dynEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
          return;
        case 4:
          this.fdrMuteEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
          return;
      } 
    }
  }
