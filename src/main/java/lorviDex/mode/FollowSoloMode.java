/*
 * Compressor type that reports the fixed label "Follow" and the fixed description "SOLO".
 */
package lorviDex.mode;

import lorviDex.lb.CompressorType;

/**
 * Follow solo mode.
 */
public final class FollowSoloMode extends CompressorType {

    @Override
    public final String getLabel() {
        return "Follow";
    }

    @Override
    public final String getDescription() {
        return "SOLO";
    }
}
