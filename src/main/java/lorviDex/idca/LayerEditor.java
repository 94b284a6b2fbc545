/*
 * An activity that edits one pipeline layer, chosen by layerId: initialize fetches the layer from
 * settings, builds a LayerContent screen once and shows it, and finish disposes that screen so the
 * next initialize rebuilds it. Menu keys add an IDCA channel and open IdcaChannelPage for it, add
 * a blank item, or reset the layer after a confirmation dialog. Renaming, resetting and removing
 * an item all rebuild the screen by calling finish and then initialize. LayerContent keeps one
 * ChannelStrip row per layer item and re-syncs the rows from the layer's add and remove callbacks.
 * ItemsPanel's ItemToggle bindings add or remove an item per mixer channel, and ItemNameLabel
 * turns an item's target key into a display name.
 */
package lorviDex.idca;

import lorviDex.activity.Activity2;
import lorviDex.binding2.AbstractBinding;
import lorviDex.binding2.FormattedStringBinding;
import lorviDex.channel13.ChannelStrip;
import lorviDex.channel13.ValueButton;
import lorviDex.util.FixedArrayList;
import lorviDex.widget.SimpleContainer;
import lorviDex.label.Label;
import lorviDex.layer.Layer;
import lorviDex.layer.LayerListener;
import lorviDex.node.Item;
import lorviDex.node.ItemFactory;
import lorviDex.node.NullItem;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.lists.GroupList;
import lorviDex.lists.ReorderList;
import lorviDex.menu4.MenuGroup;
import lorviDex.event.ParamBus;
import lorviDex.mixbus.MixBus;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.observe.ObservableValue;
import lorviDex.property.Property;
import lorviDex.runtime.FrameLoop;
import lorviDex.selectors.SignalListBase;
import lorviDex.binding3.ParameterSource;
import lorviDex.widgets.SizedWidget;
import lorviDex.config.ConfigGroup;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.Layout;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.PanelBuilder;
import lorviDex.util3.IndexMapper;
import lorviDex.util3.KeyedValue;

import java.util.ArrayList;
import java.util.List;

