/*
 * Follows a numeric selection source and turns its value into a mixer channel, stored in
 * selectedChannel. onEnable picks the source by mode: 0 uses the first counter, 1 uses the state's
 * max param (and turns exclusive off), and 2 uses the state's min param, with the default param
 * added as an offset. It then registers SelectListener and resolves the current value once. Each
 * change runs selectChannel again, which looks up the channel in the renderer bank or the current
 * layer and calls update. onDisable removes the listeners.
 */
package lorviDex.channel;

import lorviDex.action.Action;
import lorviDex.action.MenuItem;
import lorviDex.context.Context2;
import lorviDex.node.Item;
import lorviDex.layer.LayerHost;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.settings.Settings;
import java.util.List;

public final class DynChannelSelect extends Action {
    private final SelectListener listener = new SelectListener();
    /**
     * Base position in the current layer's item list, used in mode 2; it is saved and loaded under
     * "offset" and defaults to 0.
     */
    public int offset;
    /**
     * Only 0, 1 and 2 are handled; any other value makes onEnable return without listening to
     * anything.
     */
    public int mode;
    public boolean source;
    boolean exclusive = true;
    Channel selectedChannel;
    MixerBase<?> bank;
    /**
     * Set to -99 in modes 0 and 1; in mode 2 it holds the chosen item's value.
     */
    int selectedIndex;
    private Property<Integer> selectionSource;
    Property<Integer> offsetSource;

    public DynChannelSelect(Context2 context2) {
        super("dynChSelect", context2);
    }

    @Override
    public final Settings save() {
        Settings settings = super.save();
        settings.put("offset", offset);
        return settings;
    }

    @Override
    public final void loadState(Settings settings) {
        super.loadState(settings);
        offset = settings.get("offset", 0);
    }

    @Override
    public final void onEnable() {
        if (mode == 0) selectionSource = context.getCounters().first;
        else if (mode == 1) {
            exclusive = false;
            selectionSource = context.getState().getMaxParam();
        } else if (mode == 2) {
            LayerHost host = context.getState();
            selectionSource = host.getMinParam();
            offsetSource = host.getDefaultParam();
            if (offsetSource != null) offsetSource.addListener(listener);
        } else return;

        bank = context.getRenderer();
        selectionSource.addListener(listener);
        Integer item = selectionSource.getValue();
        // Resolves the current value straight away, so a channel is chosen without waiting for a
        // change.
        listener.selectChannel(item);
        setDirty(true);
    }

    @Override
    public final void onDisable() {
        super.onDisable();
        if (selectionSource != null) {
            selectionSource.removeListener(listener);
            selectionSource = null;
        }
        // offsetSource is removed only in mode 2, the only mode that sets it.
        if (mode == 2 && offsetSource != null) {
            offsetSource.removeListener(listener);
            offsetSource = null;
        }
    }

    @Override
    public final MenuItem buildParameters() {
        MenuItem root = MenuItem.create();
        MenuItem source = MenuItem.create("Channel");
        source.key = "src";

        source.addChild(MenuItem.create("Selected channel").setIndex(0));
        source.addChild(MenuItem.create("Bus master").setIndex(1));

        MenuItem layerItem = MenuItem.create("Current layer");
        layerItem.key = "offset";
        layerItem = layerItem.setIndex(2);
        source.addChild(layerItem);
        // Offsets 0 to 31, each using its own number as the index.
        for (int i = 0; i < 32; i++) {
            layerItem.addChild(MenuItem.create("Offset " + i).setIndex(i));
        }
        root.addChild(source);
        MenuItem sof = MenuItem.create("Follow Sof", "sof");
        sof.mode = 0;
        root.addChild(sof);
        return root;
    }

    final class SelectListener implements ChangeListener {

        @Override
        public final void dataChanged(Object data, Object source, Object origin) {
            // Both selectionSource and offsetSource call this. In mode 2 the value passed in is
            // ignored and both sources are read again.
            selectChannel((Integer) data);
        }

        public final void selectChannel(Integer newValue) {
            if (mode == 1) {
                selectedIndex = -99;
                // The number is passed to getChannelAt with no range check here.
                selectedChannel = bank.getChannelAt(newValue);
            } else if (mode == 0) {
                selectedIndex = -99;
                // For example, with 8 channels a value of 8 or -1 gives no channel.
                if (newValue >= bank.channels.length || newValue < 0) {
                    selectedChannel = null;
                    update(true, true);
                    return;
                } else selectedChannel = bank.channels[newValue];
            } else if (mode == 2) {
                int index = offset;
                List<Item> list = context.getState().getCurrentLayer().getItems();
                // For example, offset 2 plus an offsetSource value of 3 selects item 5; if the
                // layer has only 5 items, the result is null.
                if (offsetSource != null) index = index + offsetSource.getValue();
                if (index < 0 || index >= list.size()) {
                    selectedChannel = null;
                    update(true, true);
                    return;
                }
                Item item = list.get(index);
                selectedIndex = item.getValue();
                selectedChannel = item.source;
            }
            // Every path through selectChannel ends with a full update, including those with no
            // channel.
            update(true, true);
        }
    }
}
