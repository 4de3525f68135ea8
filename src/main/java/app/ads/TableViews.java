/*
 * Static shortcuts that return a Guava RowSortedTable's row key set and row map views.
 */
package app.ads;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

public abstract class TableViews {
    public static Set rowKeys(RowSortedTable table) {
        return table.rowKeySet();
    }

    public static Map rowMap(RowSortedTable table) {
        return table.rowMap();
    }
}
