/*
 * Shows a WaveDesigner module in a channel slot backed by a WaveDesignerPanel: render casts the
 * module, applies its params to the slot for the channel, binds the left, middle and right knobs
 * to threshold, ratio and knee, and ties the LED's checked state to the on parameter.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.parameter.ChannelParams;
import lorviDex.gate2.WaveDesigner;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.WaveDesignerPanel;

public final class GateEditor extends ChannelSlot<WaveDesignerPanel> {
    public GateEditor(ActivityNavigator nav) {
        super(nav, new WaveDesignerPanel(nav));
    }

    @Override
    public void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        WaveDesigner d = (WaveDesigner) module;
        applyState(d.params, channel);

        content.knobLeft.bindSource(d.threshold);
        content.knobMiddle.bindSource(d.ratio);
        content.knobRight.bindSource(d.knee);
        content.led.bindChecked(d.params.onParam);
    }
}
