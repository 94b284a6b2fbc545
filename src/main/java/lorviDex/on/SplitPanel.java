/*
 * Stacks panes top to bottom, sized by weights that are fractions of the panel's height, with a
 * small square divider at the bottom centre of each pane. Pressing a divider or, depending on
 * mode, a whole pane starts one of two actions. A resize grows or shrinks one pane and gives the
 * difference to the pane added with addLastPane. A move slides a pane and marks where it would
 * drop. endDrag then stores the new sizes as weights or reorders the panes, and reports to
 * resizeListener. onClick and onIndexChanged open an edit menu whose Delete choice reports the
 * pane and removes it through a main-thread task.
 */
package lorviDex.on;

import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Rectangle;
import lorviDex.touch2.TapHandler;
import lorviDex.layout3.WeightedLayout;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mn.TouchListener;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
        "CanBeFinal"
})
public final class SplitPanel extends SimpleContainer implements ClickListener, IndexChangeListener {
    public TouchListener resizeListener;
    // Tap tracking for a picked-up pane; pressed in pressPane and reset once the pane moves past
    // the drag threshold.
    private final TapHandler divider = new TapHandler(this, this, this);
    // The order here is the layout order; each Pane also serves as the hit area of its own
    // divider.
    public List<Pane> panes = new ArrayList<>();

    // Inverts the pointer offset for resizes started on the body of a pane at or after the last
    // pane.
    private boolean reverseDrag;
    // Y of the previous pointer event; moveTo works with the change since then.
    private float dragAnchor;
    // Bounds of the moved pane at press time, used as its slot when looking for a drop position.
    private Rectangle dragHandle;
    private Component activeItem, lastItem;
    // dropIndex is the slot a moved pane would land in; activeIndex is where it started.
    private int dropIndex, activeIndex;
    // 0: dividers first, then panes; 1: dividers or whole panes resize; 2: panes are only moved
    public int mode = 0;

    public @interface PaneOptions {}

    private static final int PANE_SELECTION = 1;
    private static final int PANE_RESIZING = 0;
    private static final int PANE_RESIZING_NEXT = 2;
    private int dragState = PANE_RESIZING;
    // Y of the drop line drawn while a pane is moved.
    private float dropY;

    public static final class Pane extends Rectangle {
        /**
         * -1 marks the last pane, which takes whatever weight the others leave; after a resize
         * every pane holds its height divided by the panel height.
         */
        public float weight = 1.0f;
        /**
         * Height used to derive a weight when weight is not positive; endDrag stores each pane's
         * height here.
         */
        public float minSize = 0.0f;
        public final Component item;

        private Pane(Component item, float weight, float minSize) {
            this.item = item;
            this.weight = weight;
            this.minSize = minSize;
        }
    }

    public SplitPanel(ActivityNavigator context) {
        super(context);
    }

    public final void addPane(Component item, float weight, float minSize) {
        super.addChild(item);
        panes.add(new Pane(item, weight, minSize));
    }

    public final void addLastPane(Component item) {
        super.addChild(item);
        // Weight and size -1 make this pane fill the remainder in showOff; it also absorbs size
        // changes from resizes.
        panes.add(new Pane(item, -1f, -1f));
        this.lastItem = item;
    }

    @Override
    public final void showOff() {
        WeightedLayout layout = new WeightedLayout(2);

        float totalWeight = 0;
        for (Pane pane : panes) {
            // A pane with no weight but a minimum size gets weight minSize / height, written back
            // to the pane; example: 120 on a panel 600 high gives 0.2.
            if (pane.weight <= 0) {
                if (pane.minSize <= 0) continue;
                else pane.weight = pane.minSize / height;
            }
            totalWeight += pane.weight;
        }

        // Example: weights 0.3 and 0.2 leave 0.5 for the last pane.
        float remainingWeight = (1.0f - totalWeight);
        for (Pane pane : panes) {
            if (pane.weight == -1) {
                layout.addChild(pane.item, remainingWeight);
            } else {
                layout.addChild(pane.item, pane.weight);
            }
        }
        layout.totalWeight = 1.0f;

        layout.asLayout().onBounds(this.x, this.y, width, height);
        layoutDividers();
    }

