/*
 * Panel with a header and one mute-style button per mixer meter, laid out in a wrapping row. Each
 * button stores its channel number in value3 and reports to this panel. On an index change the
 * panel opens the mute group page for that channel, closing the current dialog first.
 */
package lorviDex.channel13;

import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.WrapLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.group.MuteGroupPage;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mq.ScrollableView;
import lorviDex.label.Label;
import lorviDex.mn.IndexChangeListener;
import lorviDex.widget.SimpleContainer;

public final class ChannelPanel extends SimpleContainer implements IndexChangeListener {
    public final CheckBox[] channels;
    private final Label header;

    public ChannelPanel(ActivityNavigator navigator, MixerBase<?> mixerBase) {
        super(navigator);
        channels = new CheckBox[mixerBase.getMeterCount()];
        header = new Label(navigator, "Hold to edit", 1);
        addChild(header);
        for (int channel = 0; channel < channels.length; channel++) {
            MuteButton button = new MuteButton(navigator);
            // Overrides the inverted default that MuteButton sets in its constructor.
            button.inverted = false;
            // The buttons report changes to onIndexChanged, which receives a channel number.
            button.changeListener = this;
            button.value3 = channel;
            addChild(button);
            channels[channel] = button;
        }
    }

    @Override // IndexChangeListener
    public final void onIndexChanged(int channel) {
        // The activity is fetched by id and cast, so anything other than a MuteGroupPage
        // registered there fails with ClassCastException.
        MuteGroupPage page = (MuteGroupPage) navigator.getActivity(27);
        page.setGroupId(channel);
        // The dialog is closed before the page is shown.
        navigator.host.closeDialog(null, false);
        navigator.show(page);
    }

    @Override
    public final ScrollableView createTarget() {
        LinearLayout root = new LinearLayout2(0, 0.0F);
        root.crossAlign = 1;
        root.addChild(header);

        WrapLayout channelRow = new WrapLayout(0);
        for (CheckBox checkBox : channels) {
            channelRow.addChild(checkBox);
        }
        // The row wraps to the panel width before it is measured, so the preferred height counts
        // every wrapped line. That height is stored in the panel's own position.
        channelRow.wrapTo(width);
        position.height = channelRow.getPreferredSize().height;
        root.addChild(channelRow.asLayout());

        return root.asLayout();
    }
}
