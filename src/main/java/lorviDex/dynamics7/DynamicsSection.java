/*
 * Builds the compressor/expander block of one channel. The constructor creates each property under
 * the setup prefix's /dyn keys with its default and converter, registers each with the setup's
 * value listener, then creates the key filter and links the meter. Parsed items arrive in
 * itemParsed as numbered events and are written into those properties, with numeric values first
 * converted to normalized form by the mixer's converter set. Subclasses add the mix and auto-time
 * properties that events 13 to 15 can fill.
 */
package lorviDex.dynamics7;

import lorviDex.annotations2.Persisted;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.RatioConverter;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.setup.ChannelSetup;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.scene.Traversal;

import org.dranevik.mixingstation.core.data.console.channels.items.DynamicsData;

public class DynamicsSection extends DynamicsData implements ItemParser {
	/**
	 * The setup's target mixer, which supplies both the connector that creates properties and the
	 * levelSource converters used when parsing.
	 */
	protected final MixerBase<?> context;
	
	@Persisted @Traversal(prefix = "dyn.post")
	public final Property<Boolean> position;
	
	@Persisted @Traversal(prefix = "dyn.env")
	public Property<Boolean> envelope;
	
	@Persisted @Traversal(prefix = "dyn.det")
	public Property<Boolean> detect;
	
	@Traversal(prefix = "dyn.knee")
	public final Property<Float> knee;
	
	public DynamicsSection(ChannelSetup setup, Channel channel, boolean filterSource) {
		super();
		
		String prefix = setup.prefix;
		context = setup.target;
		boolean live = setup.live;
		ValueListener listener = setup.lookup;
		
		// The key listener is built with the /dyn prefix and this section as its parser; it is
		// handed to onRemoved only when the setup is live.
		KeyListener pl = new KeyListener(prefix + "/dyn", this);
		
		position = context.connector.createBoolean(prefix + "/dyn/pos", false);
		listener.onValue(position, live);
		
		// Mode is an index into the lookup from createModeParam: 0 is Comp, 1 is Expand.
		mode = context.connector.createInteger(prefix + "/dyn/mode", 0, () -> createModeParam());
		listener.onValue(mode, live);
		
		envelope = context.connector.createBoolean(prefix + "/dyn/env", true);
		listener.onValue(envelope, live);
		
		detect = context.connector.createBoolean(prefix + "/dyn/det", false);
		listener.onValue(detect, live);
		
		// Attack, hold and release all default to 200F / 1000F = 0.2.
		attack = context.connector.createFloat(prefix + "/dyn/attack", 200F / 1000F, setup.context.attackConverter);
		listener.onValue(attack, live);
		
		hold = context.connector.createFloat(prefix + "/dyn/hold", 200F / 1000F, setup.context.holdConverter);
		listener.onValue(hold, live);
		
		release = context.connector.createFloat(prefix + "/dyn/release", 200F / 1000F, setup.context.releaseConverter);
		listener.onValue(release, live);
		
		gain = context.connector.createFloat(prefix + "/dyn/mgain", 0F, setup.context.sendConverter);
		listener.onValue(gain, live);
		
		on = context.connector.createBoolean(prefix + "/dyn/on", false);
		listener.onValue(on, live);
		
		threshold = context.connector.createFloat(prefix + "/dyn/thr", 0F, setup.context.thresholdConverter);
		listener.onValue(threshold, live);
		
		// Ratio is an integer index; itemParsed finds it by matching a parsed value against the
		// output converter's ratio table.
		ratio = context.connector.createInteger(prefix + "/dyn/ratio", 0, setup.context::getOutputConverter);
		listener.onValue(ratio, live);
		
		knee = context.connector.createFloat(prefix + "/dyn/knee", 0F, setup.context.inputConverter);
		listener.onValue(knee, live);
		
		// createFilter runs inside this constructor, so an override executes before a subclass's
		// field initializers and constructor body.
		createFilter(prefix + "/dyn", setup, filterSource);
		
		// The meter shares the channel's inFlow object rather than a dynamics-specific source.
		meter = channel.inFlow;
		
		if (live) {
			listener.onRemoved(pl);
		}
	}
	
	
	/**
	 * Overridable hook; the filterSource flag decides whether the key filter gets a source
	 * property.
	 */
	protected void createFilter(String prefix, ChannelSetup setup, boolean filterSource) {
		filter = new KeyFilterSection(prefix, setup, filterSource);
	}

