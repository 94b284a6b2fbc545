package lorviDex.ui2;

import lorviDex.assets.UiAssets;
import lorviDex.geom.Extent;
import lorviDex.geom.Insets;
import lorviDex.geom.Rectangle;
import lorviDex.label.Label;
import lorviDex.menu4.ItemSelectListener;
import lorviDex.menu4.MenuGroup;
import lorviDex.menu4.MenuItem;
import lorviDex.shape.MeshBuilder;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.mn.DismissListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

/**
 * Base for centred modal panels: a title bar with close button and option rows, a body sized by
 * subclasses, dragging by the title bar and dismissal by tapping outside.
 */
public abstract class TitledPanel extends SimpleContainer implements ItemSelectListener {
    private float contentX;
    private float contentWidth;
    private float contentBottom;
    public DismissListener closeListener;
    protected DismissListener dismissListener;
    private boolean draggingTitleBar;
    private boolean touchingCloseButton;
    private MenuItem[] rows;
    final Label titleLabel = new Label(navigator, "", 1, 0);
    private final Panel border = new Panel(navigator);
    public boolean clickToDismiss = true;
    private boolean dismissOnOutside = false;
    protected final Rectangle bodyBounds = new Rectangle();
    private final Extent touchStart = new Extent(0.0f, 0.0f);
    private final Extent dragOffset = new Extent(0.0f, 0.0f);
    private final CloseButton closeButton = new CloseButton(navigator);
    private final float lineColor;
    private final float backdropColor;

    static final class CloseButton extends Component {
        private com.badlogic.gdx.graphics.g2d.PolygonRegion icon;
        private float iconColor;
        private final Insets iconBounds = new Insets(0.0f, 0.0f, 0.0f, 0.0f);

        public CloseButton(ActivityNavigator navigator) {
            super(navigator);
            setFocused(false);
        }

        @Override
        public final void showOff() {
            float min = Math.min(width, height);
            iconBounds.left = 0.0f;
            iconBounds.top = 0.0f;
            iconBounds.right = min;
            iconBounds.bottom = min;
            // Two crossing strokes form the "x" icon.
            MeshBuilder meshBuilder = new MeshBuilder(2);
            meshBuilder.addSegment(0.0f, 0.0f, min, min, Layout.lineWidth);
            meshBuilder.addSegment(min, 0.0f, 0.0f, min, Layout.lineWidth);
            this.icon = meshBuilder.toMesh(region);
        }

        @Override
        public final void draw(GroupedSpriteBatch groupedSpriteBatch, float f) {
            groupedSpriteBatch.setPackedColor(this.iconColor);
            groupedSpriteBatch.draw(this.icon, x, y);
        }

        @Override
        public final void setFocused(boolean z) {
            if (z) {
                this.iconColor = theme.accentColor;
                return;
            } else {
                this.iconColor = theme.dotColor;
                return;
            }
        }

        @Override
        public final boolean hit(float f, float f2, int i) {
            // Never hit itself; TitledPanel checks its bounds directly in its own hit.
            return false;
        }

        @Override
        public final void moveTo(float f, float f2) {
        }

        @Override
        public final void endDrag(float f, float f2) {
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final boolean acceptsChildren() {
            return true;
        }
    }

    public TitledPanel(ActivityNavigator navigator) {
        super(navigator);
        addChild(this.border);
        addChild(this.titleLabel);
        addChild(this.closeButton);
        // Both colors are read from the theme once, at construction.
        this.lineColor = theme.lineColor;
        this.backdropColor = theme.shadowColor;
    }

    @Override
    public final VerticalScrollPane createTarget() {
        return null;
    }

    public final TitledPanel setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void notifyClose() {
        if (this.closeListener != null) {
            this.closeListener.dismissed();
        }
    }

    /**
     * Builds one menu item per option from addOptions and registers this panel as overlay
     * listener; rows must be set up this way before showOff, which reads rows.
     */
    public void attachRows() {
        MenuGroup menuGroup = new MenuGroup();
        addOptions(menuGroup);
        this.rows = new MenuItem[menuGroup.children.size()];
        for (int i = 0; i < menuGroup.children.size(); i++) {
            MenuItem menuItem = new MenuItem(navigator, menuGroup.children.get(i));
            menuItem.selectListener = this;
            addChild(menuItem);
            this.rows[i] = menuItem;
        }
        navigator.host.openMenu(this);
    }

    /**
     * Removes the panel from the overlays, then notifies dismissListener; closeListener is only
     * told through notifyClose.
     */
    public void dismiss() {
        navigator.host.showDialog(this, true);
        if (this.dismissListener != null) {
            this.dismissListener.dismissed();
        }
    }

    protected float computeWidth(float f, float f2) {
        return 0.6f * f;
    }

    protected float computeHeight(float f) {
        return f * 0.6f;
    }

    public final TitledPanel setTitle(String str) {
        this.titleLabel.setText(str);
        return this;
    }

    protected void addOptions(MenuGroup menuGroup) {
    }

    @Override
    public void select(int i) {
    }

