/*
 * Lays out a ToneStackPanel for a C5Combinator module. bindModule binds the global dynamics
 * controls, the five band strips, their bypass-switch level sources and the ports. showOff hands
 * this view's bounds to the panel. The panel is built with EqFrequencyScale, which supplies a
 * fixed value table but no labels and no converter segments.
 */
package lorviDex.effects7;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.converter.PiecewiseConverter;
import lorviDex.converter.ScaleInfo;
import lorviDex.effects4.C5Combinator;
import lorviDex.layout5.AbstractPanel;
import lorviDex.module.ModuleDescriptor;
import lorviDex.editor.ActivityNavigator;
import lorviDex.model.ChannelState;
import lorviDex.wing.ToneStackPanel;
import lorviDex.wing.WingBypassPanel;

public final class EqView extends AbstractPanel {
    private final ToneStackPanel controls = new ToneStackPanel(navigator, new EqFrequencyScale());

    public EqView(ActivityNavigator n) {
        super(n);
        addChild(controls);
    }

    @Override
    public final void bindModule(ModuleDescriptor module, ChannelState channel) {
        C5Combinator fx = ((C5Combinator) module);
        controls.lowSlopeKnob.bindSource(fx.attack);
        controls.midSlopeKnob.bindSource(fx.release);
        controls.autoReleaseSwitch.bindState(fx.autoRelease);
        // Ratio is wrapped in FloatToIntBinding before it reaches this knob.
        controls.hardLowKnob.bindSource(new FloatToIntBinding(fx.ratio));
        controls.hardHighKnob.bindSource(fx.threshold);
        // Slope is bound through IntEqualsBinding with 1 and 0, the same pattern LimiterView uses
        // for filterMode.
        controls.hardSlopeSwitch.bindState(new IntEqualsBinding(fx.slope, 1, 0));
        controls.sbcKnobA.bindSource(fx.gain);
        controls.sbcKnobB.bindSource(fx.mix);
        controls.sbcSwitch.bindState(fx.sbcOn);
        controls.sbcDepthKnob.bindSource(fx.sbc);
        // The five strips take consecutive palette entries starting at channel.count, so palettes
        // must hold at least count + 5 entries or an index exception follows.
        controls.bandStrip1.bypassSwitch.setLevelSource(channel.palettes[channel.count]);
        controls.bandStrip2.bypassSwitch.setLevelSource(channel.palettes[channel.count + 1]);
        controls.bandStrip3.bypassSwitch.setLevelSource(channel.palettes[channel.count + 2]);
        controls.bandStrip4.bypassSwitch.setLevelSource(channel.palettes[channel.count + 3]);
        controls.bandStrip5.bypassSwitch.setLevelSource(channel.palettes[channel.count + 4]);
        bindBand(controls.bandStrip1, fx.band1);
        bindBand(controls.bandStrip2, fx.band2);
        bindBand(controls.bandStrip3, fx.band3);
        bindBand(controls.bandStrip4, fx.band4);
        bindBand(controls.bandStrip5, fx.band5);
        layoutPorts(controls.inPort, controls.outPort, channel);
    }

    /**
     * Binds the threshold, gain and width LED strips of one band with their text labels, and binds
     * the band's bypass flag to the strip label.
     */
    private static void bindBand(WingBypassPanel label, C5Combinator.BandParams param) {
        label.ledStripA.bindSourceWithText(param.threshold, "Thr");
        label.ledStripB.bindSourceWithText(param.gain, "Gain");
        label.ledStripC.bindSourceWithText(param.width, "Width");
        label.exLabel.bindState(param.bypass);
    }

    @Override
    public final void showOff() {
        controls.onBounds(x, y, width, height);
    }

    final static class EqFrequencyScale extends ScaleInfo {
        /**
         * Holds twenty values in steadily falling order. getValues returns this same array on
         * every call, so a caller that changes it changes it for all callers.
         */
        private final float[] frequencyTable = {-341.33334f, -682.6667f, -1024.0f, -1365.3334f, -1706.6666f,
                -2048.0f, -2389.3333f, -2730.6667f, -3072.0f, -3413.3333f, -3754.6667f, -4096.0f, -4437.3335f,
                -4778.6665f, -5120.0f, -5461.3335f, -5802.6665f, -6144.0f, -6485.3335f, -6826.6665f};

        @Override
        public final float[] getValues() {
            return frequencyTable;
        }

        @Override
        public final String[] getLabels() {
            // Returns an empty label array, and the three segment getters below return null, so
            // the value table is the only data this scale provides.
            return new String[0];
        }

        @Override
        public final PiecewiseConverter.Segment getPrimarySegments() {
            return null;
        }

        @Override
        public final PiecewiseConverter.Segment getSecondarySegments() {
            return null;
        }

        @Override
        public final PiecewiseConverter.Segment getTertiarySegments() {
            return null;
        }
    }
}
