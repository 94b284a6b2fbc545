/*
 * Builds the ten controls of a stereo delay from raw parameter slots 0 to 9 and returns them from
 * getSeries in that order. The delay time converter is created first and marked hidden before the
 * slot's factory turns it into a property. Mode, factor and pattern are scaled choices stored as
 * Float properties. The feedback and output cut filters reuse the HallReverb cut classes, with
 * custom labels for the feedback pair.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.property.Property;
import lorviDex.converter.LabelledConverter;
import lorviDex.params.ParamFactory;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class StereoDelay extends BaseReverbModule {

	public StereoDelay(ReverbEffect display) {
		super(display);

        ParamFactory timeSlot = display.rawParams[0];
        LabelledConverter timeParam = new NamedLinearParam("TIME", 1F, 3000F, 1F, " ms", 0, 0F);
        // The hidden flag is set on the converter object before createParam receives it, so the
        // property is built from a converter that is already hidden.
        timeParam.hidden = true;
        time= timeSlot.createParam(timeParam);
		mode= display.rawParams[1].createScaledChoice(new String[] { "ST (STEREO)", "X (CROSS)", "M (MONO)" }, "MODE", 0);
		// Factor and pattern each list nine entries, and the property selects one by position, so
		// reordering the strings changes which label a given position shows.
		factor= display.rawParams[2].createScaledChoice(new String[] { "1/3", "1/2", "2/3", "3/4", "1", "5/4", "4/3", "3/2", "2" }, "FACTOR", 0);

        pattern= display.rawParams[3].createScaledChoice(new String[] { "1/2:1", "2/3:1", "3/4:1", "7/8:1", "1:1", "1:9/8", "1:5/4", "1:4/3", "1:3/2" }, "PATTERN", 0);
		offset= display.rawParams[4].createParam(new NamedLinearParam("OFFSET", -50F, +50F, 1F, " ms", 0, 0F));

		feed= display.rawParams[5].createParam(new DelayReverb.PercentParam("FEED"));
		feedLowCut= display.rawParams[6].createParam(new HallReverb.LoCutParam("FEED LCUT"));
		feedHighCut= display.rawParams[7].createParam(new HallReverb.HiCutParam("FEED HCUT"));

		lowCut = display.rawParams[8].createParam(new HallReverb.LoCutParam());
		highCut = display.rawParams[9].createParam(new HallReverb.HiCutParam());
	}

	private final Property<Float> time;
    private final Property<Float> mode;
	private final Property<Float> factor;
	private final Property<Float> pattern;
	private final Property<Float> offset;

    private final Property<Float> feed;
    private final Property<Float> feedLowCut;
    private final Property<Float> feedHighCut;

	private final Property<Float> lowCut;
	private final Property<Float> highCut;

	@SuppressWarnings("unchecked")
	@Override public final Property<Float>[] getSeries() {
		return new Property[] { time, mode, factor, pattern, offset, feed, feedLowCut, feedHighCut, lowCut, highCut };
	}

	@Override public final String getId() {
		return "Stereo Delay";
	}

	@Override public final String getLabel() {
		return "Delay";
	}

	@Override public final String getNote() {
		return "wing_fx_st-dl_sm";
	}
}
