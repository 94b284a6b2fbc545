/*
 * Lists saved settings entries with one column per profile, marked where an entry covers that
 * profile, and lets the user load, overwrite, share or delete an entry or save a new one.
 * selectedIds is the shared scope: the profile check boxes are bound to it, and the save, load and
 * scoped-delete listeners pass it to settings.transport. initialize builds, fills and shows the
 * table, then registers this activity as the transport's change listener so that onChanged
 * rebuilds the rows. finish unregisters the listener, disposes the table and clears the selection.
 * Submenus, row buttons and dialogs all route actions to handleAction by id.
 */
package lorviDex.appsettings;

import lorviDex.binding2.ListMembershipBinding;
import lorviDex.channel13.CheckBox;
import lorviDex.clickable.ClickableView;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.DialogPanel;
import lorviDex.ui2.PanelBuilder;
import lorviDex.runtime.FrameLoop;
import lorviDex.ld.InputValidator;
import lorviDex.label.Label;
import lorviDex.layout3.AlignLayout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.ScaffoldLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.menu4.MenuGroup;
import lorviDex.channel11.Module;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.settings4.BatchSettingException;
import lorviDex.settings4.ChangeListener;
import lorviDex.settings4.Identity;
import lorviDex.settings4.SettingEntry;
import lorviDex.settings4.SettingsManager;
import lorviDex.settings4.SettingsMeta;
import lorviDex.sharing.SharedItemManager;
import lorviDex.table.ColumnSpec;
import lorviDex.table.DataTable;
import lorviDex.table.HighlightTable;
import lorviDex.table.TableListener;
import lorviDex.table.TableRow;
import lorviDex.tabledata.RowActionListener;
import lorviDex.rows.RowList;
import lorviDex.tablerow.ActionTableRow;
import lorviDex.mn.ClickListener;
import lorviDex.mn.Layout;
import lorviDex.toggles.CheckBoxView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays list of settings.
 * Users can create, delete and load settings.
 */

public final class SettingsSaveLoad extends lorviDex.activity.Activity2 implements lorviDex.settings4.ChangeListener, TableListener, RowActionListener {
    /**
     * Profile ids in scope. It is filled with every profile id on initialize when empty, edited
     * through the check boxes, pruned of excluded ids by deleteSettings, and cleared in finish.
     */
    public final List<Integer> selectedIds = new ArrayList<>();
    /**
     * handleAction switches on these ids, so the array order only sets the display order; Share is
     * id 3 and Delete is id 2.
     */
    private final MenuGroup[] rowActions = {
            new MenuGroup(0, "Load", 9, 0),
            new MenuGroup(1, "Save", 3, 0),
            new MenuGroup(3, "Share", 37, 0),
            new MenuGroup(2, "Delete", 14, 0)
    };
    private SettingsTable settingsTable;
    SharedItemManager sharing;

    static final class SettingsTable extends lorviDex.widget.SimpleContainer {
        private final DataTable<lorviDex.rows.TableRow<SettingsMeta>> grid = new HighlightTable<>(navigator);
        private final Label scopeLabel = new lorviDex.label.Label(navigator, "Scope");
        private final Panel header = new Panel(navigator);
        private final ClickableView<CheckBoxView> communitySelector;
        /**
         * Profile order fixes both the grid's column order and the order of profileColumns, and
         * setSettings relies on the two matching index for index.
         */
        private final List<Identity> profiles;
        private final CheckBox[] profileColumns;

        public SettingsTable(ActivityNavigator navigator, MenuGroup[] rowActions, List<Identity> profiles, ClickListener navListener, RowActionListener<lorviDex.rows.TableRow<SettingsMeta>> listener) {
            super(navigator);
            communitySelector = new ClickableView<>(navigator, new lorviDex.toggles.CheckBoxView(navigator, 37, "Community"), 0);
            this.profiles = profiles;
            communitySelector.clickListener = navListener;
            // One column for the name, one per profile, and one for actions. With two profiles the
            // array has four slots: indices 1 and 2 hold the profiles and index 3 holds Actions.
            ColumnSpec[] columnSpecs = new ColumnSpec[profiles.size() + 2];
            columnSpecs[0] = new ColumnSpec("Name", true, 0.8F);

            for (int i = 0; i < profiles.size(); i++) {
                columnSpecs[i + 1] = new ColumnSpec(profiles.get(i).name, true, 0.25F);
            }
            columnSpecs[columnSpecs.length - 1] = new ColumnSpec("Actions", false, 0.8F);
            grid.setColumns(columnSpecs);
            // Each row is an ActionTableRow carrying rowActions, and its action events go to
            // listener, which is the activity's onItemAction.
            grid.rowFactory = (e, viewId, columns) -> createGrid(rowActions, listener, e, viewId, columns);
            addChild(header);
            addChild(grid);
            addChild(scopeLabel);
            addChild(communitySelector);

            profileColumns = new CheckBox[profiles.size()];
            for (int i = 0; i < profileColumns.length; i++) {
                Identity identity = profiles.get(i);
                CheckBox columnView = new CheckBox(navigator, identity.name);
                columnView.value3 = identity.id;
                profileColumns[i] = columnView;
                addChild(columnView);
            }
        }

