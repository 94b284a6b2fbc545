/*
 * Builds the main panel from a background Caption, four Fader bars, two SoulButtonPanel buttons
 * labeled "FAST" and "-40", a WingLabelPanel and a ThresholdGroup of nine RingRangeControl lamps.
 * Every control is created once in the constructor, and each showOff call rebuilds the layout
 * through createTarget and applies the panel's bounds. The lamps are not direct children but
 * entries of the ThresholdGroup. createTarget gives that group its own stacked DecorationLayout as
 * mainMeter before placing the group in the main layout.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.chart.ThresholdGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.ui.ring.RingRangeControl;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.ClippedContainer;

public final class WingMainPanel extends ClippedContainer {
    public final Caption fxBody;
    public final Fader fader1;
    public final Fader fader2;
    public final Fader fader3;
    public final Fader fader4;
    public final SoulButtonPanel fastButton;
    public final SoulButtonPanel dbButton;

    public final WingLabelPanel onOffSwitch;

    public final ThresholdGroup lampStrip;

    public final RingRangeControl lamp1;
    public final RingRangeControl lamp2;
    public final RingRangeControl lamp3;
    public final RingRangeControl lamp4;
    public final RingRangeControl lamp5;
    public final RingRangeControl lamp6;
    public final RingRangeControl lamp7;
    public final RingRangeControl lamp8;
    public final RingRangeControl lamp9;

    public WingMainPanel(ActivityNavigator nav) {
        super(nav);
        fxBody = new Caption(nav, "wing_fx_even88g");
        fxBody.maxWidth = 900 * Layout.density;
        addChild(fxBody);
        fader1 = new Fader(nav);
        addChild(fader1);
        fader2 = new Fader(nav);
        addChild(fader2);
        fader3 = new Fader(nav);
        addChild(fader3);
        fader4 = new Fader(nav);
        addChild(fader4);
        fastButton = new SoulButtonPanel(nav, "FAST");
        addChild(fastButton);
        dbButton = new SoulButtonPanel(nav, "-40");
        addChild(dbButton);
        onOffSwitch = new WingLabelPanel(nav, "0,255,0", "ON");
        addChild(onOffSwitch);

        lampStrip = new ThresholdGroup(nav);
        // useLessOrEqual is set right after construction, before any lamp is added.
        lampStrip.useLessOrEqual();
        addChild(lampStrip);
        // All nine lamps get identical colors and are added with addEntry in order lamp1 to lamp9;
        // besides that entry order, only their layout slot sets them apart.
        lamp1 = new RingRangeControl(nav);
        lamp1.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp1);
        lamp2 = new RingRangeControl(nav);
        lamp2.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp2);
        lamp3 = new RingRangeControl(nav);
        lamp3.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp3);
        lamp4 = new RingRangeControl(nav);
        lamp4.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp4);
        lamp5 = new RingRangeControl(nav);
        lamp5.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp5);
        lamp6 = new RingRangeControl(nav);
        lamp6.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp6);
        lamp7 = new RingRangeControl(nav);
        lamp7.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp7);
        lamp8 = new RingRangeControl(nav);
        lamp8.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp8);
        lamp9 = new RingRangeControl(nav);
        lamp9.setColors("0,255,0", "0,0,0");
        lampStrip.addEntry(lamp9);
    }

    @Override
    public final void showOff() {
        ScrollableView target = createTarget();
        target.onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        PaddingLayout paddingLayout = new PaddingLayout();
        paddingLayout.setHorizontalPadding(10 * Layout.density);

        DecorationLayout main = new DecorationLayout();
        main.content = fxBody;
        // The faders share every value except the first, which steps by about 0.183: 0.272, 0.455,
        // 0.638, 0.820.
        main.addDecoration(fader1, 0.272f, 0.16f, 0.105f, 0.5f);
        main.addDecoration(fader2, 0.455f, 0.16f, 0.105f, 0.5f);
        main.addDecoration(fader3, 0.638f, 0.16f, 0.105f, 0.5f);
        main.addDecoration(fader4, 0.820f, 0.16f, 0.105f, 0.5f);

        main.addDecoration(fastButton, 0.172f, 0.654f, 0.08f, 0.15f);
        main.addDecoration(dbButton, 0.421f, 0.654f, 0.08f, 0.15f);

        main.addDecoration(onOffSwitch, 0.09f, 0.194f, 0.05f, 0.088f);

        // All nine lamps are stacked at first value 0, third value 1 and height 0.05, with second
        // values rising in entry order from 0 to 0.96, roughly 0.12 apart.
        DecorationLayout panel = new DecorationLayout();
        panel.addDecoration(lamp1, 0, 0.0f, 1, 0.05f);
        panel.addDecoration(lamp2, 0, 0.12f, 1, 0.05f);
        panel.addDecoration(lamp3, 0, 0.235f, 1, 0.05f);
        panel.addDecoration(lamp4, 0, 0.355f, 1, 0.05f);
        panel.addDecoration(lamp5, 0, 0.475f, 1, 0.05f);
        panel.addDecoration(lamp6, 0, 0.594f, 1, 0.05f);
        panel.addDecoration(lamp7, 0, 0.72f, 1, 0.05f);
        panel.addDecoration(lamp8, 0, 0.84f, 1, 0.05f);
        panel.addDecoration(lamp9, 0, 0.96f, 1, 0.05f);
        panel.asLayout();

        // The lamp layout is finished and handed to the group before the group is placed in main
        // and main is finished.
        lampStrip.mainMeter = panel;

        // The strip is narrow at 0.027 by 0.39, with first value 0.103, just past the switch's
        // 0.09.
        main.addDecoration(lampStrip, 0.103f, 0.4f, 0.027f, 0.39f);

        main.asLayout();

        paddingLayout.child = main;

        paddingLayout.asLayout();

        return paddingLayout;
    }
}
