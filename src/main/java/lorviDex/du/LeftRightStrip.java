package lorviDex.du;

import lorviDex.bx.ChannelOptions;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * The main LR bus: a mix bus strip that also reports an output.
 */
public final class LeftRightStrip extends MixBusStrip {

  LeftRightStrip(StripFactoryBase factory) {
    super(factory);
  }

  @Override
  protected final int calcNumber() {
    // LR sits 46 above the offset, so offset 0 maps to channel 46.
    return baseNumber + 46;
  }

  @Override
  public final ChannelOptions getOptions() {
    final var options = super.getOptions();
    options.hasOutput = true;
    return options;
  }

  @Override
  public final ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "LR", false);
  }
}
