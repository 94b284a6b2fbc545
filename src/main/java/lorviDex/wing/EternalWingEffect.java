/*
 * Builds the eternal wing effect: a glow image overlaid by six WingHub bars, four WingLedPanel
 * lights and a ThresholdGroup of thirteen led_base captions. The constructor creates and adds
 * every widget. createTarget() positions them by fractions of the glow image and wraps the result
 * in horizontal padding, and showOff() lays that tree over the container's current bounds. The
 * thirteen captions sit in a separate layout assigned as the group's mainMeter, so their
 * rectangles are relative to the group's narrow strip rather than to the whole image.
 */
package lorviDex.wing;

import lorviDex.chart.ThresholdGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;

public final class EternalWingEffect extends ClippedContainer {
    /**
     * Hub bars; their positions come only from the rectangles in createTarget(), not from their
     * field names.
     */
    public final WingHub middleRight;
    public final WingHub upperLeft;
    public final WingHub middleLeft;
    public final WingHub lowerLeft;
    public final WingHub lowerRight;
    /**
     * LED panels, each a ChoiceGroup whose on frame shows a single led_base caption.
     */
    public final WingLedPanel ledTopLeft;
    public final WingLedPanel ledTopRight;
    public final WingLedPanel ledBottomLeft;
    public final WingLedPanel ledBottomRight;
    /**
     * Its comparison mode is set once in the constructor, before any caption is added.
     */
    public final ThresholdGroup ledArray;
    /**
     * Level captions; ledBar1 is added to the group first and ledBar13 last.
     */
    public final Caption ledBar1;
    public final Caption ledBar2;
    public final Caption ledBar3;
    public final Caption ledBar4;
    public final Caption ledBar5;
    public final Caption ledBar6;
    public final Caption ledBar7;
    public final Caption ledBar8;
    public final Caption ledBar9;
    public final Caption ledBar10;
    public final Caption ledBar11;
    public final Caption ledBar12;
    public final Caption ledBar13;
    public final Caption effectGlow;
    public final WingHub upperRight;

