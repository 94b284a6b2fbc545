/*
 * Header strip for one channel, with a CONFIG button, a gain knob and phantom, polarity and LINK
 * toggles. update binds them to a channel and mixer and replaces the ActiveBinding for that
 * channel's settings. The panel listens on that binding, so dataChanged rebinds the knob and
 * phantom whenever the settings change. Clicking LINK turns linking off at once; turning it on
 * needs a Yes/No dialog. showOff lays everything out in one rail overlaid on headerPanel.
 */
package lorviDex.linkpanel;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.channel13.PhantomPowerButton;
import lorviDex.channel13.ValueButton;
import lorviDex.panel2.Panel;
import lorviDex.ui.knob.ArcWidget;
import lorviDex.layout3.LayoutFactory;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.channel.Channel;
import lorviDex.modules2.PadModuleFactory;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.strip2.StripBase;
import lorviDex.ui2.DialogPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;

public final class ChannelLinkPanel extends StripBase implements ChangeListener, ClickListener {
    /**
     * channel and mixer are set only by update and read by onClick(int), so update must run before
     * a LINK click.
     */
    private Channel channel;
    private MixerBase<?> mixer;
    /**
     * Kept so the next update or dispose can clear this panel's listener from it.
     */
    private ActiveBinding activeBinding;
    private final ValueButton configDefault;
    private final CheckBox polarityToggle;
    protected final CheckBox linkButton;
    private final CheckBox phantomButton = new PhantomPowerButton(navigator);
    private final Panel headerPanel = new Panel(navigator);
    private final PadModuleFactory moduleFactory = new PadModuleFactory();
    private final ArcWidget knob;

    @Override
    public final void dataChanged(Object data, Object source, Object origin) {
        // A null settings value passes through unchanged, and refreshFromData then disables the
        // knob and phantom.
        refreshFromData((ChannelSettings) data);
    }

    public ChannelLinkPanel(ActivityNavigator navigator) {
        super(navigator);
        configDefault = new ValueButton(navigator, "CONFIG", 0);
        polarityToggle = new CheckBox(navigator, "\u00d8");
        linkButton = new CheckBox(navigator, "LINK");
        linkButton.setMode(3);
        // Sends LINK clicks to onClick(int) below.
        linkButton.clickListener = this;
        knob = new ArcWidget(navigator);
        // The knob's editor factory is reconfigured with the current channel and mixer on every
        // update.
        knob.editorFactory = moduleFactory;
        addChild(headerPanel);
        addChild(configDefault);
        addChild(phantomButton);
        addChild(polarityToggle);
        addChild(knob);
        addChild(linkButton);
    }

    @Override
    public final void onClick(ClickListener clickListener) {
        configDefault.clickListener = clickListener;
    }

    @Override
    public final void update(Channel channel, MixerBase<?> selectedChannel) {
        moduleFactory.configure(channel, selectedChannel);
        this.channel = channel;
        this.mixer = selectedChannel;
        // The old binding's listeners are cleared first, so the previous settings source stops
        // calling dataChanged on this panel.
        if (activeBinding != null) {
            activeBinding.clearListeners();
        }
        ActiveBinding ch = selectedChannel.createChannelSource(channel);
        activeBinding = ch;
        ch.addListener(this);
        // Refreshes directly so the knob and phantom show the current settings before any change
        // arrives.
        refreshFromData(activeBinding.getValue());
        if (channel.preamp != null) {
            polarityToggle.bindState(channel.preamp.invert);
        } else {
            polarityToggle.setEnabled(false);
        }
        // The link state is bound only for routable slots, keyed by the slot's index. Other slots
        // get a disabled LINK box.
        if (channel.slot.routable) {
            linkButton.bindState(selectedChannel.getEnabledState(channel.slot.index));
        } else {
            linkButton.setEnabled(false);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        ActiveBinding binding = activeBinding;
        if (binding != null) {
            binding.clearListeners();
        }
    }

    @Override
    public final void showOff() {
        LayoutFactory factory = createLayout();
        factory.processingEnabled = true;
        LinearLayout row = factory.createRail(2, 4, Layout.GAP);
        row.addChild(configDefault);
        row.addChild(knob);
        // The three toggles each get half of Layout.PAD as their width. For example, a PAD of 40
        // gives each toggle a width of 20.
        float spacing = Layout.PAD * 0.5f;
        polarityToggle.setWidth(spacing);
        phantomButton.setWidth(spacing);
        linkButton.setWidth(spacing);
        row.addChild(polarityToggle);
        row.addChild(phantomButton);
        row.addChild(linkButton);
        new OverlayLayout(new PaddingLayout(row.asLayout()).asLayout(), headerPanel).onBounds(x, y, width, height);
    }

    private void refreshFromData(ChannelSettings settings) {
        // The knob and phantom are disposed before rebinding. They are then either bound to the
        // new gain and phantom properties or disabled when settings is null.
        knob.dispose();
        phantomButton.dispose();
        if (settings == null) {
            knob.setEnabled(false);
            phantomButton.setEnabled(false);
        } else {
            knob.bindSource(settings.getGain());
            phantomButton.bindState(settings.getPhantom());
        }
    }

    @Override
    public final void onClick(int index) {
        Property<Boolean> prop = linkButton.onChanged();
        // With no bound property there is nothing to toggle, so the click is ignored.
        if (prop == null) {
            return;
        }
        // Unlinking needs no confirmation: a true value is set to false immediately, with this
        // panel as the source.
        if (prop.getValue().booleanValue()) {
            prop.setValue(Boolean.FALSE, this);
            return;
        }
        // The pair must have at least two entries, because both are named in the dialog message.
        Channel[] pair = mixer.getPairedChannels(channel);
        String number = pair[0].toString();
        String strNumber = pair[1].toString();
        DialogPanel dialog = new DialogPanel(navigator);
        dialog.setTitle("Channel Link");
        dialog.setMessage("Do you want to link " + number + " and " + strNumber + " ?");
        // The property only changes when a button is pressed: Yes writes true and No writes false.
        dialog.setOkButton("Yes", new LinkConfirmListener(this, prop));
        dialog.setCancelButton("No", new LinkCancelListener(this, prop));
        dialog.attachRows();
    }
}
