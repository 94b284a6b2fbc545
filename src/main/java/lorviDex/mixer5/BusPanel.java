/*
 * Lays out a bus view made of a meter panel, four tick scales, and two groups of vertical sliders
 * for inputs and outputs. The constructor sizes the slider groups by splitting the descriptor's
 * series count. setContent binds each slider to its series property and each scale to a channel
 * state brush. showOff rebuilds the whole layout tree for the current bounds on each call.
 * setContent relies on the descriptor having the same series count as the one used at
 * construction.
 */
package lorviDex.mixer5;

import lorviDex.chart.TickScale;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fader.VerticalSlider;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.layout5.AbstractPanel;
import lorviDex.mixer.MixerBase;
import lorviDex.model.ChannelState;
import lorviDex.module.ModuleDescriptor;
import lorviDex.panel2.Panel;
import lorviDex.property.Property;
import lorviDex.mn.Layout;

public final class BusPanel extends AbstractPanel {
    protected final TickScale[] channels = new TickScale[4];
    protected final Panel meter;
    protected final VerticalSlider[] inputs;
    protected final VerticalSlider[] outputs;

    {
        // This initializer runs after the super constructor and before the constructor body, so
        // the meter is the first child added, ahead of the scales and sliders.
        meter = new Panel(navigator);
        addChild(meter);
    }

    private BusPanel(ActivityNavigator activityNavigator, int inputCount, int outputCount) {
        super(activityNavigator);

        inputs = new VerticalSlider[inputCount];
        outputs = new VerticalSlider[outputCount];

        MixerBase h = navigator.context.getSession().renderer;
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new TickScale(activityNavigator, h);
            addChild(channels[i]);
        }

        for (int i = 0; i < inputs.length; i++) {
            VerticalSlider control = new VerticalSlider(activityNavigator);
            addChild(control);
            inputs[i] = control;
        }

        for (int i = 0; i < outputs.length; i++) {
            VerticalSlider control6 = new VerticalSlider(activityNavigator);
            addChild(control6);
            outputs[i] = control6;
        }
    }

    public BusPanel(ActivityNavigator activityNavigator, ModuleDescriptor descriptor) {
        // The series count is split with inputs taking the floor half: 5 series give 2 inputs and
        // 3 outputs, and 4 give 2 and 2.
        this(activityNavigator, descriptor.getSeries().length);
    }

    private BusPanel(ActivityNavigator activityNavigator, int totalSeries) {
        this(activityNavigator, totalSeries / 2, totalSeries - totalSeries / 2);
    }

    @Override
    public final void setContent(ModuleDescriptor descriptor, ChannelState channelState) {
        // The array must hold at least inputs.length + outputs.length entries, or the output loop
        // indexes past its end.
        Property<Float>[] series = descriptor.getSeries();
        // the outputs follow the inputs in the series array
        int i = inputs.length;
        for (int i2 = 0; i2 < inputs.length; i2++) {
            inputs[i2].bindSource(series[i2]);
        }

        for (int i3 = 0; i3 < outputs.length; i3++) {
            outputs[i3].bindSource(series[i + i3]);
        }

        channels[0].setLevelSource(channelState.primaryBrush);
        channels[1].setLevelSource(channelState.secondaryBrush);
        channels[2].setLevelSource(channelState.tertiaryBrush);
        channels[3].setLevelSource(channelState.quaternaryBrush);
    }

    @Override
    public final void showOff() {
        // Each scale is given half the panel height before being placed in the side columns.
        for (TickScale ticks : channels) {
            ticks.setHeight(height * 0.5f);
        }
        WeightedLayout weightedLayout = new WeightedLayout(2);
        LinearLayout spreadLayout = new SpreadLayout(4, Layout.gap);
        VerticalSlider[] verticalSliderArr = inputs;
        for (VerticalSlider slider : verticalSliderArr) {
            spreadLayout.addChild(slider);
        }
        weightedLayout.addChild(spreadLayout.asLayout(), 1.0f);
        LinearLayout spreadLayout2 = new SpreadLayout(4, Layout.gap);
        VerticalSlider[] verticalSliderArr2 = outputs;
        for (VerticalSlider slider : verticalSliderArr2) {
            spreadLayout2.addChild(slider);
        }
        weightedLayout.addChild(spreadLayout2.asLayout(), 0.7f);
        ConstraintLayout constraintLayout = new ConstraintLayout(Layout.gap);
        LinearLayout spreadLayout3 = new SpreadLayout(0, Layout.gap);
        // Scales 0 and 1 stack on the left of the constraint layout and scales 2 and 3 on the
        // right, around the slider groups.
        spreadLayout3.addChild(channels[0]);
        spreadLayout3.addChild(channels[1]);
        constraintLayout.setLeft(spreadLayout3.asLayout());
        LinearLayout spreadLayout4 = new SpreadLayout(0, Layout.gap);
        spreadLayout4.addChild(channels[2]);
        spreadLayout4.addChild(channels[3]);
        constraintLayout.setRight(spreadLayout4.asLayout());
        // The padded slider groups and the meter are overlaid in the center, so the meter shares
        // the slider area.
        constraintLayout.center = new AlignLayout(new OverlayLayout(new PaddingLayout(weightedLayout.asLayout()).asLayout(), meter).asLayout()).asLayout();
        // The finished tree is applied to this panel's own bounds.
        constraintLayout.asLayout().onBounds(x, y, width, height);
    }
}
