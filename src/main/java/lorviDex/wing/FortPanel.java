/*
 * Builds a panel from a background Caption, twelve SmallFader bars and five LedSwitch lights, all
 * created in the constructor. Layout follows the other effect panels: each showOff call builds a
 * new DecorationLayout over the Caption through createTarget. That layout is wrapped in a
 * PaddingLayout with 10 density-scaled units of horizontal padding, and the panel's bounds are
 * then applied.
 */
package lorviDex.wing;

import lorviDex.view2.Caption;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;
import lorviDex.layout3.DecorationLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.ClippedContainer;

public final class FortPanel extends ClippedContainer {
    public final Caption fxBody;
    public final SmallFader fader1;
    public final SmallFader fader2;
    public final SmallFader fader3;
    public final SmallFader fader4;
    public final SmallFader fader5;
    public final SmallFader fader6;
    public final SmallFader fader7;
    public final SmallFader fader8;
    public final SmallFader fader9;
    public final SmallFader fader10;
    public final SmallFader fader11;
    public final SmallFader fader12;
    public final LedSwitch led1;
    public final LedSwitch led2;
    public final LedSwitch led3;
    public final LedSwitch led4;
    public final LedSwitch led5;

    public FortPanel(ActivityNavigator nav) {
        super(nav);
        fxBody = new Caption(nav, "wing_fx_fort110");
        fxBody.maxWidth = 900 * Layout.density;
        addChild(fxBody);
        // Ten faders are built at position 120, 300; only fader8 and fader10 use 180, 145.
        fader1 = new SmallFader(nav, 120, 300);
        addChild(fader1);
        fader2 = new SmallFader(nav, 120, 300);
        addChild(fader2);
        fader3 = new SmallFader(nav, 120, 300);
        addChild(fader3);
        fader4 = new SmallFader(nav, 120, 300);
        addChild(fader4);
        fader5 = new SmallFader(nav, 120, 300);
        addChild(fader5);
        fader6 = new SmallFader(nav, 120, 300);
        addChild(fader6);
        fader7 = new SmallFader(nav, 120, 300);
        addChild(fader7);
        fader8 = new SmallFader(nav, 180, 145);
        addChild(fader8);
        fader9 = new SmallFader(nav, 120, 300);
        addChild(fader9);
        fader10 = new SmallFader(nav, 180, 145);
        addChild(fader10);
        fader11 = new SmallFader(nav, 120, 300);
        addChild(fader11);
        fader12 = new SmallFader(nav, 120, 300);
        addChild(fader12);
        // led1 to led3 share one on color and led4 and led5 another; as with every LedSwitch, the
        // off color is 0.
        led1 = new LedSwitch(nav, -4.253659E37f);
        addChild(led1);
        led2 = new LedSwitch(nav, -4.253659E37f);
        addChild(led2);
        led3 = new LedSwitch(nav, -4.253659E37f);
        addChild(led3);
        led4 = new LedSwitch(nav, -4.28676E37f);
        addChild(led4);
        led5 = new LedSwitch(nav, -4.28676E37f);
        addChild(led5);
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
        // Two sizes are used: fader1, fader4, fader7 and fader9 get 0.10 by 0.33, and the other
        // eight get 0.08 by 0.26. fader8 and fader10, the ones built at the other position, are
        // both in the smaller group. fader2 and fader3 share first value 0.159, and fader5 and
        // fader6 share 0.39; each pair splits between second values 0.212 and 0.565.
        main.addDecoration(fader1, 0.038f, 0.48f, 0.10f, 0.33f);
        main.addDecoration(fader2, 0.159f, 0.212f, 0.08f, 0.26f);
        main.addDecoration(fader3, 0.159f, 0.565f, 0.08f, 0.26f);
        main.addDecoration(fader4, 0.272f, 0.48f, 0.10f, 0.33f);
        main.addDecoration(fader5, 0.39f, 0.212f, 0.08f, 0.26f);
        main.addDecoration(fader6, 0.39f, 0.565f, 0.08f, 0.26f);
        main.addDecoration(fader7, 0.607f, 0.175f, 0.10f, 0.33f);
        main.addDecoration(fader8, 0.522f, 0.565f, 0.08f, 0.26f);
        main.addDecoration(fader9, 0.767f, 0.175f, 0.10f, 0.33f);
        main.addDecoration(fader10, 0.684f, 0.565f, 0.08f, 0.26f);
        main.addDecoration(fader11, 0.814f, 0.565f, 0.08f, 0.26f);
        main.addDecoration(fader12, 0.907f, 0.565f, 0.08f, 0.26f);

        // The lights share second value 0.24 and size 0.05 by 0.14. Ordered by first value they
        // run led1 (0.028), led4 (0.101), led5 (0.334), led2 (0.500), led3 (0.922), not in field
        // order.
        main.addDecoration(led1, 0.028f, 0.24f, 0.05f, 0.14f);
        main.addDecoration(led2, 0.500f, 0.24f, 0.05f, 0.14f);
        main.addDecoration(led3, 0.922f, 0.24f, 0.05f, 0.14f);
        main.addDecoration(led4, 0.101f, 0.24f, 0.05f, 0.14f);
        main.addDecoration(led5, 0.334f, 0.24f, 0.05f, 0.14f);

        // main is finished before it becomes the padding child, and the padding layout is finished
        // last.
        main.asLayout();

        paddingLayout.child = main;

        paddingLayout.asLayout();

        return paddingLayout;
    }
}
