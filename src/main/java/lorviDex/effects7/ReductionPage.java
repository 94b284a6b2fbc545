/*
 * Shows a LevelerCurve module, titled "Auto Rider", in a channel slot. render binds six tick knobs
 * to the module's threshold, target, speed, ratio index, hold and range, and gives the reduction
 * slider the module's settings gauge. The slider then reads that gauge on each draw and moves only
 * when the whole-number part of the value changes. The controller's showOff places two rows of
 * three knobs above the slider and wraps them with the title and a meter panel.
 */
package lorviDex.effects7;

import lorviDex.channel.Channel;
import lorviDex.widget.SimpleContainer;
import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;
import lorviDex.gauge.Gauge;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.ui.knob.KnobWidget;
import lorviDex.ui.knob.KnobWidget.TickKnobWidget;
import lorviDex.label.Label;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.parameter.ChannelParams;
import lorviDex.gate2.LevelerCurve;
import lorviDex.binding2.FloatToIntBinding;
import lorviDex.fader.VerticalSlider;
import lorviDex.channel15.ChannelSlot;
import lorviDex.mn.Layout;

public final class ReductionPage extends ChannelSlot<ReductionPage.ReductionController> {
    /**
     * The slot's content: it owns the knobs and slider that ReductionPage.render binds, and the
     * widgets are package-visible so render can reach them.
     */
    static final class ReductionController extends SimpleContainer {
        private final Label     title = new Label(navigator, "Auto Rider");

        final KnobWidget threshold = new TickKnobWidget(navigator);
        final KnobWidget   targetLevel = new TickKnobWidget(navigator);
        final KnobWidget speed = new TickKnobWidget(navigator);
        final KnobWidget  ratio = new TickKnobWidget(navigator);
        final KnobWidget    hold = new TickKnobWidget(navigator);
        final KnobWidget  range = new TickKnobWidget(navigator);
        final ReductionSlider reductionSlider = new ReductionSlider(navigator);

        private final   Panel meter = new Panel(navigator);

        ReductionController(ActivityNavigator n) {
            super(n);
            addChild(meter);
            addChild(title);
            addChild(threshold);
            addChild(targetLevel);
            addChild(speed);
            addChild(ratio);
            addChild(hold);
            addChild(range);
            addChild(reductionSlider);
        }

        @Override
        public void showOff() {
            // The knobs form two spread rows of three, threshold, target and speed above ratio,
            // hold and range, with four units of spacing.
            LinearLayout first = new LinearLayout2(0, Layout.spacing * 4.0F);

            LinearLayout firstInner = new SpreadLayout(0, Layout.spacing * 4.0F);
            firstInner.addChild(threshold);
            firstInner.addChild(targetLevel);
            firstInner.addChild(speed);
            first.addChild(firstInner.asLayout());

            LinearLayout second = new SpreadLayout(0, Layout.spacing * 4.0F);
            second.addChild(ratio);
            second.addChild(hold);
            second.addChild(range);
            first.addChild(second.asLayout());

            // The slider is fixed at 2 units high and placed under the knob rows in a spread
            // column.
            LinearLayout third = new SpreadLayout(0, Layout.spacing * 2.0F);
            reductionSlider.setHeight(Layout.unitHeight * 2.0F);
            third.addChild(first.asLayout());
            third.addChild(reductionSlider);

            // The title, meter and knob body are passed to the scaffold together, and the result
            // is aligned into the controller's own bounds.
            ScaffoldLayout sl = new ScaffoldLayout(title, meter, third.asLayout());

            new AlignLayout(sl.asLayout())
                    .onBounds(x, y, width, height);
        }

        /**
         * A slider used as a read-only display of a gauge value. It is driven from draw, not from
         * a bound source.
         */
        static final class ReductionSlider extends VerticalSlider {
            /**
             * Assigned by ReductionPage.render. While it is null, draw only paints the base
             * slider.
             */
            Gauge reduction;
            /**
             * Holds the integer part of the last value shown, so the text and position are not
             * rebuilt on every frame.
             */
            private int lastStep = 0;

            public ReductionSlider(ActivityNavigator n) {
                super(n);
                // The slider is reset before its input box gets the "Reduction" label.
                reset();
                inputBox.setText("Reduction");
            }

            @Override
            public void draw(GroupedSpriteBatch batch, float delta) {
                Gauge reduction = this.reduction;
                if(reduction != null) {
                    // The cast truncates toward zero, so -5.2 and -5.9 both give step -5 and cause
                    // no update, while -6.1 gives -6 and does. For example, a value of -6.1 gives
                    // k = (-6.1 + 20) / 40 ≈ 0.35, and a value of 30 gives 50 / 40 = 1.25, which
                    // clamp01 limits to 1.
                    int step = (int) reduction.value;
                    if (step != lastStep) {
                        // maps -20..+20 dB onto the slider range 0..1
                        float k = BaseConverter.clamp01((this.reduction.value + 20.0F) / 40.0F);
                        outputBox.setText(Formats.formatDecimal(this.reduction.value, 0, true) + " dB");
                        applyValue(k);
                        lastStep = step;
                    }
                }

                // The base slider is drawn after the update, so it uses the value just applied in
                // the same frame.
                super.draw(batch, delta);
            }
        }
    }

    public ReductionPage(ActivityNavigator n) {
        // The controller is created here and passed to the base class, which exposes it as
        // content.
        super(n, new ReductionController(n));
    }

    @Override
    public void render(ChannelParams module, Channel channel, MixerBase<?> mixer) {
        // The cast throws ClassCastException for any module that is not a LevelerCurve.
        LevelerCurve data = (LevelerCurve) module;

        ReductionController rc = content;
        rc.threshold.bindSource(data.threshold);
        rc.targetLevel.bindSource(data.target);
        rc.speed.bindSource(data.speed);
        // The ratio knob is bound to the integer ratioIndex through a float-to-int binding, not
        // to a float field.
        rc.ratio.bindSource(new FloatToIntBinding(data.ratioIndex));
        rc.hold.bindSource(data.hold);
        rc.range.bindSource(data.range);
        // The slider keeps this gauge and reads it on each draw; rebinding to another module only
        // swaps the reference.
        rc.reductionSlider.reduction = data.settings;

        // The module's shared params are applied after the knobs are bound.
        applyState(data.params, channel);
    }
}
