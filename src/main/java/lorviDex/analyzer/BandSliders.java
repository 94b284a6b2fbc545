/*
 * Draws one bar per band of a level array, each bar rising from the bottom edge of the component
 * in proportion to a smoothed and offset level. bindCurve subscribes to the delays property of a
 * TimingOptions and sizes the bars to that property's array length. From then on, each new array
 * arrives through dataChanged. setPreset instead feeds gains from a CoefficientSet. Every value
 * passes through its band's ExponentialSmoother, gets levelOffset added, is mapped to 0..1 by
 * levelConverter and becomes a negative bar height. The bars and smoothers arrays are replaced
 * together and keep the same length.
 */
package lorviDex.analyzer;

import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.UnitConverter;
import lorviDex.delay.TimingOptions;
import lorviDex.editor.ActivityNavigator;
import lorviDex.fit.CoefficientSet;
import lorviDex.view2.Bounds;
import lorviDex.property.ChangeListener;
import lorviDex.mixer6.MixerSettings;
import lorviDex.signal.ExponentialSmoother;
import lorviDex.widget.Component;

public final class BandSliders extends Component implements ChangeListener<float[]> {
    /**
     * Added to each smoothed value before normalizing. It is package-visible so EqualizerSection's
     * gain listener can write it directly.
     */
    float levelOffset;
    /**
     * The property currently listened to, kept so the listener can be removed on rebind or
     * dispose.
     */
    private TimingOptions curveSource;
    /**
     * One rectangle per band. y sits at y + height of the component and height is zero or
     * negative, so bars extend back toward y.
     */
    private Bounds[] bars = new Bounds[0];
    private ExponentialSmoother[] smoothers = new ExponentialSmoother[0];
    /**
     * Converts a level to the bar fraction. It is public so EqualizerPanel can give the graph the
     * same scale for its level labels.
     */
    public final UnitConverter levelConverter = new UnitConverter(-60f, -5f, 0.1f, 1, " dB");

    public BandSliders(ActivityNavigator nav) {
        super(nav);
    }

    @Override
    public final void dataChanged(float[] data, Object source, Object origin) {
        // The value is the level array; it needs at least as many entries as there are bands.
        final float[] values = data;
        // Only the first bars.length entries are read; any extra entries are ignored.
        for (int i = 0; i < bars.length; i++) {
            updateBand(i, values[i]);
        }
    }

    /**
     * Applies the window to every band's smoother. With no bands yet it does nothing, and
     * setBandCount reapplies the window to newly built smoothers.
     */
    public final void setAveraging(int window) {
        for (ExponentialSmoother b : smoothers) b.setWindow(window);
    }

    /**
     * Detaches from the previous source first, so two sources never feed the same bars. A null
     * curve hides the component and leaves it unbound.
     */
    public final void bindCurve(TimingOptions curve, MixerSettings settings) {
        if (curveSource != null) {
            curveSource.delays.removeListener(this);
            curveSource = null;
        }
        if (curve == null) {
            visible = false;
            return;
        }
        this.visible = true;
        this.curveSource = curve;
        // The bars are sized before subscribing, so any array delivered afterwards finds a bar for
        // each band.
        setBandCount(curve.delays.getValue().length, settings);
        curve.delays.addListener(this);
    }

    /**
     * Rebuilds bars and smoothers only when the count changes, so smoothing history survives a
     * rebind with the same count. Averaging and offset are reapplied on every call.
     */
    private void setBandCount(int bandCount, MixerSettings settings) {
        if (bandCount != bars.length) {
            final Bounds[] newBars = new Bounds[bandCount];
            for (int i = 0; i < newBars.length; i++) {
                newBars[i] = new Bounds();
            }

            bars = newBars;

            final ExponentialSmoother[] newSmoothers = new ExponentialSmoother[bars.length];
            for (int i = 0; i < newSmoothers.length; i++) {
                newSmoothers[i] = new ExponentialSmoother(1);
            }

            this.smoothers = newSmoothers;
            // Lays the new bars out across the current width; without this they would keep default
            // bounds.
            showOff();
        }

        // Null settings, as passed by setPreset, reset the window to 1 and the offset to 0.
        if (settings != null) {
            setAveraging(settings.rtaAveraging);
            levelOffset = settings.rtaOffset;
        } else {
            setAveraging(1);
            levelOffset = 0;
        }


    }

    @Override
    public final void dispose() {
        // Unsubscribes so the property stops calling this component after disposal.
        if (curveSource != null) {
            curveSource.delays.removeListener(this);
            curveSource = null;
        }
    }

    /**********************
     * Layout Methods
     ************************************************/

    @Override
    public final void showOff() {
        // The width is divided evenly, e.g. width 300 with 10 bands gives 30 per bar at x, x + 30,
        // and so on. With zero bands the division is not finite, but the loop body never runs.
        final float w = width / (float) bars.length;
        float left = x;
        float bottom = this.y + height;
        for (Bounds b : bars) {
            b.x = left;
            b.width = w;
            // Height is reset to 0, so bars show nothing until the next update.
            b.height = 0;
            b.y = bottom;
            left += w;
        }
    }

    /**********************
     * Rendering Methods
     ************************************************/

    public final void setPreset(CoefficientSet r) {
        // Preset gains go through the same path as live levels, but with window 1 and offset 0.
        setBandCount(r.coefficients.length, null);

        for (int i = 0; i < r.coefficients.length; i++) {
            updateBand(i, r.coefficients[i].gain);
        }
    }

    /**
     * Example: with offset 3 and a smoothed value of -20, -17 is normalized and clamped to 0..1. A
     * result of 0.5 with height 200 gives a bar height of -100.
     */
    private void updateBand(int i, float v) {
        final float avg = smoothers[i].update(v);
        final float normal = BaseConverter.clamp01(levelConverter.toNormalized(avg + levelOffset));
        bars[i].height = -this.height * normal;
    }

    @Override
    public final void draw(GroupedSpriteBatch batch, float parentAlpha) {
        // Nothing is drawn while unbound.
        if (!visible) return;
        batch.setPackedColor(theme.shadowColors.right);
        for (int i = 0, size = bars.length; i < size; i++) {
            final Bounds bounds = bars[i];
            batch.drawRegion(region, bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }


    @Override
    public final boolean hit(float x, float y, int pointer) {
        // Display only; it never takes touches.
        return false;
    }

    @Override
    public final void moveTo(float x, float y) {

    }

    @Override
    public final void endDrag(float x, float y) {

    }

}
