/*
 * Holds a channel's EQ properties: an on switch, a mix value, one parameter factory per band and,
 * optionally, a persisted model name. It also installs on the owner a filter object that matches
 * the selected model index. The constructor creates every property under keys built from the
 * parent's key and registers each one, then applies the initial model. That model comes from the
 * stored model property when static_ is set, and is 0 otherwise. Later model changes reach
 * dataChanged through the listener and replace owner.auxGroup with a newly built filter.
 * createFilter maps indices 0 to 7 to eight filter classes and any other index to BypassFilter.
 */
package lorviDex.equalizer;

import lorviDex.channel7.ChannelBase;
import lorviDex.channel7.EqBandsBase;
import lorviDex.channel.Channel;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.parameter.PeqControl;
import lorviDex.gauge.Gauge;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.registry2.PacketRegistry;
import lorviDex.params.ChoiceParam;
import lorviDex.params.ParamFactory;
import lorviDex.eq.ParametricBand;
import lorviDex.annotations2.Persisted;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.filter.BandResponse;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.ld.InputValidator;

/**
 * EQ module of a channel that switches its filter according to the selected EQ model
 */
public final class EqualizerModule extends ChannelBase implements ChangeListener
{
    /**
     * Values stored in the model property, by model index
     */
    private static final String[] modelNames = { "STD", "SOUL", "E88", "E84", "F110", "PULSAR", "MACH4", "PIA" };

    @Persisted
    public final Property<Float> mix;

    /**
     * Band configuration
     */
    private final EqBandsBase config2;

    /**
     * Returns seven entries: the six shared ones plus Mach EQ4 with value 6, so this list has no
     * entry for value 7.
     */
    static BaseConverter machModel()
    {
        LookupEntry[] bands = modelBands();
        bands[6] = new LookupEntry("Mach EQ4", 6, 6);
        return new LookupConverter("Model", bands);
    }

    /**
     * Uses the same shared entries, with PIA 560 GEQ in slot 6 carrying value 7, so this list has
     * no entry for value 6, although modelNames still holds eight names.
     */
    static BaseConverter piaModel()
    {
        LookupEntry[] bands = modelBands();
        bands[6] = new LookupEntry("PIA 560 GEQ", 7, 7);
        return new LookupConverter("Model", bands);
    }

    /**
     * Entries shared by all model lists; the last entry is left empty for the caller to fill
     */
    private static LookupEntry[] modelBands()
    {
        // Slot 6 stays null until machModel or piaModel fills it. Building a fresh array on each
        // call keeps those two lists independent.
        LookupEntry[] bands = new LookupEntry[7];
        bands[0] = new LookupEntry("PEQ", 0, 0);
        bands[1] = new LookupEntry("Soul Analogue", 1, 1);
        bands[2] = new LookupEntry("Even 88", 2, 2);
        bands[3] = new LookupEntry("Even 84", 3, 3);
        bands[4] = new LookupEntry("Fortissimo 110", 4, 4);
        bands[5] = new LookupEntry("Pulsar", 5, 5);
        return bands;
    }

    @Override
    public Property<Float> cutoffParam()
    {
        // An EqBandPanel built with cutoff false takes its master property from here, so in that
        // model master is this mix property.
        return mix;
    }

    @Override
    public void dataChanged(Object data, Object source, Object origin)
    {
        // The data is taken to be the selected model index; the change replaces the owner's
        // filter.
        applyModel((Integer) data);
    }

    @Override
    public Gauge getGauge()
    {
        return null;
    }

    public EqualizerModule(BaseChannel parent, Channel config, EqBandsBase config2, boolean static_, boolean pia)
    {
        // The factory array is sized from the band configuration before this.config2 is stored,
        // because the super call has to come first.
        super(new ParamFactory[config2.size()], parent, config);
        // This is stored before any applyModel call, because createFilter passes config2 to
        // EqBandProcessor for model 0.
        this.config2 = config2;


        String key = parent.getKey();
        PacketRegistry packets = parent.lookup;
        PropertyFactory factory = parent.target.connector;

        // Keys are formed as the parent key plus ".eq." and a name: a parent key "ch1" gives
        // "ch1.eq.on" and "ch1.eq.mix", and mix defaults to 100.
        onParam = factory.createBoolean(key + ".eq.on", false);
        packets.onRemoved(onParam);
        mix = factory.createFloat(key + ".eq.mix", 100, this.config.firstParam);
        packets.onRemoved(mix);
        // Creates one factory per slot of gainParams, named by the band configuration; each starts
        // at 0 and is registered like the properties above.
        for (int i = 0; i < gainParams.length; i++)
        {
            String name = config2.bandName(key, i);
            ParamFactory value = new ParamFactory(packets, name, 0);
            packets.onRemoved(value);
            gainParams[i] = value;
        }
        // Without static_, no model property is created, and model 0 is applied once with no
        // listener, so the filter never changes afterwards.
        if (static_)
        {
            // The model is persisted as a string that defaults to "STD", the first entry of
            // modelNames. Its ChoiceParam's getValue supplies the index passed to applyModel.
            Property<String> model = factory.createString(key + ".eq.mdl", "STD", new InputValidator[0]);
            packets.onRemoved(model);
            // When pia is set, the list whose seventh entry is PIA 560 GEQ is used; otherwise the
            // Mach EQ4 list is used.
            if (pia)
                modelParam = new ChoiceParam(model, modelNames, EqualizerModule::piaModel);
            else
                modelParam = new ChoiceParam(model, modelNames, EqualizerModule::machModel);
            // The listener is attached before the first applyModel, which runs last so that every
            // property the filter constructors may read from this module already exists.
            modelParam.addListener(this);
            applyModel(modelParam.getValue());
        }
        else applyModel(0);
    }

    private void applyModel(Integer integer)
    {
        // Each call builds a new filter and replaces the previous one; no filter is reused between
        // models.
        owner.auxGroup = createFilter(integer);
    }

    /**
     * Creates the filter for a model; unknown model indices get a filter that does nothing.
     * @param type Index of the model
     * @return New filter
     */
    private PeqControl createFilter(int type)
    {
        switch (type)
        {
            case 0:
                return new EqBandProcessor(this, config2);
            case 1:
                // Passing false for cutoff makes the panel start at filterBands slot 0 and take
                // its master from cutoffParam, which is mix.
                return new EqBandPanel(this, false, config);
            case 2:
                return new ParametricEq(this);
            case 3:
                return new CrossoverEq(this);
            case 4:
                return new ShelfEq(this);
            case 5:
                return new FullEq(this);
            case 6:
                return new SubBassEq(this);
            case 7:
                return new GraphicEq(this);
            default:
                return new BypassFilter(this);
        }
    }

    /**
     * Filter without bands or response that only shares the module's on switch
     */
    static final class BypassFilter extends PeqControl
    {
        @Override
        public void setParameter(int parameter, Object value)
        {
        }

        private BypassFilter(EqualizerModule owner)
        {
            // Its enable property is the same object as the module's onParam.
            peqEnabled = owner.onParam;
        }

        @Override
        public float readLevel(ConverterSet converterSet, int band)
        {
            return 0;
        }

        @Override
        public void reset()
        {
        }

        @Override
        public ParametricBand[] getBands2()
        {
            return new ParametricBand[0];
        }

        @Override
        public float readPeak(ConverterSet converterSet, int band)
        {
            return 0;
        }

        @Override
        public boolean process(BandResponse bandResponse, float[] data, int channels, boolean add)
        {
            return false;
        }

        @Override
        public Property<Float>[] getBands()
        {
            return new Property[0];
        }
    }
}
