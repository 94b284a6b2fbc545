/*
 * Wraps a SoulEqModule panel as a BaseControl so it can be driven through the generic
 * buildControls/showOff pair. The constructor creates the panel and registers it as a child.
 * buildControls ties each of the panel's widgets to one field of an EqBandPanel filter, and
 * showOff hands this control's own bounds to the panel unchanged.
 */
package lorviDex.sinks;

import lorviDex.channel.Channel;
import lorviDex.controls.base.BaseControl;
import lorviDex.editor.ActivityNavigator;
import lorviDex.equalizer.EqBandPanel;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.PeqControl;
import lorviDex.wing.SoulEqModule;

public final class ChartSink extends BaseControl {
    private final SoulEqModule chart;

    public ChartSink(ActivityNavigator navigator) {
        super(navigator);

        chart = new SoulEqModule(navigator);
        addChild(chart);
    }

    @Override
    public final void buildControls(PeqControl filter, Channel channel, MixerBase<?> bus) {
        // The cast assumes the caller passes an EqBandPanel; any other PeqControl throws
        // ClassCastException before anything is bound, and channel and bus are not used.
        EqBandPanel eq1 = (EqBandPanel) filter;

        chart.label3.bindSelection(eq1.peqEnabled);
        chart.slider1.bindSource(eq1.master);
        chart.slider6.bindSource(eq1.lowFreq);
        chart.slider2.bindSource(eq1.lowGain);
        chart.slider8.bindSource(eq1.lmFreq);
        chart.slider3.bindSource(eq1.lmGain);
        chart.slider7.bindSource(eq1.lmQ);
        chart.slider10.bindSource(eq1.hmFreq);
        chart.slider4.bindSource(eq1.hmGain);
        chart.slider9.bindSource(eq1.hmQ);
        chart.slider11.bindSource(eq1.highFreq);
        chart.slider5.bindSource(eq1.highGain);
        chart.label1.bindSelection(eq1.lmThird);
        chart.label2.bindSelection(eq1.hmThird);
    }

    @Override
    public final void showOff() {
        chart.onBounds(x, y, width, height);
    }
}
