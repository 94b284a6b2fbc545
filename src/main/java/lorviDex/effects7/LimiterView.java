/*
 * Shows a TransientShaper in a Wing902Panel. The constructor sets group C's entry values once.
 * render binds the on flag, the filter mode and the input and output gains, then points group C at
 * the settings.
 */
package lorviDex.effects7;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.gate2.TransientShaper;
import lorviDex.channel.Channel;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.Wing902Panel;

public final class LimiterView extends ChannelSlot<Wing902Panel> {

  public LimiterView(ActivityNavigator n) {
    super(n, new Wing902Panel(n));
    content.groupC.setEntryValues(new float[]{-20.0f, -15.0f, -10.0f,-8.0f,-6.0f,-5.0f,-4.0f,-3.0f,-2.0f,-1.0f});
  }

  @Override
  public final void render(ChannelParams module, Channel mixerChannel, MixerBase<?> mixerView) {
    TransientShaper fx = (TransientShaper) module;
    applyState(fx.params, mixerChannel);
    // The left slot takes onParam directly, with no NotBinding in between, unlike the switch slots
    // in the other slot views.
    this.content.slotLeft.bindSelection(fx.params.onParam);
    content.slotRight.bindSelection(new IntEqualsBinding(fx.filterMode, 1, 0));
    content.slotTopA.bindSource(fx.inputGain);
    content.slotTopB.bindSource(fx.outputGain);
    content.groupC.source = fx.settings;
  }
}
