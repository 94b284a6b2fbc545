/*
 * Creates the properties of one send for a strip and slot, one setup method per property. Level,
 * on, tap and pan use keys "4/<9 to 12>/<strip number>/<slot>", and each is registered with the
 * strip's lookup. The caller chooses which setup methods to run. The Send gets sendIndex, while
 * the slot appears only in the keys.
 */
package lorviDex.channels2;

import lorviDex.channel2.Send;
import lorviDex.converter.ConverterProvider;
import lorviDex.du.BoolParamStrip;

public final class SendBuilder
{
    private final BoolParamStrip strip;
    private final int slot;
    /**
     * This field is package-visible so code in this package can collect the built send.
     */
    final Send send;

    public SendBuilder(BoolParamStrip strip, int sendIndex,int slotIndex)
    {
        this.strip=strip;
        this.slot=slotIndex;

        this.send=new Send(sendIndex);
    }

    public final void setupLevel()
    {
        this.send.level=this.strip.target.connector
            .createFloat("4/10/"+this.strip.number+"/"+this.slot, 0x2600, this.strip.context.colorConverter);
        this.strip.lookup.onRemoved(this.send.level);
    }

    public final void setupOn()
    {
        // The on flag starts true, unlike most flags in this package.
        this.send.enabled=this.strip.target.connector
            .createBoolean("4/9/"+this.strip.number+"/"+this.slot, true);
        this.strip.lookup.onRemoved(this.send.enabled);
    }

    public final void setupTap(ConverterProvider tapCurve)
    {
        // The tap converter comes from the caller's provider rather than from the strip context.
        this.send.tap=this.strip.target.connector
            .createInteger("4/11/"+this.strip.number+"/"+this.slot, 0, tapCurve);
        this.strip.lookup.onRemoved(this.send.tap);
    }

    public final void setupPan()
    {
        this.send.pan=this.strip.target.connector
            .createFloat("4/12/"+this.strip.number+"/"+this.slot, 37, this.strip.context.panConverter);
        this.strip.lookup.onRemoved(this.send.pan);
    }
}
