/*
 * Shows a Limiter in a DrawWingEffect. render casts the module, applies the slot state, binds the
 * two wings and the body, and points the core at the model's settings.
 */
package lorviDex.effects7;

import lorviDex.binding2.NotBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gate2.Limiter;
import lorviDex.channel.Channel;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.DrawWingEffect;

/**
 * module must be an Limiter.
 */
public final class ExciterView extends ChannelSlot<DrawWingEffect> {

  public ExciterView(ActivityNavigator n) {
    super(n, new DrawWingEffect(n));
  }

  @Override
  public final void render(ChannelParams module, Channel mixerChannel, MixerBase<?> mixerView) {
    Limiter fx = (Limiter) module;
    applyState(fx.params, mixerChannel);
    this.content.rightWing.bindSelection(new NotBinding(fx.params.onParam));
    this.content.body.bindSource(fx.threshold);
    this.content.leftWing.bindSelection(fx.bypass);
    // The core gets a single entry value, and it is set again on every render rather than once in
    // the constructor.
    content.core.setEntryValues(new float[]{-3.0f});
    content.core.source = fx.settings;
  }
}
