/*
 * Builds a channel's low-cut and high-cut filters plus a filter model choice, all keyed under
 * channel key + ".flt.". Each filter holds an enable flag and a frequency property, both
 * registered with the channel lookup. process fills a response curve from the frequency and
 * reports whether the filter is on. apply sets the frequency from its own converter. The model is
 * stored as text and exposed as an index.
 */
package lorviDex.channel7;

import lorviDex.channeltypes.BaseChannel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics6.CompressorParams;
import lorviDex.eq.Band.BandBase;
import lorviDex.filter.BandResponse;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.registry2.PacketRegistry;
import lorviDex.ld.InputValidator;

public final class FilterSection {
    public final Lowcut lowcut;
    public final Highcut highcut;
    public final Property<Integer> model;

    FilterSection(BaseChannel channelData) {
        String prefix = channelData.getKey() + ".flt.";
        PacketRegistry registry = channelData.lookup;
        PropertyFactory factory = channelData.target.connector;
        // The context must be a CompressorParams, otherwise the cast throws ClassCastException.
        CompressorParams channel = (CompressorParams) channelData.context;
        this.lowcut = new Lowcut(factory, registry, channel, prefix);
        this.highcut = new Highcut(factory, registry, channel, prefix);
        Property<String> modelName = factory.createString(prefix + "mdl", "TILT", new InputValidator[0]);
        registry.onRemoved(modelName);
        // The option order matches modelSpec's entries 0 to 3, so "AP1" is index 2.
        this.model = new ChoiceParam(modelName, new String[]{"TILT", "MAX", "AP1", "AP2"}, FilterSection::modelSpec);


    }

    /**
     * A new converter is built on every call.
     */
    private static BaseConverter modelSpec() {
        return new LookupConverter("Model", new LookupEntry[]{new LookupEntry("Tilt", 0, 0), new LookupEntry("Maximizer", 1, 1), new LookupEntry("AP 1", 2, 2), new LookupEntry("AP 2", 3, 3)});
    }

    public static final class Highcut extends BandBase {
        Highcut(PropertyFactory factory, PacketRegistry registry, CompressorParams context, String key) {
            this.enabled = factory.createBoolean(key + "hc", false);
            registry.onRemoved(this.enabled);
            // Defaults to 20000 and uses the context's secondParam converter.
            this.freq = factory.createFloat(key + "hcf", 20000.0f, context.secondParam);
            registry.onRemoved(this.freq);
        }

        @Override
        public final void apply() {
            // Sets the frequency to the raw value the converter gives for 1.0, passing this filter
            // as the source of the change; Lowcut uses 0.0 instead.
            float newValue = this.freq.getConverter2().toRaw(1.0f);
            this.freq.setValue(newValue, this);
        }

        @Override
        public final boolean process(BandResponse response, float[] magnitudes, int numPoints, boolean secondOrder) {
            // Writes a second-order curve at the current frequency into magnitudes, then tells the
            // caller whether the band is enabled.
            response.fillSecondOrder(this.freq.getValue(), magnitudes);
            return this.enabled.getValue();
        }

        @Override
        public final String getName() {
            return "Highcut";
        }

        @Override
        public final String getShortName() {
            return "HC";
        }
    }

    public static final class Lowcut extends BandBase {
        Lowcut(PropertyFactory factory, PacketRegistry registry, ConverterSet context, String key) {
            this.enabled = factory.createBoolean(key + "lc", false);
            registry.onRemoved(this.enabled);
            // Defaults to 20 and uses the context's mainConverter.
            this.freq = factory.createFloat(key + "lcf", 20.0f, context.mainConverter);
            registry.onRemoved(this.freq);
        }

        @Override
        public final void apply() {
            // Sets the frequency to the raw value the converter gives for 0.0.
            float newValue = this.freq.getConverter2().toRaw(0.0f);
            this.freq.setValue(newValue, this);
        }

        @Override
        public final boolean process(BandResponse response, float[] magnitudes, int numPoints, boolean secondOrder) {
            // Uses the doubled second-order fill, unlike Highcut.
            response.fillSecondOrderDoubled(this.freq.getValue(), magnitudes);
            return this.enabled.getValue();
        }

        @Override
        public final String getName() {
            return "Lowcut";
        }

        @Override
        public final String getShortName() {
            return "LC";
        }
    }
}
