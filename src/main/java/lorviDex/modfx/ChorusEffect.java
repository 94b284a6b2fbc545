/*
 * Builds the chorus descriptor by binding eight of a MultiEffect's parameter slots to named
 * toggles and float settings. getSeries then returns them in its own fixed order, with each
 * boolean toggle wrapped in an OnOffBinding so every entry fits a Float property array.
 */
package lorviDex.modfx;

import lorviDex.binding2.OnOffBinding;
import lorviDex.module.ModuleDescriptor;
import lorviDex.multifx.MultiEffect;
import lorviDex.property.Property;

public final class ChorusEffect extends ModuleDescriptor
{

    private final Property<Boolean> lfoSplit;
    private final Property<Boolean> wide;
    private final Property<Boolean> multiVoice;
    private final Property<Float> rate;
    private final Property<Float> depth;
    private final Property<Boolean> halfSine;
    private final Property<Float> panSpeed;
    private final Property<Float> panDepth;

    public ChorusEffect( MultiEffect effect )
    {
        this.lfoSplit = effect.params[1].createToggle( "LFO split" );
        this.wide = effect.params[4].createToggle( "Wide" );
        this.multiVoice = effect.params[5].createToggle( "Multi voice" );
        this.rate = effect.params[2].createFloatSetting( "Rate" );
        this.depth = effect.params[3].createFloatSetting( "Depth" );
        this.halfSine = effect.params[0].createToggle( "Half sine" );
        this.panSpeed = effect.params[8].createFloatSetting( "Pan speed" );
        // Pan depth is the only entry given an explicit range here: 0 to 320 in steps of 1, with
        // an empty unit suffix.
        this.panDepth = effect.params[9].createFloatParam( "Pan depth", 0.0f, 320.0f, 1.0f, false, "", 0, 0.0f );
    }

    @Override
    public Property<Float>[] getSeries()
    {
        // The order is not slot order. Slot 0 (half sine) comes last and slot 1 (LFO split) comes
        // first. Each call builds new OnOffBinding wrappers.
        return new Property[] { new OnOffBinding( lfoSplit ), new OnOffBinding( wide ), new OnOffBinding( multiVoice ), rate, depth, panSpeed, panDepth, new OnOffBinding( halfSine ) };
    }

    @Override
    public String getId()
    {
        return "Chorus";
    }

    @Override
    public String getLabel()
    {
        return "Modulation";
    }
}
