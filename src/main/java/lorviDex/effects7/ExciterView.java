package lorviDex.effects7;

import lorviDex.binding2.NotBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.effects4.Exciter;
import lorviDex.routing.BaseChannel;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.DrawWingEffect;

/**
 * module must be an Exciter.
 */
public final class ExciterView extends ChannelSlot<DrawWingEffect> {

  public ExciterView(ActivityNavigator n) {
    super(n, new DrawWingEffect(n));
  }

  @Override
  public final void applyState(ChannelParams module, BaseChannel mixerChannel, MixerBase<?> mixerView) {
    Exciter fx = (Exciter) module;
    bindSlot(fx.params, mixerChannel);
    // Right wing shows the inverse of the slot bypass while the left wing tracks the module's own
    // bypass.
    this.content.rightWing.setValue(new NotBinding(fx.params.bypass));
    this.content.body.setValue(fx.threshold);
    this.content.leftWing.setValue(fx.bypass);
    // Single scale mark at -3 dB.
    content.core.setValues(new float[]{-3.0f});
    content.core.settings = fx.settings;
  }
}
