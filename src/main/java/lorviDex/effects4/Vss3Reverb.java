/*
 * Maps thirty-one raw parameters of a reverb effect slot to a large reverb module. Its sections
 * cover early reflections, the reverb tail, four-band decay, crossovers, filtering and modulation.
 * The static name tables are handed to createNamedChoice as option labels for the integer choices.
 * Every property is created once in the constructor and exposed as a public final field. getSeries
 * then builds the series, wrapping each integer choice in FloatToIntBinding and leaving out the
 * enabled toggle. The two level parameters receive this while construction is still running.
 */
package lorviDex.effects4;

import lorviDex.effects4.RoomReverb.Feed;
import lorviDex.effects4.DelayReverb.PercentParam;
import lorviDex.effects4.HallReverb.LoCutParam;
import lorviDex.binding2.FloatToIntBinding;
import lorviDex.dynamics6.NamedLinearParam;
import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class Vss3Reverb extends BaseReverbModule
{
	/**
	 * Option labels for the PRESET choice in index order, used exactly as written.
	 */
	public static final String[] presetNames = new String[]
	{ "Build", "Small Booth", "Home Room", "Dialog Alley", "Small Wood Room",
	    "A Small Room", "Intimate Studio", "Small Room", "Tight & Natural",
	    "Room Conversation", "Furnished Room 2", "Studio 20x20 ft", "Drew Room",
	    "Piano Close", "Clear Guitar Room", "Wide Ambient Chamber",
	    "Small Dense Hall", "Slap Hall", "Acoustic Gtr Ambience", "Clear Room",
	    "Livingroom", "Band Rehearsal Room", "The Studio", "In The Room",
	    "Studio 40x40 ft", "Hit Room", "Ambient Hall", "Stage and Hall",
	    "Acoustic Guitar Space", "Medium Vocal Hall", "Bright Theatre ",
	    "Big Empty Club", "Venue Warm 1", "Concert 1", "Bright Guitar Hall",
	    "Concert Arena", "Concert Piano", "Piano Hall 1st Row", "Empty Arena",
	    "Ballad Vocal Hall", "Grand Vocal Hall", "Large Warm Hall", "Back There",
	    "WoodHall", "Church", "Sound Col", "5000 Hall", "Cathedral", "Large Church",
	    "Medium Church", "Warm Cathedral", "Cologne Cathedral", "Drum Plate Stuff",
	    "Drum Wood Plate", "Piano Plate", "Stairway Plate", "Slapback Plate",
	    "Ambient Plate", "Silky Gold Plate", "Gold Plate", "EMT 141",
	    "Leader Of The Band", "VocalDry", "Vocal Room", "VocalWet", "Slapback Vox 1",
	    "Vocal Hall 1", "Vocal Chamber", "Bright Male Vox", "Vocal Bright",
	    "Vocal Deep", "Vocal Female", "Vocal Deep Male", "Large Vocal Hall",
	    "Kick & Bass Ambience", "Drum Room", "Small Perc Room", "Drum Room Xpander",
	    "Bright Shoe Gaze Snare", "Snare Room Bright", "Tom-Tom Reverb",
	    "Bossa Nova Perc Room", "Hard Drum Space", "Puk Drum Ambience",
	    "Overhead Mics", "Dance Snare", "Drum Perc Soft 1", "Perc Straight Tail",
	    "Store Room", "Studio Small", "The Alley", "Near The Wall", "WoodFlr",
	    "Large Office", "Conference Room", "Dance Studio", "Forest 2", "StoneWall",
	    "Venue 1", "Small Stairway", "Forest 1", "Airport PA", "Small Tower Hall",
	    "On The Street", "Dark Tunnel", "Empty Nightclub", "Parking Garage",
	    "Parking Distant", "Long Swimmingpool" };

	/**
	 * Early-reflection type labels for the ER TYPE choice, 24 entries in index order.
	 */
	public static final String[] erTypeNames = new String[]
	{ "ROYAL", "THEATRE", "CHURCH", "GAS", "CONCERT", "ROYAL2", "V1-NEAR",
	    "V2-HARD", "V3-SPREAD", "V4-BUILD", "V5-RANDOM", "SLAP", "CAR", "PHONEBTH",
	    "BATHROOM", "CONFRM9", "CONFRM30", "GARAGE", "SWIMSTDM", "AIRPORT",
	    "STREET", "ALLEY", "PIAZA", "FOREST" };

	/**
	 * Size options for ER SIZE, ordered smallest first.
	 */
	public static final String[] erSizeNames = new String[]
	{ "SML", "MED", "LRG" };

	public static final String[] erPosNames = new String[]
	{ "NEAR", "DIST" };

	/**
	 * Tail type labels for the REV TYPE choice.
	 */
	public static final String[] revTypeNames = new String[]
	{ "SMOOTH", "NATURAL", "ALIVE", "FAST", "X-WIDE", "ALIVE2" };

	/**
	 * Spread labels for the REV WID choice, narrowest first.
	 */
	public static final String[] revWidthNames = new String[]
	{ "NARROW", "NORMAL", "WIDE", "X-WIDE" };

	/**
	 * Single-letter labels for the MOD TYPE choice.
	 */
	public static final String[] modTypeNames = new String[]
	{ "A", "B", "C", "D", "E", "F" };

	/**
	 * The integer-typed choice properties each reach the series only through a FloatToIntBinding.
	 */
	public final Property<Integer> preset;
	/**
	 * This is the only property created here that getSeries leaves out.
	 */
	public final Property<Boolean> enabled;
	public final Property<Float> erPreDelay;
	public final Property<Integer> erType;
	public final Property<Integer> erSize;
	public final Property<Integer> erPos;
	public final Property<Float> erBalance;
	public final Property<Float> erLowCut;
	public final Property<Float> erColor;
	public final Property<Float> erLevel;
	public final Property<Integer> revType;
	public final Property<Integer> revWidth;
	public final Property<Float> revPreDelay;
	public final Property<Float> decay;
	public final Property<Float> diffuse;
	public final Property<Float> revBalance;
	public final Property<Float> revLevel;
	public final Property<Float> loDecay;
	public final Property<Float> loMidDecay;
	public final Property<Float> hiMidDecay;
	public final Property<Float> hiDecay;
	public final Property<Float> hiSoft;
	public final Property<Float> loXover;
	public final Property<Float> midXover;
	public final Property<Float> hiXover;
	public final Property<Float> loShelf;
	public final Property<Float> loDamp;
	public final Property<Float> hiCut;
	public final Property<Integer> modType;
	public final Property<Float> modRate;
	public final Property<Float> modWidth;

	public Vss3Reverb(final ReverbEffect context)
	{
		super(context);

		// Raw indices run from 0 to 30 with no gaps, one property per index, in field declaration
		// order.
		preset = context.rawParams[0].createNamedChoice(presetNames, "PRESET");
		// Unlike the labelled toggles in other modules, this toggle gets a null label plus the
		// arguments 0 and 1.
		enabled = context.rawParams[1].createToggle(null, 0, 1);
		erPreDelay = context.rawParams[2].createParam(new PercentParam("ER PDLY"));
		erType = context.rawParams[3].createNamedChoice(erTypeNames, "ER TYPE");
		erSize = context.rawParams[4].createNamedChoice(erSizeNames, "ER SIZE");
		erPos = context.rawParams[5].createNamedChoice(erPosNames, "ER POS");
		erBalance = context.rawParams[6].createParam(new Feed("ER BAL"));
		// ER LCUT uses the labelled LoCutParam constructor, while VintagePlate and UltratapDelay
		// use the no-argument one.
		erLowCut = context.rawParams[7].createParam(new LoCutParam("ER LCUT"));
		erColor = context.rawParams[8].createParam(
		    new NamedLinearParam("ER COL", -40f, 40f, 1, "",
		        0, 0));
		// Passing this here exposes a partly built module. erLevel, and every field assigned after
		// it such as revType and revLevel, is still null when ErLevelParam receives the reference.
		erLevel = context.rawParams[9].createParam(new ErLevelParam(this));
		revType = context.rawParams[10].createNamedChoice(revTypeNames, "REV TYPE");
		revWidth = context.rawParams[11].createNamedChoice(revWidthNames, "REV WID");
		revPreDelay = context.rawParams[12].createParam(
		    new NamedLinearParam("REV PDLY", 0, 200f, 1, " ms",
		        0, 0));
		// Decay covers 0.1 to 20 seconds, the widest time range among these modules.
		decay = context.rawParams[13].createParam(
		    new SuffixLogParam("DECAY", 0.1f, 20f, 280f, " s",
		        2));
		diffuse = context.rawParams[14].createParam(
		    new NamedLinearParam("DIFFUSE", -50f, 50f, 1, "",
		        0, 0));
		revBalance = context.rawParams[15].createParam(new Feed("REV BAL"));
		// RevLevelParam also receives this before revLevel, loDecay and all later fields are
		// assigned.
		revLevel = context.rawParams[16].createParam(new RevLevelParam(this));
		// 1f + 3f / 2f evaluates to 2.5f, so each of the four band decays spans 0.1 to 2.5 in 0.1
		// steps.
		loDecay = context.rawParams[17].createParam(
		    new NamedLinearParam("LO DCY", 1f / 10f, 1f + 3f / 2f, 0.1f, "",
		        1, 0));
		loMidDecay = context.rawParams[18].createParam(
		    new NamedLinearParam("LOMID DCY", 1f / 10f, 1f + 3f / 2f, 0.1f, "",
		        1, 0));
		hiMidDecay = context.rawParams[19].createParam(
		    new NamedLinearParam("HIMID DCY", 1f / 10f, 1f + 3f / 2f, 0.1f, "",
		        1, 0));
		hiDecay = context.rawParams[20].createParam(
		    new NamedLinearParam("HI DCY", 1f / 10f, 1f + 3f / 2f, 0.1f, "",
		        1, 0));
		hiSoft = context.rawParams[21].createParam(
		    new NamedLinearParam("HI SOFT", -50f, 50f, 1, "",
		        0, 0));
		// The three crossover ranges overlap: low is 20 to 500 Hz, mid is 200 to 2000 Hz and high
		// is 500 to 20000 Hz.
		loXover = context.rawParams[22].createParam(
		    new SuffixLogParam("LO X/O", 20f, 500f, 112f, " Hz",
		        0));
		midXover = context.rawParams[23].createParam(
		    new SuffixLogParam("MID X/O", 200f, 2000f, 80f, " Hz",
		        0));
		hiXover = context.rawParams[24].createParam(
		    new SuffixLogParam("HI X/O", 500f, 20000f, 104f, " Hz",
		        0));
		loShelf = context.rawParams[25].createParam(
		    new SuffixLogParam("LO SHV", 20f, 200f, 80f, " Hz",
		        0));
		loDamp = context.rawParams[26].createParam(
		    new NamedLinearParam("LO DAMP", 0, -18f, 0.5f, " dB",
		        1, 0));
		hiCut = context.rawParams[27].createParam(
		    new SuffixLogParam("HI CUT", 20f, 20000.002f, 240f, " Hz",
		        0));
		modType = context.rawParams[28].createNamedChoice(modTypeNames, "MOD TYPE");
		// MOD RATE reuses RoomReverb's Feed type, the same type as the two balance controls.
		modRate = context.rawParams[29].createParam(new Feed("MOD RATE"));
		modWidth = context.rawParams[30].createParam(
		    new NamedLinearParam("MOD WIDTH", 0, 200f, 1, "",
		        0, 0));
	}

	@Override
	public Property<Float>[] getSeries()
	{
		// After the first entry, series positions sit one below raw indices because enabled is
		// skipped. For example, erPreDelay is raw index 2 but series index 1, and modWidth is raw
		// 30 but series 29, which gives 30 entries in all.
		return new Property[] { new FloatToIntBinding(preset), erPreDelay,
		    new FloatToIntBinding(erType),
		    new FloatToIntBinding(erSize), new FloatToIntBinding(erPos), erBalance,
		    erLowCut, erColor, erLevel, new FloatToIntBinding(revType), new FloatToIntBinding(revWidth),
		    revPreDelay, decay, diffuse, revBalance, revLevel, loDecay, loMidDecay,
		    hiMidDecay, hiDecay, hiSoft, loXover, midXover, hiXover, loShelf, loDamp,
		    hiCut, new FloatToIntBinding(modType), modRate, modWidth};
	}

	@Override
	public String getId()
	{
		return "VSS3";
	}

	@Override
	public String getLabel()
	{
		return "Reverb";
	}

	@Override
	public String getNote()
	{
		return "wing_fx_vss3_sm";
	}
}
