/*
 * Container holding one module per category of its format, with a ClipModule for any category that
 * creates no view of its own. Binding a channel rebinds every module, marks as active the module
 * whose span matches the current activity's id, and relayouts when any module changes visibility.
 * If the active module turns out hidden and belongs to another activity level, that activity is
 * shown and a ChannelException aborts the binding. Layout splits the width equally among the
 * visible modules, and drawing puts each module's overlay above all modules.
 */
package lorviDex.panel;

import lorviDex.activity.Activity2;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.category.Category;
import lorviDex.channel.Channel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.exception.ChannelException;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.mn.Layout;
import lorviDex.mq.ScrollableView;
import lorviDex.widget.SimpleContainer;

import java.util.ArrayList;
import java.util.List;

public final class ContainerPanel extends SimpleContainer implements ModuleBase.ModuleListener {
    /**
     * When set, the next reset is skipped once and the flag is cleared.
     */
    public boolean skipUpdate;
    private final List<ModuleBase> items = new ArrayList<>();
    private final int maxVisible;

    public ContainerPanel(ActivityNavigator navigator) {
        super(navigator);
        this.maxVisible = 1;
        for (Category format : this.format.getFormats()) {
            ModuleBase view = format.createView(navigator);
            if (view == null) view = new ClipModule(navigator, format);
            // The container receives each module's selection through onSelect.
            view.listener = this;
            items.add(view);
            addChild(view);
        }
        position.height = Layout.rowHeight * 0.72f;
    }

    @Override
    public void reset() {
        if (skipUpdate) {
            skipUpdate = false;
            return;
        }
        super.reset();
    }

    public void bindSignal(Channel channel, MixerBase<?> owner) throws ChannelException {
        int targetChannel = navigator.current.id;
        boolean needLayout = false;
        for (int i = 0; i < items.size(); i++) {
            ModuleBase item = items.get(i);
            boolean previous = item.visible;
            item.bindSignal(channel, owner);
            // Records whether any module became shown or hidden, since only that needs a new
            // layout.
            needLayout |= item.visible != previous;
            boolean active = item.module.span == targetChannel;
            if (active && !item.visible) {
                int parentLevel = item.module.level;
                // The active module has nothing to show here, so the activity at its level is
                // opened and binding stops; modules after this one are not bound.
                if (parentLevel != targetChannel) {
                    Activity2 parent = navigator.getActivity(parentLevel);
                    parent.flags = 2;
                    navigator.show(parent);
                    throw new ChannelException();
                }
            }
            item.setActive(active);
        }
        if (width > 0 && needLayout) showOff();
    }

    @Override
    public void onSelect(Category format) {
        int targetId = format.span;
        // Selecting the current activity does nothing, and an id with no activity is ignored.
        if (targetId == navigator.current.id) return;
        Activity2 parent = navigator.getActivity(targetId);
        if (parent == null) return;
        parent.flags = 2;
        navigator.show(parent);
    }

    @Override
    public void showOff() {
        WeightedLayout layout = new WeightedLayout(maxVisible);
        layout.spacing = Layout.spacing;
        for (int i = 0; i < items.size(); i++) {
            ModuleBase item = items.get(i);
            // Hidden modules get no share of the width; each visible one gets weight 1.
            if (item.visible) layout.addChild(item, 1);
        }
        ScrollableView root = layout.asLayout();
        root.onBounds(this.x, this.y, width, height);
    }

    @Override
    public void draw(GroupedSpriteBatch batch, float parentAlpha) {
        if (!visible) return;
        for (int i = 0; i < children.size(); i++) children.get(i).draw(batch, parentAlpha);
        // Pending draws are flushed and the overlays drawn in their own group, so they land above
        // every module.
        batch.pushGroup();
        batch.activeBatch.flush();
        for (int i = 0, n = items.size(); i < n; i++) items.get(i).drawOverlay(batch);
        batch.popGroup();
    }
}
