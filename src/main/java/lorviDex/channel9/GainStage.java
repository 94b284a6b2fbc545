/*
 * Builds a channel's source item: GainStageControls supplies the lowcut filter, and the outer
 * object holds the invert, source select, source on and source level properties. The static boost
 * and cut helpers draw frequency curves shifted a tenth of a decade up or down; CutFilters and
 * GainStageControls call them.
 */
package lorviDex.channel9;

import lorviDex.converter.Converter;
import lorviDex.converter.ConverterSet;
import lorviDex.device.DeviceBinding;
import lorviDex.dynamics9.LabelledRangeParam;
import lorviDex.eq.HighPassFilter;
import lorviDex.mixer.MixerBase;
import lorviDex.profile.Profile;
import lorviDex.property.PropertyFactory;
import lorviDex.property.Property;
import lorviDex.filter.BandResponse;

import org.dranevik.mixingstation.core.data.console.channels.items.SourcedData;

/** Source data item with a lowcut filter. */
public final class GainStage extends SourcedData {
	public Property<Integer> sourceSelect;
	public Property<Boolean> enabled;
	public Property<Float> level;

	public GainStage(DeviceBinding<?,?> ctx, boolean isPreGate) {
		source = new GainStageControls(ctx);
		MixerBase mb = ctx.target;
		PropertyFactory factory = mb.connector;
		Profile keys = ctx.profile;
		invert = factory.createBoolean(keys.linked(), false);
		ctx.lookup.onRemoved(invert);
		sourceSelect = factory.createInteger(keys.sourceSelect(), 2);
		ctx.lookup.onRemoved(sourceSelect);
		enabled = factory.createBoolean(keys.sourceEnabled(), false);
		ctx.lookup.onRemoved(enabled);
		// Each stage gets its own LabelledRangeParam to serve as the level converter.
		LabelledRangeParam sc = new LabelledRangeParam();
		level = factory.createFloat(keys.sourceLevel(), 0, sc);
		ctx.lookup.onRemoved(level);
		// When the stage is not pre-gate, source select is set to 7 right after creation,
		// replacing the 2 given to createInteger.
		if (!isPreGate) { sourceSelect.setValue(7, null); }
	}

	/**
	 * Sends the frequency through the property's second converter and back, then raises it by a
	 * factor of 10^0.1, about 1.26, before filling a low-pass response: 1000 Hz becomes about 1259
	 * Hz.
	 */
	public static void boost(Property<Float> fq, BandResponse out, float[] center) {
		Converter fc = fq.getConverter2();
		float f = fc.toValue(fc.toPosition(fq.getValue()));
		float fn = (float)Math.pow(10, Math.log10(f) + 0.1d);
		out.fillLowPassQ(fn, center, 1);
	}

	public static void cut(Property<Float> fq, BandResponse out, float[] center) {
		Converter fc = fq.getConverter2();
		float f = fc.toValue(fc.toPosition(fq.getValue()));
		float fn = (float)Math.pow(10, Math.log10(f) - 0.1d);
		out.fillSecondOrder(fn, center);
	}

	static final class GainStageControls extends HighPassFilter {
		@Override public final boolean process(BandResponse out, float[] center, int idx, boolean inverted) {
			boost(freq, out, center);
			// enabled here is the filter's own inherited field, set from the lowcut on key; as a
			// static nested class it cannot reach the outer sourceEnabled property.
			return enabled.getValue();
		}
		@Override public final float readPeak(ConverterSet co, int idx) { return 0.5f; }
		@Override public final float readLevel(ConverterSet co, int idx) {
			float f = freq.getValue();
			return co.secondaryConverter.toPosition(f);
		}

		@SuppressWarnings("unchecked")
		public GainStageControls(DeviceBinding<?,?> ctx) {
			PropertyFactory factory = ctx.target.connector;
			Profile keys = ctx.profile;
			enabled = factory.createBoolean(keys.lowcutOn(), false);
			ctx.lookup.onRemoved(enabled);
			freq = factory.createFloat(keys.lowcutFreq(), 0, ctx.context.mainConverter);
			ctx.lookup.onRemoved(freq);
		}
	}
}
