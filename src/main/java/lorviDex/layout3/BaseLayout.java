/*
 * Base state shared by the layouts: left, top, width and height hold the slot last assigned, which
 * getBounds reports, and size holds the preferred size that the setters write and getPreferredSize
 * returns, with -1 meaning fill.
 */
package lorviDex.layout3;

import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.geom.Rectangle;
import lorviDex.mq.ScrollableView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayout implements ScrollableView, Layoutable {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {}
    public float left;
    public float top;
    public float width;
    public float height;
    protected final List<ScrollableView> children = new ArrayList<>();
    /**
     * Starts at 0 by 0 until a constructor, a setter or asLayout writes it.
     */
    protected final Extent size = new Extent(0,0);

    /**
     * Builds a new Rectangle on each call, so a caller may change the result without moving the
     * layout.
     */
    @Override public Rectangle getBounds() {
        return new Rectangle(left, top, width, height);
    }

    /**
     * Returns the stored instance itself, so writes through the result change this layout's
     * preferred size.
     */
    @Override public Extent getPreferredSize(){
        return size;
    }

    /** Explicit width override; -1 means the layout will fill its slot. */
    @Override
    @TargetMarker
    public void setWidth(float width) { this.size.width = width; }
    /** Explicit height override; -1 means the layout will fill its slot. */
    @Override
    @TargetMarker
    public void setHeight(float height) { this.size.height = height; }

    @Override
    public void setSize(float width, float height) {
        size.width = width;
        size.height  = height;
    }


    @Override
    public final void dispose(){

    }
}
