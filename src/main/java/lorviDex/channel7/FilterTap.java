/*
 * A channel's key-signal filter and source selector. The constructor creates string-backed
 * properties for the filter type, tap and source, plus float properties for frequency and Q, and
 * registers each with ch.lookup.onRemoved. ChoiceParam turns the type, tap and source strings into
 * integer selections. process() renders the filter response into a sample array using the current
 * mode, frequency and Q. getKeyTargets() lists the channels a key signal can come from, in the
 * same order as sourceOptions().
 */
package lorviDex.channel7;

import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.channel.Channel;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.converter.ConverterSet;
import lorviDex.util3.KeyedValue;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.params.ChoiceParam;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.WrappedProperty;
import lorviDex.filter.BandResponse;
import lorviDex.binding3.ParameterSource;

import java.util.ArrayList;
import java.util.List;

import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

public class FilterTap implements Band, ConverterProvider,
		KeySignalData
{
	public final Property<Integer>	mode;

	private final Property<Float>			frequency;
	public final Property<Float>			resonance;
	private final Property<Integer>		tapSelector;
	private final Property<Integer>		sourceSelector;
	final MixerBase<?>	channel;
	final int										tapIndex;

	/**
	 * tapOptions() and sourceOptions() are virtual calls made inside this constructor, so a
	 * subclass override such as BusTap's sets the choices before the subclass constructor body
	 * runs. Such overrides must not depend on subclass fields.
	 */
	public FilterTap(BaseChannel ch, String suffix)
	{
		channel=ch.target;
		tapIndex=ch.groupIndex;
		String keyBase=ch.getKey()+suffix;
		Property<String> typeName=
			ch.target.connector.
				createString(keyBase+".type","OFF");
		ch.lookup.onRemoved(typeName);
		// Mode values 0 to 3 follow the positions of "OFF","HP12","LP12","BP". filterLabels()
		// gives the display names for those same positions.
		this.mode=new ChoiceParam(typeName,
															new String[]{"OFF","HP12","LP12","BP"},
															()->filterLabels());
		this.frequency =
			ch.target.connector.
				createFloat(keyBase+".f",
													 1000f,
													 ch.context.secondaryConverter);
		ch.lookup.onRemoved(
			this.frequency);

		this.resonance =
			ch.target.connector.
				createFloat(keyBase+".q",
													 1f,
													 ch.context.bandSet);
		ch.lookup.onRemoved(
			this.resonance);
		Property<String> tapName=
			ch.target.connector.
				createString(keyBase+".tap","IN");
		ch.lookup.onRemoved(tapName);
		// Passing this as the converter provider means the tap labels come from getConverter(),
		// which BusTap overrides together with tapOptions().
		this.tapSelector=new ChoiceParam(tapName,tapOptions(),this);
		Property<String> sourceName=
			ch.target.connector.
				createString(keyBase+".src","SELF");
		ch.lookup.onRemoved(sourceName);
		this.sourceSelector=
			new ChoiceParam(sourceName,
				sourceOptions(),
				()->noConverter());
	}

	private static BaseConverter filterLabels()
	{
		return new LookupConverter("Filter",
															 new LookupEntry[]{
															 new LookupEntry("Flat",0,0),
															 new LookupEntry("Lo-Cut",1,1),
															 new LookupEntry("Hi-Cut",2,2),
															 new LookupEntry("BP",3,3)});
	}

	private static BaseConverter noConverter()
	{
		return null;
	}

	@Override
	public Property<Integer> getType()
	{
		return this.mode;
	}

	@Override
	public Property<Float> getFreq()
	{
		return this.frequency;
	}

	@Override
	public Property<Float> getQ()
	{
		return this.resonance;
	}

	@Override
	public Property<Boolean> getEnabled()
	{
		// No separate enable property exists; a mode of 0 makes process() return false instead.
		return null;
	}

	@Override
	public BaseConverter getConverter()
	{
		// Eight labels for tap values 0 to 7, one for each of the eight strings in tapOptions().
		return new LookupConverter("Tap",
															 new LookupEntry[]{
															 new LookupEntry("In",0,0),
															 new LookupEntry("Filter",1,1),
															 new LookupEntry("Tap 3",2,2),
															 new LookupEntry("Tap 4",3,3),
															 new LookupEntry("Tap 5",4,4),
															 new LookupEntry("Pre fader",5,5),
															 new LookupEntry("Post fader",6,6),
															 new LookupEntry("Output",7,7)});
	}

	@Override
	public Property<Integer> getSource()
	{
		return this.sourceSelector;
	}

	@Override
	public Property<Integer> getTap()
	{
		return this.tapSelector;
	}

	@SuppressWarnings("unchecked")
	@Override
	public KeyedValue<ParameterSource>[] getKeyTargets()
	{
		// Forty-one entries match the 41 sourceOptions() strings. Entry 0 is "SELF" and entries 1
		// to 40 are CH.1 to CH.40. This needs channels to hold at least 40 entries and tapIndex to
		// be a valid index, or it throws ArrayIndexOutOfBoundsException.
		KeyedValue<ParameterSource>[] ret=
			new KeyedValue[41];
		ret[0]=KeyedValue.of(
			new SelfTap(this.channel.channels[this.tapIndex]));
		for(int i=0;i<40;i++)
		{
			ret[i+1]=KeyedValue.of(this.channel.channels[i]);
		}
		return ret;
	}

	/**
	 * A Channel labelled "Self" that shares the wrapped channel's slot. It reports isInput() as
	 * false, and its config is a SelfTapData that points back to it.
	 */
	final static class SelfTap extends Channel
	{
		public SelfTap(Channel ch)
		{
			this.config=new SelfTapData(this);
			this.config.nameField=
				new WrappedProperty<>(
					BaseProperty.createString("Self"),"");
			this.slot=ch.slot;
		}

		@Override
		public boolean isInput()
		{
			return false;
		}
	}

	@Override
	public BandSet getKeyFilter()
	{
		return new BandSet(null,new Band[]{this});
	}

	@Override
	public boolean process(BandResponse res,
												 float[] s,
												 int scale,
												 boolean log)
	{
		// For HP12 the frequency's converter position is mirrored before converting back: a
		// position of 0.25 is drawn at the frequency for 0.75. Other modes convert the stored
		// value to a position and back.
		int mode=this.mode.getValue();
		BaseConverter frConv=this.frequency.getConverter2();
		float f;
		if(mode==CONV_HP12)
		{
			f=frConv.toValue(1-
				frConv.toPosition(this.frequency.getValue()));
		}
		else
		{
			f=frConv.toValue(frConv.toPosition(
				this.frequency.getValue()));
		}
		BaseConverter qConv=
			this.resonance.getConverter2();
		float q=qConv.toValue(qConv.toPosition(
			this.resonance.getValue()));
		boolean meDown=false;
		// Mode 2 draws with fillHighPass and mode 1 with fillHighPassReversed, both at order 12.
		// Mode 3 draws a peak of height 15 with the current Q.
		switch(mode)
		{
			case 0:
				break;
			case CONV_HP12:
				res.fillHighPassReversed(f,s,12);
				break;
			case CONV_LP12:
				res.fillHighPass(f,s,12);
				break;
			case CONV_IIR_BP:
				res.fillPeak(f,15f,q,s,1.0);
				meDown=true;
				break;
			default:
				meDown=true;
				break;
		}
		// For band-pass, and for any unknown mode, 15 is subtracted from every sample. A band-pass
		// peak filled at 15 therefore tops out at 0.
		if(meDown)
		for(int i=0;i<s.length;i++)
		{
			s[i]=s[i]-15;
		}
		// Returns true whenever a filter mode other than OFF is selected, even for an unknown mode
		// value.
		return mode!=0;
	}

	/**
	 * These values are the mode positions used by the switch in process(): 1 HP12, 2 LP12, 3 BP.
	 */
	private static final int CONV_HP12=1;
	private static final int CONV_LP12=2;
	private static final int CONV_IIR_BP=3;

	@Override
	public float readLevel(	ConverterSet cs,
													int scale)
	{
		// Reports the frequency's position on its converter scale, not a signal level.
		float val=this.frequency.getValue();
		float pos=
			this.frequency.
				getConverter2().
					toPosition(val);
		return pos;
	}

	@Override
	public float readPeak(ConverterSet cs,int sc)
	{
		// The peak reading is a constant 0.5 whatever the settings.
		return 0.5f;
	}

	@Override
	public void apply()
	{
	}

	@Override
	public Property<Float> getGain()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return null;
	}

	@Override
	public String getShortName()
	{
		return null;
	}

	protected String[] tapOptions()
	{
		return new String[]{"IN","FILT","3","4",
		"5","PFL","AFL","POST"};
	}

	protected String[] sourceOptions()
	{
		return new String[]{"SELF","CH.1","CH.2",
	                      "CH.3","CH.4","CH.5",
	                      "CH.6","CH.7","CH.8",
	                      "CH.9","CH.10","CH.11",
	                      "CH.12","CH.13","CH.14",
	                      "CH.15","CH.16","CH.17",
	                      "CH.18","CH.19","CH.20",
	                      "CH.21","CH.22","CH.23",
	                      "CH.24","CH.25","CH.26",
	                      "CH.27","CH.28","CH.29",
	                      "CH.30","CH.31","CH.32",
	                      "CH.33","CH.34","CH.35",
	                      "CH.36","CH.37","CH.38",
	                      "CH.39","CH.40"};
	}

	/**
	 * A bus-side variant whose tap and source choices cover buses, mains, matrices and aux
	 * channels instead of 40 input channels.
	 */
	public final static class BusTap extends FilterTap
	{
		public BusTap(BaseChannel ch, String string)
		{
			super(ch, string);
		}

		@SuppressWarnings("unchecked")
		@Override
		public KeyedValue<ParameterSource>[] getKeyTargets()
		{
			// The list is built in the order SELF, mixes, mains, matrices, aux, which must match
			// the order of sourceOptions() below. Its length depends on what each selectRange call
			// returns.
			List<KeyedValue<ParameterSource>> ret=new ArrayList<>();
			ret.add(KeyedValue.of(
				new SelfTap(this.channel.channels[this.tapIndex])));
			for(Channel src:
				this.channel.model.mixes.
					selectRange(this.channel.channels))
			{
				ret.add(KeyedValue.of(src));
			}
			for(Channel src:
				this.channel.model.mains.
					selectRange(this.channel.channels))
			{
				ret.add(KeyedValue.of(src));
			}
			for(Channel src:
				this.channel.model.matrices.
					selectRange(this.channel.channels))
			{
				ret.add(KeyedValue.of(src));
			}
			for(Channel src:
				this.channel.model.aux.
					selectRange(this.channel.channels))
			{
				ret.add(KeyedValue.of(src));
			}
			return ret.toArray(new KeyedValue[0]);
		}

		@Override
		public BaseConverter getConverter()
		{
			// Six labels for tap values 0 to 5, one for each entry of this class's tapOptions().
			return new LookupConverter("Tap",
				new LookupEntry[]{
				new LookupEntry("Bus",0,0),
				new LookupEntry("Dynamics",1,1),
				new LookupEntry("Pre fader",2,2),
				new LookupEntry("Post fader",3,3),
				new LookupEntry("Post Eq",4,4),
				new LookupEntry("Post Ins 2",5,5)});
		}

		@Override
		protected String[] tapOptions()
		{
			return new String[]{"BUS","DYN",
								"PFL",
								"AFL","EQ","INS2"};
		}

		@Override
		protected String[] sourceOptions()
		{
			return new String[]{"SELF",
                          "BUS.1",
                          "BUS.2","BUS.3","BUS.4",
                          "BUS.5","BUS.6","BUS.7",
                          "BUS.8","BUS.9","BUS.10",
                          "BUS.11","BUS.12","BUS.13",
                          "BUS.14","BUS.15","BUS.16",
                          "MAIN.1","MAIN.2",
                          "MAIN.3","MAIN.4",
                          "MTX.1","MTX.2",
                          "MTX.3","MTX.4",
                          "MTX.5","MTX.6",
                          "MTX.7","MTX.8",
                          "AUX.1",
                          "AUX.2","AUX.3",
                          "AUX.4","AUX.5",
                          "AUX.6","AUX.7",
                          "AUX.8"};
		}
	}
}
