/*
 * Fills every converter slot of a ConverterSet with this package's dynamics converters, and adds a
 * Mode lookup with Gate and Duck entries. The mode converter is built once, in the constructor,
 * through the overridable createMode. Several slots share a converter type: both attack slots get
 * AttackParam, both hold slots get HoldParam, and tilt reuses createLowConverter. The default
 * converter is an OffsetCurve built from source.model.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.converter.ScaleInfo;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.mixer.MixerBase;
import lorviDex.scale.ScaledConverter;

public class DynamicsParamSet extends ConverterSet {
	private final BaseConverter modeParam;

	public DynamicsParamSet(MixerBase<?> mixer) {
		// createMode runs after super(mixer) returns but before any subclass field initializers.
		// An override therefore must not read subclass fields, which are still unset at this
		// point.
		super(mixer); modeParam = createMode();
	}
	
	@Override
	public final BaseConverter createDefaultConverter() {
		return new OffsetCurve(source.model);
	}

	//  Converters  //////////////////////////////////////////////////////////////
	public BaseConverter getMode() { return modeParam; }

	protected BaseConverter createMode() { 
		// Each entry pairs a label with two numbers. Here the two numbers agree for both entries
		// (0,0 and 1,1), whereas the expanded set maps them differently.
		return new LookupConverter("Mode", new LookupEntry[] {
			new LookupEntry("Gate", 0, 0), new LookupEntry("Duck", 1, 1)
		});
	}

	/**
	 * The threshold and knob slots each get their own ThresholdParam instance rather than a shared one.
	 */
	@Override public BaseConverter createThresholdConverter() { return new ThresholdParam(); }

	@Override public BaseConverter createKnobConverter() { return new ThresholdParam(); }

	@Override public BaseConverter createAttackConverter() { return new AttackParam(); }

	@Override public BaseConverter createSendConverter() { return new GainParam(); }

	@Override public BaseConverter createHoldConverter() { return new HoldParam(); }

	/**
	 * The input slot gets KneeParam's 0..5 mapping, and the output slot gets RatioParam's fixed
	 * ratio list.
	 */
	@Override public BaseConverter createInputConverter() { return new KneeParam(); }

	@Override public BaseConverter createMidConverter() { return new RangeParam(); }

	@Override public BaseConverter createGateAttackConverter() { return new AttackParam(); }

	@Override public BaseConverter createGateHoldConverter() { return new HoldParam(); }

	@Override public BaseConverter createGateReleaseConverter() { return new ReleaseParam(); }

	@Override public BaseConverter createOutputConverter() { return new RatioParam(); }

	@Override public BaseConverter createReleaseConverter() { return new ReleaseParam(); }

	@Override public BaseConverter createHighConverter() { return new DimParam(); }

	/**
	 * Returns null, so this set has no mix slot. Callers of the base set must handle null
	 * here; ExpandedDynamicsParamSet supplies a MixParam.
	 */
	@Override public BaseConverter createMixConverter() { return null; }

	@Override public ScaleInfo createPrimaryScale() { return new DecibelTable(); }

	@Override public ScaleInfo createSecondaryScale() { return new EvenStepTable(); }

	@Override public BaseConverter createWidthConverter() { return new GainParamNarrow(); }

	@Override public BaseConverter createLowConverter() { return new DelayParam(); }

	/**
	 * Delegates to createLowConverter, so each call yields a fresh DelayParam. A subclass that
	 * overrides the low slot therefore also changes the tilt slot.
	 */
	@Override public BaseConverter createTiltConverter() { return createLowConverter(); }

	@Override public BaseConverter createPanConverter() { return new PanParam(); }

	@Override public BaseConverter createColorConverter() { return new LevelParam(); }

	@Override public BaseConverter createGainConverter() { return new GainParamSmall(); }

	@Override public BaseConverter createMainConverter() { return new LowcutParam(); }

	@Override public BaseConverter createSecondaryConverter() { return new FreqParam(); }

	@Override public BaseConverter createPrimaryConverter() { return new GainParamMid(); }

	/**
	 * This is the only slot typed ScaledConverter, and QParam fills it.
	 */
	@Override public ScaledConverter createBandSet() { return new QParam(); }

	@Override public BaseConverter createLevelConverter() { return new TrimParam2(); }
}
