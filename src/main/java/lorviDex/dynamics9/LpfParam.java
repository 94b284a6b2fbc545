/*
 * Logarithmic frequency converter from 160 Hz to 20000 Hz, labelled "LPF".
 */
package lorviDex.dynamics9;

public final class LpfParam extends FrequencyParam {

    public LpfParam() {
        super(0.025F, 160F,  20000F);
    }

    @Override
    public final String getLabel() {
        return "LPF";
    }
}
