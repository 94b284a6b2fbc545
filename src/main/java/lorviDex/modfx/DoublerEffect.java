/*
 * Builds the doubler descriptor from six MultiEffect parameter slots: four float properties and
 * two toggles. getSeries returns them in display order, wrapping the toggles in OnOffBinding so
 * the array holds Float properties only.
 */
package lorviDex.modfx;

import lorviDex.binding2.OnOffBinding;
import lorviDex.multifx.MultiEffect;
import lorviDex.property.Property;
import lorviDex.module.ModuleDescriptor;

public final class DoublerEffect extends ModuleDescriptor
{

    public final Property<Float> delaySeparation;
    public final Property<Float> thickness;
    public final Property<Float> panSpeed;
    public final Property<Float> panDepth;
    public final Property<Boolean> wide;
    public final Property<Boolean> quadTrack;

    public DoublerEffect( MultiEffect effect )
    {
        this.delaySeparation = effect.params[5].createFloatSetting( "Delay separation" );
        this.thickness = effect.params[3].createFloatSetting( "Thickness" );
        this.panSpeed = effect.params[7].createFloatSetting( "Pan speed" );
        // Pan depth has an explicit range of 0 to 320 in steps of 1 with no unit text. The other
        // floats use createFloatSetting.
        this.panDepth = effect.params[8].createFloatParam( "Pan depth", 0.0f, 320.0f, 1.0f, false, "", 0, 0.0f );
        this.wide = effect.params[4].createToggle( "Wide" );
        this.quadTrack = effect.params[6].createToggle( "Quad track" );
    }

    @Override
    public Property<Float>[] getSeries()
    {
        // Slot 5 (delay separation) leads the list, and the quad-track toggle from slot 6 comes
        // last.
        return new Property[] { delaySeparation, thickness, new OnOffBinding( wide ), panSpeed, panDepth, new OnOffBinding( quadTrack ) };
    }

    @Override
    public String getId()
    {
        return "A.D.T Doubler";
    }

    @Override
    public String getLabel()
    {
        return "Modulation";
    }
}
