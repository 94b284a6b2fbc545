/*
 * Backs timing options with a source index at /-stat/rta/source and a position flag at
 * /-stat/rta/pos. It also holds a 100-value float array that is filled with -100 on construction,
 * and an enabled value that starts true. apply writes the chosen index into the source property,
 * and getConverter labels the index values with channel names followed by "Monitor".
 */
package lorviDex.source3;

import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.delay.TimingOptions;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;

import java.util.ArrayList;
import java.util.List;

public final class SourceDevice extends TimingOptions implements ConverterProvider {

	private final MixerBase<?> device;

	public SourceDevice(MixerBase<?> device, ValueListener listener) {
		this.device = device;
		float[] fs = new float[100];
		delays = BaseProperty.createValue(fs);
		enabled = BaseProperty.createValue(Boolean.TRUE);
		// This instance is passed as the third argument, as the ConverterProvider that supplies
		// getConverter.
		delayIndex = device.connector.createInteger("/-stat/rta/source", 0, this);
		listener.onRemoved(delayIndex);
		visible = device.connector.createBoolean("/-stat/rta/pos", false);
		listener.onRemoved(visible);
		for (int i = 0; i < 100; i++) {
			fs[i] = -100.0F;
		}
	}

	@Override
	public final void apply(int index, MixerBase<?> mixer) {
		// The write carries this instance as its source.
		delayIndex.setValue(Integer.valueOf(index), this);
	}

	@Override
	public final BaseConverter getConverter() {
		// A new list is built on each call from the mixer's current channels, with index and order
		// both equal to the channel's position.
		List<LookupEntry> list = new ArrayList<>();
		int index = 0;
		int order = 0;
		for (Channel channel : this.device.channels) {
			list.add(new LookupEntry(channel.getName().resolve(), index, order));
			index++;
			order++;
		}
		// Monitor takes the index just past the last channel. With 16 channels it gets index 16
		// and order 16.
		list.add(new LookupEntry("Monitor", index, order));
		return new LookupConverter("Source", list.toArray(new LookupEntry[0]));
	}
}
