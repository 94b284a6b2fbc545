/*
 * Edits one of three bands of a TripleDeq module. Three checkboxes share an integer property that
 * holds the selected band, and the panel listens to that property. setContent stores the
 * descriptor and channel state and then selects band 0. Each selection rebinds the centre fader to
 * that band's slot and to a channel gauge wrapped in ScaledBandSource. The previous wrapper's
 * listener is cleared on the next selection or on dispose.
 */
package lorviDex.effects7;

import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.panel2.Panel;
import lorviDex.effects4.TripleDeq;
import lorviDex.gauge.Gauge;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.mn.Layout;
import lorviDex.module.ModuleDescriptor;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout5.AbstractPanel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.model.ChannelState;

public final class BandEqualizerPanel extends AbstractPanel implements ChangeListener {
    private TripleDeq bandData;
    private ChannelState bandState;
    private ScaledBandSource bandView;
    private final SpectrumPage.SpectrumPageModel selectorFader = new SpectrumPage.SpectrumPageModel(navigator);
    private final CheckBox[] bandViews = new CheckBox[3];
    private final Panel bypassControl = new Panel(navigator);

    /**
     * Mirrors a channel gauge at 1/256 of its value: it registers as the gauge's listener when
     * constructed and recomputes on each change, so a source value of 128 shows as 0.5.
     */
    static final class ScaledBandSource extends Gauge implements ChangeListener {
        final Gauge source;

        private ScaledBandSource(Gauge delegate) {
            this.source = delegate;
            delegate.setListener(this);
        }

        ScaledBandSource(Gauge delegate, byte b) {
            this(delegate);
        }

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            this.value = this.source.value * 0.00390625f;
        }
    }

    @Override
    public final void dataChanged(Object value, Object source, Object origin) {
        selectBand((Integer) value);
    }

    public BandEqualizerPanel(ActivityNavigator screenController) {
        super(screenController);
        addChild(this.bypassControl);
        addChild(this.selectorFader);
        // Shared selection index, starting at band 0; each checkbox is bound to it with its own
        // index, and the panel starts listening only after all three exist.
        Property bands = BaseProperty.createValue(Integer.valueOf(0));
        for (int i = 0; i < this.bandViews.length; i++) {
            CheckBox view = new CheckBox(screenController, "Band " + (i + 1));
            view.bindState(new IntEqualsBinding(bands, i));
            this.bandViews[i] = view;
            addChild(view);
        }
        bands.addListener(this);
    }

    @Override
    public final void setContent(ModuleDescriptor descriptor, ChannelState channel) {
        this.bandData = (TripleDeq) descriptor;
        this.bandState = channel;
        selectBand(Integer.valueOf(0));
    }

    @Override
    public final void dispose() {
        super.dispose();
        ScaledBandSource view = this.bandView;
        if (view != null) {
            view.source.clearListener();
        }
    }

    @Override
    public final void showOff() {
        ConstraintLayout root = new ConstraintLayout(Layout.gap);
        LinearLayout bandMenu = new SpreadLayout(0, Layout.gap);
        for (CheckBox bandCheckBox : this.bandViews) {
            bandMenu.addChild(bandCheckBox);
        }
        root.setTop(new ScaffoldLayout(null, this.bypassControl, bandMenu.asLayout()).asLayout());
        root.center = this.selectorFader;
        root.asLayout().onBounds(x, y, width, height);
    }

    /**
     * Needs setContent to have run, since it reads bandState and bandData. Band i reads entry
     * count + 2 * i, so with count 4 band 2 uses entry 8. The old wrapper's listener is cleared
     * first so that a stale gauge no longer updates it.
     */
    private void selectBand(Integer i) {
        ScaledBandSource view = this.bandView;
        if (view != null) {
            view.source.clearListener();
        }
        // Each band occupies two consecutive entries after the state's offset.
        this.bandView = new ScaledBandSource(this.bandState.palettes[this.bandState.count + (i.intValue() << 1)], (byte) 0);
        // The fader is disposed before applySettings rebinds it to slot i.
        this.selectorFader.dispose();
        this.selectorFader.applySettings(this.bandData.slots[i.intValue()], this.bandView, session.renderer);
    }
}
