/*
 * Edits an UltratapDelay module. Knobs grouped under Stereo, Filter, Delay and Trim headings are
 * bound to the module's properties in setContent, with In and Out curve banks on either side.
 * StereoSpreadView plots one point per repeat. It listens to seven of those properties, rebuilds
 * its point list whenever one changes, and unsubscribes on dispose. A point's horizontal place
 * comes from pre-delay, time and factor, its vertical place from a sweep pattern picked by mode
 * and scaled by width, and its alpha from slope.
 */
package lorviDex.effects7;

import lorviDex.widget.Component;
import lorviDex.panel2.Panel;
import lorviDex.converter.BaseConverter;
import lorviDex.effects4.UltratapDelay;
import lorviDex.geom.Extent;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.label.Label;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.Layout;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout5.AbstractPanel;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.chart.DualCurveBank;
import lorviDex.model.ChannelState;
import lorviDex.mq.ScrollableView;

public final class EffectChainPanel extends AbstractPanel {
    private final ArcWidget trimRepeats = new ArcWidget(navigator);
    private final ArcWidget trimMode = new ArcWidget(navigator);
    private final Panel delayEnable = new Panel(navigator);
    private final ArcWidget delayFactor = new ArcWidget(navigator);
    private final ArcWidget delayPreDelay = new ArcWidget(navigator);
    private final Label delayToggle = new Label(navigator, "Delay");
    private final ArcWidget delayTime = new ArcWidget(navigator);
    private final Panel filterEnable = new Panel(navigator);
    private final ArcWidget filterLoCut = new ArcWidget(navigator);
    private final Label filterToggle = new Label(navigator, "Filter");
    private final ArcWidget filterHiCut = new ArcWidget(navigator);
    private final DualCurveBank inPort;
    private final DualCurveBank outPort;
    private final StereoSpreadView spreadView = new StereoSpreadView(navigator);
    private final Panel stereoEnable = new Panel(navigator);
    private final ArcWidget stereoDiffusion = new ArcWidget(navigator);
    private final Label stereoToggle = new Label(navigator, "Stereo");
    private final ArcWidget stereoWidth = new ArcWidget(navigator);
    private final Panel trimEnable = new Panel(navigator);
    private final ArcWidget trimSlope = new ArcWidget(navigator);
    private final Label trimToggle = new Label(navigator, "Trim / Balance");

    /**
     * Display only: hit returns false and the drag callbacks do nothing. params and its listeners
     * are set by the enclosing panel's setContent; until then showOff leaves the point list empty.
     */
    static final class StereoSpreadView extends Component implements ChangeListener {
        UltratapDelay params;
        private float margin;
        private SpreadPoint[] points = new SpreadPoint[0];

        /**
         * Yields one vertical offset per call, called once per point in order; called depth times
         * with a depth of two or more, each implementation stays within -1 to 1.
         */
        interface SweepSource {
            float next();
        }

        /**
         * Point of one tap, with its packed colour.
         */
        static final class SpreadPoint extends Extent {
            public float packedColor;

            /**
             * x and y are kept as the Extent's width and height, which draw adds to the view's
             * origin. Alpha is truncated to an int and only its low eight bits are used; the final
             * mask clears the lowest bit of that top byte.
             */
            public SpreadPoint(float x, float y, float alpha) {
                super(x, y);
                // Accent colour with the given alpha packed into the top byte.
                this.packedColor = Float.intBitsToFloat((Float.floatToIntBits(Component.theme.shadowColors.top.floatValue()) & 0xffffff
                        | ((int) alpha & 0xff) << 24) & 0xfeffffff);
            }
        }

        public StereoSpreadView(ActivityNavigator screenController) {
            super(screenController);
        }

        /**
         * Sends the stored value through the property's converter to a position and back, so the
         * result is what the converter yields for that position, not the raw float; integer
         * settings are then truncated by the callers' casts.
         */
        private static float readNormalized(Property<Float> property) {
            BaseConverter converter = property.getConverter2();
            return converter.toValue(converter.toPosition(property.getValue().floatValue()));
        }

