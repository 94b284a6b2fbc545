/*
 * Binds a PulsarModule panel to a FullEq filter inside the BaseControl lifecycle. The constructor
 * adds the panel as a child. buildControls wires two switches and fourteen knobs and dials to
 * FullEq fields, and showOff stretches the panel over this control's bounds.
 */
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

        panel = new PulsarModule(navigator);
        addChild(panel);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // Any filter that is not a FullEq throws ClassCastException here, before any widget is
        // bound; channel and bus are unused.
        FullEq eq8 = (FullEq) filter;

        // The left and right switches follow two separate FullEq flags, eq1Enabled and eq5Enabled.
        panel.switchLeft.bindSelection(eq8.eq1Enabled);
        panel.switchRight.bindSelection(eq8.eq5Enabled);
        panel.pulsarKnob1.bindSource(eq8.loMidFreq);
        panel.dial1.bindSource(eq8.loMidBoost);
        panel.pulsarKnob2.bindSource(eq8.midFreq);
        panel.dial2.bindSource(eq8.midDip);
        panel.pulsarKnob3.bindSource(eq8.hiMidFreq);
        panel.dial3.bindSource(eq8.hiMidBoost);
        panel.dial6.bindSource(eq8.loAtt);
        panel.pulsarKnob4.bindSource(eq8.loFreq);
        panel.dial4.bindSource(eq8.loBoost);
        panel.dial7.bindSource(eq8.hiWidth);
        panel.pulsarKnob5.bindSource(eq8.hiFreq);
        panel.dial8.bindSource(eq8.hiAtt);
        panel.pulsarKnob6.bindSource(eq8.hiAttFreq);
        panel.dial5.bindSource(eq8.hiBoost);
    }

    @Override
    public final void showOff() {
        panel.onBounds(x, y, width, height);
    }
}
