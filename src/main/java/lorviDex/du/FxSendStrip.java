/*
 * Builds FX send channels on top of FxReturnStrip and inherits its null gate, dynamics, preamp and
 * delay. It also removes the EQ. Channels are numbered from 55, the slot is unlocked, and the
 * strip carries no flags label and zero counts.
 */
package lorviDex.du;

import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.ParametricEq;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.DynamicsProcessorBase;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class FxSendStrip
    extends FxReturnStrip {
  FxSendStrip(ChannelSetBuilder factory) {
    super(factory);
    // build reassigns number from calcNumber, which also gives 55 for groupIndex 0.
    number = 55;
  }

  @Override
  protected final int calcNumber() {
    return groupIndex + 55;
  }

  @Override
  public final ChannelSlot createSlot() {
    final var options = super.createSlot();
    options.locked = false;
    return options;
  }

  @Override
  public final ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "FX" + label + " Snd", false);
  }

  @Override
  public final lorviDex.channel2.ChannelStrip createStrip() {
    final var channelFlags = new ChannelFlags(null);
    return new DynamicsProcessorBase(this, channelFlags, 0, 0, 0, 0, 0);
  }

  @Override
  public final ParametricEq createParametricEq() {
    return null;
  }
}
