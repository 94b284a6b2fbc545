/*
 * Displays shared items in a three-column table of name, owner and updated date. setItems replaces
 * the rows and the table listener, and showOff gives the table this container's whole bounds.
 */
package lorviDex.settings5;

import lorviDex.editor.ActivityNavigator;
import lorviDex.rows.RowList;
import lorviDex.rows.TableRow;
import lorviDex.table.ColumnSpec;
import lorviDex.table.DataTable;
import lorviDex.table.HighlightTable;
import lorviDex.table.TableListener;
import lorviDex.widget.SimpleContainer;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.dranevik.protocols.web.backend.dto.SharedItemDto;

public final class SharedItemsList extends SimpleContainer {

    private final DataTable<TableRow<SharedItemDto>> table;

    public SharedItemsList(ActivityNavigator navigator) {
        super(navigator);
        table = new HighlightTable<>(navigator);
        // The column fractions 0.4, 0.3 and 0.3 add up to the full width.
        table.setColumns(new ColumnSpec[] { new ColumnSpec("Name", true, 0.4f), new ColumnSpec("Owner", true, 0.3f), new ColumnSpec("Updated", true, 0.3f) });
        addChild(table);
    }

    public final void setItems(List<? extends SharedItemDto> items, TableListener<TableRow<SharedItemDto>> listener) {
        // Dates use the default locale's short style, and updated is read as milliseconds since
        // the epoch by new Date.
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        table.listener = listener;
        int size = items.size();
        RowList data = new RowList<>();
        for (int i = 0; i < size; i++) {
            SharedItemDto se = items.get(i);
            // Each row keeps the DTO itself as its item, which listeners receive back, followed by
            // three display strings.
            data.add(se, se.name, se.owner.name, df.format(new Date(se.updated)));
        }
        table.setProvider(data);
    }

    @Override
    public final void showOff() {
        table.onBounds(x, y, width, height);
    }
}
