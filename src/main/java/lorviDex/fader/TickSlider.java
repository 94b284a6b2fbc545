/*
 * Horizontal slider with seven evenly spaced labels in a strip along the track, each naming the
 * mapped value at its position, plus a tick mark drawn at each label's center.
 */
package lorviDex.fader;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.mn.Layout;
import lorviDex.property.Property;

public final class TickSlider extends BaseSlider {
    private final Label[] tickThumbs = new Label[7];
    private final float[] tickPositions = new float[tickThumbs.length];
    private final float tickColor = theme.trackColors.first;

    public TickSlider(ActivityNavigator parent) {
        super(parent);
        for (int i = 0; i < tickThumbs.length; i++) {
            tickThumbs[i] = new Label(parent, "", 0);
        }
    }

    @Override
    public final void bindSourceFull(final Property<Float> source, BaseConverter mapping, String unit) {
        super.bindSourceFull(source, mapping, unit);

        // step is 1/6, so the labels read the mapped values at positions 0, 1/6, ..., 1.
        float step = 1 / (float) (tickThumbs.length - 1);
        for (int i = 0; i < tickThumbs.length; i++) {
            tickThumbs[i].setText(mapping.formatWithUnit(i * step));
        }
    }

    /**
     * Insets the fader by half a cell on each side so the end labels fit; e.g. width 700 gives
     * cells of 100 and a fader from x + 50, 600 wide. Labels then tile innerWidth in six steps
     * from the layout offset minus half a cell, and tickPositions keep each label's center for
     * draw.
     */
    @Override
    public final void showOff() {
        float textH = Layout.LABEL_HEIGHT;
        float fH = height - textH;
        float cell = width / tickThumbs.length;
        float halfUnit = cell * 0.5f;
        thumbLayout.onBounds(x + halfUnit, y, width - cell, fH);

        float x = layout.getOffset() - halfUnit;
        float w = thumbLayout.innerWidth;
        float cw = w / (tickThumbs.length - 1);
        float halfW = cw * 0.5f;
        float y = this.y + fH;
        for(int i = 0; i < tickThumbs.length; i++, x += cw) {
            tickThumbs[i].onBounds(x, y, cw, Layout.LABEL_HEIGHT);
            tickPositions[i] = x + halfW;
        }

        if(source != null) {
            updateThumb();
            setValue(normalizedValue);
        }
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

        for(int i = 0; i < tickThumbs.length; i++) {
            tickThumbs[i].draw(batch, parentAlpha);
        }

        // Draw tick marks.
        batch.setPackedColor(tickColor);
        // Each tick is one UNIT wide and takes the helper's thumbRect vertical extent.
        for (float tickPosition : tickPositions) {
            batch.drawRegion(region, tickPosition, thumbLayout.thumbRect.y, Layout.UNIT, thumbLayout.thumbRect.height);
        }
    }
}
