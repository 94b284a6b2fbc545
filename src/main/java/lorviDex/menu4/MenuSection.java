/*
 * A checkbox row for a submenu entry. It stores the group's command in value3 and draws an
 * emphasized Caption, built from the group's parentIndex, to the left of the label.
 */
package lorviDex.menu4;

import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Caption;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.Layout;

public final class MenuSection extends CheckBox {
    private final Caption thumb;

    public MenuSection(ActivityNavigator navigator, MenuGroup group) {
        super(navigator, group.label);
        this.value3 = group.command;
        this.thumb = new Caption(navigator, group.parentIndex);
        this.thumb.setEmphasis(true);
    }

    @Override
    public final void showOff() {
        float padding = Layout.padding;
        // The caption width is the smaller of 75% of the height and 17.5% of the width. A 200x40
        // row gives min(30, 35) = 30, so the label starts 30 plus the padding to the right.
        float iconSize = Math.min(this.height * 0.75F, this.width * 0.175F);
        this.label.onBounds(this.x + padding + iconSize, this.y + padding, this.width - 2.0F * padding - iconSize, this.height - 2.0F * padding);
        this.thumb.onBounds(this.x + padding, this.y + padding, iconSize, this.height);
    }

    @Override
    public final void draw(GroupedSpriteBatch painter, float alpha) {
        super.draw(painter, alpha);
        this.thumb.draw(painter, alpha);
    }
}