        /**
         * With step = time * ratios[factor], point k (1 to count) sits at fraction (preDelay + k *
         * step) / (preDelay + count * step) of the usable width, so the last point lands at about
         * 1. For example, pre-delay 100, time 50, ratio 1 and four repeats give 0.5, 0.667, 0.833
         * and 1.
         */
        private void rebuildPoints() {
            float angleRate;
            SweepSource sweep;
            int count = (int) readNormalized(this.params.repeats);
            float startAngle = readNormalized(this.params.time);
            float endAngle = readNormalized(this.params.preDelay);
            int ratioIndex = (int) readNormalized(this.params.factor);
            float rangeFactor = readNormalized(this.params.width) / 100.0f;
            Property<Float> panProp = this.params.slope;
            // Maps the slope's converter position p to 2p - 1, so p = 0.5 gives 0 and p = 1 gives
            // 1.
            float panNormalized = (panProp.getConverter2().toPosition(panProp.getValue().floatValue()) * 2.0f) - 1.0f;
            float stepSize = startAngle * UltratapDelay.ratios[ratioIndex];
            float totalRange = endAngle + (((float) count) * stepSize);
            float segmentAngle = stepSize / totalRange;
            float currentAngle = segmentAngle + (endAngle / totalRange);
            // Mode 1 alternates, 2 zigzags, 3 zigzags after a leading zero, and any other value
            // ramps.
            switch ((int) readNormalized(this.params.mode)) {
                case 1:
                    sweep = new AlternatingSource((byte) 0);
                    break;
                case 2:
                    sweep = new ZigzagSource(count, (byte) 0);
                    break;
                case 3:
                    sweep = new DelayedZigzagSource(count, (byte) 0);
                    break;
                default:
                    sweep = new RampSource(count, (byte) 0);
                    break;
            }
            // Alpha steps linearly between 255 and (1 - |pan|) * 255 across the points. It falls
            // from 255 when pan is negative and rises to 255 otherwise. With pan -0.5 and four
            // points the alphas are 255, 212.5, 170 and 127.5; with pan 0 every point is 255.
            float haloAlpha = 255.0f;
            float startAlpha = (1.0f - Math.abs(panNormalized)) * 255.0f;
            float haloStep = (255.0f - startAlpha) / ((float) (count - 1));
            if (panNormalized < 0.0f) {
                angleRate = -haloStep;
            } else {
                haloAlpha = startAlpha;
                angleRate = haloStep;
            }
            // A count of 0 gives an empty array and no points; the new array replaces the old one
            // only after it is filled.
            SpreadPoint[] nextPoints = new SpreadPoint[count];
            // Both extents are reduced by the margin, so the margin-sized square drawn at a point
            // ends no further than the view's right and bottom edges.
            float plane = height - this.margin;
            float x = width - this.margin;
            float alphaWalk = haloAlpha;
            int i = 0;
            while (i < count) {
                // Maps sweep value s into the drawable height. With width 100, s = -1 gives 0 and
                // s = 1 gives 1; with width 50 the range narrows to 0.25 to 0.75.
                float frac = ((sweep.next() * rangeFactor) + 1.0f) / 2.0f;
                nextPoints[i] = new SpreadPoint(x * currentAngle, plane * frac, alphaWalk);
                alphaWalk += angleRate;
                i++;
                currentAngle += segmentAngle;
            }
            this.points = nextPoints;
        }

        @Override
        public final void showOff() {
            // Margin is four layout units and is set before rebuildPoints, because point positions
            // subtract it.
            this.margin = Layout.unit * 4.0f;
            if (this.params != null) {
                rebuildPoints();
            }
        }

        @Override
        public final void draw(GroupedSpriteBatch sp, float parentAlpha) {
            // Draws in order the background, a one-unit axis line at half height, and then for
            // each point a one-unit bar from the point to the axis, topped by a margin-sized
            // square in the point's own colour.
            sp.setPackedColor(theme.shadowColors.bottom.floatValue());
            sp.drawRegion(region, x, y, width, height);
            float graphAxisY = y + (height * 0.5f);
            sp.setPackedColor(theme.shadowColors.left.floatValue());
            sp.drawRegion(region, x, graphAxisY, width, Layout.unit);
            sp.setPackedColor(theme.shadowColors.top.floatValue());
            for (int i = 0; i < this.points.length; i++) {
                SpreadPoint point = this.points[i];
                float r = x + point.width;
                float y = this.y + point.height;
                float barHeight = graphAxisY - y;
                sp.setPackedColor(theme.shadowColors.left.floatValue());
                sp.drawRegion(region, r, y, Layout.unit, barHeight);
                sp.setPackedColor(point.packedColor);
                sp.drawRegion(region, r, y, this.margin, this.margin);
            }
        }

