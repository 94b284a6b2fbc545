/*
 * Shows a square caption icon at the left edge of the label, with the text laid out in the width
 * to its right. showOff sizes the icon from the height, then stores the text start and span. The
 * inherited showOff then calls this drawText, which posts a LabelDrawer using that start and span.
 */
package lorviDex.label;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.view2.Caption;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mn.Layout;

public final class CenteredLabel extends Label {
    private Caption glyphs;
    private float textX, textY;

    public CenteredLabel(ActivityNavigator navigator, String text, int cssClass) {
        super(navigator, text, 0, 0);
        this.glyphs = new Caption(navigator, cssClass);
    }

    @Override protected final void drawText(String pendingText) {
        // Skips layout while the width is below one pixel.
        if (this.width < 1) return;
        int align = 0;
        switch (this.align) {
            case 0:
                align = 1;
                break;
            case 1:
                align = 8;
                break;
            case 2:
                align = 16;
                break;
            default:
                align = 0;
                break;
        }
        // textY goes in as the layout width, so the text starts at textX and spans the width left
        // after the icon.
        new LabelDrawer(pendingText, align, textX, y, textY).post();
    }

    @Override public final void showOff() {
        float size = height - Layout.iconInset * 2f;
        glyphs.onBounds(x, y + Layout.iconInset, size, size);
        this.textX = x + size;
        // Example: x 10, width 100, icon size 20 gives textX 30 and textY 80.
        this.textY = width - size;
        // Must come after textX and textY are set, because it calls drawText, which reads them.
        super.showOff();
    }

    @Override public final void draw(final GroupedSpriteBatch batch, final float delta) {
        super.draw(batch, delta);
        // The icon is drawn after, and so over, the text.
        glyphs.draw(batch, delta);
    }
}
