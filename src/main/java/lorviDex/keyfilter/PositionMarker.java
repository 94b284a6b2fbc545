/*
 * Draws and drags a slider marker for a LevelDetectorModel, tracking the detector's sidechain
 * source through the base step listener. bindParams copies the stereoLink flag, which picks both
 * the arc shape drawn in onValueChanged and the axis that applyDrag measures. The drawn limit and
 * the snap offset both come from the step and source properties, so they are only valid after a
 * successful bind.
 */
package lorviDex.keyfilter;

import lorviDex.converter.BaseConverter;
import lorviDex.dynamics5.LevelDetectorModel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.Property;
import lorviDex.slider.BoundSlider;

public final class PositionMarker extends BoundSlider {
    private boolean reversed;
    private BaseConverter scale;
    private Property<Integer> source;

    public PositionMarker(ActivityNavigator navigator, boolean vertical) {
        super(navigator, vertical);
    }

    /**
     * Detaches from the old source first; a non-detector item then hides the marker and keeps the
     * old reference, with no listener on it.
     */
    @Override
    public final void bindParams(ChannelParams item, MixerBase<?> boundValue) {
        if (source != null) {
            source.removeListener(stepListener);
        }
        if (!(item instanceof LevelDetectorModel)) {
            setVisible(false);
            return;
        }
        var detectorModule = (LevelDetectorModel) item;
        reversed = detectorModule.stereoLink;
        source = detectorModule.sidechainSource;
        source.addListener(stepListener);
        super.bindParams(item, boundValue);
        // The step converter is captured once the base binding has run and is reused for every
        // drag.
        var converter = stepProperty.getConverter2();
        scale = converter;
    }

    @Override
    public final void dispose() {
        super.dispose();
        var selection = source;
        if (selection == null) return;
        selection.removeListener(stepListener); // remove this listener to stop receiving updates and prevent stale references
    }

    @Override
    public final void onValueChanged() {
        if (valueProperty == null) return;
        var value = valueProperty.getConverter2().toPosition(valueProperty.getValue().floatValue());
        var converter = stepProperty.getConverter2();
        // The integer step is passed through toPosition and back through toValue to give the arc's
        // limit in value units.
        var limitValue = converter.toValue(converter.toPosition(stepProperty.getValue().intValue()));
        if (reversed) buildArcShape(value, limitValue, getSnapOffset());
        else buildInvertedArcShape(value, limitValue, getSnapOffset());
    }

    @Override
    public final void applyDrag(float value, float deltaX, float deltaY) {
        if (source == null) return;
        float num;
        float x, y;
        // distance between handle and knob along the active axis, relative to the drag range
        if (reversed) {
            num = handleY - knobY;
            x = knobX;
            y = deltaX;
        } else {
            num = knobX - handleX;
            x = deltaY;
            y = knobY;
        }
        // Example: reversed, handleY 30, knobY 10, knobX 100, deltaX 20 give 20 / 80 = 0.25 as the
        // step fraction.
        setStepFromFraction(num / (x - y), scale);
    }

    @Override
    public final float getSnapOffset() {
        // Half the source's integer value, so source 3 gives 1.5; a bound source is required.
        return source.getValue().intValue() * 0.5f;
    }
}
