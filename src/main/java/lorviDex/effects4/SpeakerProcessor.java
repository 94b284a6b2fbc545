/*
 * Builds a speaker processing block from twenty-four raw parameter slots. These cover low and high
 * filters, tilt, phase, distance and position, a dynamic EQ section delegated to
 * Compressor.CompressorSection, and a limiter. The constructor walks the slots with a running
 * index, and getSeries rebuilds the same 24-entry layout, copying the nine section parameters into
 * positions 11 to 19. The class also supplies the converter for its two filter choices, so the
 * choice labels and getConverter must stay aligned entry for entry.
 */
package lorviDex.effects4;

import lorviDex.binding2.FloatToIntBinding;
import lorviDex.binding2.OnOffBinding;
import lorviDex.gate2.Compressor;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class SpeakerProcessor extends BaseReverbModule implements ConverterProvider {

	public SpeakerProcessor(ReverbEffect display) {
		super(display);

        // A running slot index keeps the order of creation equal to the slot order. After dynEq
        // the index is 11, the section takes slots 11 to 19, and the limiter uses slots 20 to 23.
        int i = 0;

        lowFrequency= display.rawParams[i++].createParam(display.context.secondaryConverter);
		// Passing this as the converter provider ties the eleven choice labels to the eleven
		// entries returned by getConverter, from FLAT at index 0 to LR48 at index 10.
		lowFilter= display.rawParams[i++].createConvertedChoice(new String[] { "FLAT",
                "BW6", "BW12", "BS12", "LR12",
                "BW18", "BW24", "BS24", "LR24",
                "BW48", "LR48"
        }, this);

        highFrequency= display.rawParams[i++].createParam(display.context.secondaryConverter);
        highFilter= display.rawParams[i++].createConvertedChoice(new String[] { "FLAT",
                "BW6", "BW12", "BS12", "LR12",
                "BW18", "BW24", "BS24", "LR24",
                "BW48", "LR48"
        }, this);

		tiltFrequency= display.rawParams[i++].createFloatParam("Tilt freq", 100F, 10000F, 120.0F, true, " Hz", 0, 0);
		tiltGain= display.rawParams[i++].createFloatParam("Tile gain", -6F, +6F, 0.1F, false, " dB", 1, 0.5F);

        phase= display.rawParams[i++].createFloatParam("Phase", 0F, 180F, 5F, false, "", 0, 0);
		invert= display.rawParams[i++].createToggle("Invert");

		distance= display.rawParams[i++].createFloatParam("Distance", 0F, 5F, 0.01F, false, "m", 2, 0);
		position= display.rawParams[i++].createFloatParam("Position", -5F, 5F, 0.01F, false, "m", 2, 0.5F);

        dynEq = display.rawParams[i++].createToggle("Dyn EQ");
        // the dynamic EQ section occupies the next nine parameter slots
        dynEqGroup = new Compressor.CompressorSection(display, display.context, i, dynEq);
        // Skipping exactly nine slots must match the nine section parameters copied in getSeries.
        // A different count would shift every limiter control onto the wrong slot.
        i += 9;

        limit = display.rawParams[i++].createToggle("Limit");
        limitThreshold = display.rawParams[i++].createFloatParam("Limit thr", -24F, 0F, 0.1F, false, " dB", 1, 0);
        limitRms = display.rawParams[i++].createToggle("Limit RMS");
        limitRelease = display.rawParams[i++].createFloatParam("Limit rel", 50.0F, 2000.0F, 120.0F, true, " ms", 0, 0);
	}

	private final Property<Float> lowFrequency;
	private final Property<Integer> lowFilter;
    private final Property<Float> highFrequency;
    private final Property<Integer> highFilter;
    private final Property<Float> tiltFrequency;
    private final Property<Float> tiltGain;
    private final Property<Float> phase;
    private final Property<Boolean> invert;
	
	private final Property<Float> distance;
	private final Property<Float> position;

	private final Property<Boolean> dynEq;
	private final Compressor.CompressorSection dynEqGroup;

	private final Property<Boolean> limit;
	private final Property<Float> limitThreshold;
	private final Property<Boolean> limitRms;
	private final Property<Float> limitRelease;

	@SuppressWarnings("unchecked")
	@Override public final Property<Float>[] getSeries() {
		// slots 11 to 19 are filled from the dynamic EQ section
		Property<Float>[] ret = new Property[] {
                lowFrequency, new FloatToIntBinding(lowFilter), highFrequency, new FloatToIntBinding(highFilter),
                tiltFrequency, tiltGain, phase, new OnOffBinding(invert),
                distance, position, new OnOffBinding(dynEq), null, null, null, null, null, null, null, null,
				null,
                new OnOffBinding(limit), limitThreshold, new OnOffBinding(limitRms), limitRelease };
		// The nine nulls above are reserved entries that this copy overwrites. If parameters()
		// returns fewer than nine entries, System.arraycopy throws IndexOutOfBoundsException. The
		// integer and boolean properties are wrapped in FloatToIntBinding and OnOffBinding so
		// every entry fits the Float series.
		System.arraycopy(dynEqGroup.parameters(), 0, ret, 11, 9);
		return ret;
	}

    @Override public final BaseConverter getConverter() {
        // A new LookupConverter is built on each call. Each entry pairs a full filter name with
        // the same number twice, from 0 for Flat to 10 for Linkwitz-Riley 48, matching the order
        // of the short choice labels.
        return new LookupConverter("Filter", new LookupEntry[]{
                new LookupEntry("Flat", 0, 0),
                new LookupEntry("Butterworth 6",1,  1),
                new LookupEntry("Butterworth 12", 2,2),
                new LookupEntry("Bessel 12", 3, 3),
                new LookupEntry("Linkwitz-Riley 12", 4, 4),
                new LookupEntry("Butterworth 18", 5, 5),
                new LookupEntry("Butterworth 24", 6, 6),
                new LookupEntry("Bessel 24", 7, 7),
                new LookupEntry("Linkwitz-Riley 24", 8, 8),
                new LookupEntry("Butterworth 48", 9, 9),
                new LookupEntry("Linkwitz-Riley 48", 10, 10)
        });
    }

	@Override public final String getId() {
		return "Speaker Processor";
	}

	@Override public final String getLabel() {
		return "Misc";
	}

	@Override public final String getNote() {
		return null;
	}
}
