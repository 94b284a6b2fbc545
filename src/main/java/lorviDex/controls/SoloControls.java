/*
 * Builds the solo settings under /config/solo, including a delay group, and parses the device's
 * /config/solo fields back into them by field number. It listens only to exclusiveEnable and
 * passes each new value to the mixer's mapping as its enabled state. The MonitorControls getters
 * expose specific solo properties under the interface's names.
 */
package lorviDex.controls;

import lorviDex.channel12.MonitorControls;
import lorviDex.gauge.MaxGauge;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.channelitems.DelayConfig;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

// Solo configuration state
public final class SoloControls
implements ChangeListener, ItemParser, MonitorControls {
  private final MixerBase<?> owner;

  public final Property<Float> level;

  public final DelayConfig delayGroup;
  
  public final Property<Float> dimAttenuation;
  
  public final Property<Boolean> dimEnable;
  
  public final Property<Float> sourceTrim;

  public final Property<Boolean> monoEnable;

  public final Property<Integer> sourceSelect;

  public final Property<Boolean> muteEnable;

  public final Property<Boolean> exclusiveEnable;

  public final MaxGauge primaryEvents = new MaxGauge();

  public final MaxGauge secondaryEvents = new MaxGauge();

  public void dataChanged(Object value, Object source, Object origin) {
    boolean soloActive = ((Boolean) value).booleanValue();
    // Only exclusiveEnable carries this listener, so value is always its Boolean.
    this.owner.mapping.setEnabled(soloActive);
  }

  public SoloControls(MixerBase<?> outputSource, ValueListener listener) {
    this.owner = outputSource;

    this.level = outputSource.connector.createFloat("/config/solo/level",
        Float.valueOf(0.0F), outputSource.levelSource.colorConverter);
    listener.onValue(this.level, true);

    this.delayGroup = new DelayConfig(outputSource, listener, false, "/config/solo", "/delay",
        "/delaytime");

    this.dimAttenuation = outputSource.connector.createFloat("/config/solo/dimatt",
        Float.valueOf(0.0F), outputSource.levelSource.highConverter);
    listener.onValue(this.dimAttenuation, true);

    this.dimEnable = outputSource.connector.createBoolean("/config/solo/dim", Boolean.FALSE);
    listener.onValue(this.dimEnable, Boolean.TRUE);

    this.sourceTrim = outputSource.connector.createFloat("/config/solo/sourcetrim",
        Float.valueOf(0.0F), outputSource.levelSource.levelConverter);
    listener.onValue(this.sourceTrim, Boolean.TRUE);

    this.monoEnable = outputSource.connector.createBoolean("/config/solo/mono", Boolean.FALSE);
    listener.onValue(this.monoEnable, Boolean.TRUE);

    // The default 4 is the same number the parser below gives LRAFL.
    this.sourceSelect = outputSource.connector.createInteger("/config/solo/source", Integer.valueOf(4));
    listener.onValue(this.sourceSelect, Boolean.TRUE);
    this.muteEnable = outputSource.connector.createBoolean("/config/solo/mute", Boolean.FALSE);
    listener.onValue(this.muteEnable, Boolean.TRUE);
    this.exclusiveEnable = outputSource.connector.createBoolean("/config/solo/exclusive", Boolean.FALSE);
    listener.onValue(this.exclusiveEnable, Boolean.TRUE);

    // The parser is registered before the exclusive listener is added.
    listener.register(new KeyListener("/config/solo", this));

    this.exclusiveEnable.addListener(this);
  }

  // Parses one field of the /config/solo settings
  public final void itemParsed(int index, String arg) {
    // Handled field numbers are 1, 2, 3, 7, 10, 11, 12, 13, 14 and 16; any other index is ignored.
    // Float fields are normalized through the target property's own converter before being stored.
    switch (index) {
      case 1: {
        this.level.setValue(Float.valueOf(
              this.level.getConverter2().toNormalized(KeyListener.parseFloat(arg))), null);
        return;
      }
      case 2: {
        byte b;
        Property<Integer> m = this.sourceSelect;
        // Unknown text maps to 0; for example LRPFL gives 3 and AUX78 gives 6.
        switch (arg) { default:
            b = 0;
            break;
          case "LR":
            b = 1;
            break;
          case "LR+C":
            b = 2;
            break;
          case "LRPFL":
            b = 3;
            break;
          case "LRAFL":
            b = 4;
            break;
          case "AUX56":
            b = 5;
            break;
          case "AUX78":
            b = 6; }
        // This field alone is stored with this object as origin; the others use null.
        m.setValue(Integer.valueOf(b), this);
        return;
      }
      case 3: {
        this.sourceTrim.setValue(Float.valueOf(this.sourceTrim.getConverter2().toNormalized(KeyListener.parseFloat(arg))), null);
        return;
      }
      case 7: {
        this.exclusiveEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
        return;
      }
      case 16: {
        this.muteEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
        return;
      }
      case 10: {
        this.dimAttenuation.setValue(Float.valueOf(this.dimAttenuation.getConverter2().toNormalized(KeyListener.parseFloat(arg))), null);
        return;
      }
      case 11: {
        this.dimEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
        return;
      }
      case 12: {
        this.monoEnable.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)), null);
        return;
      }
      case 13: {
        this.delayGroup.delayOn.setValue(Boolean.valueOf(KeyListener.parseBoolean(arg)),
            null);
        return;
      }
      case 14: {
        this.delayGroup.delayTime.setValue(
            Float.valueOf(this.delayGroup.delayTime.getConverter2().toNormalized(Float.parseFloat(arg))),
            null);
        return;
      } 
    }
  }
  
  public final Property<Boolean> getEnabled() {
    // The interface getters map, in order, to mono, level, dim, dim attenuation, source trim and
    // mute.
    return this.monoEnable;
  }
  
  public final Property<Float> getLevel() {
    return this.level;
  }

  public final Property<Boolean> getMuted() {
    return this.dimEnable;
  }

  public final Property<Float> getGain() {
    return this.dimAttenuation;
  }

  public final Property<Float> getThreshold() {
    return this.sourceTrim;
  }

  public final Property<Boolean> getSolo() {
    return this.muteEnable;
  }
}
