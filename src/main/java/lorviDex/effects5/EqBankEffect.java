/*
 * Exposes a configurable number of banks of 32 gain bands each, with every band bound to the
 * parameter slot of the same index through one shared narrow gain parameter. When the selected
 * bank changes, it writes 0.5 to each band of that bank, pausing 5 ms between writes.
 */
package lorviDex.effects5;

import lorviDex.dynamics8.GainParamNarrow;
import lorviDex.property.Property;
import org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects.X32_FxProcessingFactoryBase;

public final class EqBankEffect extends EffectBase {

    private final String label;
    public final int bankCount;
    public final Property<Float>[] bands;

    public EqBankEffect(X32_FxProcessingFactoryBase fx, int bankCount, String label) {
        super(fx);
        this.label = label;
        this.bankCount = bankCount;
        //noinspection unchecked
        this.bands = new Property[bankCount << 5];

        GainParamNarrow gainParam = new GainParamNarrow();
        for (int i = 0; i < bands.length; ++i) {
            bands[i] = fx.parameters[i].gain(gainParam);
        }
    }

    @Override
    public String getId() {
        return label;
    }

    @Override
    public Property<Float>[] getSeries() {
        return bands;
    }

    @Override
    public int getCount() {
        return bankCount;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onIndexChanged(int value) {
        // each bank holds 32 bands; reset the selected bank to its neutral value
        int start = value > 0 && value < bankCount ? value << 5 : 0;

        for (int i = start; i < start + 32; i++) {
            try {
                bands[i].setValue(1 / 2.0f, this);
                Thread.sleep(5L);
            } catch (InterruptedException ex) {
                break;
            }
        }
    }

    @Override
    public String getLabel() {
        return "EQ";
    }

    @Override
    public String getNote() {
        return "xm32_fx_27";
    }
}
