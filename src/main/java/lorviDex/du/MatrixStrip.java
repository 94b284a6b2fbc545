/*
 * Builds matrix channels as MixStrips numbered from 51, named "Mtx" plus a label formatted from
 * groupIndex with 2 and 2. Unlike GroupStrip, the strip has no flags label, zero counts and no
 * attack or release setup.
 */
package lorviDex.du;

import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.DynamicsProcessorBase;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class MatrixStrip
    extends MixStrip {

  public MatrixStrip(ChannelSetBuilder factory) {
    super(factory);
  }

  @Override
  protected final int calcNumber() {
    // groupIndex 2 gives channel 53.
    return groupIndex + 51;
  }

  @Override
  public final String defaultLabel() {
    return Formats.formatRange(groupIndex, 2, 2);
  }

  @Override
  public final ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "Mtx " + label, false);
  }

  @Override
  public final lorviDex.channel2.ChannelStrip createStrip() {
    final var channelFlags = new ChannelFlags(null);
    return new DynamicsProcessorBase(this, channelFlags, 0, 0, 0, 0, 0);
  }
}