    private void layoutDividers() {
        // Example: spacing 5 gives a square 20 wide centred on the pane's bottom edge, reaching 10
        // above and 10 below it.
        float dividerSize = Layout.spacing * 4;
        for (Pane pane : this.panes) {
            float centerX = pane.item.x + pane.item.width * 0.5f;
            float bottomY = pane.item.y + pane.item.height;
            pane.x = centerX - dividerSize * 0.5f;
            pane.y = (bottomY + (dividerSize * 0.5f)) - dividerSize;
            pane.width = dividerSize;
            pane.height = dividerSize;
        }
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches go straight to press handling without passing through the base class.
        return pressAt(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return dragTo(screenX, screenY, pointer);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return releaseAt(screenX, screenY, pointer);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.setPackedColor(theme.accentColor);
        for (Pane pane : this.panes) {
            drawBorder(batch, pane.x, pane.y, pane.width, pane.height, Layout.rowHeight);
        }
        // While a pane is moved, a line marks the drop position across the target pane's width.
        if (dragState == PANE_SELECTION) {
            Component destItem = this.panes.get(this.dropIndex).item;
            batch.setPackedColor(theme.lineColor);
            batch.drawRegion(region, destItem.x, this.dropY, destItem.width, Layout.rowHeight);
        }
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        // Cleared on each press; only resizes started on a pane body set it.
        reverseDrag = false;
        float absX = x + this.x;
        float absY = this.y + y;
        // Mode 0 tries dividers before pane bodies; modes 1 and 2 try one kind only, and any other
        // mode accepts no press.
        if (this.mode == 0) {
            if (pressDivider(y, absX, absY, false)) return true;
            if (pressPane(y, absX, absY)) return true;
        }
        if (this.mode == 1) return pressDivider(y, absX, absY, true);
        else if (this.mode == 2) return pressPane(y, absX, absY);
        return false;
    }

    private boolean pressPane(float startY, float x, float y) {
        for (int i = 0; i < this.panes.size(); i++) {
            Pane item = this.panes.get(i);
            if (item.item.containsPoint(x, y)) {
                // A move starts with the drop slot equal to the start slot.
                activeIndex = this.dropIndex = i;
                divider.press();
                this.dragState = PANE_SELECTION;
                this.activeItem = item.item;
                this.dragHandle = this.activeItem.getBounds();
                this.dragAnchor = startY;
                return true;
            }
        }
        return false;
    }

    private boolean pressDivider(float startY, float x, float y, boolean canSwapPanes) {
        boolean reverse = false;
        for (int i = 0; i < this.panes.size(); i++) {
            Pane item = this.panes.get(i);
            if (item.item == lastItem) {
                // Stays true for the last pane and every pane after it.
                reverse = true;
            }
            if (canSwapPanes && item.item.containsPoint(x, y)) {
                // The last pane cannot be resized directly; it only absorbs the others' changes.
                if (item.item == lastItem) return false;
                dragState = PANE_RESIZING;
                activeItem = item.item;
                reverseDrag = reverse;
                dragAnchor = startY;
                return true;
            }
            if (item.contains(x, y)) {
                // From the last pane onward, a divider resizes the pane below it; example: with
                // panes A, B (last) and C, B's divider resizes C, while C's divider has no pane
                // below and is refused.
                if (reverse) {
                    dragState = PANE_RESIZING_NEXT;
                    if (i + 1 >= this.panes.size()) return false;
                    this.activeItem = this.panes.get(i + 1).item;
                } else {
                    dragState = PANE_RESIZING;
                    this.activeItem = item.item;
                }
                dragAnchor = startY;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void moveTo(float dx, float dy) {
        if (dragState == PANE_SELECTION && Math.abs(activeItem.y - this.dragHandle.y) > Layout.dragThreshold) {
            // Cancel the current divider press
            divider.reset();
        }

        // Offsets are per event, because dragAnchor moves to the current y each time.
        float offset = dy - this.dragAnchor;
        if (reverseDrag) offset = -offset;
        this.dragAnchor = dy;

        // Subtract size of the previous element and add to the next
        if (this.dragState == PANE_RESIZING_NEXT) {
            // Dragging down by offset shrinks the pane below the divider while the last pane grows
            // by the same amount, keeping the total height; example: 200 with offset 10 gives 190.
            float stretch = activeItem.height - offset;
            if (stretch < Layout.minSize) return;

            activeItem.onBounds(activeItem.x, activeItem.y, activeItem.width, stretch);
            if (lastItem != null) lastItem.height += offset;

            // Restacks every pane from the top with its current height so positions follow the new
            // sizes.
            float latestTop = this.y;
            for (Pane pane : panes) {
                pane.item.onBounds(this.x, latestTop, this.width, pane.item.height);
                latestTop += pane.item.height;
            }
            layoutDividers();
        } else if (this.dragState == PANE_RESIZING) {
            float stretch = activeItem.height + offset;
            // The pane cannot shrink below 70% of the minimum size.
            stretch = Math.max(stretch, Layout.minSize * 0.7f);
            if (stretch == activeItem.height) return;
            // Example: height 150 and offset 20 give 170, a remainder of 20 that is taken from the
            // last pane.
            float remainder = stretch - activeItem.height;

            activeItem.onBounds(activeItem.x, activeItem.y, activeItem.width, stretch);
            if (lastItem != null) lastItem.height -= remainder;

            float latestTop = this.y;
            for (Pane pane : panes) {
                pane.item.onBounds(this.x, latestTop, this.width, pane.item.height);
                latestTop += pane.item.height;
            }
            layoutDividers();
        } else if (this.dragState == PANE_SELECTION) {
            // Only the moved pane's top is kept inside the panel's vertical range.
            float clampedY = Math.min(this.y + height, Math.max(this.y, activeItem.y + offset));
            activeItem.onBounds(activeItem.x, clampedY, activeItem.width, activeItem.height);
            layoutDividers();

            float minDist = Float.MAX_VALUE;
            float bestMidpoint = Float.MAX_VALUE;
            int bestIdx = 0;
            for (int i = 0; i < this.panes.size(); i++) {
                Pane item = this.panes.get(i);
                Rectangle divider = item.item.getBounds();

                // The moved pane is measured at its press-time slot.
                if (item.item == activeItem) divider = dragHandle;

                float divMid = divider.y + divider.height * 0.5f;
                float distToTop = divMid - this.activeItem.y;
                float distToBottom = this.activeItem.y + this.activeItem.height - divMid;

                float dist;
                float targetMidpoint;

                // Example: a moved pane at 100 with height 50 and another pane's middle at 180
                // give distances 80 and -30, so that pane offers its top edge at distance 80.
                if (distToTop > distToBottom && distToTop >= 0) {
                    dist = Math.abs(distToTop);
                    targetMidpoint = divider.y;
                } else if (distToBottom >= 0) {
                    dist = Math.abs(distToBottom);
                    targetMidpoint = divider.y + divider.height;
                } else continue;

                if (dist < minDist) {
                    minDist = dist;
                    bestIdx = Math.max(0, i);
                    bestMidpoint = targetMidpoint;
                }
            }
            // If no pane qualifies, dropIndex falls back to 0.
            this.dropIndex = bestIdx;
            this.dropY = bestMidpoint;
        }
    }

    @Override
    public final void endDrag(float x, float y) {
        // Ends the tap tracking before the drag result is applied.
        divider.release();

        if (this.dragState == PANE_SELECTION) {
            this.dragState = PANE_RESIZING;
            TouchListener listener = this.resizeListener;
            // The listener hears (from, to) before the panes list is reordered.
            if (listener != null) listener.onScroll(this.activeIndex, this.dropIndex);
            // Only the panes list is reordered; showOff lays the items out in that new order.
            this.panes.add(this.dropIndex, this.panes.remove(this.activeIndex));
            showOff();
            return;
        }
        // Store weight and size of all items after a resize
        for (int i = 0; i < this.panes.size(); i++) {
            Pane item = this.panes.get(i);
            // Example: a pane 150 high on a panel 600 high stores weight 0.25 and minSize 150; the
            // last pane also loses its -1, so showOff then sizes it like the others.
            item.weight = item.item.height / this.height;
            item.minSize = item.item.height;
            if (activeItem != item.item) continue;

            TouchListener listener = this.resizeListener;
            // Only the pane that was dragged is reported, with its index, weight and size.
            if (listener != null) listener.onTouchMove(i, item.weight, item.minSize);
        }
    }

    @Override
    public final void onClick(int index) {
        // The pane index is captured now so a later press cannot change which pane the menu acts
        // on.
        final int targetIndex = activeIndex;
        new ButtonListPanel(this.navigator, "Edit Item", new String[] { "Delete" }, option ->
                removePane(targetIndex, option)
        ).attachRows();
    }

    private void removePane(int index, int option) {
        // The listener is told the index before the pane is removed on the main thread.
        resizeListener.onTouch(index);
        new RemovePaneTask(this, index).post();
    }

    @Override
    public final void onIndexChanged(int index) {
        dragging = false;
        // Finishes any drag first, storing sizes or committing a move, then opens the edit menu.
        endDrag(0.0f, 0.0f);
        onClick(index);
    }
}
