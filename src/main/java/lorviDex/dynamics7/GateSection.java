/*
 * Builds the noise gate block of one channel. Properties under the /gate keys are created and
 * registered in the same way as the dynamics section, and the key filter always has a source
 * property. The single mode property is also exposed through two derived bindings, RatioParam and
 * ModelParam, which read and write that same mode but present it as a ratio choice and a two-way
 * model choice. Parsed items arrive in itemParsed as numbered events and are stored in normalized
 * form.
 */
package lorviDex.dynamics7;

import lorviDex.binding2.AbstractBinding;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.dynamics8.DynamicsParamSet;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;
import lorviDex.parameter.IntegerControl;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;
import lorviDex.util3.IndexMapper;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;

import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

public class GateSection extends GateData implements IntegerControl, ItemParser {
	private final MixerBase<?> context;
	private final KeyListener keySource;
	
	@Traversal(prefix = "gate.mode")
	public Property<Integer> mode;
	public final Property<Integer> ratio;
	public final Property<Integer> model;

	public GateSection(ChannelSetup setup, Channel channel) {
		super();
		
		context = setup.target;
		boolean live = setup.live;
		ValueListener listener = setup.lookup;
		String prefix = setup.prefix;
		
		// Built with the /gate prefix and this section as its parser; it is registered with
		// onRemoved only when live.
		keySource = new KeyListener(prefix + "/gate", this);
		
		gateOn = context.connector.createBoolean(prefix + "/gate/on", false);
		listener.onValue(gateOn, live);
		
		attack = context.connector.createFloat(prefix + "/gate/attack", 200F / 1000F, setup.context.gateAttackConverter);
		listener.onValue(attack, live);
		
		hold = context.connector.createFloat(prefix + "/gate/hold", 200F / 1000F, setup.context.gateHoldConverter);
		listener.onValue(hold, live);
		
		release = context.connector.createFloat(prefix + "/gate/release", 200F / 1000F, setup.context.gateReleaseConverter);
		listener.onValue(release, live);
		
		threshold = context.connector.createFloat(prefix + "/gate/thr", 0F, setup.context.knobConverter);
		listener.onValue(threshold, live);
		
		range = context.connector.createFloat(prefix + "/gate/range", 1F, setup.context.midConverter);
		listener.onValue(range, live);
		
		// Mode options come from the setup's converter set; the cast throws ClassCastException if
		// that set is not a DynamicsParamSet.
		mode = context.connector.createInteger(prefix + "/gate/mode", 0, ((DynamicsParamSet) setup.context)::getMode);
		listener.onValue(mode, live);
		
		createFilter(prefix + "/gate", setup);
		
		meter = channel.inFlow;
		
		if (live) {
			listener.onRemoved(keySource);
		}
		
		// These bindings are created last because their constructors read mode's converter
		// options, so mode must already exist.
		ratio = new RatioParam(mode);
		model = new ModelParam(mode, ratio);
	}
	
	protected void createFilter(String prefix, ChannelSetup setup) {
		// Passing true guarantees filter.getSource() is non-null, which itemParsed event 8 relies
		// on unless a subclass overrides this.
		filter = new KeyFilterSection(prefix, setup, true);
	}

	
	/**
	 * getType exposes the ratio view, getSlope the raw mode, and getMode the two-way model view.
	 */
	@Override
	public final Property<Integer> getType() {
		return ratio;
	}

	@Override
	public final Property<Integer> getSlope() {
		return mode;
	}

