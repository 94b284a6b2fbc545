/*
 * Maps nine raw parameters of a reverb effect slot to a guitar-amp module: eight level-style
 * controls built from RackAmp's LevelParam and one cabinet-simulation toggle. Properties are
 * created in the constructor in raw-index order. getSeries returns them in that same order, with
 * the toggle last and wrapped in an OnOffBinding so every series entry is float-typed.
 */
package lorviDex.effects4;

import lorviDex.binding2.OnOffBinding;
import lorviDex.effects4.RackAmp.LevelParam;
import lorviDex.property.Property;
import lorviDex.reverb.BaseReverbModule;
import lorviDex.reverb.ReverbEffect;

public final class UkRockAmp extends BaseReverbModule
{
	private final Property<Float> gain;
	private final Property<Float> bass;
	private final Property<Float> middle;
	private final Property<Float> treble;
	private final Property<Float> presence;
	private final Property<Float> master;
	private final Property<Float> outGain;
	private final Property<Float> sag;
	private final Property<Boolean> cabSim;

	public UkRockAmp(final ReverbEffect context)
	{
		super(context);

		// Every continuous control reuses LevelParam with only its label changing, so all eight
		// share one scale.
		gain = context.rawParams[0].createParam(new LevelParam("GAIN"));
		bass = context.rawParams[1].createParam(new LevelParam("BASS"));
		middle = context.rawParams[2].createParam(new LevelParam("MIDDLE"));
		treble = context.rawParams[3].createParam(new LevelParam("TREBLE"));
		presence = context.rawParams[4].createParam(new LevelParam("PRESENCE"));
		master = context.rawParams[5].createParam(new LevelParam("MASTER"));
		outGain = context.rawParams[6].createParam(new LevelParam("OUT GAIN"));
		sag = context.rawParams[7].createParam(new LevelParam("SAG"));
		cabSim = context.rawParams[8].createToggle("CAB SIM");
	}

	@Override
	public Property<Float>[] getSeries()
	{
		return new Property[] { gain, bass, middle, treble, presence, master,
		    outGain, sag, new OnOffBinding(cabSim) };
	}

	@Override
	public String getId()
	{
		return "UK Rock Amp";
	}

	@Override
	public String getLabel()
	{
		return "Guitar";
	}

	@Override
	public String getNote()
	{
		return "wing_fx_ukrock_sm";
	}
}
