/*
 * Binds a 31-item list panel to the graphic EQ values of a channel's FX group, with a GEQ label
 * tracking whether that EQ is enabled. Channels failing the feature test or without an FX group
 * hide the module.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.category.Category;
import lorviDex.channel14.ListPanel;
import lorviDex.chart.SwitchView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.eq.GraphicEqParams;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

/**
 * Shows the graphic EQ bands of the selected {@link Channel}.
 */
public final class EqModule extends ModuleBase {
    private final SwitchView eqLabel;
    private final ListPanel equalizer;

    public EqModule(ActivityNavigator navigator, Category module) {
        super(navigator, module);
        this.eqLabel = new SwitchView(navigator, "GEQ");
        // bindSignal writes items[i] for each EQ value, so the value array is expected to fit
        // these 31 items.
        this.equalizer = new ListPanel(navigator, 31);
        this.addChild(this.equalizer);
        this.addChild(this.eqLabel);
    }

    @Override
    public final void bindSignal(Channel signal, MixerBase<?> bus) {
        if (!supports(signal)) return;

        if (!signal.hasFxGroup()) {
            setVisible(false);
            return;
        }
        GraphicEqParams eq = signal.findEqParams(bus);
        this.eqLabel.bindState(eq.getEnabled());
        ListPanel view = this.equalizer;
        Property<Float>[] sources = eq.getValues();
        // Value i drives item i; items past the value count keep whatever source they had before.
        for (int i = 0; i < sources.length; i++) {
            Property<Float> band = sources[i];
            view.items[i].bindSource(band);
        }
        setVisible(true);
    }

    @Override
    public final void showOff() {
        this.equalizer.setSize(-1.0F, -1.0F);
        new ScaffoldLayout(null, this.body, this.equalizer).asLayout()
                .onBounds(this.x, this.y, this.width, this.height);
        // The GEQ label takes the small top-left box from layoutBody, over the scaffolded list.
        this.layoutBody(this.eqLabel);
    }
}
