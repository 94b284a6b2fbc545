/*
 * Hosts one equalizer content panel for a channel and chooses its layout from a session setting.
 * rebuildView throws away the current content and creates a new one: an ItemListPanel when
 * geqFullscreen is set, or a GroupPanel otherwise. It then binds the new content to the last
 * channel's fxGroup and lays it out. setSource records the channel and hides the container when
 * that channel has no fxGroup.
 */
package lorviDex.channel14;

import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.GraphicEq;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.widget.SimpleContainer;

public final class ContainerPanel extends SimpleContainer {
    private final MixerBase<?> mixer;
    private final MixerSettings settings;
    private ItemListPanel content;
    private Channel source;

    public ContainerPanel(ActivityNavigator navigator) {
        super(navigator);

        this.settings = navigator.context.getSession().materials;
        this.mixer = navigator.context.getSession().renderer;

        // Runs only after settings and mixer are assigned, since rebuildView reads both. It also
        // makes content non-null before setSource or showOff use it.
        this.rebuildView();
    }

    public final void rebuildView() {
        if (this.content != null) {
            this.children.remove(this.content);
            this.content.dispose();
        }

        if (this.settings.geqFullscreen) {
            this.content = new ItemListPanel(this.navigator);
        } else {
            this.content = new GroupPanel(this.navigator);
        }

        this.addChild(this.content);

        // Until setSource has been called, source is null and the new content stays unbound.
        if (this.source != null) {
            this.content.setData(this.source.fxGroup, this.mixer, this.settings);
        }

        this.showOff();
    }

    public final void setSource(Channel channel) {
        this.source = channel;

        GraphicEq eq = channel.fxGroup;

        if (eq == null) {
            this.setVisible(false);
            return;
        }


        this.content.setData(eq, this.mixer, this.settings);

        this.setVisible(true);
    }

    @Override
    public final void showOff() {
        // Layout waits until the container has been given a positive width.
        if (this.width > 0) {
            this.content.onBounds(this.x, this.y, this.width, this.height);
        }
    }
}