    @Override
    public final void showOff() {
        // Side padding is two gaps; the title bar is 1.6 text heights, and the header takes that
        // plus five gaps.
        float f = Layout.gap * 2.0f;
        float f2 = Layout.textHeight * 1.6f;
        float f3 = f2 + (Layout.gap * 5.0f);
        float f4 = width;
        float f5 = height - f3;
        // Subclasses size the body from the width inside the side padding and the height below the
        // header.
        float computeWidth = computeWidth(f4 - (2.0f * f), f5);
        float computeHeight = computeHeight(f5);
        this.bodyBounds.width = (2.0f * f) + computeWidth;
        this.bodyBounds.height = f3 + computeHeight;
        // The body is centred in this view, then shifted by the drag offset.
        this.bodyBounds.x = ((x + (width * 0.5f)) - (this.bodyBounds.width * 0.5f)) + this.dragOffset.width;
        this.bodyBounds.y = ((y + (height * 0.5f)) - (this.bodyBounds.height * 0.5f)) + this.dragOffset.height;
        this.titleLabel.setFont(UiAssets.sizeMedium);
        this.titleLabel.onBounds(this.bodyBounds.x + f, this.bodyBounds.y, this.bodyBounds.width, f2);
        this.border.onBounds(this.bodyBounds.x, this.bodyBounds.y, this.bodyBounds.width, this.bodyBounds.height);
        this.contentBottom = this.bodyBounds.y + f2 + Layout.gap;
        this.contentX = this.bodyBounds.x + f;
        this.contentWidth = computeWidth;
        float f6 = this.contentBottom + f;
        float f7 = computeHeight - Layout.gap;
        // The close button is 40% of the title bar height and centred vertically in it, inset from
        // the right by the same margin.
        float f8 = 0.4f * f2;
        float f9 = ((f2 + Layout.gap) * 0.5f) - (0.5f * f8);
        float f10 = ((this.bodyBounds.x + this.bodyBounds.width) - f8) - f9;
        float f11 = this.bodyBounds.y + f9;
        this.closeButton.onBounds(f10, f11, f8, f8);
        float f12 = f8 * 2.0f;
        float f13 = f10 - (f8 + f12);
        float f14 = this.bodyBounds.y + (Layout.gap * 0.5f);
        // Option rows go right to left, each two close button sizes wide, starting one width left
        // of the close button.
        for (int length = this.rows.length - 1; length >= 0; length--) {
            this.rows[length].onBounds(f13, f14, f12, f2);
            f13 -= f12;
        }
        layoutContent(this.contentX, f6, this.contentWidth, f7);
    }

    protected abstract void layoutContent(float f, float f2, float f3, float f4);

    @Override
    public void draw(GroupedSpriteBatch groupedSpriteBatch, float f) {
        // The open batch is flushed and depth raised so the backdrop and panel draw above earlier
        // content.
        groupedSpriteBatch.finish();
        groupedSpriteBatch.activeItem.order = -10;
        groupedSpriteBatch.setPackedColor(this.backdropColor);
        groupedSpriteBatch.drawRegion(region, x, y, width, height);
        super.draw(groupedSpriteBatch, f);
        groupedSpriteBatch.setPackedColor(this.lineColor);
        // A thin line under the title bar separates it from the content.
        groupedSpriteBatch.drawRegion(region, this.contentX, this.contentBottom, this.contentWidth, Layout.lineWidth);
        groupedSpriteBatch.popGroup();
    }

    @Override
    public final boolean touchDown(int i, int i2, int i3, int i4) {
        super.pressAt(i, i2, i3, i4);
        return super.touchDown(i, i2, i3, i4);
    }

    @Override
    public final boolean touchDragged(int i, int i2, int i3) {
        super.dragTo(i, i2, i3);
        return super.touchDragged(i, i2, i3);
    }

    @Override
    public final boolean touchUp(int i, int i2, int i3, int i4) {
        super.releaseAt(i, i2, i3);
        return super.touchUp(i, i2, i3, i4);
    }

    // A touch either hits the close button, grabs the title bar for dragging, or lands elsewhere.
    @Override
    public final boolean hit(float f, float f2, int i) {
        if (this.closeButton.containsPoint(f, f2)) {
            this.touchingCloseButton = true;
            this.touchStart.width = f;
            this.touchStart.height = f2;
            return true;
        }
        // The title bar strip is the body width, from the top of the body down to contentBottom.
        if (f2 < this.contentBottom && f2 >= this.bodyBounds.y && f >= this.bodyBounds.x && f <= this.bodyBounds.x + this.bodyBounds.width) {
            this.draggingTitleBar = true;
            this.touchStart.width = f;
            this.touchStart.height = f2;
            return true;
        }
        this.draggingTitleBar = false;
        if (!this.clickToDismiss) {
            return false;
        }
        // Outside taps are remembered here and only dismiss if the release is also outside the
        // body.
        this.dismissOnOutside = !bodyContains(f, f2);
        return true;
    }

    // Drags the panel, clamped so it stays within this view.
    @Override
    public final void moveTo(float f, float f2) {
        if (!this.draggingTitleBar) {
            return;
        }
        // Half the free space on each axis bounds the offset, so the body cannot leave the view;
        // for example a 1000 view and 600 body allow ±200.
        float f3 = (width * 0.5f) - (this.bodyBounds.width * 0.5f);
        float f4 = (height * 0.5f) - (this.bodyBounds.height * 0.5f);
        float min = Math.min(f3, Math.max(-f3, (this.dragOffset.width + f) - this.touchStart.width));
        this.dragOffset.width = min;
        float min2 = Math.min(f4, Math.max(-f4, (this.dragOffset.height + f2) - this.touchStart.height));
        this.dragOffset.height = min2;
        // The start point moves with each step, so the next move adds only the new delta.
        this.touchStart.width = f;
        this.touchStart.height = f2;
        showOff();
    }

    @Override
    public final void endDrag(float f, float f2) {
        // The close button closes only when released on it, so sliding off cancels.
        if (this.touchingCloseButton) {
            this.touchingCloseButton = false;
            if (this.closeButton.containsPoint(f, f2)) {
                dismiss();
            }
        } else if (this.dismissOnOutside && !bodyContains(f, f2)) {
            notifyClose();
            dismiss();
        }
    }

    private boolean bodyContains(float f, float f2) {
        return this.bodyBounds.contains(f, f2);
    }
}
