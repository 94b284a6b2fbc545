/*
 * Binds a strip's meters, up to four send slots and a pan knob to the channel passed to update.
 * The constructor creates all four slots once; update then fills the first ones from the strip's
 * sends and hides the rest. Each slot pairs a send level fader with two level scales for the
 * send's source channel and a checkbox for the send's enabled state. showOff places the meters,
 * the slot column under a header panel and a spacer in one SpreadLayout.
 */
package lorviDex.channel15;

import lorviDex.lists.ActionBar;
import lorviDex.channel13.CheckBox;
import lorviDex.spacing.Spacer;
import lorviDex.fader.LabeledSlider;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.chart.TickScale;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.mq.ScrollableView;
import lorviDex.channel2.Send;
import lorviDex.strip2.StripBase;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;

/** Strip section with up to four send slots, a pan knob and an action bar. */
public final class SendStrip extends StripBase {

    /**
     * At most four slots are shown, so sends beyond the fourth in a block are not shown.
     */
    private final SendSlot[] sends = new SendSlot[4];
    private final ArcWidget panKnob = new ArcWidget(this.navigator);
    private final ActionBar meters;
    private final Panel headerPanel;

    public SendStrip(ActivityNavigator navigator) {
        super(navigator);
        meters = new ActionBar(this.navigator);
        headerPanel = new Panel(this.navigator);
        addChild(headerPanel);
        for (int i = 0; i < sends.length; i++) {
            // Fine mode is read from the session setting once per slot, at construction; update
            // never calls setFineMode, so later changes to that setting do not reach existing
            // slots.
            SendSlot slot = new SendSlot(navigator, session.materials.fastFaderEnabled.getValue());
            addChild(slot);
            sends[i] = slot;
        }
        addChild(panKnob);
        addChild(meters);
    }

    @Override public final void showOff() {
        LinearLayout slotColumn = new SpreadLayout(0, Layout.gap);
        for (SendSlot send : sends)
            slotColumn.addChild(send);

        ScaffoldLayout scaffold = new ScaffoldLayout(null, headerPanel, slotColumn.asLayout());
        LinearLayout row = new SpreadLayout(4, Layout.gap);
        row.crossAlign = 1;
        row.addChild(meters);
        row.addChild(scaffold.asLayout());
        row.addChild(new Spacer(navigator));
        row.asLayout().onBounds(x, y, width, height);
    }

    @Override public final void update(Channel channel, MixerBase<?> mixer) {
        // The four meters are bound before the strip check, so they follow the channel's flows
        // even when the rest of the section is hidden.
        final ActionBar bar = meters;
        bar.leftPrimary.setLevelSource(channel.inFlow);
        bar.leftSecondary.setLevelSource(channel.outFlow);
        bar.rightPrimary.setLevelSource(channel.ownFlow);
        bar.rightSecondary.setLevelSource(channel.pendingFlow);
        // A channel without a strip hides the whole section and leaves the slots and the pan knob
        // bound to their previous sources.
        if (channel.strip == null) {
            visible = false;
            return;
        }
        visible = true;

        // The strip is cast to the mixer4 ChannelStrip type to reach sends2.
        lorviDex.mixer4.ChannelStrip block = (lorviDex.mixer4.ChannelStrip) channel.strip;
        // Only slots that have a send are shown. Slots beyond the send count are hidden, and
        // when there are no sends at all, every slot is hidden.
        if (block.sends2.length > 0) {
            // Binds min(sends, 4) slots. With two sends, slots 0 and 1 are bound and shown and the
            // next loop hides 2 and 3; with six sends all four are bound, and the hide loop starts
            // at 6 and does nothing.
            for (int i = 0, len = Math.min(block.sends2.length, sends.length); i < len; i++) {
                SendSlot sendSlot = sends[i];
                Send send = block.sends2[i];
                // send.index selects the source channel in mixer.channels and must be a valid
                // index there.
                Channel sourceChannel = mixer.channels[send.index];

                sendSlot.sendFader.bindValue(send.level);
                sendSlot.sendFader.bindLabel(sourceChannel.getName().derive());
                sendSlot.preFader.setLevelSource(sourceChannel.inFlow);
                sendSlot.postFader.setLevelSource(sourceChannel.ownFlow);
                sendSlot.sendLabel.bindState(send.enabled);
                sendSlot.setVisible(true);
            }
            for (int i = block.sends2.length; i < sends.length; i++) sends[i].setVisible(false);
        } else {
            for (SendSlot view : sends) view.setVisible(false);
        }
        panKnob.bindSourceWithText(channel.strip.pan, "Pan");
    }

    @Override public final void onClick(ClickListener value) { }

    /**
     * One send: a fader for the send level labelled with the source channel's name, pre and post
     * scales on the source's inFlow and ownFlow, and a checkbox for the enabled state.
     */
    static final class SendSlot extends SimpleContainer {
        final LabeledSlider sendFader;
        final TickScale preFader, postFader;
        final CheckBox sendLabel;

        public SendSlot(ActivityNavigator navigator, boolean expanded) {
            super(navigator);
            sendFader = new LabeledSlider(this.navigator);
            preFader = new TickScale(this.navigator, session.renderer);
            postFader = new TickScale(this.navigator, session.renderer);
            sendLabel = new CheckBox.LabeledCheckBox(this.navigator);

            sendFader.setFineMode(expanded);
            addChild(sendFader);
            addChild(sendLabel);
            addChild(preFader);
            addChild(postFader);
        }

        @Override public final ScrollableView createTarget() {
            ConstraintLayout root = new ConstraintLayout(Layout.gap);
            // The fader and the padded scale group share one column; the scales get five gaps of
            // top padding, the checkbox fills the bottom of the constraint layout and the slot is
            // fixed to Layout.sendWidth.
            LinearLayout col = new SpreadLayout(0, 0.0f);
            col.crossAlign = 2;

            LinearLayout scaleCol = new SpreadLayout(0, 0.0f);
            scaleCol.crossAlign = 2;
            // Each scale is half a row height wide.
            preFader.setWidth(Layout.rowHeight * 0.5f);
            postFader.setWidth(Layout.rowHeight * 0.5f);
            scaleCol.addChild(preFader);
            scaleCol.addChild(postFader);
            col.addChild(sendFader);

            PaddingLayout padding = new PaddingLayout(scaleCol.asLayout());
            padding.topPadding = Layout.gap * 5;
            col.addChild(padding.asLayout());

            root.center = col.asLayout();
            root.setBottom(sendLabel);
            root.setWidth(Layout.sendWidth);
            return root;
        }

    }

}
