/*
 * Remaps each side setter to another side of ConstraintLayout when the child is assigned, so the
 * layout pass itself is unchanged; the direction of the turn is chosen per instance by mirrored.
 */
package lorviDex.layout3;

import lorviDex.mq.ScrollableView;

/**
 * A ConstraintLayout whose side setters are turned by a quarter: clockwise
 * (left to top, top to right, ...) or, when mirrored, counter-clockwise.
 */
public final class MirroredConstraintLayout extends ConstraintLayout {
    /**
     * Fixed at construction.
     */
    private final boolean mirrored;

    public MirroredConstraintLayout(float gap, boolean mirrored) {
        super(gap);
        this.mirrored = mirrored;
    }

    /**
     * Calls go to super so the remapped side is stored directly; calling the overridden setter
     * would turn it a second time.
     */
    @Override
    public final void setLeft(ScrollableView child) {
        if (mirrored) {
            super.setBottom(child);
        } else {
            super.setTop(child);
        }
    }

    @Override
    public final void setTop(ScrollableView child) {
        if (mirrored) {
            super.setLeft(child);
        } else {
            super.setRight(child);
        }
    }

    @Override
    public final void setRight(ScrollableView child) {
        if (mirrored) {
            super.setTop(child);
        } else {
            super.setBottom(child);
        }
    }

    @Override
    public final void setBottom(ScrollableView child) {
        if (mirrored) {
            super.setRight(child);
        } else {
            super.setLeft(child);
        }
    }
}
