package lorviDex.dynamics6;

/**
 * Adds nothing to FairCompChannel.
 */
public final class NullParam extends FairCompChannel {}
