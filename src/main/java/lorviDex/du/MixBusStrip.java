/*
 * Builds mix bus channels from InputStrip, keeping the enable, EQ, group and channel sections but
 * hiding the slot and removing preamp, gate and dynamics. It adds a graphic EQ, send levels
 * created with true instead of false, and a strip sized only by the model's matrix count.
 * MixStrip, GroupStrip, MatrixStrip and LeftRightStrip build on this class.
 */
package lorviDex.du;

import lorviDex.ed.MixerModelBase;
import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.parameter.ChannelParams;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.ChannelSendLevels;
import lorviDex.channels2.DynamicsProcessorBase;
import lorviDex.channels2.GraphicEqSection;
import lorviDex.mixer2.MixerModel;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class MixBusStrip
    extends InputStrip {
  MixBusStrip(ChannelSetBuilder<MixerModel> factory) {
    super(factory);
  }

  @Override
  protected int calcNumber() {
    // Numbered from 39, so groupIndex 0 gives 39; MixStrip numbering continues after
    // model.mixes.count of these.
    return groupIndex + 39;
  }

  @Override
  public ChannelSlot createSlot() {
    final var options = super.createSlot();
    // The slot inherited from InputStrip is made invisible, and subclasses that call super keep it
    // hidden.
    options.visible = false;
    return options;
  }

  @Override
  public ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "Mix " + label, false);
  }

  @Override
  public PreampData createPreamp() {
    return null;
  }

  @Override
  public final ChannelParams createGateData() {
    return null;
  }

  @Override
  public lorviDex.channel2.ChannelStrip createStrip() {
    final var model = (MixerModelBase) target.model;
    final var channelFlags = new ChannelFlags("Matrix");
    channelFlags.muted = true;
    return new DynamicsProcessorBase(this, channelFlags, 0, 0, 0, 0, model.matrixType.count);
  }

  @Override
  protected final DynamicsData createFader() {
    return null;
  }

  @Override
  public final GraphicEq createGraphicEq() {
    return new GraphicEqSection(this);
  }

  @Override
  public final DelayData createDelay() {
    return new ChannelSendLevels(this, true);
  }
}
