/*
 * Builds a four-band parametric EQ for a strip: an enable flag at 5/20, a low band at indices 6–8
 * with its type at 9, middle bands at 10–12 and 13–15, and a high band at 16–18 with its type at
 * 19. process draws one band's response. It picks the filter shape from the band's position and
 * type, passes each stored value through its converter, and fills the values array through
 * BandResponse.
 */
package lorviDex.channels2;

import lorviDex.converter.BaseConverter;
import lorviDex.eq.ParametricBand;
import lorviDex.filter.BandResponse;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer2.MixerModel;
import lorviDex.du.BoolParamStrip;

public final class EqSection extends DynamicsCurve
{
    public EqSection(BoolParamStrip strip)
    {
        ValueListener listeners = strip.lookup;
        MixerBase mixer = strip.target;

        peqEnabled=((MixerModel)mixer).connector.createBoolean("5/20/"+strip.number, false);
        listeners.onRemoved(peqEnabled);

        bands=new ParametricBand[4];

        int nextIndex=6; // first parameter of the low band
        for(int i=0; i < 4; i++)
        {
            if(i==0)
            {
                // LowBandSection fixes its own start index at 6, so nextIndex is only advanced
                // past its four keys.
                LowBandSection b=new LowBandSection(strip, this);
                nextIndex+=3; // skip gain + freq + Q
                nextIndex+=1; // skip type
                b.setupType(strip, 9);
                bands[0]=b;
            }
            else if(i+1==bands.length) //high band is last
            {
                HighBandSection b=new HighBandSection(strip, this);
                // The high band's type sits at 19, just after its gain, frequency and Q at 16–18.
                b.setupType(strip, 19);
                bands[3]=b;
            }
            else
            {
                // With nextIndex 10 for i=1 and 13 for i=2, the middle bands take keys 10–12 and
                // 13–15.
                bands[i]=new BandSection(strip, nextIndex, i, this);
                nextIndex+=3; // skip gain + freq + Q
            }
        }
    }

    @Override
    public final boolean process(BandResponse response, float[] values, int band, boolean enabled)
    {
        ParametricBand b = bands[band];

        // Band 0 is a low shelf when its type is nonzero and a peak when it is zero. Band 3 is a
        // high shelf when its type is nonzero and a peak when it is zero. Bands 1 and 2 are always
        // peaks.
        int filterType=band==0?b.type.getValue()!=0?0:1:
            band+1!=bands.length||b.type.getValue()==0?
            1:2; //0=low shelf  1=peak  2=high shelf

        BaseConverter conv=b.q.getConverter2(),
            fConv=b.freq.getConverter2(),gConv=b.gain.getConverter2();

        // Each stored value goes to a position and back through its converter, and that converted
        // value feeds the fill methods.
        float fl=fConv.toValue(fConv.toPosition(b.freq.getValue())),
            gln=gConv.toValue(gConv.toPosition(b.gain.getValue())),
            ql=conv.toValue(conv.toPosition(b.q.getValue()));

        switch(filterType)
        {
            case 1: //peak
                response.fillPeak(fl,gln,ql,values,1);
                break;

            case 2: //shelf
                // The corner frequency moves down 0.28 decades, about ×0.525, so 10000 becomes
                // about 5248.
                response.fillShelfAlt((float)Math.pow(10,Math.log10(fl)-0.28),gln,0.6f,values);
                break;

            default:
                // The corner frequency moves up 0.28 decades, about ×1.905, so 100 becomes about
                // 190.5.
                response.fillShelf((float)Math.pow(10,Math.log10(fl)+0.28),gln,0.6f,values);
                break;
        }

        // The band counts as enabled if either the EQ flag or the caller's flag is set.
        return this.peqEnabled.getValue() || enabled;
    }
}
