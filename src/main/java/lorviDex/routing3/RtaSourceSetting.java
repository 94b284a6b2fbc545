/*
 * Stores the analyser source index at /-stat/rtasource and mirrors writes to /-action/setrtasrc.
 * Values with a null origin are stored raw and set the shifted flag. Other writes are moved into
 * or out of the upper range to match the flag, and getValue takes 98 away again while the flag is
 * set.
 */
package lorviDex.routing3;

import lorviDex.convert.Converters;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;

public final class RtaSourceSetting extends BaseProperty<Integer> {
    boolean shifted = false;
    private final BaseProperty<Integer> actionSetting;
    private final ConverterProvider converterSource;

    @Override
    public final void setValue(Integer data, Object origin) {
      // Every write goes through the shift logic.
      applyShift(data, origin);
    }

    public RtaSourceSetting(PacketRegistry sw, ConverterProvider converterSource) {
      super(sw, "/-stat/rtasource", 0, Converters.INTEGER);
      this.actionSetting =
          BaseProperty.createStored(sw, "/-action/setrtasrc", 0, Converters.INTEGER);
      this.converterSource = converterSource;
      sw.onValue(this.actionSetting, true);
    }

    @Override
    public final BaseConverter getConverter2() {
      // Delegates to the provider, so the names track the mixer's current channels.
      return this.converterSource.getConverter();
    }

    // Source values from 98 upwards belong to the shifted range
    private void applyShift( Integer newVal, Object origin) {
      // A null origin means the value is stored exactly as given.
      if (origin == null) {
        this.shifted = (newVal >= 0x62);

        super.setValue(newVal, null);
        return;
      } 
      // For example, when shifted, setting 3 writes 101 and getValue returns 3; when not shifted,
      // setting 100 writes 2.
      if (this.shifted) {
        if (newVal < 0x62) {
          writeSource(newVal + 0x62);
        } else {
          writeSource(newVal);
        } 
      } else if (newVal >= 0x62) {
        writeSource(newVal - 0x62);
      } else {
        writeSource(newVal);
      } 
    }

    private void writeSource(int value) {
      this.actionSetting.setValue(value, this);
      // The action property is written before the stored value.
      super.setValue(value, null);
    }

    public final void setShifted(boolean shifted) {
      this.shifted = shifted;
      // Reapplies the current raw value: raw 5 becomes 103 when switching to shifted, and raw 103
      // becomes 5 when switching back.
      applyShift(value, this);
    }

    @Override
    public final Integer getValue() {
      if (this.shifted) {
        return value - 98;
      }
      return value;
    }
  }
