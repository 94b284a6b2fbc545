/*
 * One row of the context menu, made of a Caption built from the group's parentIndex, an optional
 * text label, a highlight border and tap tracking. A click chooses which command to report from
 * the group's children. With no children it reports the item's own command, with one child it
 * reports that child's command, and with more it opens a SubMenu and passes the choice on.
 * Commands go to selectListener and are dropped while it is null.
 */
package lorviDex.menu4;

import lorviDex.assets.UiAssets;
import lorviDex.editor.ActivityNavigator;
import lorviDex.touch2.TapHandler;
import lorviDex.view2.Caption;
import lorviDex.label.Label;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.ColorUtil;
import lorviDex.widget.Component;

public final class MenuItem extends Component implements ClickListener {
    /**
     * Command reported when the item's group has no children
     */
    public final int defaultCommand;
    public final Label icon;
    public MenuGroup group;
    public ItemSelectListener selectListener;
    private boolean highlighted;
    private final TapHandler pressTracker;
    private final Caption label;

    public MenuItem(ActivityNavigator navigator, MenuGroup group) {
        super(navigator);
        this.highlighted = false;
        this.pressTracker = new TapHandler(this, this, null);
        this.defaultCommand = group.command;
        this.group = group;
        this.label = new Caption(navigator, group.parentIndex);
        this.label.setZoom(0.8F);
        // The text label is created whenever the caption is not visible or the group is checked.
        // This guarantees a label in the branch of showOff that uses only the label.
        if (this.label.visible && !group.checked) {
            this.icon = null;
        } else {
            this.icon = new Label(navigator, group.label, 0, 3);
            this.icon.setTextColor(ColorUtil.packRgb(255, 255, 255));
        }

        this.position.height = Layout.gap * 0.77F;
        this.position.width = -1;
    }

    @Override
    public final void dispose() {
        this.label.dispose();
    }

    @Override
    public final void showOff() {
        if (this.label.visible) {
            float margin = Layout.margin;
            // With a caption and no label, the caption takes 75% of the height minus the margin
            // and is centred. For a height of 100 and a margin of 10 that gives 67.5, placed at y
            // + 16.25.
            float inner = this.height - margin;
            float scaled = inner * 0.75F;
            if (this.icon == null) {
                this.label.onBounds(this.x, this.y + this.height * 0.5F - 0.5F * scaled, this.width, scaled);
                return;
            }
            // With a label, the caption size also subtracts eight paddings, and the label fills
            // the rest of the row below it. With a padding of 2 the caption is (90 - 16) * 0.75 =
            // 55.5 and the label is 44.5.
            float labelSize = (inner - Layout.padding * 8.0F) * 0.75F;
            float iconSize = this.height - labelSize;
            this.label.onBounds(this.x, this.y + (this.height - iconSize) * 0.6F - 0.5F * labelSize, this.width, labelSize);
            this.icon.setFont(UiAssets.sizeTiny);
            this.icon.onBounds(this.x, this.y + labelSize, this.width, iconSize);
            return;
        }
        // When the caption is hidden, the label fills the whole row.
        this.icon.onBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final void draw(GroupedSpriteBatch painter, float alpha) {
        if (!this.visible) {
            return;
        }
        Label icon = this.icon;
        if (icon != null) {
            icon.draw(painter, alpha);
        }

        this.label.draw(painter, alpha);
        if (this.highlighted) {
            painter.setPackedColor(theme.highlightColor);
            drawBorder(painter, this.x, this.y, this.width, this.height, Layout.padding);
        }
    }

    @Override
    public final void setFocused(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public final void onClick(int index) {
        int size = this.group.children.size();
        int command = this.defaultCommand;
        // For example, a group with exactly one child reports that child's command instead of
        // defaultCommand.
        if (size == 1) {
            command = this.group.children.get(0).command;
        } else if (size > 0) {
            new SubMenu(this.navigator, this.group, selected -> this.notifySelected(selected)).attachRows();
            return;
        }

        ItemSelectListener listener = this.selectListener;
        if (listener != null) {
            listener.select(command);
        }
    }

    private void notifySelected(int command) {
        ItemSelectListener listener = this.selectListener;
        if (listener != null) {
            listener.select(command);
        }
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        // Every touch is claimed, and its press, drag and release are handed to a TapHandler that
        // was given this item as its listener.
        this.pressTracker.press();
        return true;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.pressTracker.drag(x, y);
    }

    @Override
    public final void endDrag(float x, float y) {
        this.pressTracker.release();
    }

    public final void onCancel() {}

    public final boolean isInteractive() {
        return true;
    }
}
