/*
 * Builds and refreshes the editing strip for one channel. update reads which filter groups the
 * channel has, fills a selector with its filter slots, binds the monitor controls and rebuilds one
 * checkbox per preamp band. selectSlot then picks which of two overlaid panels gets bound. The
 * strip listens to the channel's levelValue so that a selection made elsewhere re-runs selectSlot,
 * and it detaches that listener when a new channel arrives or on dispose. showOff lays out only
 * the optional views that update left visible, so it depends on update having run first, and
 * checkbox children are replaced on the main thread through ItemListUpdater.
 */
package lorviDex.channel14;

import lorviDex.channel.Channel;
import lorviDex.channel13.CheckBox;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.eq.LabelIndex;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.property.ChangeListener;
import lorviDex.strip2.StripBase;
import lorviDex.selectors.SignalListBase;
import lorviDex.selectors.SignalSourceView;
import lorviDex.util3.KeyedValue;
import lorviDex.widget.SimpleContainer;
import org.dranevik.mixingstation.core.data.console.channels.items.PreampData;

public final class ChannelStrip extends StripBase implements ChangeListener {
    private final Label rtaView;
    private final CheckBox levelView;
    private final SignalListBase scopeView;
    private final SignalSourceView meterView;
    private final CheckBox preLabel;
    private final CheckBox postLabel;
    private final ItemList itemList;
    public final FilterSectionPanel faderPanel;
    private final ContainerPanel gateView;
    private Channel channelState;
    /**
     * Filter slots of the current channel, in selector order. A selector position indexes this
     * array, and each entry's index field picks the panel.
     */
    private LabelIndex[] slots;

    @Override
    public final void dataChanged(Object newValue, Object source, Object detail) {
        // Fired by the channel's levelValue. The new value is a selector position and must be an
        // Integer, or the cast throws.
        selectSlot((Integer) newValue);
    }

    public ChannelStrip(ActivityNavigator nav) {
        super(nav);
        this.rtaView = new Label(this.navigator, "RTA");
        this.levelView = new CheckBox.LabeledCheckBox(this.navigator);
        this.scopeView = new SignalListBase(this.navigator);
        this.meterView = new SignalSourceView(this.navigator);
        this.preLabel = new CheckBox(this.navigator, "Pre");
        this.postLabel = new CheckBox(this.navigator, "Post");
        this.itemList = new ItemList(this.navigator);
        this.faderPanel = new FilterSectionPanel(nav, nav.context.getSession().renderer);
        this.gateView = new ContainerPanel(nav);
        addChild(this.faderPanel);
        addChild(this.gateView);
        addChild(this.scopeView);
        addChild(this.levelView);
        addChild(this.rtaView);
        addChild(this.meterView);
        addChild(this.preLabel);
        addChild(this.postLabel);
        addChild(this.itemList);
    }

    @Override
    public final void update(Channel source, MixerBase<?> mixer) {
        // Detach from the previous channel before switching, or its levelValue would keep calling
        // selectSlot while another channel is shown.
        if (this.channelState != null && this.channelState.levelValue != null) {
            this.channelState.levelValue.removeListener(this);
        }
        this.channelState = source;
        boolean input = source.hasAuxGroup();
        boolean output = source.hasFxGroup();
        int i = 0;
        // A channel with neither group hides the whole strip at the end of this method; otherwise
        // the strip is shown and filled below.
        if (input || output) {
            this.visible = true;
            this.slots = source.getFilterTypes();
            // The selector appears only when the channel has both groups and a levelValue to drive
            // it. Its options are the slots' toString values in array order, so option n maps to
            // slots[n].
            if (output && input && source.levelValue != null) {
                this.scopeView.setVisible(true);
                this.scopeView.setParameter(source.levelValue);
                KeyedValue[] options = new KeyedValue[this.slots.length];
                for (int n = 0; n < this.slots.length; n++) {
                    options[n] = KeyedValue.of(this.slots[n].toString());
                }
                this.scopeView.setOptions(options);
                source.levelValue.addListener(this);
                selectSlot(source.levelValue.getValue());
            } else {
                this.scopeView.setVisible(false);
                // With only one group, a fixed position is chosen: 0 when the aux group is
                // present, 1 when only the fx group is. selectSlot ignores the position if slots
                // has fewer entries.
                if (input) {
                    selectSlot(0);
                } else {
                    selectSlot(1);
                }
            }
            // Monitor controls are shown and bound only when the mixer has a monitor; without one
            // they are just hidden.
            if (mixer.monitor != null) {
                this.rtaView.setVisible(true);
                this.meterView.setVisible(true);
                this.preLabel.setVisible(true);
                this.postLabel.setVisible(true);
                this.meterView.setParameter(mixer.monitor.delayIndex);
                this.preLabel.bindState(mixer.monitor.enabled);
                this.postLabel.bindState(mixer.monitor.visible);
            } else {
                this.rtaView.setVisible(false);
                this.meterView.setVisible(false);
                this.preLabel.setVisible(false);
                this.postLabel.setVisible(false);
            }
            ItemList list = this.itemList;
            PreampData preamp = source.preamp;
            // Without preamp data the list is hidden. The return skips the band rebuild but leaves
            // the strip visible, as set above.
            if (preamp == null) {
                list.setVisible(false);
                return;
            }
            Band[] bands = preamp.getChannelTargets();
            // The array is rebuilt for every update, and the old checkboxes drop their bindings.
            for (CheckBox old : list.items) {
                old.dispose();
            }
            {
                CheckBox[] newArray = new CheckBox[bands.length];
                int n = 0;
                while (n < newArray.length) {
                    // Checkboxes are created here with the labels of the current bands.
                    newArray[n] = new CheckBox(list.navigator, bands[n].getShortName());
                    n++;
                }
                list.items = newArray;
            }
            // Binding is a second pass over the fresh array: checkbox i follows the enabled state
            // of band i.
            while (i < bands.length) {
                list.items[i].bindState(bands[i].getEnabled());
                i++;
            }
            // Children are swapped later on the main thread, so until that task runs the container
            // still holds its previous children.
            new ItemListUpdater(list).post();
            list.setVisible(true);
            return;
        }
        this.visible = false;
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Same detach as in update, so the released strip no longer reacts to the channel's
        // levelValue.
        if (!(this.channelState == null || this.channelState.levelValue == null)) {
            this.channelState.levelValue.removeListener(this);
        }
    }

