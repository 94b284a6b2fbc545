/*
 * Shows a CompressorModel in a Wing160Panel. render binds three slots and stores the module's
 * settings gauge. On every frame, draw uses that gauge to light one of two LEDs.
 */
package lorviDex.effects7;

import lorviDex.parameter.ChannelParams;
import lorviDex.dynamics5.CompressorModel;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.gauge.Gauge;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel.Channel;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.Wing160Panel;

public final class GateIndicatorView extends ChannelSlot<Wing160Panel> {
  private Gauge meterState;

  public GateIndicatorView(ActivityNavigator n) {
    super(n, new Wing160Panel(n));
  }

  @Override
  public final void render(ChannelParams module, Channel mixerChannel, MixerBase<?> mixerView) {
    final CompressorModel gate = (CompressorModel) module;
    super.applyState(gate.params, mixerChannel);
    content.slotLeft.bindSource(gate.mode);
    content.slotRight.bindSource(gate.ratio);
    content.slotCenter.bindSource(gate.getHold());
    content.scaleMeter.settings = module.settings;
    meterState = module.settings;
  }

  @Override
  public final void draw(GroupedSpriteBatch batch, float zoom) {
    super.draw(batch, zoom);
    final Gauge meter = meterState;
    // The right LED lights when the gauge is at or below -0.1. The left LED lights otherwise, and
    // also before the first render, while meterState is null. Example: -0.05 lights the left LED.
    boolean ledL = meter != null && meter.value <= -0.1f;
    content.ledRight.visible = ledL;
    content.ledLeft.visible = !ledL;
  }
}
