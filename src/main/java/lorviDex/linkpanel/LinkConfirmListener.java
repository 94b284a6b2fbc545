/*
 * Handles Yes in the link dialog: any click, whatever its index, sets the held link property to
 * true with this listener as source.
 */
package lorviDex.linkpanel;

import lorviDex.property.Property;
import lorviDex.mn.ClickListener;

final class LinkConfirmListener implements ClickListener {
    final ChannelLinkPanel panel;
    final Property<Boolean> state;

    LinkConfirmListener(ChannelLinkPanel panel, Property<Boolean> inputValue) {
        this.panel = panel;
        state = inputValue;
    }

    @Override
    public final void onClick(int index) {
        state.setValue(Boolean.TRUE, this);
    }
}
