package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.scope.ScopeList;
import lorviDex.scope.ScopeSelection;
import lorviDex.x32.X32Device;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ExtendedFxFactoryTest {

    /** An X32 (offline) whose first FX unit reports type 2 of the extended list loads the Rich Plate reverb. */
    @Test
    public void type2OnTheFirstFxUnitLoadsTheRichPlateReverb() throws Exception {
        MixerBase<?> mixer = new X32Device().findFirmwares(null)[2].getDescriptor();
        MixerSettings settings = new MixerSettings();
        ScopeList all = new ScopeList();
        all.add(-1);
        settings.layoutSettings = new ScopeSelection(all);
        mixer.applySettings(settings);
        FxSlotFactory fx = (FxSlotFactory) mixer.effectChain;

        fx.modules[0].modelGroup.setValue(2, this);

        assertEquals("Rich Plate Reverb", fx.groups[0].getValue().getId());
    }
}
