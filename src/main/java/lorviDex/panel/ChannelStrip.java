/*
 * Shows a channel's phantom power, delay and per-route send states as switch labels, with a CONFIG
 * label when none of these apply. bindSignal replaces the channel-settings subscription, binds the
 * delay label, rebuilds one send label per route and recomputes visibility; dataChanged keeps the
 * phantom label in step with the channel settings. Send labels are never added as children, so
 * this class places, draws and disposes them itself.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.binding2.ActiveBinding;
import lorviDex.binding2.FloatSelectBinding;
import lorviDex.binding2.NotBinding;
import lorviDex.category.Category;
import lorviDex.chart.SwitchView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.Band;
import lorviDex.label.Label;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.mn.Layout;

public final class ChannelStrip extends ModuleBase implements ChangeListener {
    /**
     * Channel settings property the strip listens to; replaced on each bind and removed again in
     * dispose.
     */
    private ActiveBinding input;
    private final SwitchView phantomLabel;
    private final SwitchView delayLabel;
    private final Label configButton;
    private SwitchView[] sendLabels;

    public ChannelStrip(ActivityNavigator navigator, Category module) {
        super(navigator, module);
        this.sendLabels = new SwitchView[0];
        this.phantomLabel = new SwitchView(navigator, "+48V");
        this.delayLabel = new SwitchView(navigator, "Dly");
        this.configButton = new Label(navigator, "CONFIG");
        this.configButton.setVisible(false);
        this.addChild(this.phantomLabel);
        this.addChild(this.delayLabel);
        this.addChild(this.configButton);
    }

    @Override
    public final void bindSignal(Channel signal, MixerBase<?> bus) {
        if (!supports(signal)) return;

        // The previous subscription is dropped first so a rebind does not leave the strip
        // listening to two channels.
        if (this.input != null) this.input.removeListener(this);
        this.input = bus.createChannelSource(signal);
        this.input.addListener(this);
        updateLabel(this.input.getValue());

        if(signal.delay != null)
        {
            // A delayOn switch is used when present; with only a delay time, the label gets an
            // inverted binding derived from that time.
            if(signal.delay.delayOn != null)
                this.delayLabel.bindState(signal.delay.delayOn);
            else if(signal.delay.delayTime != null)
                this.delayLabel.bindState(new NotBinding(new FloatSelectBinding(signal.delay.delayTime)));
        }
        else
            this.delayLabel.setVisible(false);

        // One new label per route, in route order; an empty route array leaves no send labels.
        Band[] bands = signal.getRoutes();
        SwitchView[] items = new SwitchView[bands.length];
        for (int i = 0; i < bands.length; i++) {
            Band band = bands[i];
            SwitchView next = new SwitchView(navigator, band.getShortName());
            next.bindState(band.getEnabled());
            items[i] = next;
        }
        // The old labels are disposed only after the new array is complete.
        for (SwitchView item : this.sendLabels)
            item.dispose();
        this.sendLabels = items;
        // Re-layout now only if the strip already has a size; otherwise the next showOff places
        // the new labels.
        if (this.width > 0.0F) {
            this.showOff();
        }

        // Example: no routes, a hidden delay label and a hidden phantom label give true, so the
        // CONFIG label shows in the overlay.
        boolean isEmpty = this.sendLabels.length == 0
                && !this.delayLabel.visible
                && !this.phantomLabel.visible;

        this.configButton.setVisible(isEmpty);

        this.setVisible(true);
    }

    @Override
    public final void dispose() {
        super.dispose();
        if(this.input != null)
            this.input.removeListener(this);
        // Send labels were never added as children, so they are disposed here explicitly.
        for (SwitchView item : this.sendLabels)
            item.dispose();
    }

    @Override
    public final void showOff() {
        // Phantom and delay labels share one group and the send labels another, each with weight
        // 1; both go into a scaffold with the body, which is overlaid by the CONFIG label and laid
        // out on the strip's bounds.
        WeightedLayout cWrap = new WeightedLayout(2);
        cWrap.spacing = Layout.spacing;
        WeightedLayout cWrap1 = new WeightedLayout(1);
        cWrap1.spacing = Layout.spacing;
        cWrap1.addChild(this.phantomLabel, 1.0F);
        cWrap1.addChild(this.delayLabel, 1.0F);
        cWrap.addChild(cWrap1, 1.0F);

        WeightedLayout cWrap2 = new WeightedLayout(1);
        cWrap2.spacing = Layout.spacing;
        for (SwitchView item : this.sendLabels)
            cWrap2.addChild(item, 1.0F);
        cWrap.addChild(cWrap2, 1.0F);

        new OverlayLayout(new ScaffoldLayout(null, this.body, cWrap.asLayout()).asLayout(), this.configButton).asLayout()
                .onBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final void draw(GroupedSpriteBatch renderer, float parentAlpha) {
        if (!this.visible) return;

        for (int i = 0; i < this.children.size(); i++)
            this.children.get(i).draw(renderer, parentAlpha);
        // Send labels are drawn after the children because they are not in the child list.
        for (int i = 0; i < this.sendLabels.length; i++)
            this.sendLabels[i].draw(renderer, parentAlpha);
    }

    @Override
    public final void dataChanged(Object value, Object sender, Object origin) {
        this.updateLabel((ChannelSettings)value);
    }

    /**
     * Disposes the phantom label before rebinding it; a null settings value hides it instead.
     */
    private void updateLabel(ChannelSettings channelSource) {
        this.phantomLabel.dispose();
        if(channelSource == null) {
            this.phantomLabel.setVisible(false);
            return;
        }
        this.phantomLabel.bindState(channelSource.getPhantom());
    }
}
