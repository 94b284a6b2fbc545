/*
 * Check box that reserves a strip at its left edge, fills it with a level colour and outlines it
 * with a peak colour. Both values come from colour triples: the primary setting when checked, the
 * secondary when unchecked. If either triple is missing, both values become 0. showOff sizes the
 * strip, and createPadding moves the label to its right.
 */
package lorviDex.channel13;

import lorviDex.geom.Insets;
import lorviDex.geom.Rectangle;
import lorviDex.editor.ActivityNavigator;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.palette2.ColorTriple;
import lorviDex.mn.Layout;

/**
 * Check box with a bar on the left edge for level display.
 */
public class LevelControl extends CheckBox {
    /**
     * Loaded by setChecked(true). Both settings must be set for any colour to show.
     */
    public ColorTriple<Float> primarySetting;
    public ColorTriple<Float> secondarySetting;
    protected final Rectangle layout = new Rectangle();
    /**
     * Packed colours passed to setPackedColor. level fills the bar and peak outlines it.
     */
    public float level;
    protected float peak;

    public LevelControl(ActivityNavigator navigator, String text) {
        super(navigator, text);
    }

    public final void clearSettings() {
        primarySetting = null;
        secondarySetting = null;
    }

    public final void loadSettings(ColorTriple<Float> levelPack) {
        // Takes the fill from the triple's base component and the outline from its border
        // component.
        level = levelPack.base;
        peak = levelPack.border;
    }

    @Override
    public final void setChecked(boolean pressed) {
        super.setChecked(pressed);
        // The checked state is updated by super before this check, so an inactive control still
        // toggles.
        if (primarySetting == null || secondarySetting == null) {
            // inactive
            level = 0;
            peak = 0;
            return;
        }
        if (pressed) {
            loadSettings(primarySetting);
        } else {
            loadSettings(secondarySetting);
        }
    }

    @Override
    public void showOff() {
        // Example with unit 100, margin 4 and height 50: the bar is 17 wide at (x + 4, y + 4) and
        // 42 tall.
        float width = Layout.unit * 0.17F;
        float padding = Layout.margin;
        layout.x = x + padding;
        layout.y = y + padding;
        layout.width = width;
        layout.height = height - padding * 2;
        layoutLabel();
    }

    @Override
    public final Insets createPadding() {
        float padding = Layout.margin;
        // The left inset is the bar width plus the margin. It relies on showOff having set
        // layout.width, which is 0 before the first layout.
        return new Insets(layout.width + padding, padding, padding, padding);
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float fade) {
        super.draw(batch, fade);
        // The bar is drawn after super.draw, so it sits on top of the check box.
        batch.setPackedColor(level);
        batch.drawRegion(region, layout.x, layout.y, layout.width, layout.height);
        batch.setPackedColor(peak);
        drawBorder(batch, layout.x, layout.y, layout.width, layout.height, Layout.margin);
    }
}
