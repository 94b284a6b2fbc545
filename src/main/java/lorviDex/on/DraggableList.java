/*
 * Shows a vertical stack of rows that can be reordered by pressing a row's left grab area and
 * dragging it. A press in hit records the row and its original slot. moveTo starts a reorder once
 * the pointer passes a threshold, then moves the row and picks a drop slot. endDrag moves the row
 * in the child list, renumbers every row and reports the move. Row clicks and index changes come
 * back through onClick and onIndexChanged and are passed on to the outer listeners, and the list's
 * own height always follows its row count rather than the height it is given.
 */
package lorviDex.on;

import lorviDex.editor.ActivityNavigator;
import lorviDex.view2.Bounds;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.widget.Component;
import lorviDex.widget.SimpleContainer;

public final class DraggableList extends SimpleContainer implements ClickListener, IndexChangeListener {
    public ClickListener clickListener;
    IndexChangeListener selectListener;

    /**
     * Told (from, to) after each completed reorder; may be null.
     */
    private final ScrollPositionListener listener;
    private Component pressedItem = null;
    /**
     * Original top and height of the pressed row's slot, kept because the row's own bounds follow
     * the pointer while it is dragged.
     */
    private float itemTop, itemHeight;
    /**
     * dragOffset holds the distance between the pointer and the row's top when the drag starts, so
     * the row does not jump; itemWidth is the width of the grab area at each row's left.
     */
    private float dragOffset, itemWidth = 0;
    private int pressedIndex = -1;
    private int dropIndex = -1;
    private boolean reordering = false;
    private boolean pressed = false;

    private float highlightColor = theme.highlightColor;
    /**
     * Y of the press relative to the list's top, compared with later pointer positions to detect
     * the start of a drag.
     */
    private float dragStartY;

    /**
     * Line drawn at the current drop slot while reordering; x, width and height are set in
     * layoutItems, y in moveTo.
     */
    private final Bounds dragIndicator = new Bounds();

    public DraggableList(ActivityNavigator context, ScrollPositionListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * True while a row is pressed or being dragged; the enclosing panel uses this to keep its
     * scroll pane from taking the gesture.
     */
    public final boolean isActive() {
        return reordering || pressedIndex != -1;
    }

    public final void addItem(String label) {
        // A row's id is its position at the time it is added; endDrag rewrites it after every
        // reorder.
        DraggableListRow row = new DraggableListRow(this.navigator, label, children.size(), this);
        // Each row reports index changes and clicks back to this list, which forwards them to
        // selectListener and clickListener.
        row.setListener(this);
        children.add(row);
    }

    @Override
    public final void showOff() {}

    @Override
    public final void onBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;

        // Rows are laid out first so that this.height is known before the base class gets the
        // bounds; the height passed in is ignored.
        layoutItems();
        super.onBounds(x, y, width, this.height);
    }

    private void layoutItems() {
        float itemHeight = Layout.itemHeight;
        float spacing = Layout.spacing;
        float currentTop = this.y;
                
        // Example: three rows of height 40 with spacing 10 give 3*40 + 2*10 = 140.
        this.height = children.size() * itemHeight + (children.size() - 1) * spacing;
        
        for (Component child : children) {
            child.onBounds(this.x, currentTop, this.width, itemHeight);
            currentTop += itemHeight + spacing;
        }

        if (children.size() > 0) {
            // Taken from the first row's titleBounds; hit uses it as the width of every row's grab
            // area.
            this.itemWidth = ((DraggableListRow) children.get(0)).titleBounds.width;
        }

        dragIndicator.x = this.x;
        dragIndicator.width = this.width;
        dragIndicator.height = Layout.rowHeight;
    }

