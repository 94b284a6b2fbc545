/*
 * Builds FX return channels as reduced input strips. They keep the inherited mix strip, EQ, group
 * bank and enable binding, but drop the gate, dynamics, preamp and delay sections by returning
 * null. Numbering starts at 35, so groupIndex 0 gives channel 35, and the slot is locked.
 */
package lorviDex.du;

import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.parameter.ChannelParams;
import lorviDex.channels2.ChannelDynamicsSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;
import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public class FxReturnStrip
    extends InputStrip {
  FxReturnStrip(ChannelSetBuilder factory) {
    super(factory);
  }

  @Override
  protected int calcNumber() {
    return groupIndex + 35;
  }

  @Override
  public ChannelSlot createSlot() {
    final var options = super.createSlot();
    // Starts from the input slot (position = number, visible) and only adds the lock; FxSendStrip
    // unlocks it again.
    options.locked = true;
    return options;
  }

  @Override
  public ConfigData createConfig() {
    // Unlike InputStrip.createConfig, this attaches no setup call and no routing.
    return new ChannelDynamicsSettings(this, "FX" + label + " Ret", false);
  }

  /**
   * Fader and params are removed together, since the inherited createDynamics only forwards to
   * createFader.
   */
  @Override
  public final ChannelParams createGateData() {
    return null;
  }

  @Override
  protected final DynamicsData createFader() {
    return null;
  }

  @Override
  public final DynamicsData createDynamics() {
    return null;
  }

  @Override
  public final PreampData createPreamp() {
    return null;
  }

  @Override
  public final DelayData createDelay() {
    return null;
  }
}
