/*
 * Shows a recorder card with two SD card slots after checking that the mixer reports a card of
 * type WLIVE; otherwise it shows an error and navigates back. initialize reuses one LinkPanel,
 * registers it on the link selector, binds each SdCardSlot to a track, applies the current link
 * state and then shows the panel. A link value of 1 joins the slots: the first slot's title names
 * both cards and the second slot is hidden, so the first fills the width. Each slot binds
 * transport toggles, marker stepping and formatted info labels to its track, and its CardStatus
 * follows the track's sdState text until disposed.
 */
package lorviDex.wlive;

import lorviDex.activity.Activity2;
import lorviDex.binding2.FormattedStringBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.binding2.IntegerOperation;
import lorviDex.binding2.TimeFormatBinding;
import lorviDex.cardinfo.CardInfo;
import lorviDex.cards.Cards;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.InsetControl;
import lorviDex.chart.SwitchView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.mq.ScrollableView;
import lorviDex.ui2.DialogPanel;
import lorviDex.mn.Layout;
import lorviDex.widget.SimpleContainer;
import lorviDex.container.ContainerBase;
import lorviDex.oo.IndexDisplay;

public final class WLiveCard extends Activity2 {
    private LinkPanel linkPanel;

    public WLiveCard(FrameLoop fl) {
        super(fl, 108);
    }

    @Override
    public final void initialize() {
        var cards = settings.renderer.builder.get(Cards.class);
        // The check runs before any binding, so a mismatched card leaves linkPanel untouched.
        if(!cards.cardType.getValue().equals("WLIVE"))  {
            DialogPanel.createErrorDialog(this.navigator, "Wrong card", "No WLIVE card detected in mixer").attachRows();
            this.navigator.goBack();
            return;
        }

        this.navigator.showMessage("WLive");
        this.navigator.showError("");

        // The panel is created once and reused on later initialize calls, while its card field is
        // refreshed each time.
        if(linkPanel == null) {
            linkPanel = new LinkPanel(this.navigator);
        }
        linkPanel.card = cards;

        // Follow changes of the link state
        cards.sdLink.selector.addListener(linkPanel);

        linkPanel.slotA.bindCard(cards.tracks[0]);
        linkPanel.slotB.bindCard(cards.tracks[1]);
        // The current state is applied before the panel is shown; if the width is still 0 at that
        // point, applyState skips layout.
        linkPanel.applyState(cards.sdLink.selector.getValue());
        linkPanel.link.bindState(new IntEqualsBinding(cards.sdLink.selector, 1, 0));
        this.navigator.showScreen(linkPanel);
    }

    @Override
    public final void finish() {
        // finish does nothing if initialize returned early before any panel was created.
        if (linkPanel != null) {
            linkPanel.dispose();
        }
    }

    /**
     * Arranges the link checkbox above the two slots and listens to the link selector to switch
     * between linked and separate layouts.
     */
    final static class LinkPanel extends SimpleContainer implements ChangeListener {
        Cards card;

        final SdCardSlot slotA = new SdCardSlot(navigator, 0);
        final SdCardSlot slotB = new SdCardSlot(navigator, 1);

        final CheckBox link = new CheckBox(navigator, "Link");

        public LinkPanel(ActivityNavigator nav) {
            super(nav);

            this.slotB.setShowTotal(false);

            this.addChild(this.link);
            this.addChild(this.slotA);
            this.addChild(this.slotB);
        }

        @Override
        public final void showOff() {
            var root = new ConstraintLayout(Layout.spacing);

            LinearLayout top = new LinearLayout2(0, Layout.spacing);
            top.addChild(this.link);
            root.setTop(top.asLayout());

            var center = new WeightedLayout(1);
            center.addChild(this.slotA, 1.0f);

            // Leaving the hidden second slot out of the weighted layout gives the first slot the
            // whole width instead of half.
            if(this.slotB.visible)
                center.addChild(this.slotB, 1.0f);

            root.center = center;

            root.asLayout().onBounds(x, y, width, height);
        }

        @Override
        public final void dataChanged(Object sender, Object oldValue, Object newValue) {
            // The first argument is taken as the new selector value and must unbox to an int.
            this.applyState((int) sender);
        }

