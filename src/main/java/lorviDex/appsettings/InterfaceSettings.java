/*
 * Lists the machine's network interfaces in a table and lets the user choose which one the
 * settings store in networkInterface. initialize reads the interface list once from NetworkUtils.
 * Every later change goes through refreshTable, which builds a fresh InterfaceTable from that list
 * and the current settings and shows it. Selecting a row either clears the choice or, after a
 * confirmation dialog, sets it to that row's name. finish writes the settings to the file source
 * root.
 */
package lorviDex.appsettings;

import lorviDex.ui2.DialogPanel;
import lorviDex.runtime.FrameLoop;
import lorviDex.label.Label;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.editor.ActivityNavigator;
import lorviDex.ping.NetInterface;
import lorviDex.ping.NetworkUtils;
import lorviDex.event.ParamBus;
import lorviDex.global.GlobalSettings;
import lorviDex.table.ColumnSpec;
import lorviDex.table.HighlightTable;
import lorviDex.table.TableListener;
import lorviDex.rows.RowList;
import lorviDex.rows.TableRow;
import lorviDex.mn.Layout;

import java.io.IOException;
import java.net.SocketException;
import java.util.List;

/**
 * Displays list of nics
 */

public final class InterfaceSettings extends lorviDex.activity.Activity2 implements lorviDex.table.TableListener {
    /**
     * Filled once in initialize and reused by every refresh; it stays null if listing fails, and
     * then no table is shown.
     */
    private List<NetInterface> interfaces;

    static final class InterfaceTable extends lorviDex.widget.SimpleContainer {
        private final HighlightTable<TableRow<NetInterface>> interfaceGrid = new HighlightTable<>(navigator);
        private final Label hintLabel = new lorviDex.label.Label(navigator, "Make sure the currently used interface is marked as 'Primary'.\nIf not you can override it by clicking on the entry.", 1, 1);

        InterfaceTable(ActivityNavigator navigator) {
            super(navigator);
            // The width fractions add up to 1.0: 0.4 for the name, 0.2 each for address and mask,
            // and 0.1 each for the two flag columns.
            interfaceGrid.setColumns(
                    new ColumnSpec("Interface", true, 0.4F),
                    new ColumnSpec("IP", true, 0.2F),
                    new ColumnSpec("Subnet", true, 0.2F),
                    new ColumnSpec("Primary", true, 0.1F),
                    new ColumnSpec("Override", true, 0.1F)
            );
            addChild(interfaceGrid);
            addChild(hintLabel);
        }

        /**
         * Rebuilds all rows from nics. Primary comes from NetworkUtils.isUsable, while Override is
         * marked only on rows whose name equals settings.networkInterface.
         */
        public void setInterfaces(List<NetInterface> nics, GlobalSettings settings, TableListener<TableRow<NetInterface>> listener) {
            interfaceGrid.listener = listener;
            RowList<NetInterface> items = new RowList<>();
            for (NetInterface nic : nics) {
                items.add(nic, new String[]{
                        nic.name + " (" + nic.displayName + ")",
                        NetworkUtils.ipToString(NetworkUtils.bytesToInt(nic.address)),
                        NetworkUtils.ipToString(NetworkUtils.bytesToInt(nic.netmask)),
                        NetworkUtils.isUsable(nic) ? "Yes" : "",
                        nic.name.equals(settings.networkInterface) ? "Yes" : ""
                });
            }
            interfaceGrid.setProvider(items);
        }

        @Override
        public void showOff() {
            // Puts the hint label in a fixed top row of Layout.rowHeight, gives the grid the
            // remaining center, and applies this to the container's current bounds.
            ConstraintLayout vert = new ConstraintLayout(Layout.spacing);
            hintLabel.setHeight(Layout.rowHeight);
            vert.setTop(hintLabel);
            vert.center = interfaceGrid;
            vert.onBounds(x, y, width, height);
        }
    }

    public InterfaceSettings(FrameLoop navigator) {
        super(navigator, 43);
    }

    @Override
    public void onItemClick(int index, Object obj) {

    }

    @Override
    public void initialize() {
        try {
            interfaces = NetworkUtils.listInterfaces();
        } catch (SocketException e) {
            DialogPanel.createErrorDialog(navigator, "Error", "Could not get nics: " + e.getMessage()).attachRows();
            return;
        }

        refreshTable();
    }

    @Override
    public void onItemSelected(int index, Object obj) {
        // Rows were added as TableRow<NetInterface> in setInterfaces, so this cast matches what
        // the grid holds.
        TableRow<NetInterface> item = (TableRow<NetInterface>) obj;
        NetInterface subject = item.item;
        String name = subject.name;
        // Selecting the row that already holds the override clears it without asking; any other
        // row asks first.
        if (name.equals(context.settings.networkInterface)) {
            context.settings.networkInterface = null;
            refreshTable();
        } else {
            DialogPanel dialog = new DialogPanel(navigator);
            dialog.setTitle("Change default network");
            dialog.setMessage("This will change the default network.\nContinue?");
            // The dialog's button value is passed on but setDefaultInterface ignores it; only the
            // captured name is used.
            dialog.setOkButton("Yes", (integer -> setDefaultInterface(name, integer)));
            dialog.setCancelButton("No", null);
            dialog.attachRows();
        }
    }

    @Override
    public void finish() {
        try {
            // Settings are persisted only here, so choices made on this screen are written when
            // the activity finishes; a write failure is reported through ParamBus and not
            // rethrown.
            context.settings.save(context.fileSource.getRoot());
        } catch (IOException e) {
            ParamBus.notify("Could not save settings: " + e.getMessage(), 0);
        }
    }

    private void setDefaultInterface(String name, int button) {
        context.settings.networkInterface = name;
        refreshTable();
    }

    private void refreshTable() {
        // A new table is built on each call, so the Override column always reflects the current
        // networkInterface.
        InterfaceTable sections = new InterfaceTable(navigator);
        sections.setInterfaces(interfaces, context.settings, this);
        navigator.showScreen(sections);
    }

    @Override
    public void onColumnAction(int column, int action) {

    }

    @Override
    public boolean isPausable() {
        return false;
    }
}
