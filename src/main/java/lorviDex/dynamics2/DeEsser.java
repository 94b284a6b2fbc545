/*
 * Two-band de-esser effect over seven consecutive effect parameters: params 0 to 2 for the low
 * band, 3 to 5 for the high band and 6 for a link toggle. Each Band turns its three parameters
 * into reduction, frequency and response properties.
 */
package lorviDex.dynamics2;

import lorviDex.effects.core.EffectBase;
import lorviDex.effects.core.EffectPart;
import lorviDex.property.Property;
import lorviDex.scale2.FrequencyScale;

public final class DeEsser extends EffectPart {

    public final Property<Boolean> link;
    public final Band lowBand;
    public final Band highBand;

    public DeEsser(EffectBase eff) {
        super(eff);
        lowBand = new Band(eff, 0x000);
        highBand = new Band(eff, 0x003);
        link = eff.params[0x6].createToggleSetting("Link");
    }

    @Override
    public final Property<Float>[] getSeries() {
        // The order is low band then high band, each as reduction, frequency, response, which
        // differs from the parameter order.
        return new Property[] {
            lowBand.reduction, lowBand.frequency, lowBand.response,
            highBand.reduction, highBand.frequency, highBand.response
        };
    }

    @Override
    public final String getId() {
        return "DeEsser";
    }

    @Override
    public final String getLabel() {
        return "Dynamics";
    }

    public static final class Band {

        public final Property<Float> frequency;
        public final Property<Float> reduction;
        public final Property<Float> response;

        public Band(EffectBase eff, int i) {
            // Parameter offsets i, i+1 and i+2 hold reduction, frequency and response, so offset 3
            // uses params 3 to 5.
            reduction = eff.params[0x00 + i].createFloatParam("Reduction", 1, 40, 0.1f, false,"",1,0);
            frequency = eff.params[0x01 + i].createFrequencySetting(new FrequencyRange());
            response = eff.params[0x02 + i].createFloatSetting("Response");
        }

    }

    public static final class FrequencyRange extends FrequencyScale {

        @Override
        public final String getLabel() {
            return "Freq";
        }

        FrequencyRange() {
            // The frequency scale is constructed with 3000 and 8000 and labelled "Freq".
            super(3000f, 8000f);
        }
    }
}
