/*
 * Binds four numbered toggles, a MONO/STEREO mode and a dry toggle to bands 0 through 5, and
 * getSeries returns them in that order.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class DimensionChorus extends BaseReverbModule {

	private final Property<Boolean> switch1;
	private final Property<Boolean> switch2;
	private final Property<Boolean> switch3;
	private final Property<Boolean> switch4;
	private final Property<Float> mode;
	private final Property<Boolean> dry;

	public DimensionChorus(ReverbEffect effect) {
		super(effect);
		 switch1 = effect.filterBands()[0].
				 createToggle("1");
		 switch2 = effect.filterBands()[1].
				 createToggle("2");
		 switch3 = effect.filterBands()[2].
				 createToggle("3");
		 switch4 = effect.filterBands()[3].
				 createToggle("4");
		  // createScaledChoice yields a Float property, unlike createNamedChoice in GraphicEq2, so
		  // mode goes into the series without a wrapper.
		  mode = effect.filterBands()[4].
				  createScaledChoice(new String[]{"MONO", "STEREO"}, "MODE", 0);
		 dry = effect.filterBands()[5].
				 createToggle("DRY");
	}

	@Override
	public Property<Float>[] getSeries() {
		// Each Boolean toggle gets its own new OnOffBinding on every call; mode is the only entry
		// left unwrapped.
		return new Property[]{
				new OnOffBinding(switch1), new OnOffBinding(switch2),
				new OnOffBinding(switch3), new OnOffBinding(switch4),
				mode, new OnOffBinding(dry)
		};
	}

	@Override
	public String getId() {
		return "Dimension Chorus";
	}

	@Override
	public String getLabel() {
		return "Modulation";
	}

	@Override
	public String getNote() {
		return "wing_fx_dimcrs_sm";
	}
}
