/*
 * Represents one FX unit and decides which effects it may host. Units 0–3 draw from the 39-entry
 * table in createEffect, and later units from the 20-entry table in createSlotEffect.
 * onIndexChanged turns a type code into a fresh descriptor, and getItems builds the selectable
 * list by probing the same table with codes counting up from 0. Because those two methods are
 * final, subclasses change the catalogue only through the protected table methods.
 */
package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.property.Property;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleItem;
import lorviDex.mixer.MixerBase;
import lorviDex.effects5.AmbienceReverb;
import lorviDex.effects5.ChorusChamber;
import lorviDex.effects5.DelayChamber;
import lorviDex.effects5.DelayChorus;
import lorviDex.effects5.DelayFlanger;
import lorviDex.effects5.DualDeEsserPreset;
import lorviDex.effects5.DualEnhancerPreset;
import lorviDex.effects5.DualExciterPreset;
import lorviDex.effects5.DualGuitarAmpPreset;
import lorviDex.effects5.DualPitchShifterPreset;
import lorviDex.effects5.DualTubeStagePreset;
import lorviDex.effects5.EqBankEffect;
import lorviDex.effects5.FlangerChamberEffect;
import lorviDex.effects5.GatedReverbEffect;
import lorviDex.effects5.HallReverb;
import lorviDex.effects5.MoodFilter;
import lorviDex.effects5.PlateReverb;
import lorviDex.effects5.PrecisionLimiter;
import lorviDex.effects5.ReverseReverb;
import lorviDex.effects5.RotarySpeakerFx;
import lorviDex.effects5.StereoChorusFx;
import lorviDex.effects5.StereoDeEsserFx;
import lorviDex.effects5.StereoDelayFx;
import lorviDex.effects5.StereoEnhancerFx;
import lorviDex.effects5.StereoExciterFx;
import lorviDex.effects5.StereoFlangerFx;
import lorviDex.effects5.StereoGuitarAmpFx;
import lorviDex.effects5.StereoImager;
import lorviDex.effects5.StereoPhaser;
import lorviDex.effects5.StereoPitch;
import lorviDex.effects5.StereoTubeStage;
import lorviDex.effects5.TremoloPanner;
import lorviDex.effects5.TripleTapDelay;
import lorviDex.effects5.VintageReverb;
import lorviDex.effects5.VintageRoomReverb;
import lorviDex.effects5.WaveDesigner;

import java.util.ArrayList;
import java.util.List;

/**
 * A single X32 FX unit and the effects it can load.
 *
 */
public class StandardFxFactory extends SourceFxFactory {
    /**
     * Only forwards; the base class stores the unit number as the index field that onIndexChanged
     * tests.
     */
    public StandardFxFactory(String basePath, int unitIndex, MixerBase<?> console,
        Property<ModuleDescriptor> moduleSlot) {
        super(basePath, unitIndex, console, moduleSlot);
    }

    /**
     * The parameter is the effect type code, while this.index holds this unit's position; the unit
     * picks the table and the code picks the entry. For example, on unit 5 code 3 yields the
     * Stereo TruEQ bank, while on unit 1 the same code yields VintageRoomReverb. An unknown code
     * comes back as null.
     */
    @Override
    public final ModuleDescriptor onIndexChanged(int index) {
        if (this.index < 4)
            return createEffect(index);
        else
            return createSlotEffect(index);
    }

    /**
     * Takes the unit as an argument instead of reading the field, so the caller decides which
     * table is listed. Each ModuleItem keeps the code it was built from.
     */
    @Override
    public final ModuleItem[] getItems(int unitIndex) {
        List<ModuleItem> result = new ArrayList<>();
        // The bounds of 60 inclusive and 49 lie above this class's tables, which leaves room for
        // the larger ExtendedFxFactory tables.
        if (unitIndex < 4)
            for (int i = 0; i <= 60; i++) {
                ModuleDescriptor desc = createEffect(i);
                // Stops at the first gap, so codes after a missing case are never listed. With
                // these tables the list holds 39 entries for units 0–3 and 20 for the others.
                if (desc == null)
                    break;
                result.add(new ModuleItem(desc, i));
            }
        else
            for (int i = 0; i < 50; i++) {
                ModuleDescriptor desc = createSlotEffect(i);
                if (desc == null)
                    break;
                result.add(new ModuleItem(desc, i));
            }
        return result.toArray(new ModuleItem[0]);
    }

