/*
 * Builds the main LR bus as a MixBusStrip numbered from 46 with the fixed name "LR". It keeps the
 * hidden slot and matrix-only strip, but the slot is also locked.
 */
package lorviDex.du;

import lorviDex.channel19.ChannelSlot;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.channels2.ChannelDynamicsSettings;

import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class LeftRightStrip extends MixBusStrip {

  LeftRightStrip(ChannelSetBuilder factory) {
    super(factory);
  }

  @Override
  protected final int calcNumber() {
    return groupIndex + 46;
  }

  @Override
  public final ChannelSlot createSlot() {
    final var options = super.createSlot();
    options.locked = true;
    return options;
  }

  @Override
  public final ConfigData createConfig() {
    return new ChannelDynamicsSettings(this, "LR", false);
  }
}