    public EternalWingEffect(ActivityNavigator context) {
        super(context);
        effectGlow = new Caption(context, "wing_fx_eternal");
        // Caps the glow image's width at 900 units times the global layout scale.
        effectGlow.maxWidth = Layout.scale * 900.0f;
        addChild(effectGlow);
        upperLeft = new WingHub(context);
        addChild(upperLeft);
        middleLeft = new WingHub(context);
        addChild(middleLeft);
        lowerLeft = new WingHub(context);
        addChild(lowerLeft);
        upperRight = new WingHub(context);
        addChild(upperRight);
        middleRight = new WingHub(context);
        addChild(middleRight);
        lowerRight = new WingHub(context);
        addChild(lowerRight);
        ledTopLeft = new WingLedPanel(context);
        addChild(ledTopLeft);
        ledTopRight = new WingLedPanel(context);
        addChild(ledTopRight);
        ledBottomLeft = new WingLedPanel(context);
        addChild(ledBottomLeft);
        ledBottomRight = new WingLedPanel(context);
        addChild(ledBottomRight);
        ledArray = new ThresholdGroup(context);
        ledArray.useLessOrEqual();
        addChild(ledArray);
        // All thirteen LEDs share one image and colour; the order of addEntry calls is the
        // order the threshold walks.
        ledBar1 = new Caption(context, "led_base");
        ledBar1.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar1);
        ledBar2 = new Caption(context, "led_base");
        ledBar2.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar2);
        ledBar3 = new Caption(context, "led_base");
        ledBar3.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar3);
        ledBar4 = new Caption(context, "led_base");
        ledBar4.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar4);
        ledBar5 = new Caption(context, "led_base");
        ledBar5.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar5);
        ledBar6 = new Caption(context, "led_base");
        ledBar6.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar6);
        ledBar7 = new Caption(context, "led_base");
        ledBar7.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar7);
        ledBar8 = new Caption(context, "led_base");
        ledBar8.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar8);
        ledBar9 = new Caption(context, "led_base");
        ledBar9.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar9);
        ledBar10 = new Caption(context, "led_base");
        ledBar10.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar10);
        ledBar11 = new Caption(context, "led_base");
        ledBar11.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar11);
        ledBar12 = new Caption(context, "led_base");
        ledBar12.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar12);
        ledBar13 = new Caption(context, "led_base");
        ledBar13.setFontSize(-1.4411957E17f);
        ledArray.addEntry(ledBar13);
    }

    @Override
    public final void showOff() {
        // A new layout tree is built on every call, so any change made in createTarget() takes
        // effect at the next showOff().
        createTarget().onBounds(x, y, width, height);
    }

    @Override
    public final ScrollableView createTarget() {
        PaddingLayout paddingLayout = new PaddingLayout();
        // Only horizontal padding is set, at 10 units times the layout scale.
        paddingLayout.setHorizontalPadding(Layout.scale * 10.0f);
        DecorationLayout contentLayout = new DecorationLayout();
        contentLayout.content = effectGlow;
        // All six hubs share a 0.11 by 0.36 box. Four share the second coordinate 0.147, with
        // first coordinates stepping by about 0.22 (0.145, 0.364, 0.58, 0.799); middleRight and
        // lowerRight reuse the last two first coordinates with 0.525 as the second.
        contentLayout.addDecoration(upperLeft, 0.145f, 0.147f, 0.11f, 0.36f);
        contentLayout.addDecoration(middleLeft, 0.364f, 0.147f, 0.11f, 0.36f);
        contentLayout.addDecoration(lowerLeft, 0.58f, 0.147f, 0.11f, 0.36f);
        contentLayout.addDecoration(upperRight, 0.799f, 0.147f, 0.11f, 0.36f);
        contentLayout.addDecoration(middleRight, 0.58f, 0.525f, 0.11f, 0.36f);
        contentLayout.addDecoration(lowerRight, 0.799f, 0.525f, 0.11f, 0.36f);
        // The four LED panels share a 0.05 by 0.15 box.
        contentLayout.addDecoration(ledTopLeft, 0.188f, 0.595f, 0.05f, 0.15f);
        contentLayout.addDecoration(ledTopRight, 0.488f, 0.29f, 0.05f, 0.15f);
        contentLayout.addDecoration(ledBottomLeft, 0.706f, 0.29f, 0.05f, 0.15f);
        contentLayout.addDecoration(ledBottomRight, 0.706f, 0.664f, 0.05f, 0.15f);
        DecorationLayout ledLayout = new DecorationLayout();
        // These fractions are of the ledArray box, because this layout becomes the group's
        // mainMeter. The second coordinate rises from 0.034 to 0.826 in steps of 0.065 to 0.068,
        // while the first shrinks from 0.562 to 0.26, giving a slanted column of equal 0.3 by 0.08
        // boxes.
        ledLayout.addDecoration(ledBar1, 0.562f, 0.034f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar2, 0.542f, 0.099f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar3, 0.518f, 0.164f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar4, 0.498f, 0.229f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar5, 0.473f, 0.297f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar6, 0.445f, 0.364f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar7, 0.415f, 0.43f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar8, 0.39f, 0.496f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar9, 0.365f, 0.562f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar10, 0.34f, 0.628f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar11, 0.31f, 0.694f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar12, 0.28f, 0.76f, 0.3f, 0.08f);
        ledLayout.addDecoration(ledBar13, 0.26f, 0.826f, 0.3f, 0.08f);
        // The inner layout is finished with asLayout() before the group receives it, the same step
        // every layout here takes before use.
        ledLayout.asLayout();
        ledArray.mainMeter = ledLayout;
        // The group gets a 0.07 by 0.9 box of the glow image, and all thirteen captions are spread
        // inside it.
        contentLayout.addDecoration(ledArray, 0.05f, 0.05f, 0.07f, 0.9f);
        contentLayout.asLayout();
        paddingLayout.child = contentLayout;
        paddingLayout.asLayout();
        return paddingLayout;
    }
}
