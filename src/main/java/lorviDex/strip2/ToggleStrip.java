/*
 * DetailPanelBase that wraps another strip and switches between two states. Collapsed, a padded
 * SendPanel over a background sits on the right with the wrapped strip in the centre. Expanded,
 * the SendPanel and background are hidden, and the wrapped strip gets the whole area below the
 * header. update binds the header, refreshes the SendPanel and then forwards to the wrapped strip.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.exception.ChannelException;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.panel2.Panel;
import lorviDex.panel.ContainerPanel;
import lorviDex.signaltap.SendPanel;

public final class ToggleStrip extends DetailPanelBase {
    /**
     * Starts false, so a new strip shows the collapsed form.
     */
    private boolean expanded;
    private final Panel background;
    private final SendPanel overlay;
    private final StripBase detailPanel;

    public ToggleStrip(ActivityNavigator navigator, StripBase base, ContainerPanel container) {
        super(navigator, container);
        background = new Panel(navigator);
        overlay = new SendPanel(navigator, session.renderer, session.materials);
        detailPanel = base;
        super.addChild(background);
        super.addChild(overlay);
        super.addChild(base);
    }

    public final void toggle() {
        boolean expanded = !this.expanded;
        // The wrapped strip is told the new state before this strip lays itself out again.
        detailPanel.onToggled(expanded);
        setExpanded(expanded);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        overlay.setVisible(!expanded);
        background.setVisible(!expanded);
        // showOff is called directly so the area is laid out again for the new state.
        showOff();
    }

    @Override
    public final void update(Channel channelItem, MixerBase<?> mixer) throws ChannelException {
        // The header is bound first, so a ChannelException from it stops the overlay and the
        // wrapped strip from being updated.
        super.update(channelItem, mixer);
        overlay.refresh(channelItem);
        detailPanel.update(channelItem, mixer);
    }

    @Override
    public final void onRect(float x, float y, float width, float height) {
        ConstraintLayout layout = new ConstraintLayout(Layout.gap);
        if (!expanded) {
            OverlayLayout overlayLayout = new OverlayLayout(new PaddingLayout(overlay).asLayout(), background);
            layout.setRight(overlayLayout.asLayout());
        }

        layout.center = detailPanel;
        layout.asLayout().onBounds(x, y, width, height);
    }
}
