/*
 * Lays out a content component with an optional button panel and keeps that panel's visibility in
 * step with two inputs: the collapsed flag from onToggled and the signal given to applyState. Both
 * paths call showOff only when the slot already has a width, so nothing is laid out before the
 * first bounds arrive.
 */
package lorviDex.channel15;

import lorviDex.channel7.ChannelBase;
import lorviDex.keyfilter.KeySignalPanel;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.diagram.ControlBase;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/** Shows a content component with a button panel below it, hidden while collapsed. */
public abstract class ChannelSlot<T extends Component> extends ControlBase {

    protected final T content;
    protected final KeySignalPanel bypassButton;
    private boolean bypassed;

    public ChannelSlot(ActivityNavigator navigator, T content) {
        super(navigator);
        this.content = content;
        bypassButton = new KeySignalPanel(this.navigator);
        addChild(content);
        addChild(bypassButton);
    }

    @Override public final void onToggled(boolean collapsed) {
        bypassed = collapsed;
        // Acts only when the button's visibility disagrees with !collapsed. For example,
        // collapsing (true) while the button is visible hides it and relays out, while repeating
        // the same call changes nothing.
        if (bypassButton.visible == collapsed) {
            bypassButton.setVisible(!collapsed);
            if (width > 0) showOff();
        }
    }

    public final void applyState(ChannelBase state, Channel channel) {
        final boolean wasVisible = bypassButton.visible;
        bypassButton.setSignal(state.filterLink, channel);
        // setSignal may change the button's visibility, so the slot is relaid out only when that
        // visibility actually changed.
        if (bypassButton.visible != wasVisible && width > 0) showOff();
    }

    @Override public final void showOff() {
        ConstraintLayout root = new ConstraintLayout(Layout.gap);
        root.center = content;
        // bypassed is checked too because applyState can change the button's visibility while the
        // slot is collapsed; the bottom stays empty until the slot is expanded.
        if (bypassButton.visible && !bypassed) {
            AlignLayout layout = new AlignLayout(bypassButton);
            layout.alignMode = 2;
            root.setBottom(layout.asLayout());
        }
        root.asLayout().onBounds(x, y, width, height);
    }

}