    @Override
    public final void showOff() {
        float gap = Layout.gap;
        ConstraintLayout main = new ConstraintLayout(gap);
        // selectSlot hides one of these two panels, so they share the centre area as an overlay.
        main.center = new OverlayLayout(this.faderPanel, this.gateView);
        ConstraintLayout scope = new ConstraintLayout(0.0f);
        LinearLayout meter2 = new LinearLayout2(0, gap);
        meter2.addChild(this.levelView);
        // Optional views are left out of the column when update hid them, so no space is laid out
        // for them.
        if (this.scopeView.visible) {
            meter2.addChild(this.scopeView);
        }
        if (this.itemList.visible) {
            meter2.addChild(this.itemList);
        }
        scope.center = meter2.asLayout();
        LinearLayout footer3 = new LinearLayout2(0, gap);
        // The footer always includes rtaView, meterView and preLabel, even when update hid them;
        // only postLabel is checked.
        footer3.addChild(this.rtaView);
        footer3.addChild(this.meterView);
        footer3.addChild(this.preLabel);
        if (this.postLabel.visible) {
            footer3.addChild(this.postLabel);
        }
        scope.setBottom(footer3.asLayout());
        scope.measureWidth();
        main.setLeft(scope.asLayout());
        main.asLayout().onBounds(this.x, this.y, this.width, this.height);
    }

    private void selectSlot(Integer index) {
        // Out-of-range positions, negatives included, do nothing, so the panels keep their
        // previous binding.
        if (index.intValue() >= 0 && index.intValue() < this.slots.length) {
            MixerSettings settings = this.navigator.context.getSession().materials;
            // The argument is a position in slots, while the slot's own index field picks the
            // path. A value of 1 binds gateView with fxGroup.enabled; any other value binds
            // faderPanel with auxGroup.peqEnabled.
            int pane = this.slots[index.intValue()].index;
            // All three views drop their bindings first, so afterwards only the branch taken below
            // is bound.
            this.faderPanel.dispose();
            this.gateView.dispose();
            this.levelView.dispose();
            if (pane == 1) {
                this.faderPanel.setVisible(false);
                this.gateView.setSource(this.channelState);
                this.levelView.bindState(this.channelState.fxGroup.enabled);
                return;
            }
            this.gateView.setVisible(false);
            this.faderPanel.bindChannel(this.channelState, this.navigator.context.getSession().counters.second, settings);
            this.levelView.bindState(this.channelState.auxGroup.peqEnabled);
        }
    }

    /**
     * Holds one checkbox per preamp band. update replaces items, ItemListUpdater copies them into
     * children, and createTarget lays the same items out in a single linear layout.
     */
    static final class ItemList extends SimpleContainer {
        CheckBox[] items;

        public ItemList(ActivityNavigator screen) {
            super(screen);
            // Starts empty so the first update can iterate over it and dispose it without a null
            // check.
            this.items = new CheckBox[0];
        }

        @Override
        public final ScrollableView createTarget() {
            LinearLayout main = new LinearLayout2(0, Layout.gap);
            for (CheckBox item : this.items) {
                main.addChild(item);
            }
            return main.asLayout();
        }
    }

    /**
     * Clicks on the strip itself are ignored.
     */
    @Override
    public final void onClick(ClickListener listener) {
    }
}
