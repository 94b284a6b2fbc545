/*
 * Builds stereo input channels numbered from 32 on a locked slot. The config gets setup but no
 * routing. The preamp adds a level parameter to the limiter section that the input strip builds.
 */
package lorviDex.du;

import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.LimiterSection;
import lorviDex.mixer2.MixerModel;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class StereoStrip
    extends InputStrip {
  StereoStrip(ChannelSetBuilder<MixerModel> factory) {
    super(factory);
  }

  @Override
  protected final int calcNumber() {
    return groupIndex + 32;
  }

  @Override
  public final ChannelSlot createSlot() {
    final var options = super.createSlot();
    options.locked = true;
    return options;
  }

  @Override
  public final ConfigData createConfig() {
    final var settings = new ChannelDynamicsSettings(this, "ST " + label, false);
    settings.setup(this, lookup);
    return settings;
  }

  @Override
  public final PreampData createPreamp() {
    final var sectionSend = new LimiterSection();
    sectionSend.setupThreshold(this, target, lookup);
    sectionSend.setupDetector(this, target, lookup);
    sectionSend.setupGain(this, target, lookup);

    final var mixerBase = target;
    // A float parameter bound at "6/10/" plus number, defaulting to 0 and converted with the
    // mixer's level converter; groupIndex 0 gives "6/10/32".
    final var source = mixerBase.connector.createFloat("6/10/" + number, 0f, mixerBase.levelSource.levelConverter);
    sectionSend.limitParam = source;
    // The created parameter is passed to lookup.onRemoved after it is attached to the section.
    lookup.onRemoved(source);
    return sectionSend;
  }
}
