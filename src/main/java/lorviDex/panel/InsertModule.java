/*
 * Shows whether a channel's insert is on and the note of the effect group it selects. bindSignal
 * subscribes the module to the insert-source value, and each change goes through selectSend, which
 * maps it to one of the bus's effect groups and moves SendListener onto that group so note changes
 * update the caption. findItem is the overridable step that picks which insert data of the channel
 * is shown.
 */
package lorviDex.panel;

import lorviDex.channel.Channel;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.category.Category;
import lorviDex.chart.SwitchView;
import lorviDex.editor.ActivityNavigator;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleDescriptor;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.mn.Layout;
import lorviDex.view2.Caption;
import org.dranevik.mixingstation.core.data.console.channels.items.InsertData;

/**
 * Shows the insert state and the name of the selected insert slot.
 */
public class InsertModule extends ModuleBase implements ChangeListener {

    /**
     * Listens only to the selected effect group; selectSend moves it between groups.
     */
    final class SendListener implements ChangeListener {
        private SendListener() {}

        @Override
        public final void dataChanged(Object value, Object sender, Object origin) {
            onSendChanged((ModuleDescriptor)value);
        }

        public final void onSendChanged(ModuleDescriptor caption) {
            sendSelector.setText(caption.getNote());
        }
    }

    /**
     * Insert data of the bound channel; null before the first bind or when findItem returns none.
     */
    private InsertData itemSource;
    /**
     * Effect groups of the bus, indexed by the target selectSend computes.
     */
    private Property<ModuleDescriptor>[] sendSources;
    /**
     * Group SendListener is registered on, kept so it can be removed when the selection moves or
     * on dispose.
     */
    private Property<ModuleDescriptor> activeSend;
    private final SendListener sendListener = new SendListener();
    private final Caption sendSelector;
    private final SwitchView insertLabel;

    public InsertModule(ActivityNavigator navigator, Category module) {
        super(navigator, module);
        this.sendSelector = new Caption(navigator, -1);
        this.insertLabel = new SwitchView(navigator, "Ins");
        this.addChild(this.insertLabel);
        this.addChild(this.sendSelector);
    }

    @Override
    public final void bindSignal(Channel channel, MixerBase<?> bus) {
        // Unsubscribing from the previous channel's insert source comes first, so the early
        // returns below leave no listener on it.
        if (this.itemSource != null)
            this.itemSource.insertSource.removeListener(this);
        // With no effect chain there are no groups to name, so the module hides.
        if (bus.effectChain == null) {
            setVisible(false);
            return;
        }
        this.sendSources = bus.effectChain.groups;
        this.itemSource = findItem(channel);
        if (this.itemSource == null) {
            setVisible(false);
            return;
        }
        this.insertLabel.bindState(this.itemSource.insertOn);
        // Added on every bind; the earlier listener is removed at the start of the bind.
        this.itemSource.insertSource.addListener(this);
        // Shows the current selection at once rather than waiting for the next change.
        this.selectSend(this.itemSource.insertSource.getValue());
        this.setVisible(true);
    }

    protected InsertData findItem(Channel channel) {
        return channel.insert;
    }

    @Override
    public final void dispose() {
        super.dispose();
        if (this.itemSource != null)
            this.itemSource.insertSource.removeListener(this);
        if (this.activeSend != null) {
            this.activeSend.removeListener(this.sendListener);
            this.activeSend = null;
        }
    }

    @Override
    public final void draw(GroupedSpriteBatch renderer, float parentAlpha) {
        // The insert label is left out here and drawn in drawOverlay with alpha 1 instead of the
        // parent alpha.
        if (!visible) return;

        this.body.draw(renderer, parentAlpha);
        this.sendSelector.draw(renderer, parentAlpha);
    }

    @Override
    public final void drawOverlay(GroupedSpriteBatch renderer) {
        if (!visible) return;

        this.insertLabel.draw(renderer, 1.0F);
    }

    @Override
    public final void showOff() {
        this.body.onBounds(this.x, this.y, this.width, this.height);
        // The caption fills the module inset by the margin on every side; example: width 100 and
        // margin 4 give x + 4 and width 92.
        final float p1 = Layout.margin;
        float pad2 = 2.0F * p1;
        this.sendSelector.onBounds(this.x + p1, this.y + p1,
                this.width - pad2,
                this.height - pad2);
        this.layoutBody(this.insertLabel);
    }

    @Override
    public final void dataChanged(Object value, Object sender, Object origin) {
        this.selectSend((Integer)value);
    }

    private void selectSend(Integer newValue) {
        // previousIndex turns the raw source value into a group index; a negative result, or one
        // at or past the number of groups, clears the caption. Example: with two groups a target
        // of 2 clears it, while 1 selects the second group.
        int target = this.itemSource.previousIndex(newValue.intValue());
        if (target < 0) {
            sendSelector.setText((String) null);
            return;
        }
        Property<ModuleDescriptor>[] sources = this.sendSources;
        if (target >= sources.length) {
            sendSelector.setText((String) null);
            return;
        }
        Property<ModuleDescriptor> fs = sources[target];
        Property<ModuleDescriptor> a = this.activeSend;
        // Re-register only when the group changes, so SendListener is never added twice to the
        // same group.
        if (fs != a) {
            if (a != null)
                a.removeListener(this.sendListener);
            fs.addListener(this.sendListener);
            this.activeSend = fs;
        }
        // The caption is refreshed even when the group did not change.
        this.sendListener.onSendChanged(fs.getValue());
    }
}