public final class LayerEditor
    extends Activity2
    implements ClickListener, IndexChangeListener
{

    /**
     * The layer being edited, fetched again from settings.pipeline on every initialize; the key
     * handlers and menu callbacks all act on it directly.
     */
    private Layer channels;
    /**
     * Screen built lazily by initialize; null means it must be built again, which finish arranges
     * by disposing and clearing it.
     */
    private LayerContent content;

    /**
     * Index of the layer in settings.pipeline; restored by loadState and written back by saveState
     * under the key "layerId".
     */
    public int layerId;

    /**
     * Constructor.
     */
    public LayerEditor(
        final FrameLoop frameLoop,
        final int layerId)
    {
        super(frameLoop, 20);
        this.layerId = layerId;
    }

    @Override
    public void loadState(
        final ConfigGroup properties)
    {
        // Keeps the constructor value when the stored config has no "layerId" entry.
        layerId = properties.getInt("layerId", layerId);
    }

    @Override
    public void initialize()
    {
        final ActivityNavigator nav = navigator;
        nav.showMessage("Layer Setup");
        nav.showError("Overview");

        // Capped at 32 and used only in the hint: a pipeline allowing 50 items shows "of 32",
        // while one allowing 16 shows "of 16".
        final int size = Math.min(settings.pipeline.maxItems, 32);
        channels = settings.pipeline.getLayer(layerId);

        // Built once per content lifetime, so calling initialize again without finish reuses the
        // existing screen and its bindings.
        if (content == null)
        {
            LayerContent layerContent = new LayerContent(nav, channels, this, this);
            content = layerContent;
            MixerBase mixer = settings.renderer;

            // The hint reads, for example, "Drag to change order\n3 of 32"; the %s follows
            // itemCount, which syncRows keeps equal to the layer's item count.
            layerContent.hint
                .bindText(new FormattedStringBinding()
                    .setFormatSources("Drag to change order\n%s of " + size, new Property[] { layerContent.itemCount }));

            // one toggle per mixer channel
            ItemsPanel panel = layerContent.itemsPanel;
            Layer group = layerContent.group;
            Property<Integer> mixSelection = layerContent.mixSelection;
            MixerBase panelMixer = settings.renderer;
            int length = panelMixer.channels.length;
            Property[] toggles = new Property[length];

            for (int i = 0; i < length; i++)
            {
                // Each ItemToggle is an inner instance of this panel bound to mixSelection, so its
                // checked state depends on both channel index i and the selected target key.
                toggles[i] = panel.new ItemToggle(group, i, panelMixer, mixSelection);
            }

            // The array length follows panelMixer.channels, so a mixer with 8 channels hands 8
            // toggles to the grid.
            panel.grid.updateStates(toggles);

            // Registers the content for onItemAdded and onItemRemoved; LayerContent.dispose clears
            // this listener again.
            layerContent.group.setListener(layerContent);

            // Cleared first so the list is not duplicated; it starts with the mixer channel at
            // mains.start under key -1, then gets each read-only slot in mixer order.
            layerContent.menuItems.clear();
            layerContent.menuItems.add(
                KeyedValue.of(mixer.channels[mixer.model.mains.start], -1));

            for (KeyedValue source : mixer.slots)
            {
                if (((ParameterSource) source.value).isReadOnly())
                {
                    layerContent.menuItems.add(source);
                }
            }

            // Capacity is one more than menuItems to hold the leading "Any" entry, whose key -99
            // is also mixSelection's initial value.
            FixedArrayList targets =
                new FixedArrayList<>(KeyedValue.class, layerContent.menuItems.size() + 1);
            targets.add(KeyedValue.of("Any", -99));

            for (KeyedValue<ParameterSource> source : layerContent.menuItems)
            {
                // Each option carries the resolved display name under the same key as its menu
                // entry.
                targets.add(KeyedValue.of(source.value.getName().resolve(), source.key));
            }
            layerContent.signalList.bindOptions(
                layerContent.mixSelection,
                (KeyedValue[]) targets.items);
            // Fills rows for the items already in the layer; the layer listener only reports later
            // additions and removals.
            layerContent.syncRows();
        }
        // Runs on every initialize, whether the screen was just built or reused.
        nav.showScreen(content);
    }

    @Override
    public void buildMenu(
        final MenuGroup menu)
    {
        // The ids given here, 8, 6 and 17, are the key values that consumeKey handles.
        MenuGroup add = menu.addChildEntry("Add", 19);
        add.addEntry(8, "IDCA", -1, 2);
        add.addEntry(6, "Blank Element", -1, 2);
        menu.addEntry(17, "Reset", 5, 0);
    }

    @Override
    public void finish()
    {
        if (content != null)
        {
            content.dispose();
            content = null;
        }
    }

    @Override
    public void saveState(
        final ConfigGroup properties)
    {
        properties.putInt("layerId", layerId);
    }

    @Override
    public boolean consumeKey(
        final int key)
    {
        // Only the Yes button runs resetLayer; No closes the dialog with no callback.
        if (key == 17)
        {
            DialogPanel dialog = new DialogPanel(navigator);
            dialog.setTitle("Reset layer");
            dialog.setMessage(
                "This will remove all items from this layer.\nContinue?");
            dialog.setOkButton("Yes", (id) -> resetLayer(id));
            dialog.setCancelButton("No", null);
            dialog.attachRows();
            return true;
        }

        // Adds a new MixBus on the renderer's level source and opens its page at once, using the
        // id that addChannel returned.
        if (key == 8)
        {
            MixBus bus = new MixBus(settings.renderer.levelSource);
            int channelId = channels.addChannel(bus);
            IdcaChannelPage page = new IdcaChannelPage(context, layerId);
            page.channelId = channelId;
            navigator.show(page);
            return true;
        }

        // Adds a blank item only if the layer has room, and otherwise only shows a notice; the key
        // counts as consumed either way, also when channels is null.
        if (key == 6)
        {
            if (channels != null)
            {
                if (channels.hasRoom())
                {
                    channels.addItem(new NullItem());
                }
                else
                {
                    ParamBus.notify("Channel limit reached", 0);
                }
            }
            return true;
        }

        // Any other key is left to the caller.
        return false;
    }

    /**
     * @param id Button ID.
     */
    private void resetLayer(
        final int id)
    {
        // Clearing and then rebuilding through finish and initialize drops every row and binding
        // tied to the old items; the button id is not used.
        channels.clearItems();
        finish();
        initialize();
    }

    /**
     * Removes a layer item.
     *
     * @param index Item index.
     */
    private void removeItem(
        final int index)
    {
        // After the item at index is removed from the raw list, the screen is disposed and rebuilt
        // so the rows and the count match the list.
        channels.getItems().remove(index);
        finish();
        initialize();
    }

    @Override
    public void onClick(
        final int id)
    {
        // Any click opens a text prompt filled with the current layer name, since the id is not
        // checked; renameLayer receives the entered text.
        PanelBuilder builder = new PanelBuilder(
            navigator,
            navigator.host.game);
        builder.addItem(20);
        builder.title = "Layer name";
        builder.message = channels.getName();
        builder.subtitle = "Enter a new layer name";
        builder.build((n) -> renameLayer(n));
    }

    /**
     * @param name New layer name.
     */
    private boolean renameLayer(
        final String name)
    {
        // A rebuild is needed because the name button takes its label from the layer only in the
        // LayerContent constructor; returning true accepts the input.
        channels.setName(name);
        finish();
        initialize();
        return true;
    }

    @Override
    public void onIndexChanged(
        final int index)
    {
        // Out-of-range indexes such as -1 are ignored before any item lookup.
        if (index < 0 || index >= channels.size()) return;
        ButtonListPanel panel = new ButtonListPanel(navigator);
        panel.setTitle(channels.getItemName(index));

        // Items with a source get Edit and Delete, while blank items get only Delete, so choice 0
        // means different things for the two kinds.
        String[] items = channels.getItems().get(index).hasSource()
            ? new String[] { "Edit", "Delete" }
            : new String[] { "Delete" };

        panel.setOptions(items, (choice) -> onItemMenuChoice(index, choice));
        panel.attachRows();
    }

    private void onItemMenuChoice(
        final int itemIndex,
        final int choiceIndex)
    {
        Item item = channels.getItems().get(itemIndex);
        // Choice indexes follow the option arrays from onIndexChanged: with a source, 0 opens
        // IdcaChannelPage for the item's id and any other choice removes the item; without one,
        // only 0 (Delete) removes it.
        if (item.hasSource())
        {
            if (choiceIndex == 0)
            {
                IdcaChannelPage page = new IdcaChannelPage(context, layerId);
                page.channelId = channels.getItems().get(itemIndex).id;
                navigator.show(page);
            }
            else
            {
                removeItem(itemIndex);
            }
        }
        else
        {
            if (choiceIndex == 0)
            {
                removeItem(itemIndex);
            }
        }
    }

    @Override
    public int defaultMode()
    {
        return 0;
    }

    /**
     * Screen for one layer, with three rows. The top row holds the name button and the target mix
     * list, the centre holds the items grid, and the bottom holds the hint and a reorderable row
     * of ChannelStrips that mirrors the layer's items.
     */
    static final class LayerContent
        extends SimpleContainer
        implements ChangeListener, LayerListener, ScrollPositionListener
    {
        /**
         * One strip per layer item, kept the same length as the item list by syncRows; strip i
         * shows item i.
         */
        private final List<ChannelStrip> rows =
            new ArrayList<>();

        final ItemsPanel itemsPanel;
        private final Panel title;
        final SignalListBase signalList;
        private final Label targetLabel;
        final Label hint;
        /**
         * Selected target mix key; starts at -99, the key of the "Any" option.
         */
        final Property<Integer> mixSelection;
        /**
         * Layer item count that feeds the hint text.
         */
        final Property<Integer> itemCount;
        /**
         * The main channel plus the read-only slots, filled by LayerEditor.initialize; each
         * ItemNameLabel copies it when a row is synced.
         */
        final List<KeyedValue<ParameterSource>> menuItems;

        final Layer group;

        /**
         * Built with this content as its second argument and given the IndexChangeListener passed
         * in, which in LayerEditor opens the item menu.
         */
        private final ReorderList layerNameRow;
        private final Label nameLabel;
        private final ValueButton toggle;

        /**
         * Constructor.
         */
        public LayerContent(
            final ActivityNavigator nav,
            final Layer group,
            final IndexChangeListener changeListener,
            final ClickListener clickListener)
        {
            super(nav);

            itemsPanel = new ItemsPanel(nav);
            title = new Panel(nav);
            signalList = new SignalListBase(nav);
            targetLabel = new Label(nav, "Target Mix:");
            hint = new Label(nav, "");
            mixSelection = BaseProperty.createValue(Integer.valueOf(-99));
            itemCount = BaseProperty.createValue(Integer.valueOf(0));
            menuItems = new ArrayList<KeyedValue<ParameterSource>>();

            this.group = group;
            // Seeds the count from the layer so the hint has a number before the first syncRows.
            itemCount.setValue(Integer.valueOf(group.size()), this);

            layerNameRow = new ReorderList(nav, this);
            layerNameRow.listener = changeListener;

            nameLabel = new Label(nav, "Name:");
            toggle = new ValueButton(nav, group.getName(), 0);
            toggle.clickListener = clickListener;

            addChild(title);
            addChild(toggle);
            addChild(nameLabel);
            addChild(layerNameRow);
            addChild(hint);
            addChild(itemsPanel);
            addChild(signalList);
            addChild(targetLabel);
            // Every later change to mixSelection is passed to dataChanged.
            mixSelection.addListener(this);
        }

        @Override
        public void dispose()
        {
            // Detaches from the layer first, so layer changes after disposal no longer reach
            // syncRows.
            group.setListener((LayerListener)null);
            super.dispose();
        }

        @Override
        public void showOff()
        {
            // Builds the whole layout anew on each call and applies it to this container's current
            // bounds.
            ConstraintLayout frame = new ConstraintLayout(Layout.gap);

            LinearLayout topRow = new SpreadLayout(0, Layout.gap);
            topRow.addChild(nameLabel);
            topRow.addChild(toggle);
            topRow.addChild(new SizedWidget(navigator));
            topRow.addChild(targetLabel);
            topRow.addChild(signalList);
            frame.setTop(topRow.asLayout());

            ScaffoldLayout body = new ScaffoldLayout(null, title, itemsPanel);

            frame.center = body.asLayout();
            // The reorder row is 1.5 row heights tall; for example, a rowHeight of 40 gives 60.
            layerNameRow.setHeight(Layout.rowHeight * 1.5f);
            hint.setWidth(this.width);
            LinearLayout bottomRow = new LinearLayout2(0, Layout.gap);
            bottomRow.crossAlign = 1;
            bottomRow.addChild(hint);
            bottomRow.addChild(layerNameRow);
            frame.setBottom(bottomRow.asLayout());
            frame.onBounds(
                this.x,
                this.y,
                this.width,
                this.height);
        }

        @Override
        public void onScroll(
            final int currentPos,
            final int newPos)
        {
            // Equal positions mean nothing moved, so the layer is left untouched.
            if (currentPos != newPos)
            {
                group.moveItem(currentPos, newPos);
            }
        }

        @Override
        public void onItemAdded()
        {
            syncRows();
        }

        @Override
        public void onItemRemoved()
        {
            syncRows();
        }

        /** Synchronizes the row controls with the layer items. */
        synchronized void syncRows()
        {
            int size = group.getItems().size();
            itemCount.setValue(Integer.valueOf(size), this);
            // delta is how many strips to add or drop: 5 items and 3 strips give 2 new strips,
            // while 2 items and 3 strips give -1 and the first strip is removed.
            int delta = size - rows.size();

            if (delta > 0)
            {
                for (int i = 0; i < delta; i++)
                {
                    ChannelStrip row = new ChannelStrip(navigator);
                    rows.add(row);
                }
            }

            if (delta < 0)
            {
                for (; delta < 0; delta++)
                {
                    // Strips are dropped from the front; every remaining strip is rebound below,
                    // so which ones go makes no difference.
                    rows.remove(0);
                }
            }

            // The reorder row's children are replaced wholesale by the current strips.
            layerNameRow.children.clear();
            layerNameRow.children.addAll(rows);
            MixerBase mixer = session.renderer;

            for (int i = 0; i < rows.size(); i++)
            {
                ChannelStrip control = rows.get(i);
                // Each strip is disposed before it is rebound, dropping whatever it was bound to
                // in the previous sync.
                control.dispose();
                Item item = group.getItems().get(i);

                // Items without a source show the fixed text "Blank"; the others bind to their
                // source and show its name above the target name, for example "Gain\nAny" for an
                // item value of -99.
                if (item.source == null)
                {
                    control.setLabelText("Blank");
                }
                else
                {
                    control.bind(item.source, mixer);
                    control
                        .bindLabel(new FormattedStringBinding()
                            .setFormatSources(
                                "%s\n%s",
                                new Property[] {
                                    item.source.getName(),
                                    new ItemNameLabel(item.value, menuItems) }));
                }
            }

            // Layout is redone only once the container has a width, so a sync before the first
            // layout skips it.
            if (width > 0)
            {
                showOff();
            }
        }

        /** Only the "Any" target mix is allowed; any other choice is reset. */
        @Override
        public void dataChanged(
            final Object source,
            final Object newValue,
            final Object oldValue)
        {
            int index = ( (Integer) source ).intValue();
            if (index != -99)
            {
                ParamBus.notify("Only available in pro version", 0);
                mixSelection.setValue(Integer.valueOf(-99), this);
            }
        }
    }

    /**
     * Container holding only the GroupList grid, which fills the panel's bounds on each layout.
     */
    static final class ItemsPanel
        extends SimpleContainer
    {
        final GroupList grid;

        /**
         * Constructor.
         */
        public ItemsPanel(
            final ActivityNavigator nav)
        {
            super(nav);
            grid = new GroupList(navigator, session.renderer);
            addChild(grid);
            position.width = -1;
            position.height = -1;
        }

        @Override
        public void showOff()
        {
            grid.onBounds(x, y, width, height);
        }

        /**
         * Boolean binding on mixSelection for one mixer channel: it is true when the layer holds
         * an item for that channel and the selected target key.
         */
        final class ItemToggle
            extends AbstractBinding
        {

            private final Layer channels;
            private final int index;
            private final MixerBase<?> effect;

            @Override
            public Object getValue()
            {
                // Looked up on every read, so the result follows the current target key without
                // caching.
                return channels.findItem(index, ((Integer) source.getValue()).intValue()) != null;
            }

            @Override
            public void setValue(
                final Object value1,
                final Object value2)
            {
                boolean selected = ( (Boolean) value1 ).booleanValue();

                // Checking adds an item built from the channel index, the mixer and the target
                // key; if the layer is full, only a notice appears and listeners are not told.
                // Unchecking removes the matching item.
                if (selected)
                {
                    if (!channels.hasRoom())
                    {
                        ParamBus.notify("Channel limit reached", 0);
                        return;
                    }

                    channels
                        .addItem(
                            ItemFactory
                                .createFromArray(
                                    index,
                                    effect,
                                    ((Integer) source.getValue()).intValue()));
                    notifyListeners(value2, this);
                }
                else
                {
                    channels.removeItem(index, ((Integer) source.getValue()).intValue());
                    notifyListeners(value2, this);
                }
            }

            /**
             * Constructor.
             */
            ItemToggle(
                final Layer channel,
                final int itemIndex,
                final MixerBase<?> mixerEffect,
                final Property<Integer> channelProperty)
            {
                super(channelProperty);
                channels = channel;
                index = itemIndex;
                effect = mixerEffect;
            }

        }
    }

    /**
     * Read-only string binding that gives the display name of a target key: fixed text for -99 and
     * -100, otherwise the name of the menu entry that the key maps to.
     */
    static final class ItemNameLabel
        extends AbstractBinding
    {

        private Property<String> nameSource;

        /**
         * Maps a key to its position in items; set once from the array copied in the constructor.
         */
        protected final IndexMapper selector =
            new IndexMapper();

        private final KeyedValue<ParameterSource>[] items;
        private final int itemIndex;

        /**
         * Constructor.
         */
        public ItemNameLabel(
            final int index,
            final List<KeyedValue<ParameterSource>> channelList)
        {
            super(null);
            itemIndex = index;
            // Copies the list, so entries added to menuItems later are not seen by this label.
            items = channelList.toArray(new KeyedValue[0]);
            selector.setKeys(items);
        }

        /**
         * Writes are ignored; this binding only produces values.
         */
        @Override
        public void setValue(
            final Object previousValue,
            final Object newValue)
        {
        }

        @Override
        public void subscribeToSource()
        {
            if (nameSource != null)
            {
                nameSource.addListener(this);
            }
        }

        @Override
        public void unsubscribeFromSource()
        {
            if (nameSource != null)
            {
                nameSource.removeListener(this);
            }
        }

        @Override
        public Object getValue()
        {
            if (itemIndex == -99) return "Any";

            if (itemIndex == -100) return "None";

            // Maps the key to an array position and takes that entry's name property, whose
            // current value is returned below.
            int index = selector.mapToIndex(itemIndex);
            nameSource = items[index].value.getName();
            // re-register on the new name source while someone is listening
            if (this.listeners.size() > 0)
            {
                unsubscribeFromSource();
                subscribeToSource();
            }
            return nameSource.getValue();
        }
    }
}
