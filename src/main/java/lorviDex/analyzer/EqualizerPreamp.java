/*
 * Adds a horizontal gain line over the equalizer grid and shows preset gains as bars. bindGain
 * subscribes to a gain property and places the line from its value. setPreset keeps the
 * CoefficientSet so the bars can be recomputed later. onBounds reruns both after the parent has
 * laid out, because bar heights and the line position depend on the plot rectangle.
 */
package lorviDex.analyzer;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fit.CoefficientSet;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mn.Layout;

public final class EqualizerPreamp extends EqualizerPanel implements ChangeListener {
    private CoefficientSet presetSource;
    private Property<Float> gainSource;
    /**
     * Screen y of the gain line, derived from the graph's plot rectangle.
     */
    private float gainPosition;

    public EqualizerPreamp(ActivityNavigator nav) {
        super(nav, true);
    }

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        // The value is the current gain.
        updatePosition((Float) data);
    }

    public final void bindGain(Property<Float> peakChannelGain) {
        this.gainSource = peakChannelGain;
        gainSource.addListener(this);
        // The current value is placed at once instead of waiting for the first change.
        updatePosition(gainSource.getValue());
    }

    public final void bindTrack(MixerBase<?> mixer) {
        // Sets only the grid scales; no live curve is bound to the bars here.
        graph.setResponse(mixer.levelSource.secondaryConverter, child.levelConverter);
    }

    public final void setPreset(CoefficientSet coefficientSet) {
        this.presetSource = coefficientSet;
        child.setPreset(coefficientSet);
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        // Bars and grid are drawn first, so the gain line sits over them.
        super.draw(batch, parentAlpha);

        batch.setPackedColor(theme.shadowColors.top);
        batch.drawRegion(region, graph.originX, gainPosition, graph.graphWidth, Layout.unit);
    }

    @Override
    public final void onBounds(float l, float t, float w, float h) {
        super.onBounds(l, t, w, h);
        // Bar heights scale with the new plot height, so the stored preset is applied again.
        if (presetSource != null) child.setPreset(presetSource);
        if (gainSource != null) updatePosition(gainSource.getValue());
    }

    private void updatePosition(Float changed) {
        // The gain is read as a fraction: 1 puts the line at originY and 0 at originY +
        // graphHeight. For example, 0.25 with graphHeight 200 gives originY + 150.
        gainPosition = graph.originY + graph.graphHeight * (1 - changed);
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Removes this listener so the gain property stops calling it.
        if (gainSource != null) gainSource.removeListener(this);
    }
}