	@Override
	public void itemParsed(int event, String data) {
		ConverterSet converters = context.levelSource;
		
		switch (event) {
		case 1:
			gateOn.setValue(KeyListener.parseFlag(data), null);
			break;
		case 2:
			// The fourth character picks the mode: '2' gives 0, '3' gives 1, '4' gives 2, 'E'
			// gives 3 and 'K' gives 4. Any other character leaves mode unchanged, and text shorter
			// than four characters throws StringIndexOutOfBoundsException.
			switch (data.charAt(3)) {
			case '2':
				mode.setValue(0, null);
				break;
			case '3':
				mode.setValue(1, null);
				break;
			case '4':
				mode.setValue(2, null);
				break;
			case 'K':
				mode.setValue(4, null);
				break;
			case 'E':
				mode.setValue(3, null);
				break;
			}
		
			break;
		case 3:
			threshold.setValue(converters.knobConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 4:
			range.setValue(converters.midConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 5:
			attack.setValue(converters.attackConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 6:
			hold.setValue(converters.holdConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 7:
			release.setValue(converters.releaseConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 8:
			filter.getSource().setValue(Integer.parseInt(data), null);
			break;
		}
	}

	@Override
	public final Property<Integer> getMode() {
		return model;
	}
	
	
	/**
	 * Presents the mode as a ratio list that omits mode option 1. Writes map ratio r back to mode
	 * option r + 1, and ratio 0 to option 0.
	 */
	static final class RatioParam extends AbstractBinding {
		private final IndexMapper converter = new IndexMapper();
		private final BaseConverter ratioParam;
		
		public RatioParam(Property<Integer> target) {
			super(target);
			
			// The IndexMapper is keyed by the mode options, so setValue can turn an option number
			// into a converter index.
			converter.setKeys(target.getConverter2().getOptions());
			
			LookupEntry[] opts = target.getConverter2().getOptions();
			
			LookupEntry[] ref;
			
			// With five options [a,b,c,d,e], ref becomes [a,c,d,e] indexed 0 to 3. With fewer than
			// three options, only a is offered.
			if (opts.length < 3) {
				ref = new LookupEntry[] {
						new LookupEntry(opts[0].value, 0, 0)
				};
			} else {
				ref = new LookupEntry[opts.length - 1];
				ref[0] = new LookupEntry(opts[0].value, 0, 0);
				
				for (int i = 2; i < opts.length; ++i) {
					ref[i - 1] = new LookupEntry(opts[i].value, i - 1, i - 1);
				}
			}
			
			ratioParam = new LookupConverter("Ratio", ref);
		}

		@Override
		public final void setValue(Object value, Object sender) {
			int ratio = (int) value;
			
			BaseConverter c = source.getConverter2();
			
			int option;
			if (ratio == 0) {
				option = 0;
			} else {
				// For example, ratio 2 selects mode option 3; ratio 0 selects option 0.
				option = ratio + 1;
			}
			
			int index = converter.mapToIndex(option);
			
			// Round-tripping through normalized and back gives the raw mode value the converter
			// expects.
			source.setValue((int) c.toRaw(c.toNormalized(index)), sender);
		}

		@Override
		public final BaseConverter getConverter2() {
			return ratioParam;
		}

		@Override
		public final Object getValue() {
			BaseConverter c2 = source.getConverter2();
			
			int i = (int) c2.toValue(c2.toPosition((Integer) source.getValue()));
			
			// Modes 2, 3 and 4 read as ratios 1, 2 and 3; mode 1 and any other value read as ratio
			// 0.
			switch (i) {
			case 2:
				i = 1;
				break;
			case 3:
				i = 2;
				break;
			case 4:
				i = 3;
				break;
			default:
				i = 0;
				break;
			}
			
			return i;
		}
		
	}
	
	
	/**
	 * Presents the mode as two models taken from the first two mode options. It reads ratioSource
	 * so that choosing model 0 can land on the mode matching the current ratio.
	 */
	static final class ModelParam extends AbstractBinding {
		private final Property<Integer> ratioSource;
		private final BaseConverter modelParam;
		
		public ModelParam(Property<Integer> target, Property<Integer> ratioSource) {
			super(target);
			
			this.ratioSource = ratioSource;
			
			LookupEntry[] refs = target.getConverter2().getOptions();
			
			LookupEntry[] ref = new LookupEntry[2];
			
			// Requires at least two mode options, or refs[1] throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < 2; ++i) {
				ref[i] = new LookupEntry(refs[i].value, i, i);
			}
			
			modelParam = new LookupConverter("Model", ref);
		}

		@Override
		public final void setValue(Object value, Object sender) {
			int model = (int) value;
			
			BaseConverter c = source.getConverter2();
			
			int option;
			
			// Model 0 keeps the current ratio: mode 0 if the ratio is 0 or below, otherwise mode
			// option ratio + 1. This does not restore the ratio that was selected before.
			if (model == 1 || ratioSource.getValue() <= 0) {
				option = model;
			} else {
				option = ratioSource.getValue() + 1;
			}
			
			source.setValue((int) c.toRaw(c.toNormalized(option)), sender);
		}

		@Override
		public final BaseConverter getConverter2() {
			return modelParam;
		}

		@Override
		public final Object getValue() {
			BaseConverter c2 = source.getConverter2();
			
			int i = (int) c2.toValue(c2.toPosition((Integer) source.getValue()));
			
			// Only mode 1 reads as model 1; every other mode, including the ratio modes, reads as
			// model 0.
			if (i == 1) {
				i = 1;
			} else {
				i = 0;
			}
			
			return i;
		}
		
	}
}
