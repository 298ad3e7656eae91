package jtable.basic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The tables that are alive, so that a change of font or look can repaint them all. Tables that
 * are no longer used drop out by themselves.
 */
public final class FocusRegistry {
    private static final Set<ActiveTable> TABLES = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private FocusRegistry() {
    }

    public static boolean isRegistered(ActiveTable table) {
        return TABLES.contains(table);
    }

    public static void register(ActiveTable table) {
        TABLES.add(table);
    }

    /** Recomputes the row height from the font and repaints each table. */
    public static void repaintAll() {
        List<ActiveTable> tables;
        synchronized (TABLES) {
            tables = new ArrayList<>(TABLES);
        }
        for (ActiveTable table : tables) {
            table.refreshRowHeight();
            table.repaint();
        }
    }
}