        private static TableRow createGrid(MenuGroup[] rowActions, RowActionListener listener, ActivityNavigator e, int viewId, ColumnSpec[] columns) {
            ActionTableRow<SettingsMeta> res = new ActionTableRow<>(e, viewId, columns, rowActions);
            res.listener = listener;
            return res;
        }

        /**
         * Runs on every refresh: it rebinds each box to selectedProfiles, rebuilds all rows and
         * lays out again. The list passed in is the activity's live selectedIds, so the boxes and
         * the listeners share one list.
         */
        public void setSettings(List<SettingsMeta> settings, List<Integer> selectedProfiles, TableListener<lorviDex.rows.TableRow<SettingsMeta>> listener) {
            grid.listener = listener;
            int scopes = profileColumns.length;
            for (int i = 0; i < scopes; i++) {
                CheckBox box = profileColumns[i];
                box.bindState(new ListMembershipBinding(selectedProfiles, profiles.get(i).id));
            }
            RowList<SettingsMeta> items = new RowList<>();
            for (int i = 0; i < settings.size(); i++) {
                SettingsMeta id = settings.get(i);
                // Slots mirror the columns: the name, then "X" for each profile id in the entry's
                // scopes, and the Actions slot gets no text. Example: profiles with ids 1 and 2
                // and an entry scoped only to 2 give {name, "", "X", null}.
                String[] texts = new String[2 + scopes];
                texts[0] = id.name;
                for (int j = 0; j < scopes; j++) {
                    texts[j + 1] = id.scopes.contains(profiles.get(j).id) ? "X" : "";
                }
                items.add(id, texts);
            }
            grid.setProvider(items);
            showOff();
        }

        @Override
        public void showOff() {
            // The top bar holds the scope label, header and spread profile boxes on the left and
            // the Community selector on the right, at one row plus padding high; the grid takes
            // the remaining center.
            ConstraintLayout grid1 = new ConstraintLayout(Layout.spacing);
            ConstraintLayout grid2 = new ConstraintLayout(Layout.spacing);
            LinearLayout scopeSelector = new SpreadLayout(0, Layout.spacing);
            for (CheckBox box : profileColumns) {
                scopeSelector.addChild(box);
            }

            grid2.setLeft(new ScaffoldLayout(scopeLabel, header, scopeSelector.asLayout()).asLayout());
            LinearLayout r = new SpreadLayout(0, 0);
            r.addChild(communitySelector);
            grid2.setRight(r.asLayout());
            grid2.setHeight(Layout.rowHeight + Layout.padding);
            grid1.setTop(new AlignLayout(grid2));
            grid1.center = grid;
            grid1.asLayout().onBounds(x, y, width, height);
        }
    }

    @Override
    public void onItemClick(int index, Object item) {
        // A click opens a submenu of the same rowActions titled with the entry name, and the
        // chosen id goes through onRowAction to handleAction.
        lorviDex.rows.TableRow<SettingsMeta> meta = (lorviDex.rows.TableRow<SettingsMeta>) item;
        SettingsMeta setting = meta.item;
        lorviDex.menu4.SubMenu menu = lorviDex.menu4.SubMenu.createSubMenu(navigator, setting.name, rowActions, (viewId) -> {
            onRowAction(setting, viewId);
        });
        menu.attachRows();
    }

    @Override
    public void onItemSelected(int index, Object item) {
        // Selecting a row is a shortcut for Load and still asks for confirmation.
        confirmLoad(((lorviDex.rows.TableRow<SettingsMeta>) item).item);
    }

