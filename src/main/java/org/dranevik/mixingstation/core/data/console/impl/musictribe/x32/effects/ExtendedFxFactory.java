/*
 * Supplies the larger effect catalogue for one FX unit by replacing both lookup tables of
 * StandardFxFactory while keeping its selection and listing logic. The inherited onIndexChanged
 * calls createEffect for units 0–3 and createSlotEffect for higher units. getItems calls the same
 * methods with rising codes until the first null. Codes are positional, so a number means a
 * different effect here than in the standard tables: code 1 builds AmbienceReverb here but
 * PlateReverb there. Each call builds a fresh descriptor bound to this unit, so building the list
 * instantiates every entry once.
 */
package org.dranevik.mixingstation.core.data.console.impl.musictribe.x32.effects;

import lorviDex.property.Property;
import lorviDex.module.ModuleDescriptor;
import lorviDex.mixer.MixerBase;
import lorviDex.effects5.AmbienceReverb;
import lorviDex.effects5.ChamberReverb;
import lorviDex.effects5.ChorusChamber;
import lorviDex.effects5.Combinator;
import lorviDex.effects5.DelayChamber;
import lorviDex.effects5.DelayChorus;
import lorviDex.effects5.DelayFlanger;
import lorviDex.effects5.DimensionC;
import lorviDex.effects5.DualDeEsserPreset;
import lorviDex.effects5.DualEqEffect;
import lorviDex.effects5.DualCombinator;
import lorviDex.effects5.DualEnhancerPreset;
import lorviDex.effects5.DualExciterPreset;
import lorviDex.effects5.DualFairCompPreset;
import lorviDex.effects5.DualGuitarAmpPreset;
import lorviDex.effects5.DualLeisureCompPreset;
import lorviDex.effects5.DualPitchShifterPreset;
import lorviDex.effects5.DualTubeStagePreset;
import lorviDex.effects5.DualUltimoCompPreset;
import lorviDex.effects5.DualXtecEq1Preset;
import lorviDex.effects5.CompressorEffect;
import lorviDex.effects5.EqBankEffect;
import lorviDex.effects5.RhythmDelay;
import lorviDex.effects5.FlangerChamberEffect;
import lorviDex.effects5.GatedReverbEffect;
import lorviDex.effects5.HallReverb;
import lorviDex.effects5.LeisureCompressor;
import lorviDex.effects5.MidSideFairComp;
import lorviDex.effects5.ModulationDelay;
import lorviDex.effects5.MoodFilter;
import lorviDex.effects5.PlateReverb;
import lorviDex.effects5.PrecisionLimiter;
import lorviDex.effects5.ReverseReverb;
import lorviDex.effects5.RhythmDelay;
import lorviDex.effects5.RichPlateReverbFx;
import lorviDex.effects5.RoomReverbFx;
import lorviDex.effects5.RotarySpeakerFx;
import lorviDex.effects5.SoundMaxerFx;
import lorviDex.effects5.SpatialEffect;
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
import lorviDex.effects5.StereoXtecEq1;
import lorviDex.effects5.StereoXtecEq5;
import lorviDex.effects5.Suboctaver;
import lorviDex.effects5.TremoloPanner;
import lorviDex.effects5.TripleTapDelay;
import lorviDex.effects5.UltimoComp;
import lorviDex.effects5.VintageReverb;
import lorviDex.effects5.VintageRoomReverb;
import lorviDex.effects5.WaveDesigner;

/**
 * A single X32 FX unit with the extended effect list.
 *
 */
public final class ExtendedFxFactory extends StandardFxFactory {
    /**
     * Adds no state of its own. The type property, the parameter slots and, for units below 4, the
     * source properties are all created by the superclass chain from these same four arguments.
     */
    public ExtendedFxFactory(String basePath, int unitIndex, MixerBase<?> console,
        Property<ModuleDescriptor> moduleSlot) {
        super(basePath, unitIndex, console, moduleSlot);
    }

