package lorviDex.channels2;

import lorviDex.converter.ConverterSet;
import lorviDex.eq.HighPassFilter;
import lorviDex.filter.BandResponse;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.du.BoolParamStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.InputData;

public final class LimiterSection extends InputData
{
    public Property<Float> limitParam;

    public final void setupThreshold(BoolParamStrip strip, MixerBase<?> mixer, ValueListener listeners) {
        this.enabled = mixer.connector.createBoolean("6/17/"+strip.number, false);
        listeners.onRemoved(this.enabled);
    }

    public final void setupDetector(BoolParamStrip strip, MixerBase<?> mixer, ValueListener listeners) {
        this.gain =
            mixer.connector.createFloat("6/11/"+strip.number, 0, mixer.levelSource.gainConverter);
        listeners.onRemoved(this.gain);
    }

    /**
     * The setup methods are independent; fields left unset stay null.
     */
    public final void setupGain(BoolParamStrip strip, MixerBase<?> mixer, ValueListener listeners)
    {
        this.lowCut=new LowCutFilter(strip, mixer, listeners);
    }

    static final class LowCutFilter extends HighPassFilter
    {
        LowCutFilter(BoolParamStrip strip, MixerBase<?> mixer, ValueListener listeners)
        {
            this.enabled = mixer.connector.createBoolean("6/13/"+strip.number, false);
            listeners.onRemoved(this.enabled);

            this.freq = mixer.connector.createFloat("6/12/"+strip.number, 10699.0f, mixer.levelSource.mainConverter);
            listeners.onRemoved(this.freq);
        }

        @Override
        public final boolean process(BandResponse r, float[] result, int id, boolean enabled)
        {
            var c=this.freq.getConverter2();
            // The drawn corner sits 0.1 below the set position on the converter's scale.
            float fl = c.toValue(c.toPosition(this.freq.getValue()) - 0.1f);

            r.fillLowPassQ(fl, result, 0.6f);

            // Only the filter's own switch counts; the enabled argument is ignored.
            return this.enabled.getValue();
        }

        @Override
        public final float readLevel(ConverterSet converters, int index) {
            var freqC=freq.getConverter2();
            // The handle's X is the frequency position scaled by where 2000 Hz falls on the
            // display axis.
            return converters.secondaryConverter.toNormalized(2000.0f) *
                freqC.toPosition(freq.getValue());
        }

        @Override
        public final float readPeak(ConverterSet converters, int index) {
            // Y is fixed at mid height, because a low cut has no gain to drag.
            return 0.5f;
        }
    }

}
