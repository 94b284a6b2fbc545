/*
 * Holds every value converter and scale a mixer needs, one public field per parameter kind, built
 * once in the constructor through overridable factory methods. The constructor stores the mixer
 * first and then calls each factory in a fixed order. A factory may read source, but fields
 * declared in a subclass are still unassigned during these calls, because they run before the
 * subclass constructor body. The default and accent factories have default implementations that
 * build from the mixer's model; the rest are abstract. The fields are public and non-final, so
 * callers can swap a converter after construction.
 */
package lorviDex.converter;

import lorviDex.scale.ScaledConverter;
import lorviDex.discrete.DiscreteConverter;
import lorviDex.discrete.IconConverter;
import lorviDex.mixer.MixerBase;
import lorviDex.dynamics8.NegativeStepTable;

/**
 * A set of converters for a mixer.
 * <p>
 * Subclasses provide the individual converters.
 * </p>
 */
public abstract class ConverterSet {

    /**
     * Static, so one instance is shared by every set rather than built per mixer.
     */
    public static final ScaleInfo defaultScale = new NegativeStepTable();
    /**
     * Mixer whose model feeds the default factories; it is assigned before any factory runs.
     */
    protected final MixerBase<?> source;
    public BaseConverter primaryConverter;
    public BaseConverter secondaryConverter;
    /**
     * Its type is the imported lorviDex.scale ScaledConverter. An explicit single-type import
     * takes precedence over the class of the same name in this package.
     */
    public ScaledConverter bandSet;
    public BaseConverter mainConverter;
    public BaseConverter colorConverter;
    public BaseConverter gainConverter;
    public BaseConverter levelConverter;
    public BaseConverter panConverter;
    /**
     * Scale descriptions rather than converters: they hand out value tables, labels and segments.
     */
    public ScaleInfo primaryScale;
    public ScaleInfo secondaryScale;
    public BaseConverter accentConverter;
    public BaseConverter defaultConverter;
    public BaseConverter mixConverter;
    public BaseConverter attackConverter;
    public BaseConverter holdConverter;
    public BaseConverter releaseConverter;
    public BaseConverter thresholdConverter;
    public BaseConverter outputConverter;
    public BaseConverter inputConverter;
    public BaseConverter sendConverter;
    public BaseConverter gateAttackConverter;
    public BaseConverter gateHoldConverter;
    public BaseConverter gateReleaseConverter;
    public BaseConverter widthConverter;
    public BaseConverter tiltConverter;
    public BaseConverter lowConverter;
    public BaseConverter highConverter;
    public BaseConverter knobConverter;
    public BaseConverter midConverter;

    public ConverterSet(MixerBase<?> source) {
        // Must stay first. The default factories dereference source.model, and a subclass factory
        // that reads source would otherwise see null.
        this.source = source;

        // Factories run in this listed order, so a factory that reads another converter field sees
        // only those assigned above it. For example, createMidConverter can read knobConverter but
        // would find accentConverter still null.
        primaryConverter = createPrimaryConverter();
        secondaryConverter = createSecondaryConverter();
        bandSet = createBandSet();
        mainConverter = createMainConverter();
        colorConverter = createColorConverter();
        gainConverter = createGainConverter();
        levelConverter = createLevelConverter();
        panConverter = createPanConverter();

        primaryScale = createPrimaryScale();
        secondaryScale = createSecondaryScale();

        mixConverter = createMixConverter();
        attackConverter = createAttackConverter();
        holdConverter = createHoldConverter();
        releaseConverter = createReleaseConverter();
        thresholdConverter = createThresholdConverter();
        outputConverter = createOutputConverter();
        inputConverter = createInputConverter();

        sendConverter = createSendConverter();
        gateAttackConverter = createGateAttackConverter();

        gateHoldConverter = createGateHoldConverter();
        gateReleaseConverter = createGateReleaseConverter();

        widthConverter = createWidthConverter();
        tiltConverter = createTiltConverter();
        lowConverter = createLowConverter();
        highConverter = createHighConverter();

        knobConverter = createKnobConverter();
        midConverter = createMidConverter();

        accentConverter = createAccentConverter();

        // Created last, after every other field has been assigned.
        defaultConverter = createDefaultConverter();
    }

    /**
     * These getters return whatever the field holds now, including a converter assigned after
     * construction.
     */
    public BaseConverter getAccentConverter() {
        return accentConverter;
    }

    public BaseConverter getOutputConverter() {
        return outputConverter;
    }

    public BaseConverter getDefaultConverter() {
        return defaultConverter;
    }

    /**
     * The default builds an IconConverter from the mixer's model.
     */
    protected BaseConverter createDefaultConverter() {
        return new IconConverter(source.model);
    }

    /**
     * The default builds a discrete converter labelled "Color" over the model's ports.
     */
    protected BaseConverter createAccentConverter() {
        return new DiscreteConverter("Color", source.model.ports);
    }

    protected abstract BaseConverter createColorConverter();

    protected abstract BaseConverter createMainConverter();

    protected abstract BaseConverter createSecondaryConverter();

    protected abstract BaseConverter createPrimaryConverter();

    protected abstract ScaledConverter createBandSet();

    protected abstract BaseConverter createLevelConverter();

    /**
     * Unlike the other factories it is public, so callers can build a fresh gain converter outside
     * the constructor.
     */
    public abstract BaseConverter createGainConverter();

    protected abstract BaseConverter createWidthConverter();

    protected abstract BaseConverter createLowConverter();

    protected abstract BaseConverter createTiltConverter();

    protected abstract BaseConverter createHighConverter();

    protected abstract ScaleInfo createPrimaryScale();

    protected abstract ScaleInfo createSecondaryScale();

    protected abstract BaseConverter createPanConverter();

    protected abstract BaseConverter createKnobConverter();

    protected abstract BaseConverter createMidConverter();

    protected abstract BaseConverter createGateAttackConverter();

    protected abstract BaseConverter createGateHoldConverter();

    protected abstract BaseConverter createGateReleaseConverter();

    protected abstract BaseConverter createMixConverter();

    protected abstract BaseConverter createAttackConverter();

    protected abstract BaseConverter createSendConverter();

    protected abstract BaseConverter createHoldConverter();

    protected abstract BaseConverter createInputConverter();

    protected abstract BaseConverter createOutputConverter();

    protected abstract BaseConverter createReleaseConverter();

    protected abstract BaseConverter createThresholdConverter();

}
