/*
 * Binds a scaled-knob dynamics module to a FairPanel. A checked switch drives the on parameter,
 * and four knobs take input, threshold, time and bias. The fader takes hold and the meter reads
 * the settings.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.dynamics5.ScaledKnobModel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.FairPanel;

public final class StagePage extends ChannelSlot<FairPanel> {

    public StagePage(ActivityNavigator navigator) {
        super(navigator, new FairPanel(navigator));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        ScaledKnobModel stage = (ScaledKnobModel) module;
        applyState(stage.params, channel);
        this.content.laSwitch.bindChecked(stage.params.onParam);
        this.content.knob2.bindSource(stage.threshold);
        // knob1 carries input and knob2 threshold, the reverse of the order in which they are
        // bound.
        this.content.knob1.bindSource(stage.input);
        this.content.knob3.bindSource(stage.time);
        this.content.knob4.bindSource(stage.bias);
        this.content.fader.bindSource(stage.getHold());
        this.content.meter.settings = stage.settings;
    }
}
