/*
 * Provides a key filter with two bands, a lowcut and a highcut, backed by the two device frequency
 * properties made in the constructor. Each call to getKeyFilter wraps new band objects around
 * those same fields, so every BandSet it returns reads and writes shared state. The key has no
 * source, tap or key targets: those getters return null or an empty array.
 */
package lorviDex.channel9;

import lorviDex.converter.ConverterSet;
import lorviDex.device.DeviceBinding;
import lorviDex.dynamics9.ParamSet;
import lorviDex.eq.Band;
import lorviDex.eq.BandSet;
import lorviDex.util3.KeyedValue;
import lorviDex.annotations2.Persisted;
import lorviDex.profile.Profile;
import lorviDex.property.PropertyFactory;
import lorviDex.property.Property;
import lorviDex.filter.BandResponse;
import lorviDex.binding3.ParameterSource;

import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

/** Key filter with a lowcut and a highcut band. */
public class CutFilters implements KeySignalData {
	public final @Persisted Property<Float> lowcut;
	public final @Persisted Property<Float> highcut;

	@Override
	public final KeyedValue<ParameterSource>[] getKeyTargets() {
		return new KeyedValue[0]; }
	@Override
	public Property<Integer> getSource() { return null; }
	@Override
	public Property<Integer> getTap() { return null; }

	@Override
	public BandSet getKeyFilter() {
		Band[] bands = {
			new LowcutBand(), new HighcutBand()
		};
		return new BandSet(null, bands);
	}

	@SuppressWarnings("unchecked")
	public CutFilters(DeviceBinding<?,?> ctx) {
		ParamSet rc = (ParamSet)ctx.context;
		PropertyFactory factory = ctx.target.connector;
		Profile keys = ctx.profile;
		// Lowcut takes the context's lowcut parameter as converter and highcut its lpf parameter;
		// both properties are registered with lookup.
		lowcut = factory.createFloat(keys.keyLowcut(), 300, rc.lowcutParam);
		ctx.lookup.onRemoved(lowcut);
		highcut = factory.createFloat(keys.keyHighcut(), 30000, rc.lpfParam);
		ctx.lookup.onRemoved(highcut);
	}

	public final class LowcutBand implements Band {
		@Override public final String getShortName() { return "LC"; }
		/**
		 * Draws the curve through GainStage.boost and always reports true, because the band has no
		 * enable property (getEnabled returns null).
		 */
		@Override public final boolean process(BandResponse out, float[] center, int position, boolean invert) {
			GainStage.boost(lowcut, out, center); return true; }
		@Override public final float readPeak(ConverterSet co, int position) { return 0.5f; }
		/**
		 * Maps the stored frequency to a display position with the caller's secondary converter;
		 * readPeak stays at 0.5 because the band has no gain property.
		 */
		@Override public final float readLevel(ConverterSet co, int position) {
			float f = lowcut.getValue();
			return co.secondaryConverter.toPosition(f); }
		/**
		 * Sets the frequency to the raw value that the property's second converter gives for
		 * position 0, with this band passed as the change source.
		 */
		@Override public final void apply() {
			float v = lowcut.getConverter2().toRaw(0);
			lowcut.setValue(v, this); }

		@Override public final Property<Float> getFreq() { return lowcut; }
		@Override public final Property<Boolean> getEnabled() { return null; }
		@Override public final Property<Float> getGain() { return null; }
		@Override public final Property<Float> getQ() { return null; }
		@Override public final Property<Integer> getType() { return null; }
		@Override public final String getName() { return "Lowcut"; } }

	public final class HighcutBand implements Band {
		@Override public final String getShortName() { return "HC"; }
		/**
		 * Works like the lowcut band but uses GainStage.cut, which places the curve a tenth of a
		 * decade below the stored frequency.
		 */
		@Override public final boolean process(BandResponse out, float[] center, int position, boolean invert) {
			GainStage.cut(highcut, out, center); return true; }
		@Override public final float readPeak(ConverterSet co, int position) { return 0.5f; }
		@Override public final float readLevel(ConverterSet co, int position) {
			float f = highcut.getValue();
			return co.secondaryConverter.toPosition(f); }
		@Override public final Property<Boolean> getEnabled() { return null; }
		@Override public final void apply() {
			float v = highcut.getConverter2().toRaw(0);
			highcut.setValue(v, this); }

		@Override public final Property<Float> getFreq() { return highcut; }
		@Override public final Property<Float> getGain() { return null; }
		@Override public final Property<Float> getQ() { return null; }
		@Override public final Property<Integer> getType() { return null; }
		@Override public final String getName() { return "Highcut"; } }
}
