/*
 * Low-pass parameter: a FilterParam limited to 1000 to 20000 with doubled raw values, keeping its
 * processor.
 */
package lorviDex.params2;

final class LowPassParam extends FilterParam {
    final DynamicsProcessor processor;

    LowPassParam(DynamicsProcessor processor) {
        super(1000, 20000);
        this.processor = processor;
    }

    @Override
    public final String getLabel() {
        return "LPF";
    }
}
