/*
 * Shows a GlueCompModel in an FxPanel inside a channel slot. The constructor sets the LED row's
 * entry values once. render casts the module, applies the slot state and then binds each panel
 * control to one model parameter. Because of the cast, any other module type makes render throw
 * ClassCastException.
 */
package lorviDex.effects7;

import lorviDex.binding2.NotBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.dynamics5.GlueCompModel;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel.Channel;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.FxPanel;

public final class ChorusView extends ChannelSlot<FxPanel> {

  public ChorusView(ActivityNavigator n) {
    super(n, new FxPanel(n));
    content.fxLedRow.setEntryValues(new float[]{-30.0f, -20.0f, -15.0f, -10.0f, -6.0f, -4.0f, -2.0f, -1.0f});
  }

  @Override
  public final void render(ChannelParams module, Channel mixerChannel, MixerBase<?> mixerView) {
    GlueCompModel fx = (GlueCompModel) module;
    super.applyState(fx.params, mixerChannel);
    // Slider B goes through NotBinding, so it always shows the opposite of the onParam flag in
    // params.
    this.content.fxSliderB.bindSelection(new NotBinding(fx.params.onParam));
    content.fxSliderA.bindSelection(fx.enabled);
    content.fxKnobA.bindSource(fx.threshold);
    content.fxKnobB.bindSource(fx.ratio);
    content.fxSwitchA.bindSource(fx.attack);
    content.fxSwitchB.bindSource(fx.release);
    content.fxKnobC.bindSource(fx.midThreshold);
    content.fxKnobD.bindSource(fx.secondRelease);
    content.fxKnobE.bindSource(fx.getHold());
    content.fxLedRow.source = fx.settings;
  }
}