        public final void applyState(Integer i) {
            // Only the value 1 counts as linked: it shows "SD Card 1 / 2" and hides slot B, while
            // any other value shows both slots with single titles.
            final var flag = (int) i == 1;

            this.slotA.setShowTotal(flag);
            this.slotB.setVisible(!flag);

            // Layout is redone only when the panel already has a positive width.
            if(width > 0)
                this.showOff();
        }
    }

    /**
     * One SD card slot with a title, card info, transport toggles, marker stepping, status and
     * size and remaining labels, all bound to a single track by bindCard.
     */
    static final class SdCardSlot extends SimpleContainer {
        /**
         * Zero-based slot number, used only to build the title text.
         */
        private final int slotIndex;

        private final Label titleLabel = new Label(navigator, "");

        private final Label channelLabel = new Label(navigator, "");
        private final Label markerLabel = new Label(navigator, "");
        private final Label sizeLabel = new Label(navigator, "");
        private final Label remainingLabel = new Label(navigator, "");

        private final CardInfo cardInfo = new CardInfo(navigator);

        private final CheckBox recButton = new CheckBox(navigator, "Rec");
        /**
         * The minus and plus controls step the marker, and bindCard sets their click listeners.
         */
        private final CheckBox minusButton = new InsetControl(navigator, -1, new IndexDisplay(navigator, 0));
        private final CheckBox plusButton = new InsetControl(navigator, 1, new IndexDisplay(navigator, 1));
        private final CheckBox stopButton = new CheckBox(navigator, "Stop");
        private final CheckBox playButton = new CheckBox(navigator, "Play");

        private final CardStatus statusPanel = new CardStatus(navigator);

        /**
         * Panels passed to ScaffoldLayout in createTarget, together with the transport row and the
         * main content.
         */
        private final Panel transportSection = new Panel(navigator);
        private final Panel mainSection = new Panel(navigator);

        public SdCardSlot(ActivityNavigator nav, int index) {
            super(nav);

            this.slotIndex = index;

            this.addChild(this.mainSection);
            this.addChild(this.transportSection);

            this.addChild(this.titleLabel);
            this.addChild(this.cardInfo);

            this.addChild(this.recButton);
            this.addChild(this.minusButton);
            this.addChild(this.plusButton);
            this.addChild(this.stopButton);
            this.addChild(this.playButton);

            this.addChild(this.channelLabel);
            this.addChild(this.markerLabel);
            this.addChild(this.sizeLabel);
            this.addChild(this.remainingLabel);

            this.addChild(this.statusPanel);
        }

        final void setShowTotal(boolean flag) {
            if(flag) {
                // Slot index 0 gives "SD Card 1 / 2" when showing the total and "SD Card 1"
                // otherwise.
                this.titleLabel.setText("SD Card " + (this.slotIndex + 1) + " / " + (this.slotIndex + 2));
            }
            else {
                this.titleLabel.setText("SD Card " + (this.slotIndex + 1));
            }
        }

        public final void bindCard(Cards.Track track) {
            this.playButton.bindState(track.getPlayToggle());
            this.stopButton.bindState(track.getStopToggle());
            this.recButton.bindState(track.getRecordToggle());

            this.cardInfo.setTrack(track);

            // The status panel keeps the source so that its dispose removes the same listener, and
            // it is primed with the current value so it shows a state before the first change.
            CardStatus statusPanel = this.statusPanel;
            Property<String> source = track.sdState;
            statusPanel.statusSource = source;
            source.addListener(statusPanel.statusListener);
            statusPanel.applyStatus(source.getValue());

            // Each step reads the marker position at click time, so every click moves at most one
            // marker.
            this.minusButton.clickListener = i -> stepDown(track, i);
            this.plusButton.clickListener = i -> stepUp(track, i);

            // The marker text reads position over count, for example "Marker 2/5".
            this.markerLabel.bindText(new FormattedStringBinding().setFormatSources("Marker %d/%d", track.markerPosition, track.markers));
            this.channelLabel.bindText(new FormattedStringBinding().setFormatSources("%s ch", track.trackSetting));
            this.sizeLabel.bindText(new FormattedStringBinding().setFormatSources("%s GB", track.sdSize));
            // Free space is divided by 1000 with an integer quotient before time formatting, so
            // 7200500 becomes 7200.
            this.remainingLabel.bindText(new FormattedStringBinding().setFormatSources("%s remaining", new TimeFormatBinding(new IntegerOperation.Quotient(track.sdFree, BaseProperty.createValue(1000)))));
        }