        /**
         * Fires for any of the seven properties that the panel's setContent subscribes this view
         * to.
         */
        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            rebuildPoints();
        }

        @Override
        public final void moveTo(float x, float y) {
        }

        @Override
        public final void endDrag(float x, float y) {
        }

        /**
         * Never reports a hit, so this view takes no pointer input.
         */
        @Override
        public final boolean hit(float x, float y, int pointer) {
            return false;
        }

        /**
         * Unsubscribes from the same seven properties that setContent subscribed to and clears
         * params, so a second call does nothing.
         */
        @Override
        public final void dispose() {
            if (this.params != null) {
                this.params.repeats.removeListener(this);
                this.params.time.removeListener(this);
                this.params.preDelay.removeListener(this);
                this.params.mode.removeListener(this);
                this.params.width.removeListener(this);
                this.params.factor.removeListener(this);
                this.params.slope.removeListener(this);
                this.params = null;
            }
        }

        /**
         * Starts at 1 and returns each value and then its negation, shrinking by 2 / (depth - 1)
         * after each pair: depth 5 gives 1, -1, 0.5, -0.5, 0.
         */
        static final class ZigzagSource implements SweepSource {
            int counter = 0;
            float step;
            float value = 1.0f;

            ZigzagSource(int depth, byte b) {
                this(depth);
            }

            private ZigzagSource(int sweepDepth) {
                this.step = 2.0f / ((float) (sweepDepth - 1));
            }

            @Override
            public final float next() {
                this.counter++;
                float cur = this.value;
                if (this.counter % 2 == 0) {
                    this.value -= this.step;
                    cur = -cur;
                }
                return cur;
            }
        }

        /**
         * Rises evenly from -1 by 2 / (depth - 1): depth 5 gives -1, -0.5, 0, 0.5, 1.
         */
        static final class RampSource implements SweepSource {
            float step;
            float value = -1.0f;

            RampSource(int depth, byte b) {
                this(depth);
            }

            private RampSource(int sweepDepth) {
                this.step = 2.0f / ((float) (sweepDepth - 1));
            }

            @Override
            public final float next() {
                float cur = this.value;
                this.value += this.step;
                return cur;
            }
        }

        /**
         * Starts from 0 with one extra leading value. Odd calls return the current value; even
         * calls drop it by the step and return the old value negated. Depth 5 gives 0, -0, -0.5,
         * 0.5, -1.
         */
        static final class DelayedZigzagSource implements SweepSource {
            int counter = 0;
            float step;
            float value = 0.0f;

            DelayedZigzagSource(int depth, byte b) {
                this(depth);
            }

            private DelayedZigzagSource(int sweepDepth) {
                this.step = 2.0f / ((float) (sweepDepth - 1));
            }

            @Override
            public final float next() {
                this.counter++;
                if (this.counter < 2) {
                    return this.value;
                }
                float cur = this.value;
                if (this.counter % 2 == 0) {
                    this.value -= this.step;
                    cur = -cur;
                }
                return cur;
            }
        }

        /**
         * Returns -1 on odd calls and 1 on even ones, whatever the depth.
         */
        static final class AlternatingSource implements SweepSource {
            int counter = 0;

            private AlternatingSource() {
            }

            AlternatingSource(byte b) {
                this();
            }

