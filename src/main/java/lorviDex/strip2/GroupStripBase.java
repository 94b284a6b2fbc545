/*
 * Strip holding a set of channel components from the subclass, two button grids and a delay
 * channel view, all set up from the session renderer's mixer. update binds the grids and the delay
 * view to a channel's group and delay data, and hides whatever the channel lacks. showOff puts up
 * to four visible components in a wrap layout above a rail holding the mute grid and then the name
 * grid.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.channel13.ButtonGrid;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.LayoutFactory;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.WrapLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.ui.channel.DelayChannel;
import lorviDex.widget.Component;
import org.dranevik.mixingstation.core.data.console.channels.items.DelayData;

public abstract class GroupStripBase extends StripBase {
    protected final DelayChannel channelView;
    protected MixerBase<?> source;
    protected final ButtonGrid nameLabel;
    protected final ButtonGrid muteLabel;

    public GroupStripBase(ActivityNavigator navigator) {
        super(navigator);
        channelView = new DelayChannel(navigator);
        // source starts as the session renderer and supplies the name, count and meter count used
        // to build the two grids.
        source = session.renderer;
        nameLabel = new ButtonGrid(navigator, source.model.dcas.name, source.model.dcas.count);
        muteLabel = new ButtonGrid(navigator, "Mute groups", source.getMeterCount());
        super.addChild(nameLabel);
        super.addChild(muteLabel);
        super.addChild(channelView);
    }

    @Override
    public final void showOff() {
        LayoutFactory factory = createLayout();
        LinearLayout linearLayout = new LinearLayout2(0, Layout.gap * 5.0F);
        linearLayout.crossAlign = 1;
        Component[] children = createChannels();
        WrapLayout autoLayout = new WrapLayout(2);

        // Only the first four entries from createChannels are read, so the array must hold at
        // least four; hidden entries are skipped.
        for (int i = 0; i < 4; i++) {
            Component child = children[i];
            if (child.visible) {
                autoLayout.addChild(child);
            }
        }

        // The wrap is given the full strip width before it is added to the column.
        autoLayout.wrapTo(width);
        linearLayout.addChild(autoLayout.asLayout());
        LinearLayout reversedLayout = factory.createRail(1, 2, Layout.gap);
        reversedLayout.crossAlign = 0;
        // The mute grid is added before the name grid, so the rail holds mute and then name.
        if (muteLabel.visible) {
            reversedLayout.addChild(muteLabel);
        }

        if (nameLabel.visible) {
            reversedLayout.addChild(nameLabel);
        }

        linearLayout.addChild(reversedLayout.asLayout());
        linearLayout.asLayout().onBounds(x, y, width, height);
    }

    @Override
    public void update(Channel channelItem, MixerBase<?> mixer) {
        if (channelItem.group != null) {
            nameLabel.bindIndexSource(channelItem.group.dca);
            // When dca and mute are the same reference, only the name grid is bound and the mute
            // grid is hidden.
            if (channelItem.group.dca == channelItem.group.mute) {
                muteLabel.setVisible(false);
            } else {
                muteLabel.bindIndexSource(channelItem.group.mute);
            }
        } else {
            // A null group hides both labels; they are not made visible again here.
            nameLabel.setVisible(false);
            muteLabel.setVisible(false);
        }

        DelayData data = channelItem.delay;
        // Without delay data the delay view is hidden; otherwise it is bound to the on state and
        // delay time and then shown.
        if (data == null) {
            channelView.visible = false;
        } else {
            channelView.channelItem = data;
            channelView.nameLabel.bindState(data.delayOn);
            channelView.delayControl.bindSourceDefault(data.delayTime);
            channelView.visible = true;
        }
    }

    /**
     * Called again on every showOff and must return at least four components.
     */
    protected abstract Component[] createChannels();
}
