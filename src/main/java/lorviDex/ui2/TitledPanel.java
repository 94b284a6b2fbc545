/*
 * Base for modal panels drawn over a backdrop. The body has a border, a title, a close "x",
 * optional title-bar menu rows and subclass content underneath. showOff sizes the body by calling
 * the subclass's computeWidth and then computeHeight. It centres the body in this view, adds the
 * drag offset, places the header pieces and hands the remaining area to layoutContent. Touches
 * flow through hit, moveTo and endDrag: releasing on the close button dismisses, the title bar
 * drags the panel within the view, and a press and release both outside the body close it while
 * clickToDismiss is set. attachRows must run before showOff, which reads rows.
 */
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

public abstract class TitledPanel extends SimpleContainer implements ItemSelectListener {
    private float contentX;
    private float contentWidth;
    private float contentBottom;
    public DismissListener closeListener;
    protected DismissListener dismissListener;
    /**
     * Set in hit when a press lands on the title bar; moveTo acts only while it is true.
     */
    private boolean draggingTitleBar;
    private boolean touchingCloseButton;
    private MenuItem[] rows;
    final Label titleLabel = new Label(navigator, "", 1, 0);
    private final Panel border = new Panel(navigator);
    public boolean clickToDismiss = true;
    /**
     * Recomputed on every non-header press, so a press inside the body clears it.
     */
    private boolean dismissOnOutside = false;
    protected final Rectangle bodyBounds = new Rectangle();
    /**
     * The last touch point; each move takes its delta from here and then updates it.
     */
    private final Extent touchStart = new Extent(0.0f, 0.0f);
    /**
     * The offset of the body from the centred position, kept within the view by moveTo.
     */
    private final Extent dragOffset = new Extent(0.0f, 0.0f);
    private final CloseButton closeButton = new CloseButton(navigator);
    /**
     * Read from the theme once, at construction.
     */
    private final float lineColor;
    private final float backdropColor;

    /**
     * Draws an "x" sized to the smaller side of its bounds. It never claims hits itself;
     * TitledPanel tests its bounds in hit instead. Its colour is the accent colour when focused
     * and the dot colour otherwise, starting unfocused.
     */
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
            // Using the smaller side keeps the icon square in non-square bounds.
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
        public final void draw(GroupedSpriteBatch groupedSpriteBatch, float zoom) {
            groupedSpriteBatch.setPackedColor(this.iconColor);
            groupedSpriteBatch.draw(this.icon, x, y);
        }

        @Override
        public final void setFocused(boolean focused) {
            if (focused) {
                this.iconColor = theme.accentColor;
                return;
            } else {
                this.iconColor = theme.dotColor;
                return;
            }
        }

        @Override
        public final boolean hit(float localX, float localY, int button) {
            return false;
        }

        @Override
        public final void moveTo(float localX, float localY) {
        }

