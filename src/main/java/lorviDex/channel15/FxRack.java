/*
 * Builds one effect view per group of the mixer's effect chain and lays them out inside a vertical
 * scroll pane in one of two arrangements. Both layout methods read the slots list that arrange
 * fills; layoutStack reads indices 0 to 15, so it needs arrange to have produced at least sixteen
 * slots. Both layouts place the content over a fixed tall height and then give the scroll pane the
 * panel's own bounds.
 */
package lorviDex.channel15;

import lorviDex.effects7.FxTypeDefaultView;
import lorviDex.effects7.FxTypeView;
import lorviDex.module.ModuleRegistry;
import lorviDex.label.Label;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.layout5.LayoutPanel;
import lorviDex.scroll.ScrollPane;
import lorviDex.scroll.VerticalScrollPane;
import lorviDex.rack.BaseRackPanel;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.widget.Component;

import java.util.ArrayList;
import java.util.List;

/** Effects rack with premium (1-8) and standard (9-16) FX slots. */
public final class FxRack extends LayoutPanel {

    private final ScrollPane header;
    private final List<BaseRackPanel> slots;
    private final Label premiumLabel, standardLabel;

    public FxRack(ActivityNavigator navigator) {
        super(navigator);
        header = new VerticalScrollPane(navigator);
        slots = new ArrayList<>();
        premiumLabel = new Label(navigator, "Premium FX (1-8)");
        standardLabel = new Label(navigator, "Standard FX (9-16)");
        addChild(header);
    }

    /** Creates a slot view for each effect of the mixer's effect registry. */
    @Override public final void arrange(ClickListener listener) {
        // The mixer is read from the session's renderer on every call.
        MixerBase<?> mixer = session.renderer;
        // The pane and the list are cleared first, so a second arrange replaces the views instead
        // of adding to them.
        header.clearChildren();
        slots.clear();
        header.addChild(standardLabel);
        header.addChild(premiumLabel);
        ModuleRegistry registry = mixer.effectChain;
        for (int i = 0; i < registry.groups.length; i++) {
            FxTypeView slot;
            // The first eight groups get FxTypeView and the rest FxTypeDefaultView; with twelve
            // groups, indices 0-7 use the first type and 8-11 the second.
            if (i < 8) {
                slot = new FxTypeView(navigator);
            } else {
                slot = new FxTypeDefaultView(navigator);
            }
            // Slots are appended to the list, which is cleared at the start of each arrange call.
            slot.bindChannel(registry.buildState(i, mixer), mixer, listener);
            slots.add(slot);
            header.addChild(slot);
        }
        // Relayout only once the panel has a width.
        if (width > 0) showOff();
    }

    @Override public final void layoutGrid() {
        float vertGap = Layout.gap * 2.0F;
        // The content gets a fixed height of 10000 instead of the panel's height, while the scroll
        // pane below gets the panel's actual bounds.
        float layoutHeight = 10000.0F;
        LinearLayout layout = new LinearLayout2(0, vertGap);
        layout.addChild(premiumLabel);
        // pairRows receives the index ranges 0-8 and 8-16, matching the two label groups.
        var premiumRows = pairRows(slots, 0, 8);
        layout.addChild(premiumRows.asLayout());
        layout.addChild(standardLabel);
        var standardRows = pairRows(slots, 8, 16);
        layout.addChild(standardRows.asLayout());
        layout.asLayout().onBounds(x, y, width, layoutHeight);
        header.onBounds(x, y, width, height);
    }

    @Override public final void layoutStack() {
        float vertGap = Layout.gap * 2.0F;
        LinearLayout layout = new LinearLayout2(0, vertGap);
        layout.crossAlign = 1;
        layout.addChild(premiumLabel);
        for (int i = 0; i < 8; i++) {
            Component view = slots.get(i);
            // In the stacked layout every slot is forced to a height of twice Layout.tinyGap.
            view.setHeight(Layout.tinyGap * 2.0F);
            layout.addChild(view);
        }
        layout.addChild(standardLabel);
        for (int i = 8; i < 16; i++) {
            Component view = slots.get(i);
            view.setHeight(Layout.tinyGap * 2.0F);
            layout.addChild(view);
        }
        layout.asLayout().onBounds(x, y, width, 10000.0F);
        header.onBounds(x, y, width, height);
    }

}
