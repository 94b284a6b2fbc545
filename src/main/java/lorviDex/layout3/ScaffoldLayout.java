package lorviDex.layout3;

import lorviDex.annotations3.MethodMarker;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;

/**
 * ScaffoldLayout — an optional header followed by the main content, with a
 * footer layered over the content.
 *
 * <pre>
 * The nested layout structure means:
 *   inner linear layout
 *   ├── header       (if set)
 *   └── overlay(padding(content), footer)
 *         ├── padding(content) — the first child, padded
 *         └── footer           — layered on top of content
 * </pre>
 *
 * The inner layout is what the parent actually lays out; this layout
 * reports its size.
 */
public final class ScaffoldLayout extends BaseLayout {
    private LinearLayout inner;

// Mode of the inner linear layout.
    @LinearLayout.Axis
    public int direction = 0;

// Cross-axis alignment for the inner layout.
    @LinearLayout.Gap
    public int spacing = 0;

// Padding around the content.
    private float baseSpacing = Layout.defaultValue;

// Header, placed before the content.
    public ScrollableView title;

// Footer, layered over the padded content.
    public ScrollableView frame;

    public ScaffoldLayout() {}

    public ScaffoldLayout(ScrollableView header, ScrollableView footer, ScrollableView content) {
        this();
        this.title = header;
        this.frame = footer;
        children.add(content);
    }

    @MethodMarker
    public final void addChild(ScrollableView child) {
        children.add(child);
    }

    @Override
    public final BaseLayout asLayout() {
        // A new inner layout is built on every call, so children added to an earlier one are lost.
        inner = new LinearLayout2(direction,0);
        inner.crossAlign = spacing;

        if(title!=null) {
            // Add header at the top.
            inner.addChild(title);
        }
        // Add the padded content with the footer over it.
        inner.addChild(new OverlayLayout(new PaddingLayout(children.get(0)).setPadding(baseSpacing).asLayout(), frame).asLayout());
        // The inner layout is measured first so its size can be copied as this layout's size.
        inner.asLayout();
        size.set(inner.size);
        return inner;
    }

    @Override
    public final void onBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        // asLayout must run before this, or inner is still null.
        inner.onBounds(left, top, width, height);
    }
}
