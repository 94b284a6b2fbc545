/*
 * Binds five amp controls to bands 0 through 4 and a cab-sim toggle to band 5, and getSeries lists
 * them in band order.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class DeluxeAmp extends BaseReverbModule {

	private final Property<Float> volume;
	private final Property<Float> bass;
	private final Property<Float> treble;
	private final Property<Float> outGain;
	private final Property<Float> sag;
	private final Property<Boolean> cabSim;

	public DeluxeAmp(ReverbEffect effect) {
		super(effect);

		volume = effect.filterBands()[0]
				.createParam(new AmpParam("VOLUME"));
		bass = effect.filterBands()[1]
				.createParam(new AmpParam("BASS"));
		treble = effect.filterBands()[2]
				.createParam(new AmpParam("TREBLE"));
		outGain = effect.filterBands()[3]
				.createParam(new AmpParam("OUT GAIN"));
		sag = effect.filterBands()[4]
				.createParam(new AmpParam("SAG"));
		cabSim = effect.filterBands()[5]
				.createToggle("CAB SIM");
	}

	@Override
	public Property<Float>[] getSeries() {
		// The Boolean cab-sim toggle is wrapped in an OnOffBinding so it can sit in the same
		// series array as the five float parameters. A new binding is made on every call.
		return new Property[]{
				volume, bass, treble,
				outGain, sag, new OnOffBinding(cabSim)
		};
	}

	@Override
	public String getId() {
		return "Deluxe Amp";
	}

	@Override
	public String getLabel() {
		return "Guitar";
	}

	@Override
	public String getNote() {
		return "wing_fx_deluxe_sm";
	}

	/**
	 * Every amp knob shares the bounds 1 to 10. The public constructor passes an empty suffix
	 * through to the private one.
	 */
	public static final class AmpParam extends NamedLinearParam {

		public AmpParam(String label) {
			this(label, "");
		}

		private AmpParam(String label, String suffix) {
			super(label, 1, 10, .1f, suffix, 1, 0);
		}
	}
}
