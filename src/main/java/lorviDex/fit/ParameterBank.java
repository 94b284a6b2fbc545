/*
 * A BandSet of plain peak-band slots, each backed by its own frequency, Q and gain properties.
 * process draws a slot's peak response from those values. readLevel reports the normalized
 * frequency and readPeak the inverted normalized gain. Name, short name, type, enabled and apply
 * carry no data.
 */
package lorviDex.fit;

import lorviDex.converter.ConverterSet;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.filter.BandResponse;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.converter.BaseConverter;

public final class ParameterBank extends BandSet
{
    public static final class ParameterSlot implements Band
    {
        private final Property<Float> qParam;
        private final Property<Float> gainParam;
        private final Property<Float> frequencyParam;

        /**
         * Frequencies start spread by index (slot 0 at 50, slot 2 at 2050), Q at 1 and gain at 0.
         * Each uses a different converter of the shared set.
         */
        ParameterSlot(int index, ConverterSet converters)
        {
            // Initializes simple properties backing this band slot.
            frequencyParam = BaseProperty.createNumber(50f + index * 1000, converters.secondaryConverter);
            qParam = BaseProperty.createNumber(1f, converters.bandSet);
            gainParam = BaseProperty.createNumber(0f, converters.primaryConverter);
        }

        @Override
        public final Property<Float> getFreq()
        {
            return frequencyParam;
        }

        @Override
        public final Property<Float> getQ()
        {
            return qParam;
        }

        @Override
        public final Property<Float> getGain()
        {
            return gainParam;
        }

        @Override
        public final boolean process(BandResponse br, float[] zk, int index, boolean enabled)
        {
            BaseConverter secConv = frequencyParam.getConverter2();
            BaseConverter primConv = gainParam.getConverter2();
            BaseConverter tertConv = qParam.getConverter2();

            // Each value passes through toPosition then toValue, so fillPeak gets the converter's
            // value for the property's position.
            br.fillPeak(
                    secConv.toValue(secConv.toPosition(frequencyParam.getValue())),
                    primConv.toValue(primConv.toPosition(gainParam.getValue())),
                    tertConv.toValue(tertConv.toPosition(qParam.getValue())),
                    zk, 1.0);

            // Reports success for every slot, whatever the enabled flag.
            return true;
        }

        @Override
        public final float readLevel(ConverterSet converters, int point)
        {
            // Ignores converters and point; returns the frequency's normalized position.
            return frequencyParam.getConverter2().toPosition(frequencyParam.getValue());
        }

        @Override
        public final float readPeak(ConverterSet converters, int point)
        {
            // Inverted so a larger gain gives a smaller number: position 0.75 yields 0.25.
            return 1f - gainParam.getConverter2().toPosition(gainParam.getValue());
        }

        @Override
        public final Property<Boolean> getEnabled()
        {
            // Slots have no enabled or type property, so callers receive null.
            return null;
        }

        @Override
        public final String getName()
        {
            return "";
        }

        @Override
        public final String getShortName()
        {
            return "";
        }

        @Override
        public final Property<Integer> getType()
        {
            return null;
        }

        @Override
        public final void apply()
        {

        }
    }

    /**
     * Creates count slots indexed from 0, all reading the same ConverterSet.
     */
    public ParameterBank(int count, ConverterSet converters)
    {
        // Instantiates slots
        bands = new ParameterSlot[count];

        for (int i = 0; i < count; i++)
        {
            bands[i] = new ParameterSlot(i, converters);
        }
    }
}
