/*
 * Holds the sidechain key filter of one channel: frequency, type and on properties under
 * prefix/filter, and an optional key source under prefix/keysrc. Parsed items update those
 * properties through itemParsed. process renders the selected filter shape into a response array,
 * and getKeyFilter wraps this band with its on switch as a one-band set. The same object serves as
 * both the band and the key signal data.
 */
package lorviDex.dynamics7;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics8.FreqParam;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.filter.BandResponse;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.util.FixedArrayList;
import lorviDex.util3.KeyedValue;
import lorviDex.binding3.ParameterSource;

import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

/**
 * Sidechain key filter drawn as a single band. The key source property exists only when
 * filterSource is true.
 */
public class KeyFilterSection implements Band, ItemParser, KeySignalData {
	protected final MixerBase<?> context;
	protected final int channelIndex;
	
	@Traversal(prefix = "freq")
	public Property<Float>	freq;
	
	@Traversal(prefix = "type")
	public Property<Integer>	type;
	
	@Traversal(prefix = "on")
	public Property<Boolean>	enabled;
	
	private Property<Integer> source;
	
	public KeyFilterSection(String prefix, ChannelSetup autoSetup, boolean filterSource) {
		super();
		
		context = autoSetup.target;
		// The setup's sequence number, used as the own-channel entry in getKeyTargets.
		channelIndex = autoSetup.sequence;
		boolean live = autoSetup.live;
		ValueListener listener = autoSetup.lookup;
		
		KeyListener pl = new KeyListener(prefix + "/filter", this);
		
		freq = context.connector.createFloat(prefix + "/filter/f", 0F, autoSetup.context.secondaryConverter);
		listener.onValue(freq, live);
		
		type = context.connector.createInteger(prefix + "/filter/type", 0, () -> createTypeParam());
		listener.onValue(type, live);
		
		enabled = context.connector.createBoolean(prefix + "/filter/on", false);
		listener.onValue(enabled, live);
		
		if (live) {
			listener.onRemoved(pl);
		}
		
		// Without a source, getSource returns null, which DynamicsSection.itemParsed checks to
		// decide how it reads events 13 and 14.
		if (filterSource) {
			source = context.connector.createInteger(prefix + "/keysrc", 0);
			listener.onValue(source, live);
		}
	}
	
	@Override
	public Property<Integer> getSource() {
		return source;
	}

	@Override
	public KeyedValue<ParameterSource>[] getKeyTargets() {
		FixedArrayList sources =
				new FixedArrayList<>(KeyedValue.class, 65);
		
		// own channel first, followed by all 64 channels
		sources.add(KeyedValue.of(context.channels[channelIndex]));
		
		// Entry i + 1 holds channel i. For example, with channelIndex 5 the array is channel 5,
		// then channels 0 through 63.
		for (int i = 0; i < 64; ++i) {
			sources.add(KeyedValue.of(context.channels[i]));
		}
		
		return (KeyedValue<ParameterSource>[]) sources.items;
	}

	@Override
	public final BandSet getKeyFilter() {
		// Each call builds a new BandSet whose switch is the enabled property.
		return new BandSet(enabled, new Band[] {this});
	}

	@Override
	public void itemParsed(int event, String data) {
		ConverterSet converters = context.levelSource;
		
		switch (event) {
		case 1:
			enabled.setValue(KeyListener.parseFlag(data), null);
			break;
		case 2:
			// Unrecognized text leaves i at 0, selecting "LC 6"; the indices follow the order of
			// createTypeParam.
			int i = 0;
			
			switch (data) {
			case "LC6":
				i = 0;
				break;
			case "LC12":
				i = 1;
				break;
			case "HC6":
				i = 2;
				break;
			case "HC12":
				i = 3;
				break;
			case "1.0":
				i = 4;
				break;
			case "2.0":
				i = 5;
				break;
			case "3.0":
				i = 6;
				break;
			case "5.0":
				i = 7;
				break;
			case "10.0":
				i = 8;
				break;
			}
			
			type.setValue(i, null);
			
			break;
		case 3:
			// FreqParam.parseValue turns the text into a plain frequency before it is normalized.
			freq.setValue(converters.secondaryConverter.toNormalized(FreqParam.parseValue(data)), null);
			break;
		}
	}

