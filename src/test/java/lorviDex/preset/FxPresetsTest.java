package lorviDex.preset;

import lorviDex.mixer.MixerBase;
import lorviDex.sqmixer.SqMixerFactory;
import org.junit.Test;

import static org.junit.Assert.assertSame;

public class FxPresetsTest {

    /** The built-in presets of an offline SQ are each found at their own id. */
    @Test
    public void eachBuiltInPresetIsFoundByItsId() {
        MixerBase<?> mixer = new SqMixerFactory().findFirmwares("SQ-5")[0].getDescriptor();
        FxPresets fxPresets = new FxPresets(mixer);

        for (PresetItem preset : fxPresets.presets) {
            assertSame(preset, fxPresets.presets.get(preset.getId()));
        }
    }
}
