/*
 * Maps a guitar amp model onto twelve raw patch slots. Slots 0 to 7 become level properties, each
 * built from RackAmp's converter with its own label, and slots 8 to 11 become on/off toggles.
 * getSeries returns all twelve in slot order and wraps each toggle in OnOffBinding so the boolean
 * properties fit the float array.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;
import lorviDex.property.Property;

public final class AngelAmp extends BaseReverbModule {

    private final Property<Float> gain, bass, middle, treble, presence, master, outGain, sag;
    /**
     * These toggles cannot go into the float series as they are, so getSeries lists wrappers
     * around them instead of the fields.
     */
    private final Property<Boolean> cabSim, midBoost, bright, bottom;

    public AngelAmp(ReverbEffect patch) {
        super(patch);
        gain = patch.rawParams[0].createParam(new RackAmp.LevelParam("GAIN"));
        bass = patch.rawParams[1].createParam(new RackAmp.LevelParam("BASS"));
        middle = patch.rawParams[2].createParam(new RackAmp.LevelParam("MIDDLE"));
        treble = patch.rawParams[3].createParam(new RackAmp.LevelParam("TREBLE"));
        presence = patch.rawParams[4].createParam(new RackAmp.LevelParam("PRESENCE"));
        master = patch.rawParams[5].createParam(new RackAmp.LevelParam("MASTER"));
        outGain = patch.rawParams[6].createParam(new RackAmp.LevelParam("OUT GAIN"));
        sag = patch.rawParams[7].createParam(new RackAmp.LevelParam("SAG"));
        cabSim = patch.rawParams[8].createToggle("CAB SIM");
        midBoost = patch.rawParams[9].createToggle("MID BOOST");
        bright = patch.rawParams[10].createToggle("BRIGHT");
        bottom = patch.rawParams[11].createToggle("BOTTOM");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Property<Float>[] getSeries() {
        // Each call builds four new OnOffBinding objects, so callers get fresh wrappers every
        // time.
        return new Property[]{
            gain, bass, middle, treble, presence, master, outGain, sag,
            new OnOffBinding(cabSim), new OnOffBinding(midBoost), new OnOffBinding(bright), new OnOffBinding(bottom)
        };
    }

    @Override
    public final String getId() {
        return "Angel Amp";
    }

    @Override
    public final String getLabel() {
        return "Guitar";
    }

    @Override
    public final String getNote() {
        return "wing_fx_angel_sm";
    }
}
