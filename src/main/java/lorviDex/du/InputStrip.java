/*
 * Builds the standard input channel, one section per create method, and is the base that the
 * stereo, FX, mix bus, mix, group, matrix and LR strips specialise by overriding single methods.
 * Several methods read number, which ChannelStrip.build sets from calcNumber before the inherited
 * build runs, so changing calcNumber moves the slot position and the enable id together.
 */
package lorviDex.du;

import lorviDex.ed.MixerModelBase;
import lorviDex.property.Property;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.parameter.ChannelParams;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.ChannelGroupBank;
import lorviDex.channels2.ChannelSendLevels;
import lorviDex.channels2.CompressorSection;
import lorviDex.channels2.DynamicsProcessorBase;
import lorviDex.channels2.EqSection;
import lorviDex.channels2.ExpanderSection;
import lorviDex.channels2.LimiterSection;
import lorviDex.mixer2.MixerModel;
import lorviDex.ec.ProviderChannel;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class InputStrip
    extends BoolParamStrip {
  public InputStrip(ChannelSetBuilder<MixerModel> factory) {
    super(factory);
  }

  @Override
  public ChannelParams createGateData() {
    return new ExpanderSection(this);
  }

  @Override
  protected int calcNumber() {
    // Inputs are numbered from 0 with no offset; each subclass adds its own offset.
    return groupIndex;
  }

  /**
   * createDynamics forwards here, so a subclass drops dynamics by returning null from this hook.
   */
  protected DynamicsData createFader() {
    return new CompressorSection(this);
  }

  @Override
  public final Property<Boolean> createEnabled() {
    // This method is final, so every subclass binds its enable under this prefix and differs only
    // by number; for example, a StereoStrip at groupIndex 1 binds "21/6/33".
    return createBoolParam("21/6/" + number);
  }

  @Override
  public ChannelSlot createSlot() {
    final var options = new ChannelSlot(sequence);
    options.position = number;
    options.visible = true;
    return options;
  }

  @Override
  public ConfigData createConfig() {
    final var settings = new ChannelDynamicsSettings(this, "CH " + label, false);
    // setup runs before routing is assigned. FxReturn, MixBus and their subclasses replace this
    // method and so get neither setup nor routing.
    settings.setup(this, lookup);
    settings.routing = new ProviderChannel(this);
    return settings;
  }

  @Override
  public PreampData createPreamp() {
    final var limiterSection = new LimiterSection();
    // Threshold, detector and gain are set up in this order on a fresh section; StereoStrip
    // repeats the same sequence.
    limiterSection.setupThreshold(this, target, lookup);
    limiterSection.setupDetector(this, target, lookup);
    limiterSection.setupGain(this, target, lookup);
    return limiterSection;
  }

  @Override
  public DynamicsData createDynamics() {
    return createFader();
  }

  @Override
  public ParametricEq createParametricEq() {
    return new EqSection(this);
  }

  @Override
  public GraphicEq createGraphicEq() {
    return null;
  }

  @Override
  public lorviDex.channel2.ChannelStrip createStrip() {
    final var model = (MixerModelBase) target.model;
    final var channelFlags = new ChannelFlags("Mix");
    channelFlags.armed = true;
    channelFlags.soloed = true;
    final var strip =
        new DynamicsProcessorBase(this, channelFlags, model.mixes.count, model.mixType.count,
            model.fxSends.count, model.groupType.count, 0);
    strip.setupAttackParam(this);
    strip.setupReleaseParam(this);
    return strip;
  }

  @Override
  public final GroupData createGroup() {
    // When the inherited enabled flag is set, no group bank is made. Otherwise the bank is sized
    // by the model's dcas count, with 4 passed as the last argument.
    if (enabled) {
      return null;
    }
    final var model = (MixerModelBase) target.model;
    return new ChannelGroupBank(this, model.dcas.count, 4);
  }

  @Override
  public final Channel createChannel() {
    return new Channel.OutputChannel();
  }

  @Override
  public DelayData createDelay() {
    return new ChannelSendLevels(this, false);
  }
}
