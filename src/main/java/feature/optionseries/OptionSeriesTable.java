package feature.optionseries;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;

import jclient.Position;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;

import trader.option.data.StrikeTableModel;
import trader.option.gui.OptionChainTable;

/**
 * The table of an option series: an option chain table whose selected contracts are the panel's
 * selection. It can mark one row with an overline.
 */
public class OptionSeriesTable extends OptionChainTable implements Selectable {
    private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();
    private int overlineRow = -1;
    private String themeKey;

    public OptionSeriesTable(final StrikeTableModel model) {
        super(model);
    }

    @Override
    public SelectionItem[] getSelections() {
        final Position[] rows = getSelectedDataRows();
        final SelectionItem[] items = new SelectionItem[rows.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SelectionItem(rows[i].getInstrument(), null, null);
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

    public int getOverlineRow() {
        return overlineRow;
    }

    /** Marks the row with an overline, as where the underlying's price falls. */
    public void setOverline(final int row) {
        overlineRow = row;
        repaint();
    }

    public void removeOverline() {
        setOverline(-1);
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(final String themeKey) {
        this.themeKey = themeKey;
        putClientProperty("themeKey", themeKey);
    }

    /** Brings the table up to date with its model: laid out again, and repainted when asked. */
    public void validateActiveContent(final boolean repaint) {
        revalidate();
        if (repaint) {
            repaint();
        }
    }

    public void destroy() {
        selectionListeners.clear();
        overlineRow = -1;
    }
}
