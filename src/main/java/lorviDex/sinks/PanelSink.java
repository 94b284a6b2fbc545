package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.equalizer.FullEq;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.wing.PulsarModule;

public final class PanelSink extends BaseControl {
    private final PulsarModule panel;

    public PanelSink(ActivityNavigator navigator) {
        super(navigator);

        panel = new PulsarModule(context);
        addChild(panel);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // Only a FullEq is accepted; other filters throw ClassCastException.
        FullEq eq8 = (FullEq) filter;

        // The two switches enable the first and fifth sections.
        panel.switchLeft.bindState(eq8.eq1Enabled);
        panel.switchRight.bindState(eq8.eq5Enabled);
        panel.pulsarKnob1.bindParameter(eq8.loMidFreq);
        panel.dial1.bindParameter(eq8.loMidBoost);
        panel.pulsarKnob2.bindParameter(eq8.midFreq);
        panel.dial2.bindParameter(eq8.midDip);
        panel.pulsarKnob3.bindParameter(eq8.hiMidFreq);
        panel.dial3.bindParameter(eq8.hiMidBoost);
        // Dial and knob numbers do not match band order; change bindings by parameter name.
        panel.dial6.bindParameter(eq8.loAtt);
        panel.pulsarKnob4.bindParameter(eq8.loFreq);
        panel.dial4.bindParameter(eq8.loBoost);
        panel.dial7.bindParameter(eq8.hiWidth);
        panel.pulsarKnob5.bindParameter(eq8.hiFreq);
        panel.dial8.bindParameter(eq8.hiAtt);
        panel.pulsarKnob6.bindParameter(eq8.hiAttFreq);
        panel.dial5.bindParameter(eq8.hiBoost);
    }

    @Override
    public final void showOff() {
        panel.setBounds(left, top, width, height);
    }
}
