package lorviDex.effects7;

import lorviDex.binding2.NotBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.dynamics5.GlueCompModel;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.routing.BaseChannel;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.FxPanel;

/**
 * Panel bound to a GlueCompModel; the cast throws for any other module.
 */
public final class ChorusView extends ChannelSlot<FxPanel> {

  public ChorusView(ActivityNavigator n) {
    super(n, new FxPanel(n));
    // LED row marks in dB, lowest first.
    content.fxLedRow.setValues(new float[]{-30.0f, -20.0f, -15.0f, -10.0f, -6.0f, -4.0f, -2.0f, -1.0f});
  }

  @Override
  public final void applyState(ChannelParams module, BaseChannel mixerChannel, MixerBase<?> mixerView) {
    GlueCompModel fx = (GlueCompModel) module;
    super.bindSlot(fx.params, mixerChannel);
    // Slider B shows the inverse of the slot bypass.
    this.content.fxSliderB.setValue(new NotBinding(fx.params.bypass));
    content.fxSliderA.setValue(fx.depth);
    content.fxKnobA.setValue(fx.rate);
    content.fxKnobB.setValue(fx.mix);
    content.fxSwitchA.setValue(fx.sync);
    content.fxSwitchB.setValue(fx.tone);
    content.fxKnobC.setValue(fx.width);
    content.fxKnobD.setValue(fx.spread);
    content.fxKnobE.setValue(fx.getHold());
    content.fxLedRow.settings = fx.settings;
  }
}
