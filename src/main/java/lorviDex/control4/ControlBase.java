/*
 * Hosts one swappable child view, chosen by a slot factory from an integer mode value. attach
 * stores the channel and bus, then either builds the entry for step -1 once or subscribes to the
 * mode property and builds the entry for its current value. Each later value change goes through
 * selectIndex and applyEntry to swapContent, which disposes the old child, notifies the
 * SlotListener, binds the new view and lays it out. ChannelControl and AuxControl differ only in
 * the provider they resolve and the views they build. The listener is the control itself until
 * setListener replaces it.
 */
package lorviDex.control4;

import lorviDex.channel.Channel;
import lorviDex.container.BlankView;
import lorviDex.container.ContainerBase;
import lorviDex.controls.base.BaseControl;
import lorviDex.converter.BaseConverter;
import lorviDex.copy2.CopyFormat;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.parameter.ChannelParams;
import lorviDex.parameter.PeqControl;
import lorviDex.parameter.Resolver;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.strip2.TitledPanels;
import lorviDex.mn.ToggleListener;
import lorviDex.widget.Component;

public abstract class ControlBase<T extends Component & ToggleListener> extends ContainerBase<T>
        implements ChangeListener, ToggleListener, SlotListener<T> {
    /**
     * Set by applyEntry: false for named placeholder panels, otherwise the entry's availability; a
     * null entry leaves it unchanged. ControlPanel reads it in onChanged.
     */
    public boolean enabled;
    protected Channel signal;
    protected MixerBase<?> bus;
    protected Property<Integer> indexSource;
    protected BaseConverter spec;
    /**
     * Self by default, so onSourceBound below lays new content on this control's own bounds.
     */
    protected SlotListener<T> listener = this;
    protected final SlotFactory<T> factory;
    protected final int index;
    protected final CopyFormat defaults;

    @Override
    public void dataChanged(Object data, Object source, Object origin) {
        // Reached only after attach registered this on a non-null mode property; data is the new
        // mode value.
        selectIndex((Integer)data);
    }

    ControlBase(ActivityNavigator navigator, SlotFactory<T> factory, int index) {
        // The initial content passed to the container is a QuietHandler, which ignores toggles,
        // until attach builds a real view.
        super(navigator, (T) new QuietHandler(navigator));
        this.factory = factory;
        this.index = index;
        this.defaults = this.navigator.context.scene;
        // Stays hidden until attach has built the first content.
        visible = false;
    }

    public final void setListener(SlotListener<T> listener) {
        this.listener = listener;
    }

    public final void attach(Channel signal, MixerBase<?> bus, Property<Integer> modeLink) {
        this.signal = signal;
        this.bus = bus;
        this.indexSource = modeLink;
        // With no mode property there is nothing to follow, so the entry for step -1 is built once
        // and spec stays null.
        if(modeLink == null) {
            applyEntry(this.fetchSource(-1));
            this.visible = true;
            return;
        }
        // spec must be set before selectIndex, which snaps the raw value through it.
        this.spec = modeLink.getConverter2();
        modeLink.addListener(this);
        selectIndex(modeLink.getValue());
        this.visible = true;
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Removes the subscription added in attach; skipped when attach had no mode property or
        // never ran.
        if(this.indexSource != null)
            this.indexSource.removeListener(this);
    }

    public final void selectIndex(Integer value) {
        // Snaps the raw value to a step through spec, then asks the factory for that step's entry;
        // this needs a prior attach with a non-null mode property, the only place spec is set.
        this.applyEntry(this.fetchSource((int) this.spec.snap(value.intValue())));
    }

    private SlotSource<T> fetchSource(int step) {
        return this.factory.createSource(this.defaults, step, this.index);
    }

    /**
     * Picks the replacement view: a null entry gets the default content; for any index other than
     * 0 a named entry becomes a titled placeholder and disables the control; otherwise the entry
     * builds the view and its availability sets enabled. Example: index 1 and an entry named "A"
     * give createByName("A") with enabled false, while index 0 with the same entry calls
     * entry.create.
     */
    private void applyEntry(SlotSource<T> entry) {
        T renderer;
        if(entry == null) {
            renderer = createContent();
        }
        else if (this.index != 0 && entry.getName() != null) {
            this.enabled = false;
            renderer = createByName(entry.getName());
        }
        else {
            this.enabled = entry.isAvailable();
            renderer = entry.create(this.navigator);
        }
        this.swapContent(renderer);
    }

    /**
     * Order matters: the old child is disposed before the listener hears onChanged, which by then
     * sees the enabled flag applyEntry just set; the new view is bound before it is laid out, and
     * laid out here only if this control already has a width.
     */
    private void swapContent(T replacement) {
        if (this.child != null) {
            this.child.dispose();
            this.child.reset();
        }
        this.listener.onChanged();
        bindContent(replacement, this.signal, this.bus);
        if (this.width > 0.0F)
            this.listener.onSourceBound(replacement);
        this.child = replacement;
    }

    @Override
    public final void onSourceBound(Component target) {
        target.onBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final void onToggled(boolean newOn) {
        ((ToggleListener)this.child).onToggled(newOn);
    }

    protected abstract T createByName(String name);

    abstract void bindContent(T panel, Channel signal, MixerBase<?> bus);

    abstract T createContent();

    @Override
    public final void onChanged() {

    }

    /**
     * Placeholder content that accepts toggles and does nothing with them.
     */
    static final class QuietHandler extends BlankView implements ToggleListener {
        public QuietHandler(ActivityNavigator navigator) {
            super(navigator);
        }

        @Override
        public final void onToggled(boolean newOn) {
        }
    }

    public static final class ChannelControl extends ControlBase {
        protected Resolver<PeqControl> provider;

        @Override
        final void bindContent(Component panel, Channel signal, MixerBase bus) {
            BaseControl view = (BaseControl)panel;
            // provider must be set through setProvider before attach, since every bind resolves
            // the PEQ state from it.
            PeqControl state = provider.resolve(signal);
            view.buildControls(state, signal, bus);
        }

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            super.selectIndex((Integer)data);
        }

        public ChannelControl(ActivityNavigator navigator, SlotFactory factory, int index) {
            super(navigator, factory, index);
        }

        public final void setProvider(Resolver<PeqControl> provider) {
            this.provider = provider;
        }

        @Override
        protected final Component createByName(String name) {
            // Named entries appear as a header panel showing the name.
            return new TitledPanels.HeaderPanel(this.navigator, name);
        }

        @Override
        final Component createContent() {
            return new ChannelControlView(this, this.navigator);
        }
    }

    public static final class AuxControl extends ControlBase {
        protected Resolver<ChannelParams> provider;

        @Override
        final void bindContent(Component panel, Channel signal, MixerBase bus) {
            lorviDex.diagram.ControlBase view = (lorviDex.diagram.ControlBase)panel;
            // provider must be set through setProvider before attach, since every bind resolves
            // the channel params from it.
            ChannelParams state = provider.resolve(signal);
            view.render(state, signal, bus);
        }

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            super.selectIndex((Integer)data);
        }

        public AuxControl(ActivityNavigator navigator, SlotFactory factory, int index) {
            super(navigator, factory, index);
        }

        public final void setProvider(Resolver<ChannelParams> provider) {
            this.provider = provider;
        }

        @Override
        protected final Component createByName(String name) {
            // Named entries appear as a footer panel showing the name.
            return new TitledPanels.FooterPanel(this.navigator, name);
        }

        @Override
        final Component createContent() {
            return new AuxControlView(this, this.navigator);
        }
    }
};
