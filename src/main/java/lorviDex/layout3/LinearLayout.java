/*
 * Places children in insertion order along a main axis that subclasses map onto real coordinates
 * through the abstract getters, placeChild and setPosition. onBounds resolves -1 sizes to the
 * slot, picks a gap and a length scale from mode and mainAlign, sizes each child on both axes,
 * advances a cursor, then writes the result back via setPosition. contentSize must be measured
 * before onBounds, since fill children share the space it leaves.
 */
package lorviDex.layout3;

import lorviDex.annotations3.MethodMarker;
import lorviDex.annotations3.TargetMarker;
import lorviDex.geom.Extent;
import lorviDex.mq.ScrollableView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * LinearLayout — lays children out one after another along a primary axis,
 * separated by a spacing. Subclasses map the primary and cross axis onto
 * actual coordinates.
 */
public abstract class LinearLayout extends BaseLayout {
    /** Layout mode given to the constructor. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Axis {}
    /** Primary axis sizing mode of the children. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Primary {}
    /** Cross axis sizing mode of the children. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Gap {}

    /** How the layout reports its own cross size. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Locked {}
    // Measured size of the children, kept by subclasses.
    protected Extent contentSize = new Extent(0,0);
    /**
     * Read in onBounds: 2 distributes by mainAlign, 4 always refits the spacing, 0 reports the
     * children's span as the length.
     */
    @Axis
    private final int mode;

    public @Primary int mainAlign = 1;
    public @Gap int crossAlign = 0;
    private  @Locked int justify = 0;

    protected float spacing;

    public LinearLayout(@Axis int mode, float spacing) {
        this.mode = mode;
        this.spacing = spacing;
    }

    @TargetMarker
    public final void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    @MethodMarker
    public final void addChild(ScrollableView child) {
        children.add(child);
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

        final int childCount = children.size();
        float availLength = getAvailableLength();
        float majorSize = widthOf(size);
        float minorAvail = getAvailableCross();
        float minorSize = heightOf(size);

        // A -1 (fill) own size stands for the whole available space.
        if (majorSize == -1) majorSize = availLength;
        if (minorSize == -1) minorSize = minorAvail;

        // With no available cross space, the layout's own preferred cross size is used instead.
        float crossSize = minorAvail == 0 ? heightOf(size) : minorAvail;
        float childGap = this.spacing;

        Measure measure = new Measure();
        measure.length = widthOf(size);
        measure.offset = widthOf(contentSize);

        float extra;
        float scale;
        if (this.mode != 2) {
            // Example: spacing 10, available 100, preferred 130, four children: 10 + (100 - 130) /
            // 3 = 0, so the gap becomes 0 and children scale by 100 over the length measured
            // without gaps; at preferred 115 the gap would shrink to 5 and the scale stay 1.
            if (this.mode == 4 || majorSize > availLength) {
                // Shrink the spacing to fit; if that is not enough, scale the children down.
                childGap = Math.max(0.0f, spacing + (availLength - majorSize) / (childCount - 1));
                measure = measureAlong(childGap);
                float measuredLength = measure.length;
                if (childGap == 0) {
                    scale = availLength / measuredLength;
                    extra = 0f;
                } else {
                    extra = 0f;
                    scale = 1f;
                }
            } else {
                extra = 0f;
                scale = 1f;
            }
        } else {
            int align = mainAlign;
            if (align != 1) {
                // mainAlign 2 gives each child an equal share of the smaller of available and
                // preferred length; other values give 0.
                extra = align != 2 ? 0f : Math.min(availLength, majorSize) / childCount;
                scale = 1f;
            } else {
                // Gaps keep their size and the children stretch: available 200, preferred 110,
                // three children, gap 5: gaps 10, scale 190 / 100 = 1.9.
                float gaps = (childCount - 1) * childGap;
                scale = (availLength - gaps) / (majorSize - gaps);
                extra = 0f;
            }
        }

        float startLength = getStartX();
        float startCross = getStartY();
        float cursor = startLength;
        // Number of fill children that split the leftover space.
        int fills = 0;
        for (ScrollableView child : children) {
            if (widthOf(child.getPreferredSize()) == -1) fills++;
        }
        for (ScrollableView child : children) {
            Extent childSize = child.getPreferredSize();
            int align = mainAlign;
            final float childLength;
            // Fill example: available 300, offset 100, two fill children, gap 10: each gets (300 -
            // 100) / 2 - 10 = 90.
            if (align != 1) {
                childLength = align != 2 ? 0f : extra;
            } else {
                // Fill children share what the other children leave over, less one gap each.
                childLength = widthOf(childSize) == -1 ? (availLength - measure.offset) / fills - childGap : widthOf(childSize) * scale;
            }
            int cross = crossAlign;
            float childCross;
            // 0 uses the child's own size capped at crossSize, where -1 survives the min and then
            // means fill; 1 stretches; 2 uses the layout's own cross size, capped; other values
            // give 0.
            if (cross == 0) {
                childCross = Math.min(crossSize, heightOf(childSize));
                if (childCross == -1) {
                    childCross = crossSize;
                }
            } else if (cross == 1) {
                childCross = crossSize;
            } else if (cross == 2) {
                childCross = Math.min(crossSize, minorSize);
            } else {
                childCross = 0f;
            }
            // Centred on the cross axis inside crossSize.
            placeChild(child, cursor, startCross + (crossSize - childCross) * 0.5f, childLength, childCross);
            cursor += childLength + childGap;
        }

        // 0 takes the full cross size, 1 centres the own size, otherwise 0.
        if (this.justify == 0) {
            minorSize = crossSize;
        } else if (this.justify == 1) {
            startCross += (crossSize - minorSize) * 0.5f;
        } else {
            minorSize = 0f;
        }

        // Mode 0 reports the children's span: start 0, two children of 40 and gap 10 leave the
        // cursor at 100, so the length is 90; other modes report the whole available length.
        setPosition(startCross, this.mode == 0 ? cursor - childGap - startLength : availLength, minorSize);
    }

    protected abstract float widthOf(Extent contentSize);

    /**
     * onBounds reads length for scaling and offset for sharing space among fill children.
     */
    protected abstract Measure measureAlong(float spacing);
    protected abstract void setPosition(float y, float length, float h);

    public static final class Measure {
        public float length;
        public float offset;

    }

    protected abstract void placeChild(ScrollableView child, float offset, float y, float length, float h);

    protected abstract float heightOf(Extent contentSize);

    protected abstract float getStartX();

    protected abstract float getStartY();

    protected abstract float getAvailableLength();

    protected abstract float getAvailableCross();
}
