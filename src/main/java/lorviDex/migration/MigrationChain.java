/*
 * Runs a set of versioned MigrationSteps over a loaded ConfigGroup. It reads the group's
 * "modelVersion" once, then applies, in ascending version order, every step newer than that
 * version. changed reports whether any step ran.
 */
package lorviDex.migration;

import lorviDex.config.ConfigGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MigrationChain {
    private final List<MigrationStep> migrations = new ArrayList<>();
    public int latestVersion = 0;
    public boolean changed = false;

    public final void addMigration(MigrationStep step) {
        migrations.add(step);
        // Tracks the highest version added, whatever order steps are added in.
        this.latestVersion = Math.max(step.version, this.latestVersion);
    }

    public final void migrate(ConfigGroup map) {
        changed = false;
        // Sorting puts the oldest step first, so a later step sees values that earlier steps
        // already converted.
        Collections.sort(migrations, (first, second) -> compareVersions(first, second));
        int version = map.getInt("modelVersion", 0);
        // The loop compares against the version read before the loop: stored 2 with steps 1 to 4
        // runs steps 3 and 4 and leaves "modelVersion" at 4.
        for (MigrationStep step : migrations) {
            if (step.isOlderThan(version)) {
                changed = true;
                step.apply(map);
            }
        }
    }

    private static int compareVersions(MigrationStep v1, MigrationStep v2) {
        return Integer.compare(v1.version, v2.version);
    }
}
