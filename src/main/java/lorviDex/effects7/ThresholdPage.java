/*
 * Binds an expander-gate module to a SoulModule9kg panel: the constructor fixes the selector's
 * five levels, and render sets the selector's source, three selection buttons and four sliders
 * from the gate's parameters.
 */
package lorviDex.effects7;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel.Channel;
import lorviDex.gate2.ExpanderGate;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.SoulModule9kg;

public final class ThresholdPage extends ChannelSlot<SoulModule9kg> {

    public ThresholdPage(ActivityNavigator navigator) {
        super(navigator, new SoulModule9kg(navigator));
        // The levels -20, -14, -10, -6 and -3 are fixed at construction, before any module is
        // bound.
        this.content.selector.setEntryValues(new float[]{-20.0F, -14.0F, -10.0F, -6.0F, -3.0F});
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        ExpanderGate threshold = (ExpanderGate) module;
        applyState(threshold.params, channel);
        this.content.selector.source = threshold.settings;
        // button1 drives the module's on parameter; button3 is bound to bypass.
        this.content.button1.bindSelection(threshold.params.onParam);
        this.content.slider1.bindSource(threshold.threshold);
        this.content.slider2.bindSource(threshold.range);
        this.content.slider3.bindSource(threshold.hold);
        this.content.slider4.bindSource(threshold.release);
        this.content.button3.bindSelection(threshold.bypass);
        // button2 is on when the mode equals 1; turning it off writes 0.
        this.content.button2.bindSelection(new IntEqualsBinding(threshold.mode, 1, 0));
    }
}
