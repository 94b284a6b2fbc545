/*
 * Extends FilterBandView to draw a combined curve in which each band's contribution is weighted by
 * a gauge reading. bindGauge stores the gauge and passes the band set and converters to the base
 * class. Every draw first recomputes band positions. That pass lets each band fill its point
 * values and screen position, then weights the values by the gauge against the band's gain. It
 * sums the results into bandLevels and rebuilds the curve sprites. SimpleWaveformPanel is a
 * size-22 variant that builds one curve from the summed levels and draws only that sprite.
 */
package lorviDex.channel14;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.gauge.Gauge;
import lorviDex.mo.Color;
import lorviDex.property.Property;

import java.util.Arrays;

public class WaveformPanel extends FilterBandView {
    private Gauge gauge;

    public WaveformPanel(ActivityNavigator navigator, int size, Color[] palette) {
        super(navigator, true, false, false, size, palette);
    }

    public final void bindGauge(BandSet source, Gauge gauge, ConverterSet converterSet) {
        this.gauge = gauge;
        setFilterSettings(source, converterSet);
    }

    @Override
    public final synchronized void updateBandPositions() {
        // Nothing is read or written until the base view reports itself initialized.
        if (!this.initialized) {
            return;
        }

        BandSet filterSettings = this.filterSettings;
        Band[] bands = filterSettings.bands;
        BandPoint[] points = this.bandData.bandPoints;
        float[] results = this.bandLevels;

        // Levels are summed afresh on each pass, so they start at zero.
        Arrays.fill(results, 0.0f);

        // Read once per pass, so every band is weighted by the same gauge reading.
        float currentGauge = this.gauge.value;
        float width = this.width;
        float height = this.height;

        // Process each band
        for (int i = 0; i < bands.length; i++) {
            Band band = bands[i];
            BandPoint point = points[i];

            point.enabled = band.process(this.bandLayout, point.values, i,
                    this.useAltCurve);
            // Screen position is the origin plus the band's level and peak, scaled by the view
            // size.
            point.screenX = this.originX + width * band.readLevel(this.scaleConfig, i);
            point.screenY = this.originY + height * band.readPeak(this.scaleConfig, i);

            // Calculate gauge response
            Property<Float> gain = band.getGain();
            BaseConverter converter = gain.getConverter2();
            // Gain goes to a position and back through the same converter, and that reproduced
            // value is what the gauge is compared with.
            float gaugePosition = converter.toPosition(gain.getValue());
            float responseValue = converter.toValue(gaugePosition);
            // Weight is the gauge over that value, clamped to 1; gauge 3 against a value of 6
            // gives 0.5, against a value of 2 gives 1. A zero value takes the clamped weight of 1.
            float response = responseValue == 0.0f ? 1.0f
                    : Math.min(1.0f, Math.abs(currentGauge / responseValue));

            // Add weighted levels to results
            float[] pointLevels = point.values;
            // Adds this band's weighted values into the total, index by index.
            for (int j = 0; j < results.length; j++) {
                results[j] += pointLevels[j] * response;
            }
        }

        // This method is synchronized, and SimpleWaveformPanel's rebuild also locks this object
        // when it replaces curveSprite.
        this.rebuildCurveSprites();
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float parentAlpha) {
        // Positions and curves are recomputed on every draw, before the base class draws.
        updateBandPositions();

        super.draw(batch, parentAlpha);
    }

    public static final class SimpleWaveformPanel extends WaveformPanel {
        public SimpleWaveformPanel(ActivityNavigator navigator) {
            // Passes 22 as the size to FilterBandView, with no palette.
            super(navigator, 22, null);
        }

        @Override
        protected final void rebuildCurveSprites() {
            synchronized (this) {
                // Only one curve is built, from the summed bandLevels.
                this.curveSprite = this.buildCurve(this.bandLevels, false, 0);
            }

            this.updateInfoLabel();
        }

        @Override
        public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
            if (this.curveSprite != null && this.visible) {
                batch.setPackedColor(theme.shadowColors.top);

                // Drawn at 0,0, so the sprite's own coordinates set its placement.
                batch.draw(this.curveSprite, 0.0f, 0.0f);
            }
        }
    }
}