            @Override
            public final float next() {
                this.counter++;
                return this.counter % 2 == 0 ? 1.0f : -1.0f;
            }
        }
    }

    /**
     * Both curve banks take the session's renderer, so the session must be available when the
     * panel is constructed.
     */
    public EffectChainPanel(ActivityNavigator screenController) {
        super(screenController);
        MixerBase mixer = session.renderer;
        this.inPort = new DualCurveBank(screenController, mixer, "In");
        this.outPort = new DualCurveBank(screenController, mixer, "Out");
        addChild(this.stereoEnable);
        addChild(this.filterEnable);
        addChild(this.delayEnable);
        addChild(this.trimEnable);
        addChild(this.inPort);
        addChild(this.outPort);
        addChild(this.stereoToggle);
        addChild(this.stereoWidth);
        addChild(this.stereoDiffusion);
        addChild(this.filterToggle);
        addChild(this.filterLoCut);
        addChild(this.filterHiCut);
        addChild(this.delayToggle);
        addChild(this.delayTime);
        addChild(this.delayFactor);
        addChild(this.delayPreDelay);
        addChild(this.trimToggle);
        addChild(this.trimRepeats);
        addChild(this.trimMode);
        addChild(this.trimSlope);
        addChild(this.spreadView);
    }

    /**
     * Binds each knob to its property and points the spread view at the module. The view is
     * subscribed only to the seven properties that shape its points; diffusion and the two
     * feedback settings are not among them. Both curve banks and the channel then go to
     * layoutPorts.
     */
    @Override
    public final void setContent(ModuleDescriptor descriptor, ChannelState channel) {
        UltratapDelay params = (UltratapDelay) descriptor;
        this.stereoWidth.bindSource(params.width);
        this.stereoDiffusion.bindSource(params.diffusion);
        this.filterLoCut.bindSource(params.feedbackFilter);
        this.filterHiCut.bindSource(params.feedbackTone);
        this.delayTime.bindSource(params.time);
        this.delayFactor.bindSource(params.factor);
        this.delayPreDelay.bindSource(params.preDelay);
        this.trimRepeats.bindSource(params.repeats);
        this.trimMode.bindSource(params.mode);
        this.trimSlope.bindSource(params.slope);
        StereoSpreadView view = this.spreadView;
        view.params = params;
        params.repeats.addListener(view);
        params.time.addListener(view);
        params.preDelay.addListener(view);
        params.mode.addListener(view);
        params.width.addListener(view);
        params.factor.addListener(view);
        params.slope.addListener(view);
        layoutPorts(this.inPort, this.outPort, channel);
    }

    /**
     * Arranges the widgets left to right as In bank, controls and Out bank. The controls are a
     * column with the Stereo and Filter row above the Delay group, set beside the Trim group. The
     * Trim group's spread view is sized three cells wide and 2.4 cells tall above its three knobs.
     */
    @Override
    public final ScrollableView createTarget() {
        AlignLayout scaffoldLayout = new AlignLayout();
        SpreadLayout ports = new SpreadLayout(0, Layout.unit * 0.0f);
        ports.addChild(this.inPort);
        LinearLayout linearLayout = new LinearLayout2(0, Layout.gap);
        linearLayout.crossAlign = 1;
        LinearLayout row1 = new SpreadLayout(0, Layout.gap);
        LinearLayout stereoControls = new SpreadLayout(0, Layout.gap);
        stereoControls.addChild(this.stereoWidth);
        stereoControls.addChild(this.stereoDiffusion);
        row1.addChild(new ScaffoldLayout(this.stereoToggle, this.stereoEnable, stereoControls.asLayout()).asLayout());
        LinearLayout filterControls = new SpreadLayout(0, Layout.gap);
        filterControls.addChild(this.filterLoCut);
        filterControls.addChild(this.filterHiCut);
        row1.addChild(new ScaffoldLayout(this.filterToggle, this.filterEnable, filterControls.asLayout()).asLayout());
        linearLayout.addChild(row1.asLayout());
        LinearLayout delayControls = new SpreadLayout(2, Layout.gap);
        delayControls.addChild(this.delayTime);
        delayControls.addChild(this.delayFactor);
        delayControls.addChild(this.delayPreDelay);
        ScaffoldLayout scaffold = new ScaffoldLayout(this.delayToggle, this.delayEnable, delayControls.asLayout());
        scaffold.spacing = 1;
        linearLayout.addChild(scaffold.asLayout());
        LinearLayout trimLayout = new LinearLayout2(0, Layout.gap * 3.0f);
        trimLayout.crossAlign = 2;
        this.spreadView.setSize(Layout.cellWidth * 3.0f, Layout.cellHeight * 2.4f);
        trimLayout.addChild(this.spreadView);
        LinearLayout trimControls = new SpreadLayout(2, Layout.gap);
        trimControls.addChild(this.trimRepeats);
        trimControls.addChild(this.trimMode);
        trimControls.addChild(this.trimSlope);
        trimLayout.addChild(trimControls.asLayout());
        LinearLayout row2 = new SpreadLayout(0, Layout.gap);
        row2.addChild(linearLayout.asLayout());
        row2.addChild(new ScaffoldLayout(this.trimToggle, this.trimEnable, trimLayout.asLayout()).asLayout());
        ports.addChild(row2.asLayout());
        ports.addChild(this.outPort);
        ports.asLayout();
        scaffoldLayout.child = ports;
        scaffoldLayout.asLayout();
        return scaffoldLayout;
    }
}
