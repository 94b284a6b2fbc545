/*
 * Keeps ChannelBase's tab-to-binding mapping but builds VariantTwo profiles from the same device,
 * variant and base index.
 */
package lorviDex.channel10;

import lorviDex.profile.Profile;
import lorviDex.protocol.VariantTwo;
import lorviDex.rows.SelectionRow;
import lorviDex.scope.ScopeSelection;

public final class InputChannel extends ChannelBase {
    public InputChannel(SelectionRow selection, ScopeSelection scope) {
        super(selection, scope);
    }

    @Override
    public final Profile findProfile(int variant, int baseIndex) {
        return new VariantTwo(device, variant, baseIndex);
    }
}
