package lorviDex.du;

import lorviDex.bx.ChannelOptions;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.LimiterSection;
import lorviDex.mixer2.MixerModel;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

/**
 * Stereo input strip with a source parameter added to its preamp.
 */
public final class StereoStrip
    extends InputStrip {
  StereoStrip(StripFactoryBase<MixerModel> factory) {
    super(factory);
  }

  @Override
  protected final int calcNumber() {
    // Stereo inputs start 32 above the offset, so offset 0 maps to channel 32.
    return baseNumber + 32;
  }

  @Override
  public final ChannelOptions getOptions() {
    final var options = super.getOptions();
    options.hasOutput = true;
    return options;
  }

  @Override
  public final ConfigData createConfig() {
    // Unlike mono inputs, no routing provider is attached.
    final var settings = new ChannelDynamicsSettings(this, "ST " + channelIndex, false);
    settings.setup(this, listener);
    return settings;
  }

  @Override
  public final PreampData createPreamp() {
    final var sectionSend = new LimiterSection();
    sectionSend.setupThreshold(this, mixer, listener);
    sectionSend.setupDetector(this, mixer, listener);
    sectionSend.setupGain(this, mixer, listener);

    final var mixerBase = mixer;
    // The source parameter starts at 0 and uses the level source range, addressed by this strip's
    // number.
    final var source = mixerBase.connector.createParam("6/10/" + number, 0f, mixerBase.levelSource.range);
    sectionSend.limitParam = source;
    // Registered with the listener so it is released when the strip is removed.
    listener.onRemoved(source);
    return sectionSend;
  }
}