    /**
     * Handles type codes 0–38 for units 0–3; anything else returns null. Each call creates a new
     * descriptor.
     */
    protected ModuleDescriptor createEffect(int type) {
        switch (type) {
            case 0:
                return new HallReverb(this);
            case 1:
                return new PlateReverb(this);
            case 2:
                return new VintageReverb(this);
            case 3:
                return new VintageRoomReverb(this);
            case 4:
                return new AmbienceReverb(this);
            case 5:
                return new GatedReverbEffect(this);
            case 6:
                return new ReverseReverb(this);
            case 7:
                return new StereoDelayFx(this);
            case 8:
                return new TripleTapDelay(this);
            case 9:
                return new StereoChorusFx(this);
            case 10:
                return new StereoFlangerFx(this);
            case 11:
                return new StereoPhaser(this);
            case 12:
                return new MoodFilter(this);
            case 13:
                return new RotarySpeakerFx(this);
            case 14:
                return new TremoloPanner(this);
            case 15:
                return new DelayChamber(this);
            case 16:
                return new ChorusChamber(this);
            case 17:
                return new FlangerChamberEffect(this);
            case 18:
                return new DelayChorus(this);
            case 19:
                return new DelayFlanger(this);
            case 20:
                // The Dual banks pass 2 and the Stereo banks pass 1; these four codes reappear as
                // slot codes 0–3.
                return new EqBankEffect(this, 2, "Dual GEQ");
            case 21:
                return new EqBankEffect(this, 1, "Stereo GEQ");
            case 22:
                return new EqBankEffect(this, 2, "Dual TruEQ");
            case 23:
                return new EqBankEffect(this, 1, "Stereo TruEQ");
            case 24:
                return new DualDeEsserPreset(this);
            case 25:
                return new StereoDeEsserFx(this);
            case 26:
                return new WaveDesigner(this);
            case 27:
                return new PrecisionLimiter(this);
            case 28:
                return new DualEnhancerPreset(this);
            case 29:
                return new StereoEnhancerFx(this);
            case 30:
                return new DualExciterPreset(this);
            case 31:
                return new StereoExciterFx(this, 0);
            case 32:
                return new StereoImager(this);
            case 33:
                return new DualGuitarAmpPreset(this);
            case 34:
                return new StereoGuitarAmpFx(this);
            case 35:
                return new DualTubeStagePreset(this);
            case 36:
                return new StereoTubeStage(this);
            case 37:
                // Codes 37 and 38 have no slot-table counterpart, so these two effects are limited
                // to units 0–3.
                return new DualPitchShifterPreset(this);
            case 38:
                return new StereoPitch(this);
            default:
                return null;
        }
    }

    /**
     * Handles type codes 0–19 for units 4 and up. Slot codes 0–16 build the same effects as main
     * codes 20–36, in the same order, and slot codes 17–19 repeat main codes 11, 12 and 14. For
     * example, slot code 6 and main code 26 both give WaveDesigner.
     */
    protected ModuleDescriptor createSlotEffect(int type) {
        switch (type) {
            case 0:
                return new EqBankEffect(this, 2, "Dual GEQ");
            case 1:
                return new EqBankEffect(this, 1, "Stereo GEQ");
            case 2:
                return new EqBankEffect(this, 2, "Dual TruEQ");
            case 3:
                return new EqBankEffect(this, 1, "Stereo TruEQ");
            case 4:
                return new DualDeEsserPreset(this);
            case 5:
                return new StereoDeEsserFx(this);
            case 6:
                return new WaveDesigner(this);
            case 7:
                return new PrecisionLimiter(this);
            case 8:
                return new DualEnhancerPreset(this);
            case 9:
                return new StereoEnhancerFx(this);
            case 10:
                return new DualExciterPreset(this);
            case 11:
                return new StereoExciterFx(this, 0);
            case 12:
                return new StereoImager(this);
            case 13:
                return new DualGuitarAmpPreset(this);
            case 14:
                return new StereoGuitarAmpFx(this);
            case 15:
                return new DualTubeStagePreset(this);
            case 16:
                return new StereoTubeStage(this);
            case 17:
                return new StereoPhaser(this);
            case 18:
                return new MoodFilter(this);
            case 19:
                return new TremoloPanner(this);
            default:
                return null;
        }
    }
}
