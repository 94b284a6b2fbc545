package lorviDex.channel5;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.HighPassFilter;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.filter.BandResponse;
import lorviDex.sqchannels.ChannelKey;
import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

public final class DynamicsChannel extends SourcedData {
    public LevelControl control;

    public final void initEnabled(ChannelKey key, MixerBase<?> mixer, ValueListener session) {
        this.enabled = mixer.connector.createBoolean("3085/" + key.getGroupIndex(), false);
        session.onRemoved(this.enabled);
    }

    public final void initLevel(ChannelKey key, MixerBase<?> mixer, ValueListener session) {
        this.level = mixer.connector.createFloat("3084/" + key.getGroupIndex(), 0.0f, mixer.levelSource.levelConverter);
        session.onRemoved(this.level);
    }

    public static final class DynamicsProcessor extends HighPassFilter {
        public DynamicsProcessor(ChannelKey key) {
            MixerBase<?> mixer = key.target;
            ValueListener session = key.lookup;
            this.enabled = mixer.connector.createBoolean("3593/" + key.getGroupIndex(), false);
            session.onRemoved(this.enabled);
            // The default raw frequency is 10699, and it is interpreted by mainConverter.
            this.freq = mixer.connector.createFloat("3594/" + key.getGroupIndex(), 10699.0f, mixer.levelSource.mainConverter);
            session.onRemoved(this.freq);
        }

        @Override
        public final boolean process(BandResponse sos, float[] mag, int i, boolean flag) {
            BaseConverter freqC = this.freq.getConverter2();
            // The curve is drawn at a position 0.05 above the set frequency.
            sos.fillLowPassQ(freqC.toValue(freqC.toPosition(this.freq.getValue()) + 0.05f), mag, 1.0f);
            // The return value reports only the enabled state, whatever was drawn.
            return this.enabled.getValue().booleanValue();
        }

        @Override
        public final float readLevel(ConverterSet converters, int i) {
            // The level is the normalized 2 kHz point scaled by the frequency's position.
            return converters.secondaryConverter.toNormalized(2000.0f) * this.freq.getConverter2().toPosition(this.freq.getValue());
        }

        @Override
        public final float readPeak(ConverterSet converters, int i) {
            return 0.5f;
        }
    }
}
