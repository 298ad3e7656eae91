package jcolumn;

/**
 * Display settings of the columns of a table: whether they follow the layout's colors.
 */
public class ColumnSettings {

    /** The settings tables start with: the layout's colors. */
    public static final ColumnSettings DEFAULT = new ColumnSettings();

    private boolean customColors;

    public boolean isCustomColors() {
        return customColors;
    }

    public void setCustomColors(boolean customColors) {
        this.customColors = customColors;
    }
}
