/*
 * Lowcut parameter: a FilterParam limited to 20 to 600 with the same doubled raw values, keeping
 * its processor.
 */
package lorviDex.params2;

final class LowCutParam extends FilterParam {
    final DynamicsProcessor processor;

    LowCutParam(DynamicsProcessor processor) {
        super(20f, 600f);
        this.processor = processor;
    }

    @Override
    public final String getLabel() {
        return "Lowcut";
    }

}
