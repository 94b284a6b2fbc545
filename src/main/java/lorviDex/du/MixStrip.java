package lorviDex.du;

import lorviDex.bx.ChannelOptions;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.mixer2.MixerModel;
import lorviDex.util3.Formats;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

/**
 * Bus strip numbered after all mix buses and marked as having an output.
 */
public class MixStrip
    extends MixBusStrip {
  MixStrip(StripFactoryBase<MixerModel> factory) {
    super(factory);
  }

  @Override
  protected int calcNumber() {
    final var model = mixer.model;
    // Mixes follow the mix buses: with 16 buses, offset 0 maps to 16 + 39 = 55.
    return model.mixBusType.number + 39 + baseNumber;
  }

  @Override
  public String getName() {
    final var model = mixer.model;
    // The name range starts past the mix bus count, two channels per entry.
    return Formats.formatRange(baseNumber, model.mixBusType.number + 2, 2);
  }

  @Override
  public final ChannelOptions getOptions() {
    final var options = super.getOptions();
    options.hasOutput = true;
    return options;
  }

  @Override
  public ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "Mix " + channelIndex, false);
  }
}