	@Override
	public final boolean process(BandResponse response, float[] values, int offset, boolean write) {
		// These locals shadow the fields, so this.freq still refers to the normalized property.
		int type = this.type.getValue();
		BaseConverter formatter = freq.getConverter2();
		float freq = formatter.toValue(this.freq.getValue());
		boolean gainUsed;
		int low = 0;
		
		switch (type) {
		case 0:
			// The low-cut types read the frequency at the mirrored position: a normalized 0.25
			// uses the converter value at 0.75 and fills a reversed high pass.
			response.fillHighPassReversed(formatter.toValue(1F - this.freq.getValue()), values, 6);
			gainUsed = false;
			break;
		case 1:
			response.fillHighPassReversed(formatter.toValue(1F - this.freq.getValue()), values, 12);
			gainUsed = false;
			break;
		case 2:
			response.fillHighPass(freq, values, 6);
			gainUsed = false;
			break;
		case 3:
			response.fillHighPass(freq, values, 12);
			gainUsed = false;
			break;
		case 4:
			// The peak types pass 15 with a Q of 1, 2, 3, 5 or 10 for types 4 to 8.
			response.fillPeak(freq, 15F, 1F, values, 1.0);
			gainUsed = true;
			break;
		case 5:
			response.fillPeak(freq, 15F, 2F, values, 1.0);
			gainUsed = true;
			break;
		case 6:
			response.fillPeak(freq, 15F, 3F, values, 1.0);
			gainUsed = true;
			break;
		case 7:
			response.fillPeak(freq, 15F, 5F, values, 1.0);
			gainUsed = true;
			break;
		case 8:
			response.fillPeak(freq, 15F, 10F, values, 1.0);
			gainUsed = true;
			break;
		default:
			gainUsed = true;
			break;
		}
		
		// For the peak types, and for unknown types that fill nothing, 15 is subtracted from every
		// value in the array.
		if (gainUsed) {
			for (; low < values.length; ++low) {
				values[low] -= 15F;
			}
		}
		
		// Returns the on state so the caller knows whether the band is active, independent of the
		// curve just written.
		return enabled.getValue();
	}

	@Override
	public final float readLevel(ConverterSet converters, int channel) {
		// Returns the normalized frequency position, not a converted frequency.
		return freq.getValue();
	}

	@Override public final Property<Float>		getFreq() { return freq; }
	@Override public final Property<Integer>	getType() { return type; }
	@Override public final Property<Float>		getQ() { return null; }
	@Override public final Property<Float>		getGain() { return null; }
	@Override public final Property<Boolean>	getEnabled() { return null; }

	
	@Override
	public final String getShortName() {
		return "";
	}

	@Override
	public final String getName() {
		return "Key filter";
	}
	
	/**
	 * The entry indices 0 to 8 match the values that itemParsed event 2 writes into type.
	 */
	private static BaseConverter createTypeParam() {
		return new LookupConverter("Type", new LookupEntry[] {
				new LookupEntry("LC 6", 0, 0),
				new LookupEntry("LC 12", 1, 1),
				new LookupEntry("HC 6", 2, 2),
				new LookupEntry("HC 12", 3, 3),
				new LookupEntry("Q 1.0", 4, 4),
				new LookupEntry("Q 2.0", 5, 5),
				new LookupEntry("Q 3.0", 6, 6),
				new LookupEntry("Q 5.0", 7, 7),
				new LookupEntry("Q 10.0", 8, 8)
		});
	}
	
	@Override
	public final float readPeak(ConverterSet converters, int channel) {
		return 0.5F;
	}

	@Override
	public final void apply() {
	}

	@Override
	public Property<Integer> getTap() {
		return null;
	}
}
