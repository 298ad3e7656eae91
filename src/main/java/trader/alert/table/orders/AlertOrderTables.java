package trader.alert.table.orders;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import jtable.basic.BranchFlags;

/**
 * The order tables that show alerts rather than orders: a table registers its rows while it shows
 * alerts.
 */
public final class AlertOrderTables {
    private static final Set<BranchFlags> ALERT_TABLES = Collections.newSetFromMap(
            Collections.synchronizedMap(new WeakHashMap<BranchFlags, Boolean>()));

    private AlertOrderTables() {
    }

    public static void register(BranchFlags rows) {
        ALERT_TABLES.add(rows);
    }

    public static void unregister(BranchFlags rows) {
        ALERT_TABLES.remove(rows);
    }

    public static boolean isAlertTable(BranchFlags rows) {
        return rows != null && ALERT_TABLES.contains(rows);
    }
}
