/*
 * Builds the even84 wing effect: a glow image with five WingSideSlot bars, three WingPivotSlot
 * bars and one WingLabelPanel labelled HI-Q. The constructor creates and adds them all.
 * createTarget() places each one by fractions of the glow image inside horizontal padding, and
 * showOff() applies that layout to the container's current bounds.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;

public final class Even84WingEffect extends ClippedContainer {
    public final WingSideSlot leftUpper;
    public final WingSideSlot rightUpper;
    public final WingLabelPanel label;
    public final WingSideSlot rightLowerSlot;
    public final WingPivotSlot pivotRightLower;
    public final WingSideSlot rightLower;
    public final WingPivotSlot pivotLeftUpper;
    public final WingSideSlot leftLower;
    public final WingPivotSlot pivotLeftLower;
    public final Caption effectGlow;

    public Even84WingEffect(ActivityNavigator context) {
        super(context);
        effectGlow = new Caption(context, "wing_fx_even84e");
        // Caps the glow image's width at 900 units times the global layout scale.
        effectGlow.maxWidth = Layout.scale * 900.0f;
        addChild(effectGlow);
        leftUpper = new WingSideSlot(context);
        addChild(leftUpper);
        rightUpper = new WingSideSlot(context);
        addChild(rightUpper);
        // Pivot slots receive their position through the constructor, so the pairs (180, 120),
        // (180, 180) and (270, 90) stand in for the fixed position the other bar types set for
        // themselves.
        pivotLeftUpper = new WingPivotSlot(context, 180.0f, 120.0f);
        addChild(pivotLeftUpper);
        leftLower = new WingSideSlot(context);
        addChild(leftLower);
        pivotLeftLower = new WingPivotSlot(context, 180.0f, 180.0f);
        addChild(pivotLeftLower);
        rightLower = new WingSideSlot(context);
        addChild(rightLower);
        pivotRightLower = new WingPivotSlot(context, 270.0f, 90.0f);
        addChild(pivotRightLower);
        rightLowerSlot = new WingSideSlot(context);
        addChild(rightLowerSlot);
        // The first string becomes the colour of the panel's labelText ring, and the second
        // becomes the text of its overlay Label.
        label = new WingLabelPanel(context, "255,255,0", "HI-Q");
        addChild(label);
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
        paddingLayout.setHorizontalPadding(Layout.scale * 10.0f);
        DecorationLayout contentLayout = new DecorationLayout();
        contentLayout.content = effectGlow;
        // Every bar shares a 0.105 by 0.4 box. leftUpper and rightUpper stand alone at second
        // coordinate 0.34, at 0.073 and 0.783; the other six form three columns at 0.236, 0.458
        // and 0.605, each pairing one widget at 0.13 with one at 0.58.
        contentLayout.addDecoration(leftUpper, 0.073f, 0.34f, 0.105f, 0.4f);
        contentLayout.addDecoration(rightUpper, 0.783f, 0.34f, 0.105f, 0.4f);
        contentLayout.addDecoration(pivotLeftUpper, 0.236f, 0.13f, 0.105f, 0.4f);
        contentLayout.addDecoration(leftLower, 0.236f, 0.58f, 0.105f, 0.4f);
        contentLayout.addDecoration(pivotLeftLower, 0.458f, 0.13f, 0.105f, 0.4f);
        contentLayout.addDecoration(rightLower, 0.458f, 0.58f, 0.105f, 0.4f);
        contentLayout.addDecoration(pivotRightLower, 0.605f, 0.13f, 0.105f, 0.4f);
        contentLayout.addDecoration(rightLowerSlot, 0.605f, 0.58f, 0.105f, 0.4f);
        // The label gets a much smaller 0.05 by 0.088 box, between the two left columns.
        contentLayout.addDecoration(label, 0.37f, 0.497f, 0.05f, 0.088f);
        contentLayout.asLayout();
        paddingLayout.child = contentLayout;
        paddingLayout.asLayout();
        return paddingLayout;
    }
}
