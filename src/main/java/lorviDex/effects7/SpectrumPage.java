/*
 * Shows a dynamic-EQ compressor section as an envelope display surrounded by its controls. render
 * applies the shared channel state and passes the section, its settings gauge and the mixer to the
 * nested container's applySettings. applySettings binds the knobs and selectors and feeds a
 * one-band BandSet to the envelope panel. The container creates all its children up front and adds
 * them once. showOff nests layouts around them, packing each inner layout before its parent, and
 * finally fits the tree to the page bounds.
 */
package lorviDex.effects7;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.channel14.WaveformPanel;
import lorviDex.channel.Channel;
import lorviDex.gauge.Gauge;
import lorviDex.gate2.Compressor;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.panel2.Panel;
import lorviDex.ui.knob.KnobWidget;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.editor.ActivityNavigator;
import lorviDex.selectors.SignalListBase;
import lorviDex.channel15.ChannelSlot;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

public final class SpectrumPage extends ChannelSlot<SpectrumPage.SpectrumPageModel> {

    public SpectrumPage(ActivityNavigator navigator) {
        super(navigator, new SpectrumPageModel(navigator));
    }

    @Override
    public final void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        // The cast throws ClassCastException if the slot is given any module other than a
        // Compressor, so the caller must pair this page with that type.
        Compressor dynEq = (Compressor) module;
        applyState(dynEq.params, channel);
        this.content.applySettings(dynEq.section, dynEq.settings, mixer);
    }

    /**
     * Each control is a public field created with the container; applySettings changes what the
     * controls show and showOff changes where they sit.
     */
    public static final class SpectrumPageModel extends SimpleContainer {

        private final WaveformPanel envelope;

        public final Panel timeFrame = new Panel(navigator);

        public final KnobWidget attack = new KnobWidget(navigator);

        public final KnobWidget ratio = new KnobWidget(navigator);

        public final Panel levelFrame = new Panel(navigator);

        public final KnobWidget release = new KnobWidget(navigator);

        public final KnobWidget threshold = new KnobWidget(navigator);

        public final SignalListBase mode = new SignalListBase(navigator, "Mode");

        public final SignalListBase band = new SignalListBase(navigator, "Band");

        public final Panel filterFrame = new Panel(navigator);

        public final SignalListBase filter = new SignalListBase(navigator, "Filter");

        public final KnobWidget lowCut = new KnobWidget(navigator);

        public final KnobWidget highCut = new KnobWidget(navigator);

        public final KnobWidget resonance = new KnobWidget(navigator);

        public SpectrumPageModel(ActivityNavigator navigator) {
            super(navigator);
            // The three frames are added before the envelope and the controls, so they come first
            // in the child order.
            addChild(this.timeFrame);
            addChild(this.levelFrame);
            addChild(this.filterFrame);
            // The envelope needs the mixer's colours, so it can't be built as a field
            // initializer like the others; 60 is passed through unchanged to the WaveformPanel.
            this.envelope = new WaveformPanel(navigator, 60, session.renderer.model.endpoints);
            addChild(this.envelope);
            addChild(this.attack);
            addChild(this.ratio);
            addChild(this.release);
            addChild(this.threshold);
            addChild(this.mode);
            addChild(this.band);
            addChild(this.filter);
            addChild(this.lowCut);
            addChild(this.highCut);
            addChild(this.resonance);
        }

        /**
         * Binds each section parameter to its control.
         */
        public final void applySettings(Compressor.CompressorSection section, Gauge settings, MixerBase<?> mixer) {
            this.threshold.bindSource(section.threshold);
            // Only ratio is wrapped in FloatToIntBinding, and a new wrapper is made on each call;
            // the other knobs bind their parameters directly.
            this.ratio.bindSource(new FloatToIntBinding(section.ratio));
            // The mode selector gets the two labels Below and Above, in that order.
            this.mode.bindParameter(section.mode, new String[]{"Below", "Above"});
            this.lowCut.bindSource(section.lowCut);
            this.highCut.bindSource(section.highCut);
            this.resonance.bindSource(section.resonance);
            this.attack.bindSource(section.attack);
            this.release.bindSource(section.release);
            // The filter selector is set through setParameter with no label array, unlike mode.
            this.filter.setParameter(section.filterType);
            // The band set has null as its first argument and the section as its only band; a new
            // set is built on every call.
            BandSet bands = new BandSet(null, new Band[]{section});
            this.envelope.bindGauge(bands, settings, mixer.levelSource);
        }

        @Override
        public final void showOff() {
            // Twenty gap units are passed to the ConstraintLayout that holds the envelope at its
            // centre.
            float s = Layout.gap * 20.0F;
            ConstraintLayout center = new ConstraintLayout(s);
            center.center = this.envelope;
            // The controls run side by side: the knob column, then the mode column, then the
            // framed filter box.
            SpreadLayout horizontal = new SpreadLayout(2, Layout.gap);
            // The left column stacks the time pair (attack, release) above the level pair (ratio,
            // threshold).
            LinearLayout2 left = new LinearLayout2(0, Layout.gap);
            // Each overlay puts a frame on top of a padded pair of knobs. Every inner box is
            // packed before its parent so the parent sizes from the packed child.
            OverlayLayout overlay_a = new OverlayLayout();
            overlay_a.overlay = this.timeFrame;
            PaddingLayout pad_a = new PaddingLayout();
            SpreadLayout half_a = new SpreadLayout(0, Layout.gap);
            half_a.addChild(this.attack);
            half_a.addChild(this.release);
            half_a.asLayout();
            pad_a.child = half_a;
            pad_a.asLayout();
            overlay_a.base = pad_a;
            overlay_a.asLayout();
            left.addChild(overlay_a);
            OverlayLayout overlay_b = new OverlayLayout();
            overlay_b.overlay = this.levelFrame;
            PaddingLayout pad_b = new PaddingLayout();
            SpreadLayout half_b = new SpreadLayout(0, Layout.gap);
            half_b.addChild(this.ratio);
            half_b.addChild(this.threshold);
            half_b.asLayout();
            pad_b.child = half_b;
            pad_b.asLayout();
            overlay_b.base = pad_b;
            overlay_b.asLayout();
            left.addChild(overlay_b);
            left.asLayout();
            horizontal.addChild(left);
            // Mode sits alone in its own column, between the knobs and the filter box.
            LinearLayout2 modeCol = new LinearLayout2(0, Layout.gap);
            modeCol.addChild(this.mode);
            modeCol.asLayout();
            horizontal.addChild(modeCol);
            // Filter type, low cut, high cut and resonance share one row.
            SpreadLayout bottom = new SpreadLayout(0, Layout.gap);
            bottom.addChild(this.filter);
            bottom.addChild(this.lowCut);
            bottom.addChild(this.highCut);
            bottom.addChild(this.resonance);
            // The band switch heads a box that holds the filter frame and the bottom row of four
            // controls.
            LinearLayout2 box = new LinearLayout2(0, Layout.gap);
            box.addChild(this.band);
            box.addChild(bottom.asLayout());
            box.asLayout();
            // The filter frame is drawn over the band switch and the bottom row as one group.
            OverlayLayout grid = new OverlayLayout(box, this.filterFrame);
            grid.asLayout();
            horizontal.addChild(grid);
            horizontal.asLayout();
            // The whole control row goes on the right side of the envelope, which keeps the
            // centre.
            center.setRight(horizontal);
            center.asLayout();
            // Bounds are applied only after every nested layout has been packed.
            center.onBounds(x, y, width, height);
        }
    }
}
