/*
 * Shared layout and binding for GateModule and SourceModule: a content view, a level scale on its
 * right and a switch title in the top-left corner. The constructor calls createTitle and
 * createContent before any subclass constructor body or field initializer runs, so those overrides
 * can only use state that is already available. applySignal binds the content to the channel and
 * bus, the scale to the send's settings and the title to its enabled state, then shows the module.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.category.Category;
import lorviDex.chart.LevelScale;
import lorviDex.chart.SwitchView;
import lorviDex.converter.ConverterSet;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.StackLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.lists.ReorderListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

/**
 * Module showing a content view next to a {@link LevelScale},
 * with a {@link SwitchView} title.
 */
public abstract class SourceModuleBase<T extends Component & ReorderListener> extends ModuleBase {
     final SwitchView titleLabel;
    final LevelScale fader;
    private final T content;

    public SourceModuleBase(ActivityNavigator navigator, Category module) {
        super(navigator, module);
        this.titleLabel = new SwitchView(navigator, this.createTitle());
        this.fader = new LevelScale(navigator, ConverterSet.defaultScale);
        // The scale's bar gap is 0.4 layout units.
        this.fader.setBarGap(Layout.unit * 0.4F);
        this.content = this.createContent();
        this.addChild(this.content);
        this.addChild(this.fader);
        this.addChild(this.titleLabel);
    }

    /**
     * Callers check supports and that the send exists first; channelData is that send's
     * parameters.
     */
    protected final void applySignal(ChannelParams channelData, Channel signal, MixerBase<?> bus) {
        ((ReorderListener)this.content).onItemBound(signal, bus);
        this.fader.setLevelSource(channelData.settings);
        this.titleLabel.bindState(channelData.getEnabled());
        this.setVisible(true);
    }

    @Override
    public final void showOff() {
        ConstraintLayout cons = new ConstraintLayout(Layout.spacing);
        StackLayout cWrap = new StackLayout(1.0F);
        cWrap.addChild(this.content);
        cons.center = this.content;
        cons.setRight(this.fader);
        // The body frames the whole module, while the constraint layout puts the content in the
        // centre and the fader at its right edge.
        new ScaffoldLayout(null, this.body, cons.asLayout()).asLayout().onBounds(this.x, this.y, this.width, this.height);
        this.layoutBody(this.titleLabel);
    }

    @Override
    public final void draw(GroupedSpriteBatch renderer, float parentAlpha) {
        if (!visible) return;

        // Fader and title are drawn in drawOverlay instead, at alpha 1.
        this.body.draw(renderer, parentAlpha);
        this.content.draw(renderer, parentAlpha);
    }

    @Override
    public final void drawOverlay(GroupedSpriteBatch renderer) {
        if (!visible) return;

        this.fader.draw(renderer, 1.0F);
        this.titleLabel.draw(renderer, 1.0F);
    }

    protected abstract T createContent();

    protected abstract String createTitle();
}
