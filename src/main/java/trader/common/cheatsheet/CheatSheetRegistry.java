package trader.common.cheatsheet;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Knows which cheat sheet (the page of hotkeys and tips) belongs to which window or panel.
 */
public final class CheatSheetRegistry {

    private static final Map<Object, String> SHEETS = new WeakHashMap<>();

    private CheatSheetRegistry() {
    }

    /** Ties the named cheat sheet to the owner, for as long as the owner lives. */
    public static void register(Object owner, String sheet) {
        synchronized (SHEETS) {
            SHEETS.put(owner, sheet);
        }
    }

    /** The cheat sheet of the owner, or null when it has none. */
    public static String lookup(Object owner) {
        synchronized (SHEETS) {
            return SHEETS.get(owner);
        }
    }
}
