/*
 * Builds the mix channels that follow the mix buses. Numbering and labels are offset by
 * model.mixes.count, and the slot is locked on top of MixBusStrip's hidden one.
 */
package lorviDex.du;

import lorviDex.ed.MixerModelBase;
import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.mixer2.MixerModel;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public class MixStrip
    extends MixBusStrip {
  MixStrip(ChannelSetBuilder<MixerModel> factory) {
    super(factory);
  }

  @Override
  protected int calcNumber() {
    final var model = (MixerModelBase) target.model;
    // With 4 mixes, groupIndex 0 gives 43 and groupIndex 2 gives 45.
    return model.mixes.count + 39 + groupIndex;
  }

  @Override
  public String defaultLabel() {
    final var model = (MixerModelBase) target.model;
    return Formats.formatRange(groupIndex, model.mixes.count + 2, 2);
  }

  /**
   * This method is final, so GroupStrip and MatrixStrip share this hidden, locked slot.
   */
  @Override
  public final ChannelSlot createSlot() {
    final var options = super.createSlot();
    options.locked = true;
    return options;
  }

  @Override
  public ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "Mix " + label, false);
  }
}
