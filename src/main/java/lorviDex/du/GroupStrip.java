/*
 * Builds group channels with MixStrip's hidden, locked slot, but with their own numbering from 47
 * and a plain 1-based label. The strip is sized by the model's mixes, mixType, fxSends and
 * matrixType counts, and its attack and release are configured.
 */
package lorviDex.du;

import lorviDex.ed.MixerModelBase;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.DynamicsProcessorBase;
import lorviDex.mixer2.MixerModel;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class GroupStrip
    extends MixStrip {

  GroupStrip(ChannelSetBuilder<MixerModel> factory) {
    super(factory);
  }

  @Override
  protected final int calcNumber() {
    return groupIndex + 47;
  }

  @Override
  public final String defaultLabel() {
    // The label is 1-based: groupIndex 0 gives "1" and groupIndex 3 gives "4".
    return String.valueOf(groupIndex + 1);
  }

  @Override
  public final ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "Grp " + label, false);
  }

  @Override
  public final lorviDex.channel2.ChannelStrip createStrip() {
    final var model = (MixerModelBase) target.model;
    // Unlike InputStrip, the flags are armed, selected and muted. The group count slot below is 0,
    // while the last slot is filled with the matrix count.
    final var channelFlags = new ChannelFlags("Mix / Mtx");
    channelFlags.armed = true;
    channelFlags.selected = true;
    channelFlags.muted = true;
    final var strip =
        new DynamicsProcessorBase(this, channelFlags, model.mixes.count,
            model.mixType.count, model.fxSends.count, 0, model.matrixType.count);
    strip.setupAttackParam(this);
    strip.setupReleaseParam(this);
    return strip;
  }

  @Override
  public final PreampData createPreamp() {
    return null;
  }
}
