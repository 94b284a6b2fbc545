/*
 * PlainParam-based threshold from -80 to 0 in 0.5 steps, starting at 1, labelled "Thr".
 */
package lorviDex.dynamics6;

public final class LimiterThresholdParam extends PlainParam {

    LimiterThresholdParam() {
        super(-80, 0, 0.5f);
        value = 1;
    }
    @Override
    public final String getLabel() {
        return "Thr";
    }

}