    @Override
    public final void update() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).update();
        }
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Children see the press first, then the list runs its own press handling.
        super.touchDown(screenX, screenY, pointer, button);
        return pressAt(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        super.touchDragged(screenX, screenY, pointer);
        return dragTo(screenX, screenY, pointer);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        super.touchUp(screenX, screenY, pointer, button);
        return releaseAt(screenX, screenY, pointer);
    }

    @Override
    public final boolean hit(float x, float y, int pointer) {
        // A second press while one is active is refused.
        if (pressed) return false;
        // Turns the list-relative point into the same coordinates as the rows' bounds.
        x += this.x;
        y += this.y;
        pressedIndex = -1;
        int i = 0;
        while (i < children.size()) {
            Component child = children.get(i);

            // Only the handle area at the row's left picks up a row
            if (child.x <= x && child.y <= y &&
                    child.x + itemWidth >= x && child.y + child.height >= y) {

                pressedIndex = i;
                pressedItem = child;
                this.itemTop = child.y;
                this.itemHeight = child.height;
                break;
            }
            i++;
        }
        if (pressedIndex == -1) {
            pressed = false;
            return false;
        }
        // Stored relative to the list's top, the same space as the dy that moveTo receives.
        dragStartY = y - this.y;
        pressed = true;
        return true;
    }

    @Override
    public final void moveTo(float dx, float dy) {
        if (!pressed) return;

        // Start dragging if movement is significant
        if (!reordering && Math.abs(dragStartY - dy) > Layout.dragThreshold) {
            reordering = true;
            // Chosen so that this.y + dy + dragOffset equals the row's current top, keeping the
            // row under the pointer where it was grabbed; the row does not move on this first
            // call.
            dragOffset = children.get(pressedIndex).y - dy - this.y;
            return;
        }
        
        if (reordering) {
            Component pressedItem = children.get(pressedIndex);

            // Keep the dragged row at a non-negative y
            float newY = Math.max(this.y + dy + dragOffset, 0);
            pressedItem.onBounds(pressedItem.x, newY, pressedItem.width, pressedItem.height);

            // Find drop position
            this.dropIndex = -1;

            // The pressed row is measured at its original slot, not where it is drawn, so every
            // slot keeps its pre-drag position.
            float childTop;
            float childHeight;
            for (int i = 0; i < children.size(); i++) {
                if (i == pressedIndex) {
                    childTop = this.itemTop;
                    childHeight = this.itemHeight;
                } else {
                    Component child = children.get(i);
                    childTop = child.y;
                    childHeight = child.height;
                }

                // Check if drop position is before middle of current item
                if (this.y + dy < childTop + childHeight * 0.5f) {
                    // Example: slots with tops 0, 50, 100 and height 40 have middles 20, 70, 120;
                    // a pointer at 90 passes 20 and 70 and stops at slot 2.
                    dropIndex = i;
                    // The indicator sits in the spacing gap above the chosen slot.
                    dragIndicator.y = childTop - Layout.spacing;
                    break;
                }
            }

            // If after last item
            if (dropIndex == -1) {
                // There is always at least the pressed row, so dropIndex - 1 is a valid index.
                dropIndex = children.size();
                Component lastChild = children.get(dropIndex - 1);
                dragIndicator.y = lastChild.y + lastChild.height;
            }
        }
    }

    @Override
    public final void endDrag(float dx, float dy) {
        pressed = false;
        pressedItem = null;

        // A press that never passed the drag threshold leaves dropIndex at -1, so nothing moves.
        if (pressedIndex == -1 || dropIndex == -1) {
            reordering = false;
            pressedIndex = -1;
            return;
        }

        // Adjust drop position if needed
        if (dropIndex > pressedIndex) {
            // Removing the pressed row shifts later rows up by one; example: moving row 0 to slot
            // 3 leaves it at index 2, just before the row that was at 3.
            dropIndex--;
        }

        // Move the dragged row to its drop position
        Component draggedItem = children.get(pressedIndex);
        children.remove(pressedIndex);
        children.add(dropIndex, draggedItem);

        // Store each row's new index in its label
        for (int i = 0; i < children.size(); i++) {
            ((DraggableListRow) children.get(i)).label.value3 = i;
        }

        // Re-layout components
        layoutItems();

        // Reports the original index and the adjusted final index.
        if (listener != null) listener.onScroll(pressedIndex, dropIndex);
        reordering = false;
        pressedIndex = -1;
        dropIndex = -1;
        dragIndicator.y = 0;
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawn again after the other children so the pressed row appears on top of them.
        if (pressedItem != null) pressedItem.draw(batch, parentAlpha);

        batch.setPackedColor(highlightColor);
        // The drop indicator only shows once a drag has begun.
        if (reordering) {
            batch.drawRegion(region, dragIndicator.x,  dragIndicator.y, dragIndicator.width, dragIndicator.height);
        }
    }

    @Override
    public final void onIndexChanged(int newIndex) {
        if (selectListener != null) selectListener.onIndexChanged(newIndex);
    }

    @Override
    public final void onClick(int index) {
        if (clickListener != null) clickListener.onClick(index);
    }
}
