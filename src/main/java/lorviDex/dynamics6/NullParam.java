package lorviDex.dynamics6;

/**
 * Adds nothing to ThresholdLowMidParam.
 */
public final class NullParam extends ThresholdLowMidParam {}