	@Override
	public final Property<Float> getKnee() {
		return knee;
	}

	@Override
	public void itemParsed(int event, String data) {
		// Each numeric case parses the plain value and stores it as the normalized position given
		// by the matching converter.
		ConverterSet converters = context.levelSource;
		
		switch (event) {
		case 1:
			on.setValue(KeyListener.parseFlag(data), null);
			break;
		case 2:
			// Only a leading 'C' gives 0 (Comp); any other first character gives 1 (Expand).
			mode.setValue((data.charAt(0) == 'C') ? 0 : 1, null);
			break;
		case 3:
			detect.setValue((data.charAt(0) == 'R') ? true : false, null);
			break;
		case 4:
			// Tests the second character, so "ON" gives true and "OFF" gives false; event 12
			// decodes position the same way.
			envelope.setValue((data.charAt(1) == 'O') ? true : false, null);
			break;
		case 5:
			threshold.setValue(converters.thresholdConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 6:
			RatioConverter rsc = (RatioConverter) converters.outputConverter;
			float rv = Float.parseFloat(data);
			
			// Needs an exact float match; if nothing matches, index stays 0. For example, if
			// table[2] equals the parsed value, ratio becomes 2.
			int index = 0;
			for (int i = 0; i < rsc.table.length; ++i) {
				if (rv == rsc.table[i]) {
					index = i;
					break;
				}
			}
			
			ratio.setValue(index, null);
			
			break;
		case 7:
			// Knee arrives as an integer, so text such as "2.5" throws NumberFormatException.
			knee.setValue(converters.inputConverter.toNormalized(Integer.parseInt(data)), null);
			break;
		case 8:
			gain.setValue(converters.sendConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 9:
			attack.setValue(converters.attackConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 10:
			hold.setValue(converters.holdConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 11:
			release.setValue(converters.releaseConverter.toNormalized(Float.parseFloat(data)), null);
			break;
		case 12:
			position.setValue((data.charAt(1) == 'O') ? true : false, null);
			break;
		case 13:
			// Event meanings shift with the key source. With a source property, 13 is the source
			// ("self" stores 0) and 14 is mix. Without one, 13 is mix and 14 is the auto-time
			// flag.
			if (filter.getSource() != null) {
				if ("self".equalsIgnoreCase(data)) {
					filter.getSource().setValue(0, null);
				} else {
					filter.getSource().setValue(Integer.parseInt(data), null);
				}
			} else {
				mix.setValue(converters.mixConverter.toNormalized(Integer.parseInt(data)), null);
			}
			break;
		case 14:
			if (filter.getSource() != null) {
				mix.setValue(converters.mixConverter.toNormalized(Integer.parseInt(data)), null);
			} else if (autoTime != null) {
				autoTime.setValue(KeyListener.parseFlag(data), null);
			}
			break;
		case 15:
			// Among these classes, only AutoDynamicsSection assigns autoTime, so the null check
			// skips this event for the other sections.
			if (autoTime != null) {
				autoTime.setValue(KeyListener.parseFlag(data), null);
			}
			break;
		}
	}
	
	/**
	 * A new two-entry lookup is created each time the connector asks for the mode converter.
	 */
	private static BaseConverter createModeParam() {
		return new LookupConverter("Mode", new LookupEntry[] {
				new LookupEntry("Comp", 0, 0),
				new LookupEntry("Expand", 1, 1)
		});
	}
}
