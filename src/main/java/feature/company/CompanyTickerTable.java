package feature.company;

import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * The ticker table of the company search window. Its column widths are kept in the window's
 * settings.
 */
class CompanyTickerTable extends JTable {

    private static final String WIDTHS_KEY = "CompanyTickerTable.widths";

    private final CompanyTickerSearchWindow window;
    private final CompanyTickerModel model;

    CompanyTickerTable(CompanyTickerSearchWindow window, CompanyTickerModel model) {
        super(model);
        this.window = window;
        this.model = model;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /** The listener of the clicks that pick a row. */
    void selectionListener(MouseListener listener) {
        addMouseListener(listener);
    }

    /** Puts the column widths back as the settings keep them. */
    void applySettings() {
        Object widths = window.settings().get(WIDTHS_KEY);
        if (widths instanceof int[]) {
            int[] values = (int[]) widths;
            TableColumnModel columns = getColumnModel();
            for (int i = 0; i < values.length && i < columns.getColumnCount(); i++) {
                columns.getColumn(i).setPreferredWidth(values[i]);
            }
        }
    }

    /** Keeps the column widths in the settings. */
    void scrapeSettings() {
        TableColumnModel columns = getColumnModel();
        int[] widths = new int[columns.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = columns.getColumn(i).getWidth();
        }
        window.settings().put(WIDTHS_KEY, widths);
    }

    void sort() {
        model.sort();
    }

    /** Shows the rows of the model again. */
    void refreshView() {
        revalidate();
        repaint();
    }
}
