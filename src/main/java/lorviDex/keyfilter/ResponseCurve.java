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

/**
 * Curve slider drawn only for RatioStrip items, and redrawn whenever the bound mode property
 * changes.
 */
public final class ResponseCurve extends CurveSlider {
    final class RefreshListener implements ChangeListener {
        RefreshListener() {
        }

        @Override
        public final void dataChanged(Object oldInteger1, Object newInteger2, Object param) {
            onValueChanged();
        }
    }

    private final RefreshListener listener2;
    public boolean linear;
    private Property<Integer> bandSelector;

    public ResponseCurve(ActivityNavigator navigator, boolean vertical) {
        super(navigator, vertical);
        listener2 = new RefreshListener();
        linear = false;
    }

    @Override
    public final void bindParams(ChannelParams item, ConverterSet boundValue) {
        if (bandSelector != null) {
            bandSelector.removeListener(listener2);
        }
        if (!(item instanceof RatioStrip)) {
            setVisible(false);
            return;
        }
        // The mode property is stored so updateFromControls can read it and dispose can remove the
        // listener.
        bandSelector = item.getType();
        var parameter2 = bandSelector;
        var listener = listener2;
        parameter2.addListener(listener);
        super.bindParams(item, boundValue);
        // Draws once straight after binding, so the curve shows before any value changes.
        onValueChanged();
    }

    @Override
    public final void dispose() {
        super.dispose();
        var selection = valueProperty;
        // When valueProperty is null, binding never finished, so bandSelector may be null too and
        // removing the listener is skipped.
        if (selection == null) return;
        var parameter = bandSelector;
        var listener = listener2;
        parameter.removeListener(listener); // remove this listener to stop receiving updates and prevent stale references
    }

    private void drawCurve(float knobNorm, float bias, float midNorm) {
        var widthDiv3 = track.width;
        // A zero track width means layout has not run yet, and there is nothing to stroke.
        if (widthDiv3 == 0f) return;
        var insets = Insets.of(track.x, track.y, track.width, track.height);
        var stroke2 = new BoundedStroker(lineWidth, insets);
        var trackX = track.x;
        var trackY = track.y;
        var trackWidth = track.width;
        var local2 = toTrackX(knobNorm) + trackX;
        var local3 = toTrackY(knobNorm) + trackY;
        var stroke = stroke2;
        stroke.moveTo(trackX + trackWidth, trackY);
        var stroke5 = stroke2;
        // The tiny offset keeps this point separate from the knob position, so the segment is not
        // zero length.
        stroke5.lineTo(local2 - 0.001f, local3 + 0.001f);
        updateKnobPosition(local2, local3);
        var value = curveModel.knobConverter.toValue(knobNorm);
        var f = midNorm;
        var value2 = 0f;
        // With midNorm of 0 both adjustments stay at 0. Example: midNorm 2 and bias -1 give bias
        // -2 and value2 -1.
        if (f != 0f) {
            bias /= 1f - 1f / f;
            value2 = bias / f;
        }
        var local5 = value + value2;
        var value3 = value + bias;
        var local6 = toTrackX(curveModel.knobConverter.toNormalized(local5)) + trackX;
        var local7 = toTrackY(curveModel.knobConverter.toNormalized(value3)) + trackY;
        updateHandlePosition(local6, local7);
        var lineToY = local6;
        var lineToX = local7;
        var stroke4 = stroke2;
        stroke4.lineTo(lineToY, lineToX);
        var local12 = curveModel.knobConverter;
        // Multiplying by 100 pushes the last point far along the same slope, so the bounded
        // stroker clips it at the track edge.
        var value4 = value + bias * 100f;
        stroke4.lineTo(toTrackX(local12.toNormalized(value4)) + trackX, toTrackY(curveModel.knobConverter.toNormalized(value4)) + trackY);
        shape = stroke4.toMesh(region);
    }

    @Override
    public final void onValueChanged() {
        if (valueProperty == null) return;
        // In linear mode the base stroke is drawn from the two positions; otherwise the
        // mode-dependent curve is drawn.
        if (linear) super.buildStrokeShape(curveModel.knobConverter.toPosition(valueProperty.getValue().floatValue()), curveModel.midConverter.toPosition(limitProperty.getValue().floatValue()));
        else updateFromControls();
    }

    private void updateFromControls() {
        var freqConverter = curveModel.knobConverter;
        var qConverter = curveModel.midConverter;
        var knobPosition = freqConverter.toPosition(valueProperty.getValue().floatValue());
        var value2 = qConverter.toValue(qConverter.toPosition(limitProperty.getValue().floatValue()));
        var mode = bandSelector.getValue();
        var integer = mode;
        var q = 0f;
        // Modes 0 to 3 map to 1.5, 2, 3 and 4; any other mode leaves 0, which drawCurve treats as
        // no slope adjustment.
        switch (integer) {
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
            default:
                break;
        }
        drawCurve(knobPosition, -value2, q);
    }
}
