/*
 * Exposes the oscillator settings as properties under /-stat/osc and /config/osc and presents them
 * through the ChannelControls view. The two frequencies become two sources, one active when
 * freqSelect is false and one when it is true. The 26 destination toggles and the 26 destination
 * labels share one index order.
 */
package lorviDex.controls;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel12.ChannelControls;
import lorviDex.gauge.MaxGauge;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public final class OscControls implements ChannelControls {
    public Property<Boolean> oscEnable;
    
    public Property<Float> oscLevel;
    
    public Property<Boolean> freqSelect;

    public Property<Float> freq1;

    public Property<Float> freq2;

    public Property<Integer> oscType;
    
    public Property<Integer> oscDest;

    public final MaxGauge range = new MaxGauge();
    
    public OscControls(MixerBase<?> mixer, ValueListener source) {
      this.oscEnable = mixer.connector.createBoolean("/-stat/osc/on", Boolean.FALSE);
      source.onValue(this.oscEnable, false);
      // Level and frequency values go through converters taken from the mixer's level source.
      this.oscLevel = mixer.connector.createFloat("/config/osc/level", Float.valueOf(0.0F), mixer.levelSource
          .colorConverter);
      source.onValue(this.oscLevel, false);
      this.freqSelect = mixer.connector.createBoolean("/config/osc/fsel", Boolean.FALSE);
      source.onValue(this.freqSelect, false);
      this.freq1 = mixer.connector.createFloat("/config/osc/f1", Float.valueOf(0.0F), mixer.levelSource.secondaryConverter);
      source.onValue(this.freq1, false);
      this.freq2 = mixer.connector.createFloat("/config/osc/f2", Float.valueOf(0.0F), mixer.levelSource.secondaryConverter);
      source.onValue(this.freq2, Boolean.FALSE);
      this.oscType = mixer.connector.createInteger("/config/osc/type", Integer.valueOf(0));
      source.onValue(this.oscType, false);
      this.oscDest = mixer.connector.createInteger("/config/osc/dest", Integer.valueOf(0));
      source.onValue(this.oscDest, false);
    }
    
    public final Property<Integer> getIndex() {
      return this.oscType;
    }
    
    public final Property<Float> getChannelLevel() {
      return this.oscLevel;
    }
    
    public final Property<Boolean> isEnabled() {
      return this.oscEnable;
    }

    /**
     * Builds 26 bindings over oscDest, one per index 0 to 25; a fresh set is made on each call.
     */
    public final Property<Boolean>[] getToggles() {
      Property[] list = new Property[26];
      for (int i = 0; i < list.length; i++) {
        list[i] = (Property)new IntEqualsBinding(this.oscDest, i);
      }
      return (Property<Boolean>[])list;
    }
    public final MaxGauge getRange() {
      return this.range;
    }

    /**
     * Label order, by index: 0 to 15 are channels 48 to 63; 16 to 18 are channel 70 with the
     * suffixes L, R and LR; 19 is channel 71; 20 to 25 are channels 64 to 69. The mixer needs at
     * least 72 channels.
     */
    public final String[] getLabels(MixerBase<?> outputSource) {
      int j = 0;
      String[] targets = new String[26];
      for (int i = 48; i < 64; i++) {
        targets[j] = outputSource.channels[i].toString();
        j++;
      } 
      String alias = outputSource.channels[70].toString();
      targets[j] = String.valueOf(alias) + " L";
      j++;
      targets[j] = String.valueOf(alias) + " R";
      j++;
      targets[j] = String.valueOf(alias) + " LR";
      j++;
      targets[j] = outputSource.channels[71].toString();
      j++;
      for (int k = 64; k < 70; k++) {
        targets[j] = outputSource.channels[k].toString();
        j++;
      } 
      return targets;
    }
    
    public final ChannelControls.Channel[] getChannels() {
      // The first source serves freq1 and the second serves freq2; see their getOn methods for
      // which is active.
      return new ChannelControls.Channel[] { new OscTypeSource(this), new OscFrequencySource(this) };
    }
    
    public final String[] getNames() {
      // Three type names in fixed order, used alongside oscType, which getIndex returns.
      return new String[] { "Sine", "Pink Noise", "White Noise" };
    }
  }
