/*
 * Gathers the mixer's control state in one registered object: the constructor builds the solo,
 * oscillator, talkback, link and pan sections, and subclasses fill in the flag, lock, mute and
 * clock properties, which stay null here. The model's changed flag is passed only to the talkback
 * section.
 */
package lorviDex.controls;

import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

// Top-level control data aggregator
@Singleton(key = "conSet")
public class  ControlSet {

  public Property<Integer> haFlags;

  public Property<Boolean> lock;

  public Property<Boolean> hardMute;

  public Property<Boolean> dcaMute;

  public Property<Integer> clockRate;

  public Property<Integer> clockSource;

  public final SoloControls soloSection;

  public final OscControls linkSection;

  public final TalkControls talkSection;

  public final LinkControls linkSectionSet;
  
  public final PanConfig mixSection;

  public ControlSet(ValueListener listener, MixerBase<?> mixer) {
    // Read once; the talkback section uses it to decide whether its values and parsers are
    // registered.
    boolean unicast = mixer.model.changed;
    this.soloSection = new SoloControls(mixer, listener);
    this.linkSection = new OscControls(mixer, listener);
    this.talkSection = new TalkControls(mixer, listener, unicast);
    this.linkSectionSet = new LinkControls(mixer, listener);
    this.mixSection = new PanConfig(mixer, listener);
  }
}
