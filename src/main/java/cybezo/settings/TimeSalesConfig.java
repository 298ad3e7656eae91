package cybezo.settings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

/**
 * The settings of a time and sales table: its colors and the fields it shows, in order.
 */
public class TimeSalesConfig {

    private static Color headerBackground;

    private final TimeSalesColors colors = new TimeSalesColors();
    private final List<TimeSalesField> fields = new ArrayList<>(Arrays.asList(TimeSalesField.TIME,
            TimeSalesField.SIZE, TimeSalesField.EXCHANGE, TimeSalesField.CONDITIONS));

    public TimeSalesColors getColors() {
        return colors;
    }

    /** The shown fields besides the price, which follows the contract. */
    public List<TimeSalesField> getFields() {
        return fields;
    }

    /** The header background of all time and sales tables, null for the look's own. */
    public static Color getHeaderBackground() {
        return headerBackground;
    }

    public static void setHeaderBackground(Color color) {
        headerBackground = color;
    }

    /** Gives the table the look of a time and sales table: no grid, no reordering of columns. */
    public static void applyTo(JTable table) {
        table.setShowGrid(false);
        table.setIntercellSpacing(new java.awt.Dimension(0, 0));
        table.getTableHeader().setReorderingAllowed(false);
        table.setFillsViewportHeight(true);
    }
}
