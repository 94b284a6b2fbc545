/*
 * Shows and edits a key (sidechain) signal: a frequency knob, a filter-type list, a signal-tap
 * list, a source selector and a "More" button. setSignal binds these controls to a KeySignalData,
 * using only the first band of its key filter, and subscribes to the signal's source property.
 * Each later source change comes back through dataChanged, which shows the tap list only while the
 * source value is non-zero. Clicking More opens a KeyFilterModule wired to the same signal, so
 * setSignal must have run with a real signal before any click. dispose unsubscribes from the last
 * bound source.
 */
package lorviDex.keyfilter;

import lorviDex.channel.Channel;
import lorviDex.channel13.ValueButton;
import lorviDex.editor.ActivityNavigator;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.modules2.KeyFilterModule;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.selectors.SignalListBase;
import lorviDex.signaltap.ChoiceList;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;
import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

public final class KeySignalPanel extends SimpleContainer implements ChangeListener, ClickListener {

    /**
     * Last signal passed to setSignal; onClick reads it, and a later null argument leaves it
     * unchanged.
     */
    private KeySignalData keySignal;

    /**
     * Read by onClick only when the signal has no source, to take the slot index for the editor's
     * delay.
     */
    private Channel channel;

    /**
     * Source property currently listened to, kept so a rebind or dispose can detach this panel
     * from the right property.
     */
    private Property<Integer> sideChainRouting;
    private final ArcWidget keyFreq;
    private final SignalListBase filterType;
    private final ChoiceList signalSourceSelector;
    private final SignalListBase signalTap;
    private final ValueButton moreButton;
    private final Panel header;


    /**
     * Registered only on sideChainRouting, so data is the new source value, and the cast expects
     * an Integer.
     */
    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        updateSignalTapVisibility((Integer) data);
    }

    /**
     * Builds every child and registers it with the container; the panel itself handles the More
     * button's clicks.
     */
    public KeySignalPanel(ActivityNavigator navigator) {
        super(navigator);
        keyFreq = new ArcWidget(navigator);
        filterType = new SignalListBase(navigator, "Filter type");
        signalSourceSelector = new ChoiceList(navigator, "Signal source");
        signalTap = new SignalListBase(navigator, "Signal tap");
        moreButton = new ValueButton(navigator, "More", 0);
        header = new Panel(navigator);
        addChild(header);
        addChild(moreButton);
        addChild(keyFreq);
        addChild(filterType);
        addChild(signalTap);
        addChild(signalSourceSelector);
        moreButton.clickListener = this;
    }

    public final void setSignal(KeySignalData signal, Channel channel) {
        // A null signal only hides the panel; the previous bindings and source listener stay in
        // place.
        if (signal == null) {
            setVisible(false);
            return;
        }
        keySignal = signal;
        this.channel = channel;
        var band = signal.getKeyFilter().bands[0];
        keyFreq.bindSourceWithText(band.getFreq(), "Key Freq");
        filterType.setParameter(band.getType());
        signalTap.setParameter(signal.getTap());
        // Detach from the previous source first, so its changes can no longer toggle this panel's
        // tap visibility.
        if (sideChainRouting != null) {
            sideChainRouting.removeListener(this);
        }
        sideChainRouting = signal.getSource();
        sideChainRouting.addListener(this);
        signalSourceSelector.setSlots(sideChainRouting, signal.getKeyTargets());
        // Sync tap visibility with the current source value now rather than waiting for the next
        // change.
        updateSignalTapVisibility(sideChainRouting.getValue());
        setVisible(true);
    }

    @Override
    public final void dispose() {
        super.dispose();
        var parameter = sideChainRouting;
        if (parameter != null) {
            parameter.removeListener(this); // remove this listener to stop receiving updates and prevent stale references
            sideChainRouting = null; // clear references so they don't affect later use
        }
    }

    /**
     * Stacks three rows in a SpreadLayout: filter type with More, then the key frequency, then
     * source with tap; the result is padded and overlaid with the header.
     */
    @Override
    public final ScrollableView createTarget() {
        var linearLayout = new SpreadLayout(4, Layout.gap);
        linearLayout.crossAlign = 2;
        var linearLayout2 = new LinearLayout2(0, Layout.gap);
        linearLayout2.crossAlign = 2;
        linearLayout2.addChild(filterType);
        linearLayout2.addChild(moreButton);

        linearLayout.addChild(linearLayout2.asLayout());
        var linearLayout4 = new LinearLayout2(0, Layout.gap);
        linearLayout4.crossAlign = 2;
        linearLayout4.addChild(keyFreq);

        linearLayout.addChild(linearLayout4.asLayout());
        var linearLayout6 = new LinearLayout2(0, Layout.gap);
        linearLayout6.crossAlign = 2;
        linearLayout6.addChild(signalSourceSelector);
        linearLayout6.addChild(signalTap);

        linearLayout.addChild(linearLayout6.asLayout());
        return new OverlayLayout(new PaddingLayout(linearLayout.asLayout()).asLayout(), header).asLayout();
    }

    /**
     * The callback value is ignored; the editor gets the key targets, the filter's enabled state
     * and the filter settings of the stored signal.
     */
    @Override
    public final void onClick(int callback) {
        var editor = new KeyFilterModule(navigator, navigator.context.getSession().renderer);
        var channel = this.channel;
        var signal = keySignal;
        var source = signal.getSource();
        // With a source, the editor follows it as a listener and is first primed with its current
        // value; without one, the channel's slot index sets the controller delay.
        if (source != null) {
            var keyTargets = signal.getKeyTargets();
            editor.slots = keyTargets;
            source.addListener(editor);
            editor.onSlotChanged(source.getValue());
        } else editor.controller.setDelay(channel.slot.index);
        var keyFilter = signal.getKeyFilter();
        editor.pad.bindState(keyFilter.enabled);
        // The filter settings are bound together with a fresh value property that starts at 0.
        editor.filter.bindSettings(keyFilter, BaseProperty.createValue(0), navigator.context.getSession().materials);
        editor.attachRows();
    }

    /**
     * Source 0 hides the tap list; any other value, for example 3, shows it.
     */
    private void updateSignalTapVisibility(Integer signal) {
        signalTap.setVisible(signal.intValue() != 0);
    }
}