    @Override
    public void onItemAction(int action, Object item) {
        handleAction(action, ((lorviDex.rows.TableRow<SettingsMeta>) item).item);
    }

    final class SaveSettingsListener implements ClickListener {
        private final String settingsName;

        SaveSettingsListener(String name) {
            settingsName = name;
        }

        @Override
        public void onClick(int button) {
            // settings here is the activity's inherited field; the renderer's environment is
            // passed to transport.create along with the name and the selected profiles.
            Module modules = settings.renderer.getEnvironment();
            try {
                settings.transport.create(settingsName, selectedIds, modules);
            } catch (IOException e) {
                DialogPanel.createErrorDialog(navigator, "Save failed", e.getMessage()).attachRows();
                return;
            }
            refreshTable();
        }
    }

    final class LoadSettingsListener implements ClickListener {
        private final SettingsMeta settings;

        LoadSettingsListener(SettingsMeta settings0) {
            settings = settings0;
        }

        @Override
        public void onClick(int button) {
            try {
                // The outer class is named because this listener's own settings field, the entry
                // to load, shadows the activity's field.
                SettingsSaveLoad.this.settings.transport.loadAll(settings.folder, selectedIds, null);
            } catch (Exception e) {
                DialogPanel.createErrorDialog(navigator, "Load failed", e.getMessage()).attachRows();
            }
        }
    }

    final class DeleteSettingsListener implements ClickListener {
        private final SettingsMeta settings;
        private final boolean scoped;

        DeleteSettingsListener(SettingsMeta settings0, boolean scoped0) {
            settings = settings0;
            scoped = scoped0;
        }

        @Override
        public void onClick(int button) {
            try {
                // Scoped deletes only the selected profiles' files; otherwise the whole folder is
                // removed.
                if (scoped) {
                    deleteSettings(SettingsSaveLoad.this.settings.transport, settings.folder, selectedIds);
                } else {
                    SettingsManager.deleteFolder(settings.folder);
                }

            } catch (IOException e) {
                DialogPanel.createErrorDialog(navigator, "Delete failed", e.getMessage()).attachRows();
                return;
            }
            refreshTable();
        }
    }

