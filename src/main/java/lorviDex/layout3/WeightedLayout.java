package lorviDex.layout3;

import lorviDex.annotations3.MethodMarker;
import lorviDex.annotations3.TargetMarker;
import lorviDex.mq.ScrollableView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out its children in a row or column, sharing the available space by weight.
 */
public final class WeightedLayout extends BaseLayout {

    private int mode;
    final List<Float> weights = new ArrayList<>();
    public float totalWeight;
    public float spacing;

    /**
     * @param mode 1 places children along x, 2 along y
     */
    public WeightedLayout(@TargetMarker int mode) {
        this.mode = mode;
        // Both extents start as -1, the same value the measuring code treats as unbounded.
        size.width = -1f;
        size.height = -1f;
    }

    /**
     * Adds a child that gets the given share of the space.
     */
    @MethodMarker
    public final void addChild(ScrollableView child, @TargetMarker float weight) {
        // totalWeight only grows, and the layout passes divide by it, so all weights at zero make
        // each child share NaN.
        totalWeight += weight;
        children.add(child);
        weights.add(weight);
    }

    @Override
    public final BaseLayout asLayout() {
        if (mode == (1)) { // largest child main extent, -1 if any is unbounded
            // With no children this stays -2 and is stored as size.height, unlike the cross branch,
            // which starts at 0.
            float max = -2f;
            for (ScrollableView ui : children) {
                float h = ui.getPreferredSize().height;
                if (h == -1f) { max = h; break; }
                max = Math.max(max, h);
            }
            size.height = max;
        } else { // largest child cross extent, -1 if any is unbounded
            float max = 0f;
            for (ScrollableView ui : children) {
                float w = ui.getPreferredSize().width;
                if (w == -1f) { max = w; break; }
                max = Math.max(max, w);
            }
            size.width = max;
        }
        return this;
    }

    @Override
    public final void onBounds(float x, float y, float w, float h) {
        left = x;
        top = y;
        width = w;
        height = h;

        // Other modes place no children
        LayoutPass pass;
        if (mode == 1) {
            pass = new ColumnPass();
        } else if (mode == 2) {
            pass = new RowPass();
        } else {
            return;
        }
        pass.run();
    }

    /**
     * Places all children one after another, starting at the layout's origin.
     */
    private abstract class LayoutPass {
        protected float cursorX, cursorY;
        float extent;

        public final void run() {
            // Total space minus the gaps between children, e.g. a width of 100 with 3 children and
            // spacing 5 gives 100 - 10 = 90.
            extent = availableSpace();
            cursorX = left;
            cursorY = top;

            int size = children.size();
            // weights is index-aligned with children because addChild appends to both lists
            // together.
            for (int i = 0; i < size; i++) {
                layoutChild(children.get(i), weights.get(i));
            }
        }

        protected abstract float availableSpace();
        protected abstract void layoutChild(ScrollableView child, float weight);
    }

    /**
     * Places children top to bottom.
     */
    final class RowPass extends LayoutPass {

        @Override
        protected  float availableSpace() {
            return height - (spacing * (children.size() - 1));
        }

        @Override
        protected void layoutChild(ScrollableView child, float weight) {
            // Share of the space by weight, e.g. weight 1 of a total of 3 with an extent of 90
            // gives 30.
            float h = (weight / totalWeight) * extent;
            child.onBounds(cursorX, cursorY, width, h);
            // The cursor moves past the child and one gap. The extra gap after the last child is
            // never used.
            cursorY += h + spacing;
        }
    }

    /**
     * Places children left to right.
     */
    final class ColumnPass extends LayoutPass {

        @Override
        protected  float availableSpace() {
            return width - (spacing * (children.size() - 1));
        }

        @Override
        protected void layoutChild(ScrollableView child, float weight) {
            float w = (weight / totalWeight) * extent;
            child.onBounds(cursorX, cursorY, w, height);
            cursorX += w + spacing;
        }
    }
}
