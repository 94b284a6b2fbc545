/*
 * Creates one SignalSelector per band, with the session's renderer as its mixer, and ties each
 * row's state to the band property compared with that row's position.
 */
package lorviDex.routing6;

import lorviDex.bands.BandGroup;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.Property;
import lorviDex.widget.Component;

/** Creates the signal selector rows of a band group. */
public final class SignalSelectorFactory extends BandGroup {

    public SignalSelectorFactory(ActivityNavigator navigator) {
        super(navigator);
    }

    @Override public final Component createBand(ActivityNavigator navigator, Property property, int position) {
        final SignalSelector selector = new SignalSelector(navigator, session.renderer);
        selector.bindState(new IntEqualsBinding(property, position));
        return selector;
    }

}
