/*
 * An activity that edits the action list bound to one widget, found through itemKey, classIndex
 * and uiIndex in settings.listeners. initialize looks the widget up again and binds an ActionPanel
 * to it, with this activity as click, index and scroll listener. Clicks open an ActionEditor, an
 * index change opens an Edit/Delete menu handled by ItemMenu, and scrolls reorder the actions. The
 * three lookup values are kept across restarts under "prKy", "clI" and "uiIndex".
 */
package lorviDex.layout4;

import lorviDex.action.Action;
import lorviDex.action.ActionEditor;
import lorviDex.activity.Activity2;
import lorviDex.settings6.ActionPanel;
import lorviDex.event.ParamBus;
import lorviDex.editor.ActivityNavigator;
import lorviDex.runtime.FrameLoop;
import lorviDex.config.ConfigGroup;
import lorviDex.mn.ClickListener;
import lorviDex.mn.IndexChangeListener;
import lorviDex.mn.ScrollPositionListener;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.util3.ListUtils;
import lorviDex.widgets2.Widget;
import lorviDex.widgets2.WidgetProvider;

public final class CustomUiEditor
    extends Activity2
    implements ClickListener, IndexChangeListener, ScrollPositionListener
{

    /**
     * Provider from the last initialize; its name is passed to ActionEditor as the id.
     */
    private WidgetProvider uiSource;
    Widget uiItem;
    ActionPanel uiEditor;
    private int uiIndex;
    private int classIndex;
    private String itemKey;

    /**
     * Constructor.
     */
    public CustomUiEditor(
        final FrameLoop frameLoop,
        final String itemKey,
        final int classIndex,
        final int uiIndex)
    {
        super(frameLoop, 33);

        this.itemKey = itemKey;
        this.classIndex = classIndex;
        this.uiIndex = uiIndex;
    }

    @Override
    public void loadState(
        final ConfigGroup properties)
    {
        itemKey = properties.getString("prKy", itemKey);
        classIndex = properties.getInt("clI", classIndex);
        uiIndex = properties.getInt("uiIndex", uiIndex);
    }

    @Override
    public void initialize()
    {
        ActivityNavigator nav = navigator;
        nav.showMessage("Custom UI");
        nav.showError("Edit");
        WidgetProvider provider =
            uiSource = settings.listeners.find(itemKey).getProvider(classIndex);
        uiItem = provider.getWidget(uiIndex);

        // The editor is created only when none exists. Each initialize rebinds it to a widget looked up again
        // from the store.
        if (uiEditor == null)
        {
            uiEditor = uiItem.createView(navigator);
        }

        uiEditor.bind(uiItem, this, this, this);
        nav.showScreen(uiEditor);
    }

    @Override
    public void finish()
    {
        if (uiEditor != null)
        {
            uiEditor.dispose();
            uiEditor = null;
        }
    }

    @Override
    public void saveState(
        final ConfigGroup properties)
    {
        properties.putString("prKy", itemKey);
        properties.putInt("clI", classIndex);
        properties.putInt("uiIndex", uiIndex);
    }

    @Override
    public void onClick(
        final int index)
    {
        // index -1 adds a new action
        if (index == -1)
        {
            // Adding is refused once the count would exceed getDefaultHeight: with a limit of 2
            // and 2 actions present, 3 > 2 and only a notice appears.
            if (uiItem.getBindings().size() + 1 > uiItem.getDefaultHeight())
            {
                ParamBus
                    .notify(
                        "Only " + uiItem.getDefaultHeight() + " action(s) supported",
                        0);
                return;
            }
        }

        // For -1 and existing indexes alike, an ActionEditor opens with createMode false and the
        // widget's minimum width and height.
        String uid = uiSource.getName();
        ActionEditor actionEditor =
            new ActionEditor(
                context,
                uid,
                uiIndex,
                index,
                uiItem.getMinWidth(),
                uiItem.getMinHeight());
        actionEditor.createMode = false;
        navigator.show(actionEditor);
    }

    @Override
    public void onIndexChanged(
        final int index)
    {
        // Builds a two-choice menu for the action at index; ItemMenu keeps that index for the
        // choice callback.
        Action item = uiItem.getBindings().getLayer(index);
        ItemMenu listener = new ItemMenu(index);
        ButtonListPanel pp =
            new ButtonListPanel(
                navigator,
                item.getName(),
                new String[] { "Edit", "Delete" },
                listener);
        pp.attachRows();
    }

    @Override
    public void onScroll(
        final int currentPosition,
        final int delta)
    {
        // Leaves the reordering of the widget's bindings to ListUtils, passing both positions as
        // received.
        ListUtils.moveItem(uiItem.getBindings(), currentPosition, delta);
    }

    @Override
    public int defaultMode()
    {
        return 0;
    }

    /**
     * Choice 0 reuses the outer onClick with the remembered action index, so editing goes through
     * the same ActionEditor path. Choice 1 removes the action, releases and detaches it, then
     * repopulates the editor from the widget.
     */
    final class ItemMenu
        implements ClickListener
    {

        private final int index;

        /**
         * Constructor.
         */
        ItemMenu(
            final int index)
        {
            this.index = index;
        }

        @Override
        public void onClick(
            final int index)
        {
            if (index == 0)
            {
                CustomUiEditor.this.onClick(this.index);
            }
            else if (index == 1)
            {
                Action deleted =
                    CustomUiEditor.this.uiItem.getBindings().remove(this.index);
                deleted.release();
                deleted.detach();
                CustomUiEditor.this.uiEditor.populate(CustomUiEditor.this.uiItem);
            }
        }

    }
}
