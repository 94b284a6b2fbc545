/*
 * Slider that draws a response line for a RatioStrip, redrawing whenever the strip's type property
 * changes. In linear mode it uses the base stroke; otherwise it maps the type to a factor of 1.5,
 * 2, 3 or 4 (0 for other values) and strokes three segments. The line runs from the track's
 * top-right corner to the knob, then to a handle offset by the negated limit, then far along the
 * same direction.
 */
package lorviDex.keyfilter;

import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.geom.Insets;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.slider.CurveSlider;
import lorviDex.gate2.RatioStrip;
import lorviDex.shape.BoundedStroker;

public final class ResponseCurve extends CurveSlider {
    /**
     * A single stored instance is used, so the same object can later be removed from the type
     * property.
     */
    final class RefreshListener implements ChangeListener {
        RefreshListener() {
        }

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            onValueChanged();
        }
    }

    private final RefreshListener refreshListener;
    /**
     * When true, onValueChanged draws with the base buildStrokeShape instead of drawCurve.
     */
    public boolean linear;
    private Property<Integer> bandSelector;

    public ResponseCurve(ActivityNavigator navigator, boolean vertical) {
        super(navigator, vertical);
        refreshListener = new RefreshListener();
        linear = false;
    }

    /**
     * Same detach-first order as the other binders; the final onValueChanged draws at once instead
     * of waiting for a change.
     */
    @Override
    public final void bindParams(ChannelParams item, ConverterSet boundValue) {
        if (bandSelector != null) {
            bandSelector.removeListener(refreshListener);
        }
        if (!(item instanceof RatioStrip)) {
            setVisible(false);
            return;
        }
        bandSelector = item.getType();
        bandSelector.addListener(refreshListener);
        super.bindParams(item, boundValue);
        onValueChanged();
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The guard checks valueProperty, so bandSelector is only touched when a bind got past the
        // type check.
        if (valueProperty == null) return;
        bandSelector.removeListener(refreshListener); // remove this listener to stop receiving updates and prevent stale references
    }

    /**
     * knobNorm is a normalized knob position, bias a value offset, and midNorm the factor chosen
     * by the type.
     */
    private void drawCurve(float knobNorm, float bias, float midNorm) {
        // A zero-width track draws nothing and leaves the previous shape in place.
        if (track.width == 0f) return;
        var insets = Insets.of(track.x, track.y, track.width, track.height);
        var stroke = new BoundedStroker(lineWidth, insets);
        var trackX = track.x;
        var trackY = track.y;
        var trackWidth = track.width;
        var knobX = toTrackX(knobNorm) + trackX;
        var knobY = toTrackY(knobNorm) + trackY;
        stroke.moveTo(trackX + trackWidth, trackY);
        stroke.lineTo(knobX - 0.001f, knobY + 0.001f);
        updateKnobPosition(knobX, knobY);
        var value = curveModel.knobConverter.toValue(knobNorm);
        var offsetX = 0f;
        // With midNorm of 0 both adjustments stay at 0. Example: midNorm 2 and bias -1 give bias
        // -2 and offsetX -1.
        if (midNorm != 0f) {
            bias /= 1f - 1f / midNorm;
            offsetX = bias / midNorm;
        }
        // The handle sits at value plus offsetX horizontally and value plus bias vertically, each
        // mapped back to track coordinates.
        var handleValueX = value + offsetX;
        var handleValueY = value + bias;
        var handleX = toTrackX(curveModel.knobConverter.toNormalized(handleValueX)) + trackX;
        var handleY = toTrackY(curveModel.knobConverter.toNormalized(handleValueY)) + trackY;
        updateHandlePosition(handleX, handleY);
        stroke.lineTo(handleX, handleY);
        // The tail runs 100 biases past the knob value; for example value 0 and bias -2 give
        // endValue -200.
        var endValue = value + bias * 100f;
        stroke.lineTo(toTrackX(curveModel.knobConverter.toNormalized(endValue)) + trackX, toTrackY(curveModel.knobConverter.toNormalized(endValue)) + trackY);
        shape = stroke.toMesh(region);
    }

    @Override
    public final void onValueChanged() {
        if (valueProperty == null) return;
        if (linear) super.buildStrokeShape(curveModel.knobConverter.toPosition(valueProperty.getValue().floatValue()), curveModel.midConverter.toPosition(limitProperty.getValue().floatValue()));
        else updateFromControls();
    }

    private void updateFromControls() {
        var freqConverter = curveModel.knobConverter;
        var qConverter = curveModel.midConverter;
        var knobPosition = freqConverter.toPosition(valueProperty.getValue().floatValue());
        // The limit is passed through position and back, then negated into the bias used by
        // drawCurve.
        var limitValue = qConverter.toValue(qConverter.toPosition(limitProperty.getValue().floatValue()));
        var mode = bandSelector.getValue();
        var q = 0f;
        switch (mode) {
            case 0:
                q = 1.5f;
                break;
            case 1:
                q = 2f;
                break;
            case 2:
                q = 3f;
                break;
            case 3:
                q = 4f;
                break;
            // Unmatched types keep q at 0, so drawCurve leaves the bias unscaled and offsetX at 0.
            default:
                break;
        }
        // Example: limit 6 and type 1 give bias -6 / (1 - 0.5) = -12 and offsetX -6.
        drawCurve(knobPosition, -limitValue, q);
    }
}
