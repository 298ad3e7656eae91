package feature.optionseries;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;

import jclient.Instrument2;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;

/**
 * The table of an option series: each row holds a contract of the series. Its selected contracts
 * are the panel's selection.
 */
public class OptionSeriesTable extends JTable implements Selectable {
    private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();

    /** The contracts of the selected rows: the row values that are contracts. */
    public List<Instrument2> getSelectedDataRows() {
        final List<Instrument2> rows = new ArrayList<Instrument2>();
        for (int row : getSelectedRows()) {
            for (int col = 0; col < getColumnCount(); col++) {
                final Object value = getValueAt(row, col);
                if (value instanceof Instrument2) {
                    rows.add((Instrument2) value);
                    break;
                }
            }
        }
        return rows;
    }

    @Override
    public SelectionItem[] getSelections() {
        final List<Instrument2> rows = getSelectedDataRows();
        final SelectionItem[] items = new SelectionItem[rows.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SelectionItem(rows.get(i), null, null);
        }
        return items;
    }

    @Override
    public void addSelectionListener(final SelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public void removeSelectionListener(final SelectionListener listener) {
        selectionListeners.remove(listener);
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        super.valueChanged(e);
        if (e.getValueIsAdjusting() || selectionListeners == null) {
            return;
        }
        final SelectionItem[] items = getSelections();
        final OrderSelection selection = new OrderSelection(items, Context.OPTION_CHAIN, items);
        for (SelectionListener listener : new ArrayList<SelectionListener>(selectionListeners)) {
            listener.selectionChanged(selection);
        }
    }

    public void destroy() {
        selectionListeners.clear();
    }
}
