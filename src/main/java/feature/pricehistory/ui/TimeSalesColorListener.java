package feature.pricehistory.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;

import cybezo.settings.TimeSalesColors;

/**
 * Gives the table the time and sales colors, now and on each change.
 */
final class TimeSalesColorListener implements PropertyChangeListener {

    private final PriceHistoryPanel panel;
    private final JTable table;
    private final TimeSalesColors colors;

    TimeSalesColorListener(PriceHistoryPanel panel, JTable table, TimeSalesColors colors) {
        this.panel = panel;
        this.table = table;
        this.colors = colors;
        apply();
    }

    private void apply() {
        table.setBackground(colors.getBackground());
        table.setForeground(colors.getForeground());
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        apply();
        table.repaint();
        panel.repaint();
    }
}
