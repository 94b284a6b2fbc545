/*
 * Creates one ModeSelector row per band and ties its state to the band property and its index.
 * Only the third IntEqualsBinding argument depends on mirrored: -1 when mirrored, otherwise the
 * index again. Band 3 therefore gets (property, 3, -1) or (property, 3, 3).
 */
package lorviDex.routing6;

import lorviDex.bands.BandGroup;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.widget.Component;

/** Creates the mode selector rows of a band group. */
public final class ModeSelectorFactory extends BandGroup {

    private final boolean mirrored;

    public ModeSelectorFactory(ActivityNavigator navigator, boolean mirrored) {
        super(navigator);
        this.mirrored = mirrored;
    }

    @Override public final Component createBand(ActivityNavigator navigator, Property property, int index) {
        ModeSelector component = new ModeSelector(navigator, session.renderer);
        if (mirrored) {
            var condition = new IntEqualsBinding(property, index, -1);
            component.bindState(condition);
        } else {
            var condition = new IntEqualsBinding(property, index, index);
            component.bindState(condition);
        }
        return component;
    }

}
