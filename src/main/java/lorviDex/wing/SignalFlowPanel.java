/*
 * Shows a signal path as one horizontal row: input curve bank, a router panel laid over a row of
 * seven vertical sliders plus a small control column, then the output curve bank. Both curve banks
 * are built with the same renderer taken from the session. The constructor creates and registers
 * all widgets. createTarget nests them in spread, linear, padding, overlay and align layouts.
 * showOff builds that tree fresh on each call and applies the panel's bounds.
 */
package lorviDex.wing;

import lorviDex.channel13.CheckBox;
import lorviDex.widget.ClippedContainer;
import lorviDex.mixer.MixerBase;
import lorviDex.chart.DualCurveBank;
import lorviDex.mn.Layout;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.fader.VerticalSlider;
import lorviDex.spacing.Spacer;
import lorviDex.label.Label;
import lorviDex.mq.ScrollableView;

public final class SignalFlowPanel extends ClippedContainer {
    /**
     * Input and output banks take the same renderer object, labelled "In" and "Out".
     */
    public final DualCurveBank inputBus;
    public final Panel inputRouter;
    public final VerticalSlider routeOne;
    public final VerticalSlider routeTwo;
    public final VerticalSlider routeThree;
    public final VerticalSlider routeFour;
    public final VerticalSlider routeFive;
    public final VerticalSlider routeSix;
    public final VerticalSlider routeSeven;
    public final CheckBox frontLabel;
    public final CheckBox backLabel;
    public final Label outputLabel;
    /**
     * A checkbox variant built with no text; its caption comes from the separate transformerLabel
     * placed right after it.
     */
    public final CheckBox.LabeledCheckBox transformer;
    public final Label transformerLabel;
    public final DualCurveBank outputBus;

    public SignalFlowPanel(ActivityNavigator navigator) {
        super(navigator);
        // The renderer is read once from the inherited session and passed to both curve banks.
        MixerBase<?> curves = session.renderer;
        inputBus = new DualCurveBank(navigator, curves, "In");
        addChild(inputBus);

        inputRouter = new Panel(navigator);
        addChild(inputRouter);

        routeOne = new VerticalSlider(navigator);
        addChild(routeOne);

        routeTwo = new VerticalSlider(navigator);
        addChild(routeTwo);

        routeThree = new VerticalSlider(navigator);
        addChild(routeThree);

        routeFour = new VerticalSlider(navigator);
        addChild(routeFour);

        routeFive = new VerticalSlider(navigator);
        addChild(routeFive);

        routeSix = new VerticalSlider(navigator);
        addChild(routeSix);

        routeSeven = new VerticalSlider(navigator);
        addChild(routeSeven);

        frontLabel = new CheckBox(navigator, "Front");
        addChild(frontLabel);

        backLabel = new CheckBox(navigator, "Back");
        addChild(backLabel);

        outputLabel = new Label(navigator, "Output");
        addChild(outputLabel);

        transformer = new CheckBox.LabeledCheckBox(navigator);
        addChild(transformer);

        transformerLabel = new Label(navigator, "Transformer");
        addChild(transformerLabel);

        outputBus = new DualCurveBank(navigator, curves, "Out");
        addChild(outputBus);
    }

    /**
     * Rebuilds the layout tree on every call and applies the current x, y, width and height.
     */
    @Override
    public final void showOff() {
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        // The outer align layout wraps the whole row of input bus, router overlay and output bus.
        AlignLayout alignLayout = new AlignLayout();
        SpreadLayout spreadLayout = new SpreadLayout(0, Layout.density * 0.0f);
        spreadLayout.addChild(inputBus);
        // The router panel is drawn as the overlay, and the padded slider row becomes the base
        // below.
        OverlayLayout overlayLayout = new OverlayLayout();
        overlayLayout.overlay = inputRouter;

        PaddingLayout paddingLayout = new PaddingLayout();
        // Sliders come in pairs with a 10 density-unit spacer after each pair and after the single
        // seventh slider. At density 1.5 each gap is 15 units.
        SpreadLayout spreadLayout2 = new SpreadLayout(0, Layout.density * 1.0f);
        spreadLayout2.addChild(routeOne);
        spreadLayout2.addChild(routeTwo);

        // A new Spacer is created for each gap instead of reusing one instance.
        Spacer spacer = new Spacer(navigator);
        spacer.setWidth(Layout.density * 10.0f);
        spreadLayout2.addChild(spacer);
        spreadLayout2.addChild(routeThree);
        spreadLayout2.addChild(routeFour);

        spacer = new Spacer(navigator);
        spacer.setWidth(Layout.density * 10.0f);
        spreadLayout2.addChild(spacer);
        spreadLayout2.addChild(routeFive);
        spreadLayout2.addChild(routeSix);

        spacer = new Spacer(navigator);
        spacer.setWidth(Layout.density * 10.0f);
        spreadLayout2.addChild(spacer);
        spreadLayout2.addChild(routeSeven);

        spacer = new Spacer(navigator);
        spacer.setWidth(Layout.density * 10.0f);
        spreadLayout2.addChild(spacer);

        // Control column: front/back checkboxes, the output label, a 20 density-unit spacer, then
        // the transformer checkbox and its label.
        LinearLayout2 linearLayout = new LinearLayout2(0, Layout.density * 1.0f);

        SpreadLayout spreadLayout3 = new SpreadLayout(0, Layout.density * 0.0f);
        spreadLayout3.addChild(frontLabel);
        spreadLayout3.addChild(backLabel);
        spreadLayout3.asLayout();
        linearLayout.addChild(spreadLayout3);
        linearLayout.addChild(outputLabel);

        spacer = new Spacer(navigator);
        spacer.setHeight(Layout.density * 20.0f);
        linearLayout.addChild(spacer);
        linearLayout.addChild(transformer);
        linearLayout.addChild(transformerLabel);
        linearLayout.asLayout();
        spreadLayout2.addChild(linearLayout);
        spreadLayout2.asLayout();
        // The slider row's height is set to 350 density units after its asLayout call, which is
        // 525 units at density 1.5.
        spreadLayout2.setHeight(Layout.density * 350.0f);
        paddingLayout.child = spreadLayout2;
        paddingLayout.asLayout();
        overlayLayout.base = paddingLayout;
        overlayLayout.asLayout();
        spreadLayout.addChild(overlayLayout);
        spreadLayout.addChild(outputBus);
        spreadLayout.asLayout();
        alignLayout.child = spreadLayout;
        alignLayout.asLayout();
        return alignLayout;
    }
}