    /**
     * Maps a type code for units 0–3 to a new descriptor, covering the 61 codes 0–60 with no gaps;
     * any other code, including a negative one, yields null. The range must stay contiguous from 0
     * because getItems stops at the first null. Its loop also runs only to 60 inclusive, so a case
     * 61 could be reached through onIndexChanged but would never appear in the list. Being final,
     * this table cannot be replaced by a further subclass.
     */
    @Override
    protected final ModuleDescriptor createEffect(int type) {
        switch (type) {
            case 0:
                return new HallReverb(this);
            case 1:
                return new AmbienceReverb(this);
            case 2:
                return new RichPlateReverbFx(this);
            case 3:
                return new RoomReverbFx(this);
            case 4:
                return new ChamberReverb(this);
            case 5:
                return new PlateReverb(this);
            case 6:
                return new VintageReverb(this);
            case 7:
                return new VintageRoomReverb(this);
            case 8:
                return new GatedReverbEffect(this);
            case 9:
                return new ReverseReverb(this);
            case 10:
                return new StereoDelayFx(this);
            case 11:
                return new TripleTapDelay(this);
            case 12:
                return new RhythmDelay(this);
            case 13:
                return new StereoChorusFx(this);
            case 14:
                return new StereoFlangerFx(this);
            case 15:
                return new StereoPhaser(this);
            case 16:
                return new DimensionC(this);
            case 17:
                return new MoodFilter(this);
            case 18:
                return new RotarySpeakerFx(this);
            case 19:
                return new TremoloPanner(this);
            case 20:
                return new Suboctaver(this);
            case 21:
                return new DelayChamber(this);
            case 22:
                return new ChorusChamber(this);
            case 23:
                return new FlangerChamberEffect(this);
            case 24:
                return new DelayChorus(this);
            case 25:
                return new DelayFlanger(this);
            case 26:
                return new ModulationDelay(this);
            case 27:
                // The Dual variants pass 2 and the Stereo variants pass 1 as the second argument,
                // and the same four pairings recur at codes 0–3 of the slot table.
                return new EqBankEffect(this, 2, "Dual GEQ");
            case 28:
                return new EqBankEffect(this, 1, "Stereo GEQ");
            case 29:
                return new EqBankEffect(this, 2, "Dual TruEQ");
            case 30:
                return new EqBankEffect(this, 1, "Stereo TruEQ");
            case 31:
                return new DualDeEsserPreset(this);
            case 32:
                return new StereoDeEsserFx(this);
            case 33:
                return new StereoXtecEq1(this);
            case 34:
                return new DualXtecEq1Preset(this);
            case 35:
                return new StereoXtecEq5(this);
            case 36:
                return new DualEqEffect(this);
            case 37:
                return new WaveDesigner(this);
            case 38:
                return new PrecisionLimiter(this);
            case 39:
                // Combinator takes an extra 0 argument, while DualCombinator at code 40 takes only
                // the unit; neither of these two codes has a counterpart in the slot table.
                return new Combinator(this, 0);
            case 40:
                return new DualCombinator(this);
            case 41:
                // The same arguments are repeated at slot code 12, so both tables build matching
                // descriptors for this effect.
                return new CompressorEffect(this, 0, "", true);
            case 42:
                return new MidSideFairComp(this);
            case 43:
                return new DualFairCompPreset(this);
            case 44:
                // LeisureCompressor here and UltimoComp at code 46 take the string before the
                // integer, the opposite order to CompressorEffect at code 41.
                return new LeisureCompressor(this, "", 0);
            case 45:
                return new DualLeisureCompPreset(this);
            case 46:
                return new UltimoComp(this, "", 0);
            case 47:
                return new DualUltimoCompPreset(this);
            case 48:
                return new DualEnhancerPreset(this);
            case 49:
                return new StereoEnhancerFx(this);
            case 50:
                return new DualExciterPreset(this);
            case 51:
                return new StereoExciterFx(this, 0);
            case 52:
                return new StereoImager(this);
            case 53:
                return new SpatialEffect(this);
            case 54:
                return new SoundMaxerFx(this);
            case 55:
                return new DualGuitarAmpPreset(this);
            case 56:
                return new StereoGuitarAmpFx(this);
            case 57:
                return new DualTubeStagePreset(this);
            case 58:
                return new StereoTubeStage(this);
            case 59:
                // Codes 59 and 60 have no entry in the slot table, so these two effects are
                // offered only on units 0–3. Code 60 is also the last value getItems tries for
                // those units.
                return new DualPitchShifterPreset(this);
            case 60:
                return new StereoPitch(this);
            default:
                // getItems treats null as the end of its list, and onIndexChanged hands it back
                // for an unknown code.
                return null;
        }
    }

    /**
     * Maps a type code for units 4 and up to a descriptor, covering the 34 codes 0–33. Slot codes
     * 0–11 build the same effects as main codes 27–38. Slot codes 12–29 match main codes 41–58,
     * skipping Combinator and DualCombinator at 39–40. Slot codes 30–33 pick main codes 15, 17, 19
     * and 20. For example, slot code 13 equals main code 42, MidSideFairComp. getItems tries only
     * codes 0–49 here, so this table can hold at most 50 listed entries.
     */
    @Override
    protected final ModuleDescriptor createSlotEffect(int type) {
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
                return new StereoXtecEq1(this);
            case 7:
                return new DualXtecEq1Preset(this);
            case 8:
                return new StereoXtecEq5(this);
            case 9:
                return new DualEqEffect(this);
            case 10:
                return new WaveDesigner(this);
            case 11:
                return new PrecisionLimiter(this);
            case 12:
                // Same arguments as main code 41, so the two descriptors are built identically.
                return new CompressorEffect(this, 0, "", true);
            case 13:
                return new MidSideFairComp(this);
            case 14:
                return new DualFairCompPreset(this);
            case 15:
                return new LeisureCompressor(this, "", 0);
            case 16:
                return new DualLeisureCompPreset(this);
            case 17:
                return new UltimoComp(this, "", 0);
            case 18:
                return new DualUltimoCompPreset(this);
            case 19:
                return new DualEnhancerPreset(this);
            case 20:
                return new StereoEnhancerFx(this);
            case 21:
                return new DualExciterPreset(this);
            case 22:
                return new StereoExciterFx(this, 0);
            case 23:
                return new StereoImager(this);
            case 24:
                return new SpatialEffect(this);
            case 25:
                return new SoundMaxerFx(this);
            case 26:
                return new DualGuitarAmpPreset(this);
            case 27:
                return new StereoGuitarAmpFx(this);
            case 28:
                return new DualTubeStagePreset(this);
            case 29:
                return new StereoTubeStage(this);
            case 30:
                // These four codes reach back into the modulation part of the main table, so their
                // slot numbers have no fixed offset from the main ones.
                return new StereoPhaser(this);
            case 31:
                return new MoodFilter(this);
            case 32:
                return new TremoloPanner(this);
            case 33:
                return new Suboctaver(this);
            default:
                // Codes above 33 or below 0 return null, which ends the getItems list after 34
                // entries.
                return null;
        }
    }
}
