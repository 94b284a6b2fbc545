/*
 * Creates a mix control, a mix frequency control and five band levels from raw parameter slots 0
 * to 6 and returns them from getSeries in that slot order. Every control is a NamedLinearParam
 * built inline rather than a shared parameter class.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class SubMonster extends BaseReverbModule {

    public SubMonster(ReverbEffect display) {
        super(display);

        mix= display.rawParams[0].createParam(new NamedLinearParam("Mix", 0F, 100F, 1F, " %", 0, 0F));
        // The mix frequency arguments (45 to 67.5, step 0.1, one decimal-place argument, Hz
        // suffix) differ from those of the percent controls around it.
        mixFrequency= display.rawParams[1].createParam(new NamedLinearParam("Mix", 45F, 67.5F, 0.1F, " Hz", 1, 0F));

        // The five band controls share identical arguments and differ only in label, mapping bands
        // 1 to 5 onto slots 2 to 6.
        band1 =display.rawParams[2].createParam(new NamedLinearParam("Band 1", 0F, 100F, 1F, " %", 0, 0F));
        band2 =display.rawParams[3].createParam(new NamedLinearParam("Band 2", 0F, 100F, 1F, " %", 0, 0F));
        band3 =display.rawParams[4].createParam(new NamedLinearParam("Band 3", 0F, 100F, 1F, " %", 0, 0F));
        band4 =display.rawParams[5].createParam(new NamedLinearParam("Band 4", 0F, 100F, 1F, " %", 0, 0F));
        band5 =display.rawParams[6].createParam(new NamedLinearParam("Band 5", 0F, 100F, 1F, " %", 0, 0F));
    }

    private final Property<Float> mix;
    private final Property<Float> mixFrequency;
    private final Property<Float> band1;
    private final Property<Float> band2;
    private final Property<Float> band3;
    private final Property<Float> band4;
    private final Property<Float> band5;

    @SuppressWarnings("unchecked")
    @Override public final Property<Float>[] getSeries() {
        return new Property[] { mix, mixFrequency, band1, band2, band3, band4, band5 };
    }

    @Override public final String getId() {
        return "Sub Monster";
    }

    @Override public final String getLabel() {
        return "Misc";
    }

    @Override public final String getNote() {
        return "wing_fx_sub-m_sm";
    }
}
