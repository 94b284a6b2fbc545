/*
 * Groups the converters that bring a ConfigGroup up to one model version. addStep returns the step
 * itself, so converters can be chained when building. apply runs them in insertion order and then
 * stamps the version.
 */
package lorviDex.migration;

import lorviDex.config.ConfigGroup;

import java.util.ArrayList;
import java.util.List;

public final class MigrationStep {
    private final List<Converter> steps = new ArrayList<>();
    protected final int version;

    public MigrationStep(int version) {
        this.version = version;
    }

    public final MigrationStep addStep(Converter step) {
        this.steps.add(step);
        return this;
    }

    /**
     * True when the given data version is below this step's version, meaning this step has not yet
     * been applied.
     */
    public final boolean isOlderThan(int version) {
        return version < this.version;
    }

    public final void apply(ConfigGroup map) {
        for (Converter s : this.steps) {
            s.convert(map);
        }
        // The version is written only after every converter has returned, so a converter that
        // throws leaves the old version in place.
        map.putInt("modelVersion", this.version);
    }
}
