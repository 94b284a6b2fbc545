/*
 * Builds the even88 wing effect: six WingCenterSlot bars, five WingLevelSlot bars each given its
 * own colour value, and five WingLabel lights over a glow image. The constructor creates and adds
 * them all. createTarget() lines the centre slots up on one second coordinate and the level slots
 * on another, offset to fall between them, and places the labels near the two ends before wrapping
 * everything in horizontal padding. showOff() applies the result to the container's current
 * bounds.
 */
package lorviDex.wing;

import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.view2.Caption;
import lorviDex.widget.ClippedContainer;

public final class Even88WingEffect extends ClippedContainer {
    public final WingLevelSlot pivotB;
    public final WingCenterSlot slotF;
    public final WingCenterSlot slotB;
    public final WingCenterSlot slotC;
    public final WingCenterSlot slotD;
    public final WingCenterSlot slotE;
    public final WingLevelSlot pivotE;
    public final WingLevelSlot pivotD;
    public final WingLevelSlot pivotC;
    public final WingLevelSlot pivotA;
    public final WingCenterSlot slotA;
    public final WingLabel labelA;
    public final WingLabel labelB;
    public final WingLabel labelC;
    public final WingLabel labelD;
    public final WingLabel labelE;
    public final Caption effectGlow;

    public Even88WingEffect(ActivityNavigator context) {
        super(context);
        effectGlow = new Caption(context, "wing_fx_even88e");
        // Caps the glow image's width at 900 units times the global layout scale.
        effectGlow.maxWidth = Layout.scale * 900.0f;
        addChild(effectGlow);
        slotA = new WingCenterSlot(context);
        addChild(slotA);
        slotB = new WingCenterSlot(context);
        addChild(slotB);
        slotC = new WingCenterSlot(context);
        addChild(slotC);
        slotD = new WingCenterSlot(context);
        addChild(slotD);
        slotE = new WingCenterSlot(context);
        addChild(slotE);
        slotF = new WingCenterSlot(context);
        addChild(slotF);
        // pivotA and pivotD get one colour value and the other three get another; each value goes
        // straight to the slot's barColor.
        pivotA = new WingLevelSlot(context, -4.2535296E37f);
        addChild(pivotA);
        pivotB = new WingLevelSlot(context, -1.7014117E38f);
        addChild(pivotB);
        pivotC = new WingLevelSlot(context, -1.7014117E38f);
        addChild(pivotC);
        pivotD = new WingLevelSlot(context, -4.2535296E37f);
        addChild(pivotD);
        pivotE = new WingLevelSlot(context, -1.7014117E38f);
        addChild(pivotE);
        // labelA gets the colour string 0,255,0 and the other four get 255,255,0; WingLabel passes
        // it to its labelText ring.
        labelA = new WingLabel(context, "0,255,0");
        addChild(labelA);
        labelB = new WingLabel(context, "255,255,0");
        addChild(labelB);
        labelC = new WingLabel(context, "255,255,0");
        addChild(labelC);
        labelD = new WingLabel(context, "255,255,0");
        addChild(labelD);
        labelE = new WingLabel(context, "255,255,0");
        addChild(labelE);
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
        // The six centre slots share second coordinate 0.515, and their first coordinate steps by
        // about 0.174, from 0.015 to 0.888. All bars use the same 0.105 by 0.45 box.
        contentLayout.addDecoration(slotA, 0.015f, 0.515f, 0.105f, 0.45f);
        contentLayout.addDecoration(slotB, 0.19f, 0.515f, 0.105f, 0.45f);
        contentLayout.addDecoration(slotC, 0.364f, 0.515f, 0.105f, 0.45f);
        contentLayout.addDecoration(slotD, 0.538f, 0.515f, 0.105f, 0.45f);
        contentLayout.addDecoration(slotE, 0.713f, 0.515f, 0.105f, 0.45f);
        contentLayout.addDecoration(slotF, 0.888f, 0.515f, 0.105f, 0.45f);
        // Each level slot sits halfway between two neighbouring centre slots; for example, pivotA
        // at 0.102 is the midpoint of 0.015 and 0.19, and pivotE at 0.8 is the midpoint of 0.713
        // and 0.888.
        contentLayout.addDecoration(pivotA, 0.102f, 0.035f, 0.105f, 0.45f);
        contentLayout.addDecoration(pivotB, 0.277f, 0.035f, 0.105f, 0.45f);
        contentLayout.addDecoration(pivotC, 0.451f, 0.035f, 0.105f, 0.45f);
        contentLayout.addDecoration(pivotD, 0.625f, 0.035f, 0.105f, 0.45f);
        contentLayout.addDecoration(pivotE, 0.8f, 0.035f, 0.105f, 0.45f);
        // Labels share a 0.055 by 0.135 box: labelA and labelB sit at first coordinate 0.04,
        // labelC and labelE share second coordinate 0.6258, and labelD sits alone at 0.912.
        contentLayout.addDecoration(labelA, 0.04f, 0.12f, 0.055f, 0.135f);
        contentLayout.addDecoration(labelB, 0.04f, 0.357f, 0.055f, 0.135f);
        contentLayout.addDecoration(labelC, 0.127f, 0.6258f, 0.055f, 0.135f);
        contentLayout.addDecoration(labelD, 0.912f, 0.357f, 0.055f, 0.135f);
        contentLayout.addDecoration(labelE, 0.8248f, 0.6258f, 0.055f, 0.135f);
        contentLayout.asLayout();
        paddingLayout.child = contentLayout;
        paddingLayout.asLayout();
        return paddingLayout;
    }
}
