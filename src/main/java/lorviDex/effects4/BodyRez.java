/*
 * Wraps a single body control: slot 0 of the patch becomes a linear 0 to 100 property in whole
 * steps, and getSeries returns it as the only entry.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class BodyRez extends BaseReverbModule {
    /**
     * Unlike most fields here, this one is public, so callers can read the property directly.
     */
    public final Property<Float> body;

    public BodyRez(ReverbEffect patch) {
        super(patch);
        body = patch.rawParams[0].createParam(new NamedLinearParam("Body", 0, 100, 1f, "", 0, 0));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        return new Property[]{ body };
    }

    @Override
    public final String getId() {
        return "Bodyrez";
    }

    @Override
    public final String getLabel() {
        return "Spartial";
    }

    @Override
    public final String getNote() {
        return "wing_fx_body_sm";
    }
}
