/*
 * Depth parameter: an inverted gain range constructed from 0, 0.5 and 1 that keeps a reference to
 * its DynamicsProcessor.
 */
package lorviDex.params2;

import lorviDex.dynamics9.GainParam.InvertedGainParam;

final class DepthParam extends InvertedGainParam {
    final DynamicsProcessor processor;

    DepthParam(DynamicsProcessor processor) {
        super(0f, 0.5f, 1);
        this.processor = processor;
    }

    @Override
    public final String getLabel() {
        return "Depth";
    }
}