    /**
     * A null profile list removes the whole folder. Otherwise the folder must exist as a
     * directory, or the IOException is shown by the caller as "Delete failed".
     */
    private void deleteSettings(SettingsManager manager, File folder, List<Integer> profiles) throws IOException {
        if (profiles == null) {
            SettingsManager.deleteFolder(folder);
            return;
        }

        if (!folder.exists() || !folder.isDirectory()) {
            throw new IOException("Settings not found");
        }

        // excluded ids are dropped from the selection before deleting
        profiles.removeAll(manager.excludedIds);

        // The removeAll above edits the caller's list, which is selectedIds, so excluded profiles
        // also leave the shared selection.
        for (Integer id : profiles) {
            SettingEntry info = manager.settings.get(id);
            // Each profile maps to one file in the folder, named by its SettingEntry; files that
            // are already missing are skipped.
            File file = new File(folder, info.getFileName());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Given to SettingsTable as the Community selector's click handler.
     */
    final class NavigateListener implements ClickListener {

        // navigate to shared items
        @Override
        public void onClick(int button) {
            sharing.loadSharedItems();
        }
    }

    public SettingsSaveLoad(FrameLoop navigator) {
        super(navigator, 18);
    }

    @Override
    public void onColumnAction(int column, int action) {

    }

    @Override
    public void buildMenu(MenuGroup menu) {
        menu.addEntry(1, "New", 19, 0);
        menu.addEntry(2, "Import", 12, 0);
    }

    @Override
    public boolean consumeKey(int commandId) {
        // Command ids 1 and 2 match the "New" and "Import" entries added in buildMenu.
        if (commandId == 1) {
            // Builds an input form; submitting it calls saveSettingsNamed with the entered name.
            PanelBuilder builder = new PanelBuilder(navigator, handler);
            InputValidator[] inputs = SettingsManager.getRequirements();
            // only the first requirement is offered
            for (int i = 0; i < 1; i++) {
                InputValidator input = inputs[0];
                builder.addItemWidget(input);
            }
            builder.title = "Save Settings";
            builder.build(this::saveSettingsNamed);
            return true;
        }
        else if (commandId == 2) {
            handler.reset();
            return true;
        }
        // Ids 1 and 2 are consumed; any other id returns false.
        return false;
    }

    /**
     * Saves current settings with the provided name.
     * @param name Settings name
     * @return Always true
     */

    private boolean saveSettingsNamed(String name) {
        // Calls the listener directly, so a new name is saved without the overwrite confirmation;
        // on success the listener also refreshes the table.
        SaveSettingsListener saveListener = new SaveSettingsListener(name);
        saveListener.onClick(0);
        return true;
    }

    @Override
    public void initialize() {
        sharing = new SharedItemManager(navigator, context);
        navigator.showMessage("App Settings");
        navigator.showError("Save/Load");

        // Because finish clears the selection, each start selects every profile id known to the
        // transport.
        if (selectedIds.size() == 0) {
            selectedIds.addAll(settings.transport.settings.keySet());
        }
        SettingsManager manager = settings.transport;
        // Columns follow the iteration order of the transport's settings map.
        List<Identity> profiles = new ArrayList<>(manager.settings.size());
        for (SettingEntry entry : manager.settings.values()) {
            profiles.add(entry.getInfo());
        }
        // The table must exist before refreshTable calls setSettings on it, and the change
        // listener is registered only after the first fill.
        settingsTable = new SettingsTable(navigator, rowActions, profiles, new NavigateListener(), this);
        refreshTable();
        navigator.showScreen(settingsTable);
        settings.transport.setListener(this);
    }

    @Override
    public void finish() {
        if (settings != null) {
            // Unregistering first keeps change events away from a table that is about to be
            // disposed.
            settings.transport.setListener((ChangeListener) null);
        }
        if (settingsTable != null) {
            settingsTable.dispose();
        }
        selectedIds.clear();
    }

    @Override
    public void onChanged() {
        refreshTable();
    }

    /**
     * Queries settings from sources and updates the table.
     */

    void refreshTable() {
        // Re-queries the entries on every call; it runs on change events and after a successful
        // save or delete.
        List<SettingsMeta> settings1 = settings.transport.listSettings();
        settingsTable.setSettings(settings1, selectedIds, this);
    }

    private void onRowAction(SettingsMeta setting, int viewId) {
        handleAction(viewId, setting);
    }

    private void confirmLoad(SettingsMeta setting) {
        String message = "Load settings " + setting.name + "?";
        DialogPanel dialog = new DialogPanel(navigator, message);
        dialog.setTitle("Load settings");
        dialog.setOkButton("Yes", new LoadSettingsListener(setting));
        dialog.setCancelButton("No", null);
        dialog.attachRows();
    }

    /**
     * Ids outside 0 to 3 fall through the switch and do nothing.
     */
    private void handleAction(int actionId, SettingsMeta meta) {
        switch (actionId) {
            case 0: confirmLoad(meta); break;
            case 1: {
                // overwrite existing
                String message = "Overwrite settings " + meta.name + "?";
                DialogPanel dialog = new DialogPanel(navigator, message);
                dialog.setTitle("Save settings");
                // Overwriting reuses the entry's name with the current selectedIds, the same path
                // as saving a new name.
                dialog.setOkButton("Yes", new SaveSettingsListener(meta.name));
                dialog.setCancelButton("No", null);
                dialog.attachRows();
                break;
            }
            case 3: {
                // share (Community/local)
                ButtonListPanel dialog = new ButtonListPanel(navigator, "Share setting", new String[]{"MS Community", "Locally"}, id -> shareSetting(meta, id));
                dialog.attachRows();
                break;
            }
            case 2: {
                // delete (all/scoped)
                String message = "Delete all settings in '" + meta.name + "' or only scoped?";
                DialogPanel dialog = new DialogPanel(navigator, message);
                dialog.setTitle("Delete settings");
                dialog.setOkButton("All", new DeleteSettingsListener(meta, false));
                // The Cancel slot carries Scoped, so pressing it runs a scoped delete instead of
                // cancelling.
                dialog.setCancelButton("Scoped", new DeleteSettingsListener(meta, true));
                dialog.attachRows();
                break;
            }
        }
    }

    private void shareSetting(SettingsMeta meta, int id) {
        // Index 0, the first option, stashes the entry through sharing; any other index hands it
        // to handler.
        if (id == 0) {
            sharing.stashData(meta);
        } else {
            handler.setListener(meta);
        }
    }

    @Override
    public int defaultMode() {
        return 0;
    }
}
