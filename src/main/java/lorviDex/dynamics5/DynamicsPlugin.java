/*
 * Dynamics section of a channel that owns the on, mix, gain and model-choice properties plus nine
 * generic parameter slots, and publishes a model object through owner.secondarySend. The
 * constructor creates and registers every property, then listens on the model choice and applies
 * its current value. Each model constructor binds its converters onto the same gainParams slots,
 * so a model switch builds the active model again from scratch.
 */
package lorviDex.dynamics5;

import lorviDex.channel.Channel;
import lorviDex.channel7.ChannelBase;
import lorviDex.channel7.FilterTap;
import lorviDex.channeltypes.BaseChannel;
import lorviDex.converter.BaseConverter;
import lorviDex.gauge.Gauge;
import lorviDex.gate2.CompLimiter;
import lorviDex.gate2.Leveler;
import lorviDex.gate2.LevelerCurve;
import lorviDex.gate2.WaveDesigner;
import lorviDex.ld.InputValidator;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.registry2.PacketRegistry;
import lorviDex.params.ChoiceParam;
import lorviDex.params.ParamFactory;
import lorviDex.parameter.ChannelParams;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.scene.Traversal;

public final class DynamicsPlugin extends ChannelBase implements ChangeListener {
    /**
     * Sixteen keys, one for each createModel case and each lookup entry; keep all three lists in
     * the same order and at the same length.
     */
    private static final String[] modelNames = {
            "COMP", "EXP",
            "B160", "B560", "D241",
            "ECL33", "9000C",
            "SBUS", "RED3", "76LA", "LA",
            "F670", "BLISS", "NSTR", "WAVE", "RIDE"
    };
    /**
     * Passed to the superclass of LevelDetectorModel and returned by getGauge, so it outlives
     * model switches.
     */
    final Gauge sharedState = new Gauge();
    @Traversal(limit = 2, prefix = "mix")
    public Property<Float> mix;
    @Traversal(limit = 2, prefix = "gain")
    public Property<Float> gain;

    @Override
    public final void dataChanged(Object value, Object source, Object origin) {
        // Casts the notified value to Integer, so the model choice must notify with an index.
        applyModel((Integer) value);
    }

    public DynamicsPlugin(BaseChannel parent, Channel config, FilterTap filterLink) {
        super(new ParamFactory[9], parent, config);
        this.filterLink = filterLink;
        String typeKey = parent.getKey();
        PacketRegistry registry = parent.lookup;
        PropertyFactory factory = parent.target.connector;

        onParam = factory.createBoolean(typeKey + ".dyn.on", false);
        registry.onRemoved(onParam);

        // Mix defaults to 100 and gain defaults to 0.
        mix = factory.createFloat(typeKey + ".dyn.mix", 100f, this.config.firstParam);
        registry.onRemoved(mix);

        gain = factory.createFloat(typeKey + ".dyn.gain", 0.0f, this.config.gainConverter);
        registry.onRemoved(gain);


        // The stored model key defaults to COMP, the first of modelNames.
        Property<String> modelParameter = factory.createString(typeKey + ".dyn.mdl", "COMP", new InputValidator[0]);

        registry.onRemoved(modelParameter);
        modelParam = new ChoiceParam(modelParameter, modelNames, DynamicsPlugin::createModelConverter);
        // Keys number the slots from 1, so gainParams[0] is stored under .dyn.1; models read slots
        // up to index 8.
        for (int i = 0; i < gainParams.length; i++) {
            ParamFactory gainParam = new ParamFactory(registry, typeKey + ".dyn." + (i + 1), 0.0f);
            registry.onRemoved(gainParam);
            gainParams[i] = gainParam;
        }
        // Every slot must exist before applyModel runs, because each model constructor reads
        // gainParams; the listener is added first so that later changes also rebuild the model.
        modelParam.addListener(this);
        applyModel(modelParam.getValue());
    }

    private void applyModel(Integer type) {
       // An index outside 0 to 15 stores null here.
       owner.secondarySend = createModel(type);
    }

    private ChannelParams createModel(int type) {
        // Cases 0 and 1 both build LevelDetectorModel and differ only in stereoLink.
        return switch (type) {
            case 0 -> new LevelDetectorModel(this, false);
            case 1 -> new LevelDetectorModel(this, true);
            case 2 -> new CompressorModel(this);
            case 3 -> new ExpanderModel(this);
            case 4 -> new GlueCompModel(this);
            case 5 -> new RecoveryModel(this);
            case 6 -> new LevelingModel(this);
            case 7 -> new TubeModel(this);
            case 8 -> new VariMuModel(this);
            case 9 -> new Leveler(this);
            case 10 -> new CompLimiter(this);
            case 11 -> new ScaledKnobModel(this);
            case 12 -> new DownwardCompModel(this);
            case 13 -> new SimpleCompModel(this);
            case 14 -> new WaveDesigner(this);
            case 15 -> new LevelerCurve(this);
            default -> null;
        };
    }
    static BaseConverter createModelConverter() {

        // Each entry repeats its index in both numeric fields, matching createModel cases 0 to 15.
        return new LookupConverter("Model", new LookupEntry[]{
                new LookupEntry("Compressor", 0, 0),
                new LookupEntry("Expander", 1, 1),
                new LookupEntry("BDX 160 Comp", 2, 2),
                new LookupEntry("BDX 560 Easy", 3, 3),
                new LookupEntry("Draw More", 4, 4),

                new LookupEntry("Even Comp/Lim", 5, 5),
                new LookupEntry("Soul 9000", 6, 6),
                new LookupEntry("Soul Bus Comp", 7, 7),
                new LookupEntry("Red3 Comp", 8, 8),
                new LookupEntry("76 Limiter Amp", 9, 9),

                new LookupEntry("LA Leveler", 10, 10),
                new LookupEntry("Fair Kid", 11, 11),
                new LookupEntry("Eternal Bliss", 12, 12),
                new LookupEntry("No-Stressor", 13, 13),
                new LookupEntry("Wave Designer", 14, 14),
                new LookupEntry("Auto Rider", 15, 15),
        });
    }

    @Override
    public final Property<Float> cutoffParam() {
        // Mix doubles as the cutoff parameter.
        return mix;
    }

    @Override
    public final Gauge getGauge() {
        return sharedState;
    }

}
