/*
 * Arranges a RotaryKnob, a pair of TickScale meters and a row of two gain-reduction SplitBars,
 * stacked in that order with relative weights. The SplitBars are registered as children only when
 * their matching setting is on. showOff gives them a place in every case, so their slot in the
 * gain row stays reserved even when one is not a child.
 */
package lorviDex.fader;

import lorviDex.chart.SplitBar;
import lorviDex.chart.TickScale;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.spacing.Spacer;
import lorviDex.widget.SimpleContainer;

public final class FaderGroup extends SimpleContainer {
    public final RotaryKnob knob;
    public final MixerSettings settings;
    public final TickScale leftMeter;
    public final TickScale rightMeter;
    public final SplitBar primaryMeter;
    public final SplitBar secondaryMeter;

    public FaderGroup(ActivityNavigator nav, MixerSettings settings, MixerBase<?> mixer) {
        super(nav);
        this.knob = new RotaryKnob(this.navigator);
        this.settings = settings;
        this.leftMeter = new TickScale(nav, mixer);
        this.rightMeter = new TickScale(nav, mixer);
        this.primaryMeter = new SplitBar(nav, ConverterSet.defaultScale);
        this.secondaryMeter = new SplitBar(nav, mixer.levelSource.secondaryScale);
        addChild(this.knob);
        addChild(this.leftMeter);
        addChild(this.rightMeter);
        // These two flags control only child registration; the layout below still includes both
        // meters.
        if (settings.showGainReductionDynMeter) {
            addChild(this.primaryMeter);
        }
        if (settings.showGainReductionGateMeter) {
            addChild(this.secondaryMeter);
        }
    }

    @Override
    public final void showOff() {
        // A single Spacer instance fills every gap in both weighted layouts.
        Spacer spacer = new Spacer(this.navigator);
        WeightedLayout root = new WeightedLayout(1);
        // Weights: knob 0.7, meter row 0.1, gain row 0.025, and the three spacers 0.018 together,
        // for 0.843 in all.
        root.addChild(this.knob, 0.7f);
        root.addChild(spacer, 0.005f);
        LinearLayout meterLayout = new SpreadLayout(2, 0.0f);
        meterLayout.crossAlign = 1;
        meterLayout.addChild(this.leftMeter);
        meterLayout.addChild(this.rightMeter);
        root.addChild(meterLayout.asLayout(), 0.1f);
        WeightedLayout gainLayout = new WeightedLayout(2);
        // Gain row order: secondary meter, gap, primary meter, then a 0.5 spacer, nearly half of
        // the row's total weight of 1.04.
        gainLayout.addChild(this.secondaryMeter, 0.22f);
        gainLayout.addChild(spacer, 0.1f);
        gainLayout.addChild(this.primaryMeter, 0.22f);
        gainLayout.addChild(spacer, 0.5f);
        root.addChild(spacer, 0.008f);
        root.addChild(gainLayout.asLayout(), 0.025f);
        root.addChild(spacer, 0.005f);
        root.asLayout().onBounds(this.x, this.y, this.width, this.height);
    }
}
