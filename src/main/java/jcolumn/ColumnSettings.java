package jcolumn;

import java.util.HashMap;
import java.util.Map;

/**
 * Display settings of the columns of a table: whether they follow the layout's colors. Settings
 * loaded under a key keep their changes under it, so the next window of that kind starts with them.
 */
public class ColumnSettings {

    /** The settings tables start with: the layout's colors. */
    public static final ColumnSettings DEFAULT = new ColumnSettings();

    private static final Map<String, Boolean> STORED = new HashMap<String, Boolean>();

    private boolean customColors;
    private String key;

    public boolean isCustomColors() {
        return customColors;
    }

    public void setCustomColors(boolean customColors) {
        this.customColors = customColors;
        if (key != null) {
            synchronized (STORED) {
                STORED.put(key, customColors);
            }
        }
    }

    /** Takes the settings kept under the key (the layout's colors when none are) and keeps later changes there. */
    public void load(String key) {
        this.key = key;
        synchronized (STORED) {
            Boolean stored = STORED.get(key);
            customColors = stored != null && stored;
        }
    }
}
