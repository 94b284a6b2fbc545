/*
 * Draws the editor's overlay bar: a title and subtitle header, an accent bar, a scroll list, and a
 * column of menu rows, with any excess rows folded into a trailing overflow item. Children 0 and 1
 * are the scroll list and the overflow item, and rows start at index 2. The editor's setGroups
 * rebuilds these rows before it calls showOff. Choices from the rows and from the overflow item go
 * to the target listener, while a click on the scroll list sends the editor back.
 */
package lorviDex.menu4;

import lorviDex.assets.UiAssets;
import lorviDex.channel13.ScrollList;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.PaddingLayout;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.shapes.AccentBar;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;
import lorviDex.widget.Container;

public final class ContextMenu extends Container implements ClickListener, ItemSelectListener {
    public final ScrollList scrollList;
    public final MenuItem rootItem;
    public final AccentBar scrollbar;
    public final Label titleLabel;
    public final Label subtitleLabel;
    private final ItemSelectListener target;
    /**
     * This counts rows whose group has sortOrder 2. setGroups sets it, and showOff moves those
     * rows into the overflow item.
     */
    public int hiddenCount;
    /**
     * The vertical position of the divider line, computed in showOff and read by draw.
     */
    private float dividerY;

    public ContextMenu(ActivityNavigator navigator, ItemSelectListener target) {
        super(navigator);
        this.titleLabel = new Label(this.navigator, "", 1, 1);
        this.subtitleLabel = new Label(this.navigator, "", 1, 1);
        this.scrollList = new ScrollList(this.navigator);
        // addEntry returns the new child, so the overflow item starts with a "..." group whose
        // command is -1. showOff replaces that group when it has rows to fold in.
        this.rootItem = new MenuItem(this.navigator, new MenuGroup().addEntry(-1, "...", -1, 0));
        this.hiddenCount = 0;
        this.target = target;
        this.titleLabel.setFont(UiAssets.sizeMedium);
        // Clicks on the scroll list arrive at onClick, and choices made through the overflow item
        // arrive at select.
        this.scrollList.listener = this;
        this.rootItem.selectListener = this;
        this.rootItem.icon.setFont(UiAssets.sizeLarge);
        float white = ColorUtil.packRgb(255, 255, 255);
        this.titleLabel.setTextColor(white);
        this.subtitleLabel.setTextColor(white);
        this.scrollbar = new AccentBar(navigator, white);
        this.addChild(this.scrollList);
        this.addChild(this.rootItem);
    }

    @Override
    public final void showOff() {
        ConstraintLayout root = new ConstraintLayout(Layout.margin * 5.0F);
        LinearLayout header = new LinearLayout2(4, 2.0F);
        this.titleLabel.setFont((int) (Layout.gap * 1.3F));
        this.subtitleLabel.setFont((int) (Layout.gap * 1.3F));
        header.addChild(this.titleLabel);
        header.addChild(this.subtitleLabel);
        float inset = Layout.gap * 0.3F;
        PaddingLayout padded = new PaddingLayout(header.asLayout());
        padded.setPadding(inset);
        root.setLeft(padded.asLayout());
        float rowHeight = this.rootItem.getPreferredSize().height;
        // The row count leaves out the first two children and any hidden rows. Having a hidden row
        // forces the overflow item to appear.
        int visibleCount = this.children.size() - 2;
        int hidden = this.hiddenCount;
        boolean overflow;
        if (hidden > 0) {
            visibleCount -= hidden;
            overflow = true;
        } else {
            overflow = false;
        }

        // If the rows do not fit the space left after the inset and the subtitle width, one slot
        // is kept for the overflow item. For example, with 500 available, a row height of 100 and
        // 6 rows, 600 exceeds 500, so max(5 - 1, 0) = 4 rows are shown.
        float available = this.width - inset - this.subtitleLabel.getPreferredSize().width;
        if (visibleCount * rowHeight > available) {
            visibleCount = (int) Math.max(available / rowHeight - 1.0F, 0.0F);
            overflow = true;
        }

        LinearLayout column = new SpreadLayout(0, 0.0F);
        column.crossAlign = 1;
        // The first two children are the scroll list and the overflow item.
        int end = visibleCount + 2;
        // Shown rows are made visible again because an earlier layout may have hidden them.
        for (int index = 2; index < end; index++) {
            Component child = this.children.get(index);
            child.setVisible(true);
            column.addChild(child);
        }

        this.rootItem.setVisible(overflow);
        if (overflow) {
            MenuGroup previous = this.rootItem.group;
            // A fresh overflow group is built on every layout from the previous command, label and
            // sortOrder, so children from an earlier layout do not pile up.
            MenuGroup overflowGroup = new MenuGroup(previous.command, previous.label, -1, previous.sortOrder);
            this.rootItem.group = overflowGroup;
            for (; end < this.children.size(); end++) {
                // This cast relies on every child from index 2 onward being a MenuItem, which is
                // how setGroups fills the list.
                MenuItem item = (MenuItem) this.children.get(end);
                item.setVisible(false);
                overflowGroup.children.add(item.group);
            }
            column.addChild(this.rootItem);
        }

        root.center = column.asLayout();
        // The layout and the scroll list leave a strip of twice the padding at the bottom. The
        // divider is drawn in that strip, while the accent bar runs the full height with the inset
        // as its width.
        float dividerHeight = Layout.padding * 2.0F;
        root.asLayout().onBounds(this.x, this.y, this.width, this.height - dividerHeight);
        this.scrollList.onBounds(this.x, this.y, this.subtitleLabel.width + inset, this.height - dividerHeight);
        this.scrollbar.opacity = 0.5F;
        this.scrollbar.setBounds(this.x, this.y, inset, this.height);
        this.dividerY = this.y + this.height - dividerHeight;
    }

    @Override
    public final void draw(GroupedSpriteBatch painter, float alpha) {
        // The shadow fill is painted first so that the labels, the bar and the rows draw on top of
        // it.
        painter.setPackedColor(theme.shadowColor);
        painter.drawRegion(region, this.x, this.y, this.width, this.height);
        painter.setPackedColor(theme.dimTone.primary);
        this.titleLabel.draw(painter, alpha);
        this.subtitleLabel.draw(painter, alpha);
        this.scrollbar.draw(painter, alpha);
        super.draw(painter, alpha);
        painter.setPackedColor(theme.lineColor);
        painter.drawRegion(region, this.x, this.dividerY, this.width, Layout.padding);
    }

    @Override
    public final void select(int command) {
        this.target.select(command);
    }

    @Override
    public final void onClick(int index) {
        // Any click on the scroll list makes the editor go back, whatever the index.
        this.navigator.host.goBack();
    }
}
