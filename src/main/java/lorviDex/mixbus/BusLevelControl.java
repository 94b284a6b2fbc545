/*
 * Gathers the level and gain-off properties of several channels into one shared fader and one vote
 * object. It adds observers as channels join and clears them on release.
 */
package lorviDex.mixbus;

import lorviDex.converter.BaseConverter;
import lorviDex.observe.AverageValue;
import lorviDex.observe.MajorityVote;
import lorviDex.property.Property;

public final class BusLevelControl {

    public AverageValue levelFader;
    public MajorityVote gainAutomation;

    public BusLevelControl(BaseConverter col) {
        levelFader = new AverageValue(col);
    }

    public final void update(Property<Float> level, Property<Boolean> gainOff) {
        levelFader.addObserver(level);

        if(gainOff == null) return;
        // The vote object is made on the first non-null gain-off property, so it stays null if no
        // channel provides one.
        if(gainAutomation == null)
            gainAutomation = new MajorityVote();
        gainAutomation.addObserver(gainOff);
    }

    public final void release() {
        levelFader.clearObservers();
        if(gainAutomation==null) return;

        gainAutomation.clearObservers();
        // Dropping the vote object lets the next update start a fresh one. The fader is kept and
        // only loses its observers.
        gainAutomation = null;
    }
}
