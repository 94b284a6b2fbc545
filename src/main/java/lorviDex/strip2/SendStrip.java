/*
 * Strip with a name checkbox, a channel component from format.createStream and a status checkbox,
 * stacked in a column over a background. update hides the strip when the channel has no aux group.
 * Otherwise it binds the name checkbox to the aux group's peqEnabled, binds the channel, and fills
 * the status checkbox from the first band of the preamp's channel targets, if there is one. Clicks
 * go to the channel component through onSourceBound.
 */
package lorviDex.strip2;

import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.panel2.Panel;
import lorviDex.lists.ReorderListener;
import lorviDex.widget.Component;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class SendStrip<T extends Component & ReorderListener> extends StripBase {
    private final CheckBox statusLabel;
    private final Panel background;
    private final CheckBox nameField;
    protected final T channel;

    public SendStrip(ActivityNavigator navigator) {
        super(navigator);
        // The status checkbox starts with empty text; update sets its label from the first band's
        // name.
        statusLabel = new CheckBox(navigator, "");
        // The background is not added as a child; draw paints it before the children.
        background = new Panel(navigator);
        nameField = new CheckBox.LabeledCheckBox(navigator);
        channel = (T) format.createStream(navigator, 1);
        ((ReorderListener) channel).onItemMoved(2);
        super.addChild(nameField);
        super.addChild(channel);
        super.addChild(statusLabel);
    }

    @Override
    public final void onClick(ClickListener control) {
        ((ReorderListener) this.channel).onSourceBound(control);
    }

    @Override
    public final void update(Channel channelItem, MixerBase<?> mixer) {
        if (!channelItem.hasAuxGroup()) {
            setVisible(false);
            return;
        }

        nameField.bindState(channelItem.auxGroup.peqEnabled);
        ((ReorderListener) channel).onItemBound(channelItem, mixer);
        CheckBox label = statusLabel;
        PreampData preamp = channelItem.preamp;
        // Once hidden here, the status checkbox is not made visible again by this method.
        if (preamp == null) {
            label.setVisible(false);
        } else {
            Band[] bands = preamp.getChannelTargets();
            // An empty band list hides the status checkbox, the same as having no preamp.
            if (bands.length <= 0) {
                label.setVisible(false);
            } else {
                Band band = bands[0];
                label.bindState(band.getEnabled());
                label.setLabelText(band.getName());
            }
        }

        setVisible(true);
    }

    @Override
    public final void showOff() {
        // Usable width is the strip width less four pads, and half of it is passed as the second
        // value to setSize.
        float size = width - Layout.pad * 4.0F;
        // Example: width 200 and pad 5 give setSize(180, 90).
        channel.setSize(size, 0.5F * size);
        LinearLayout inner = new LinearLayout2(0, Layout.gap);
        inner.addChild(nameField);
        inner.addChild(channel);
        inner.addChild(statusLabel);
        new OverlayLayout(new PaddingLayout(inner.asLayout()).asLayout(), background).onBounds(x, y, width, height);
    }

    @Override
    public final void draw(GroupedSpriteBatch fontBatch, float parentAlpha) {
        background.draw(fontBatch, parentAlpha);
        super.draw(fontBatch, parentAlpha);
    }

    @Override
    public final ScrollableView createTarget() {
        return null;
    }
}
