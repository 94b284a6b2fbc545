package lorviDex.channels2;

import java.util.ArrayList;
import java.util.List;

import lorviDex.binding2.NotBinding;
import lorviDex.channel2.ProcessPoint;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.converter.BaseConverter;
import lorviDex.events.ValueListener;
import lorviDex.lookup.LookupConverter;
import lorviDex.mixer2.MixerModel;
import lorviDex.ed.MixerModelBase;
import lorviDex.flags.ChannelFlags;
import lorviDex.property.Property;
import lorviDex.du.BoolParamStrip;

public class DynamicsProcessorBase extends ChannelStrip
{
    private static final BaseConverter tapCurve=new LookupConverter("Tap",
        new ProcessPoint[]{ProcessPoint.fromIndex(4,1),ProcessPoint.fromIndex(5,0)});

    /**
     * Lets subclasses such as StereoLinkSection fill in the fields themselves.
     */
    DynamicsProcessorBase(){}

    public DynamicsProcessorBase(BoolParamStrip strip,ChannelFlags processor,int mix,int aux,int fxa,int mte,int fxm)
    {
        MixerModel mixer = strip.target;
        this.processor=processor;
        ValueListener listeners = strip.lookup;

        this.fader=mixer.connector.createFloat("4/7/"+strip.number, 0x2600, strip.context.colorConverter);
        listeners.onRemoved(this.fader);

        Property<Boolean> stereoEnabled=mixer.connector.createBoolean("4/6/"+strip.number, true);
        listeners.onRemoved(stereoEnabled);
        this.enabled=new NotBinding(stereoEnabled);

        this.enabledParam=mixer.connector.createBoolean("4/27/"+strip.number, true);
        listeners.onRemoved(this.enabledParam);

        int size=mix+aux+fxa+mte+fxm;
        // With no sends, sends stays as the parent left it; no empty array is created.
        if(size==0) return;
        this.sends=new Send[size];

        List<Send> list=new ArrayList<>(this.sends.length);

        MixerModelBase layout=(MixerModelBase)mixer.model;

        // the first two groups share one running slot index
        int slot=0;
        int type=layout.mixes.start;
        for(int i=0;i<mix;i++,type++,slot++)
        {
            SendBuilder stage=new SendBuilder(strip,type,slot);
            stage.setupLevel();
            stage.setupOn();
            stage.setupTap(DynamicsProcessorBase::getTapCurve);
            list.add(stage.send);
        }

        type=layout.mixType.start;
        for(int i=0; i < aux; i++, type++, slot++)
        {
            SendBuilder stage=new SendBuilder(strip, type, slot);
            stage.setupLevel();
            stage.setupOn();
            stage.setupPan();
            stage.setupTap(DynamicsProcessorBase::getTapCurve);
            list.add(stage.send);
        }

        type=layout.fxSends.start;
        // The fxa sends start at slot 16, the mte sends at 8 and the fxm sends at 12. Slots can
        // collide if mix+aux exceeds 8, or if the counts overlap.
        for(int i=16; i < 16+fxa; i++, type++)
        {
            SendBuilder stage=new SendBuilder(strip, type, i);
            stage.setupLevel();
            stage.setupOn();
            stage.setupTap(DynamicsProcessorBase::getTapCurve);
            list.add(stage.send);
        }

        type=layout.groupType.start;
        for(int i=8; i < 8+mte; i++,type++)
        {
            SendBuilder stage=new SendBuilder(strip, type, i);
            stage.setupLevel();
            stage.setupOn();
            stage.setupPan();
            list.add(stage.send);
        }

        type=layout.matrixType.start;
        for(int i=12;i<12+fxm;i++,type++)
        {
            SendBuilder stage=new SendBuilder(strip, type, i);
            stage.setupLevel();
            stage.setupOn();
            stage.setupPan();
            stage.setupTap(DynamicsProcessorBase::getTapCurve);
            list.add(stage.send);
        }

        // toArray fills the array that already exists, because the list size equals size.
        this.sends=list.toArray(this.sends);
    }

    public final void setupAttackParam(BoolParamStrip strip)
    {
        // Slot 7 of the send pan/stereo keys is used for the channel's own pan.
        this.pan=strip.target.connector.createFloat("4/12/"+strip.number+"/7", 37, strip.context.panConverter);
        strip.lookup.onRemoved(this.pan);
    }

    public final void setupReleaseParam(BoolParamStrip strip)
    {
        this.stereo=strip.target.connector.createBoolean("4/8/"+strip.number+"/7", true);
        strip.lookup.onRemoved(this.stereo);
    }

    public Property<Boolean> enabledParam;

    static BaseConverter getTapCurve()
    {
        return tapCurve;
    }
}