        private static void stepUp(Cards.Track track, int index) {
            // Moves forward only while below the marker count: at position 4 of 5 it requests 5,
            // and at 5 of 5 it does nothing; the track is passed as the change source.
            if(track.markerPosition.getValue() < track.markers.getValue()) {
                track.gotoMarker.setValue(track.markerPosition.getValue() + 1, track);
            }
        }

        private static void stepDown(Cards.Track track, int index) {
            // Positions start at 1, so stepping down from 1 does nothing and stepping down from 3
            // requests 2.
            if(track.markerPosition.getValue() > 1) {
                track.gotoMarker.setValue(track.markerPosition.getValue() - 1, track);
            }
        }

        @Override
        public final ScrollableView createTarget() {
            // Builds one row of the info column, card info, the transport row wrapped with its
            // section panel and the remaining-time label, all under a header of status and title.
            LinearLayout r = new LinearLayout2(0, Layout.spacing);
            r.crossAlign = 2;

            var leftColumn = new WeightedLayout(1);
            leftColumn.addChild(this.channelLabel, 1.0f);
            leftColumn.addChild(this.markerLabel, 1.0f);
            leftColumn.addChild(this.sizeLabel, 1.0f);

            r.addChild(leftColumn.asLayout());
            r.addChild(this.cardInfo);

            LinearLayout transport = new SpreadLayout(0, Layout.spacing);
            transport.addChild(this.stopButton);
            transport.addChild(this.playButton);
            transport.addChild(new ContainerBase<>(navigator, this.minusButton));
            transport.addChild(new ContainerBase<>(navigator, this.plusButton));
            transport.addChild(this.recButton);

            r.addChild(new ScaffoldLayout(null, this.transportSection, transport.asLayout()).asLayout());
            r.addChild(this.remainingLabel);

            LinearLayout statusAndTitle = new SpreadLayout(4, Layout.spacing);
            // The status panel is fixed to the narrow width.
            this.statusPanel.setWidth(Layout.narrowWidth);
            statusAndTitle.addChild(this.statusPanel);
            statusAndTitle.addChild(this.titleLabel);
            statusAndTitle.addChild(new ContainerBase<>(navigator, this.statusPanel));

            var scaffold = new ScaffoldLayout(statusAndTitle.asLayout(), this.mainSection, r.asLayout());
            scaffold.spacing = 2;

            return scaffold.asLayout();
        }
    }

    /**
     * Status badge that maps the track's sdState text to a colour set, a label and an on or off
     * flag passed to updateState.
     */
    final static class CardStatus extends SwitchView {
        Property<String> statusSource;

        /**
         * A separate listener object, so the exact instance registered in bindCard can be removed
         * in dispose.
         */
        final StatusListener statusListener = new StatusListener();

        final class StatusListener implements ChangeListener {
            @Override
            public final void dataChanged(Object sender, Object oldValue, Object newValue) {
                // The first argument is read as the new state string.
                var state = (String) sender;
                CardStatus.this.applyStatus(state);
            }
        }

        public CardStatus(ActivityNavigator nav) {
            super(nav, "");
            setHeight(Layout.labelHeight);
        }

        final void applyStatus(String state) {
            // ERROR and ERASE use the hover colours and READY and NONE the normal ones, and only
            // NONE passes false to updateState. Any other text falls into the ERASE branch, and a
            // null state makes the string switch throw.
            switch (state) {
                case "ERROR": {
                    this.colors = theme.hoverState;
                    this.indicator.setText("Error");
                    this.updateState(true);
                    return;
                }
                case "NONE": {
                    this.colors = theme.normalState;
                    this.indicator.setText("No card");
                    this.updateState(false);
                    return;
                }
                case "ERASE":
                default: {
                    this.colors = theme.hoverState;
                    this.indicator.setText("Erase");
                    this.updateState(true);
                    return;
                }
                case "READY": {
                    this.colors = theme.normalState;
                    this.indicator.setText("Ready");
                    this.updateState(true);
                    return;
                }
            }
        }

        @Override
        public final void dispose() {
            // The listener is removed only if bindCard has set a source.
            if(this.statusSource != null) {
                this.statusSource.removeListener(this.statusListener);
            }
        }
    }
}
