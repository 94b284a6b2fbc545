/*
 * Builds a strip's fader at key 4/24 and its enabled flag from the boolean at 4/22, keeps the
 * given channel flags, and gives the section no sends.
 */
package lorviDex.channels2;

import lorviDex.binding2.NotBinding;
import lorviDex.channel2.Send;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.flags.ChannelFlags;
import lorviDex.property.Property;
import lorviDex.du.BoolParamStrip;

public final class StereoLinkSection extends DynamicsProcessorBase
{
    public StereoLinkSection(BoolParamStrip strip, ChannelFlags processor)
    {
        MixerBase mixer = strip.target;
        this.processor=processor;
        ValueListener listeners = strip.lookup;

        this.fader=mixer.connector.createFloat("4/24/"+strip.number, 0x2600, strip.context.colorConverter);
        listeners.onRemoved(this.fader);

        Property<Boolean> stereoEnabled=mixer.connector.createBoolean("4/22/"+strip.number, true);
        listeners.onRemoved(stereoEnabled);
        // enabled is a NotBinding over the 4/22 property rather than that property itself.
        this.enabled=new NotBinding(stereoEnabled);

        // An empty array, not null, stands for having no sends.
        this.sends=new Send[0];
    }
}
