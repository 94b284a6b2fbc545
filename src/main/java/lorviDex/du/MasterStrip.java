/*
 * Builds DCA channels without the section-by-section path of the other strips. build is replaced
 * and assembles a DefaultChannel directly from a slot, a config, a stereo-link strip and a mute
 * binding. Every create method returns null, and the build below does not call them. Numbering
 * starts at 205, so groupIndex 0 gives 205.
 */
package lorviDex.du;

import lorviDex.property.Property;
import lorviDex.channel.Channel;
import lorviDex.channel19.ChannelSlot;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.eq.GraphicEq;
import lorviDex.eq.ParametricEq;
import lorviDex.parameter.ChannelParams;
import lorviDex.channel4.DefaultChannel;
import lorviDex.channels2.ChannelDynamicsSettings;
import lorviDex.channels2.StereoLinkSection;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.GroupData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class MasterStrip
    extends BoolParamStrip {
  MasterStrip(ChannelSetBuilder factory) {
    super(factory);
  }

  @Override
  protected final int calcNumber() {
    return groupIndex + 205;
  }

  @Override
  public final Channel build() {
    // number must be set first, because the slot position and the enable id below both read it,
    // and this build does not call super.build to set it.
    number = calcNumber();
    final var channel = new DefaultChannel();
    final var options = new ChannelSlot(sequence);
    options.visible = true;
    options.position = number;
    channel.slot = options;
    // The third argument is true here, while every other strip in this package passes false.
    channel.config = new ChannelDynamicsSettings(this, "DCA " + label, true);
    final var channelFlags = new ChannelFlags(null);
    // A stereo-link section with empty-label flags stands in for the dynamics processor that the
    // other strips use.
    channel.strip = new StereoLinkSection(this, channelFlags);
    // Mute is bound directly here under the "21/19/" prefix, which is why createEnabled returns null.
    channel.enabled = createBoolParam("21/19/" + number);
    // advance is called here instead of relying on the inherited build.
    advance();
    return channel;
  }

  @Override
  public final Property<Boolean> createEnabled() {
    return null;
  }

  /**
   * The slot is built inline in build, so this returns null.
   */
  @Override
  public final ChannelSlot createSlot() {
    return null;
  }

  @Override
  public final ConfigData createConfig() {
    return null;
  }

  @Override
  public final PreampData createPreamp() {
    return null;
  }

  @Override
  public final lorviDex.channel2.ChannelStrip createStrip() {
    return null;
  }

  @Override
  public final ChannelParams createGateData() {
    return null;
  }

  @Override
  public final DynamicsData createDynamics() {
    return null;
  }

  @Override
  public final ParametricEq createParametricEq() {
    return null;
  }

  @Override
  public final GraphicEq createGraphicEq() {
    return null;
  }

  @Override
  public final DelayData createDelay() {
    return null;
  }

  @Override
  public final Channel createChannel() {
    return null;
  }

  @Override
  public final GroupData createGroup() {
    return null;
  }
}