        @Override
        public final void endDrag(float localX, float localY) {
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
     * Builds one menu row per entry that subclasses add in addOptions, with this panel as each
     * row's select listener, and then asks the host to open this panel.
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
     * closeListener is not told here; only notifyClose reaches it, which endDrag calls for taps
     * outside the body.
     */
    public void dismiss() {
        navigator.host.closeDialog(this, true);
        if (this.dismissListener != null) {
            this.dismissListener.dismissed();
        }
    }

    /**
     * By default, a body 60% of the available width and height.
     */
    protected float computeWidth(float availableWidth, float availableHeight) {
        return 0.6f * availableWidth;
    }

    protected float computeHeight(float availableHeight) {
        return availableHeight * 0.6f;
    }

    public final TitledPanel setTitle(String title) {
        this.titleLabel.setText(title);
        return this;
    }

    protected void addOptions(MenuGroup menuGroup) {
    }

    @Override
    public void select(int i) {
    }

    @Override
    public final void showOff() {
        // For example, with gap 10 and textHeight 20: padding 20, titleHeight 32, headerHeight 82.
        // In a 1000x800 view, availableHeight is 718 and computeWidth receives 960. With the
        // defaults, the inner area is 576x430.8 and the body 616x512.8.
        float padding = Layout.gap * 2.0f;
        float titleHeight = Layout.textHeight * 1.6f;
        float headerHeight = titleHeight + (Layout.gap * 5.0f);
        float availableHeight = height - headerHeight;
        // computeWidth runs before computeHeight; DialogPanel depends on this order.
        float innerWidth = computeWidth(width - (2.0f * padding), availableHeight);
        float innerHeight = computeHeight(availableHeight);
        this.bodyBounds.width = (2.0f * padding) + innerWidth;
        this.bodyBounds.height = headerHeight + innerHeight;
        this.bodyBounds.x = ((x + (width * 0.5f)) - (this.bodyBounds.width * 0.5f)) + this.dragOffset.width;
        this.bodyBounds.y = ((y + (height * 0.5f)) - (this.bodyBounds.height * 0.5f)) + this.dragOffset.height;
        this.titleLabel.setFont(UiAssets.sizeMedium);
        this.titleLabel.onBounds(this.bodyBounds.x + padding, this.bodyBounds.y, this.bodyBounds.width, titleHeight);
        this.border.onBounds(this.bodyBounds.x, this.bodyBounds.y, this.bodyBounds.width, this.bodyBounds.height);
        // contentBottom is both where the divider line is drawn and the lower edge of the
        // draggable title bar in hit.
        this.contentBottom = this.bodyBounds.y + titleHeight + Layout.gap;
        this.contentX = this.bodyBounds.x + padding;
        this.contentWidth = innerWidth;
        float contentY = this.contentBottom + padding;
        float contentHeight = innerHeight - Layout.gap;
        // The close button is 40% of the title height, centred in the title-plus-gap strip and
        // inset by the same amount from the right edge. For example, titleHeight 32 and gap 10
        // give size 12.8 and inset 21 - 6.4 = 14.6.
        float closeSize = 0.4f * titleHeight;
        float closeInset = ((titleHeight + Layout.gap) * 0.5f) - (0.5f * closeSize);
        float closeX = ((this.bodyBounds.x + this.bodyBounds.width) - closeSize) - closeInset;
        float closeY = this.bodyBounds.y + closeInset;
        this.closeButton.onBounds(closeX, closeY, closeSize, closeSize);
        float rowWidth = closeSize * 2.0f;
        // Rows are placed right to left, starting one close-button size to the left of it. Each
        // row is twice that size wide, so the last row ends up nearest the close button.
        float rowX = closeX - (closeSize + rowWidth);
        float rowY = this.bodyBounds.y + (Layout.gap * 0.5f);
        for (int i = this.rows.length - 1; i >= 0; i--) {
            this.rows[i].onBounds(rowX, rowY, rowWidth, titleHeight);
            rowX -= rowWidth;
        }
        layoutContent(this.contentX, contentY, this.contentWidth, contentHeight);
    }

    protected abstract void layoutContent(float x, float y, float width, float height);

    @Override
    public void draw(GroupedSpriteBatch groupedSpriteBatch, float zoom) {
        groupedSpriteBatch.finish();
        groupedSpriteBatch.activeItem.order = -10;
        // The backdrop covers the whole view before the children draw. The divider is drawn after
        // them, so it sits on top.
        groupedSpriteBatch.setPackedColor(this.backdropColor);
        groupedSpriteBatch.drawRegion(region, x, y, width, height);
        super.draw(groupedSpriteBatch, zoom);
        groupedSpriteBatch.setPackedColor(this.lineColor);
        groupedSpriteBatch.drawRegion(region, this.contentX, this.contentBottom, this.contentWidth, Layout.lineWidth);
        groupedSpriteBatch.popGroup();
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointerId, int button) {
        super.pressAt(screenX, screenY, pointerId, button);
        return super.touchDown(screenX, screenY, pointerId, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointerId) {
        super.dragTo(screenX, screenY, pointerId);
        return super.touchDragged(screenX, screenY, pointerId);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointerId, int button) {
        super.releaseAt(screenX, screenY, pointerId);
        return super.touchUp(screenX, screenY, pointerId, button);
    }

    // A touch either hits the close button, grabs the title bar for dragging, or lands elsewhere.
    @Override
    public final boolean hit(float localX, float localY, int button) {
        // The close button is tested first, so the title-bar check below never takes a press on
        // it.
        if (this.closeButton.containsPoint(localX, localY)) {
            this.touchingCloseButton = true;
            this.touchStart.width = localX;
            this.touchStart.height = localY;
            return true;
        }
        if (localY < this.contentBottom && localY >= this.bodyBounds.y && localX >= this.bodyBounds.x && localX <= this.bodyBounds.x + this.bodyBounds.width) {
            this.draggingTitleBar = true;
            this.touchStart.width = localX;
            this.touchStart.height = localY;
            return true;
        }
        this.draggingTitleBar = false;
        // With clickToDismiss off, a press outside the header returns false and leaves
        // dismissOnOutside unchanged.
        if (!this.clickToDismiss) {
            return false;
        }
        this.dismissOnOutside = !bodyContains(localX, localY);
        return true;
    }

    // Drags the panel, clamped so it stays within this view.
    @Override
    public final void moveTo(float localX, float localY) {
        if (!this.draggingTitleBar) {
            return;
        }
        float maxOffsetX = (width * 0.5f) - (this.bodyBounds.width * 0.5f);
        float maxOffsetY = (height * 0.5f) - (this.bodyBounds.height * 0.5f);
        // For example, with view width 1000 and body width 616, the horizontal offset stays within
        // ±192, so the body never leaves the view.
        this.dragOffset.width = Math.min(maxOffsetX, Math.max(-maxOffsetX, (this.dragOffset.width + localX) - this.touchStart.width));
        this.dragOffset.height = Math.min(maxOffsetY, Math.max(-maxOffsetY, (this.dragOffset.height + localY) - this.touchStart.height));
        this.touchStart.width = localX;
        this.touchStart.height = localY;
        // Layout is rerun so the body and its children follow the drag at once.
        showOff();
    }

    @Override
    public final void endDrag(float localX, float localY) {
        // The close button fires only if the release is still on it. An outside dismissal needs
        // both the press and the release outside the body, and closeListener is told before the
        // host closes the panel.
        if (this.touchingCloseButton) {
            this.touchingCloseButton = false;
            if (this.closeButton.containsPoint(localX, localY)) {
                dismiss();
            }
        } else if (this.dismissOnOutside && !bodyContains(localX, localY)) {
            notifyClose();
            dismiss();
        }
    }

    private boolean bodyContains(float localX, float localY) {
        return this.bodyBounds.contains(localX, localY);
    }
}
