/*
 * Keeps a status label in step with the table, with both row selection and model changes updating
 * it. refresh counts non-final open orders and closed positions. It then shows a no-orders text or
 * a count summary, or, when exactly one item is counted, that item's detail via selectRow. One
 * Observer watches the currently selected order and is moved from the old order to the new one on
 * each selection.
 */
package feature.fx.cell;

import java.util.Observer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.OpenOrder;
import jclient.Position;

import trader.common.tag.TagType;

/**
 * Concrete implementation used to monitor and maintain display synchronicity
 * with the user selection.
 *
 */
public class TableSelectionHandler
        implements ListSelectionListener,
        TableModelListener {

    private static final String EMPTY_TEXT = "";
    /**
     * The order currently observed. It is null when no row is selected.
     */
    private OpenOrder selected;
    private final Observer observer;
    final QuoteTable owner;

    public TableSelectionHandler(final QuoteTable table) {
        this.owner = table;
        // One observer instance lives as long as the handler, so removeObserver always receives
        // the same object that addObserver was given.
        this.observer = new SelectedOrderObserver(this);
    }

    @Override
    public void tableChanged(TableModelEvent evnt) {
        refresh();
    }

    /**
     * Can be called to disconnect the observer gracefully
     */
    public void detach() {
        // Only the current order carries the observer. The selected field stays set after
        // detaching.
        if (selected == null) {
            return;
        }
        selected.removeObserver(observer);
    }

    @Override
    public void valueChanged(ListSelectionEvent evnt) {
        selectRow(QuoteTable.getTable(owner).getSelectedDataRow());
    }

    private void setSelected(OpenOrder order) {

        // Removing before swapping keeps at most one order observed at a time. Selecting the same
        // order again removes the observer and then re-adds it.
        if (selected != null) {
            selected.removeObserver(observer);
        }
        selected = order;

        if (selected == null) {
            return;
        }
        selected.addObserver(observer);
    }

    private void selectRow(Position row) {

        // With no row the observer is dropped, but the label text is left as it was.
        if (row == null) {
            setSelected((OpenOrder) null);
            return;
        } else {
            setSelected(row.getOpenOrder());
        }
        updateDetail(row.getOpenOrder());
    }

    private void updateDetail(OpenOrder order) {

        String text = null;
        if (order != null) {

            // The text comes from the formatter of the current display mode. A null order sets the
            // label text to null.
            text = QuoteTable.getDisplayMode(owner).getFormatter().format(order);
        }

        QuoteTable.getStatusLabel(owner).setText(text);
    }

    public void refresh() {

        Position[] allOpenOrders = QuoteTable.getPositionModel(owner).getOpenPositions();

        Position uniqueOpenOrder = null;
        int posCount = 0;
        int activeCount = 0;

        // uniqueOpenOrder ends as the last non-final row.
        for (Position row : allOpenOrders) {

            OpenOrder neworder = row.getOpenOrder();

            if (!neworder.getState().isFinal()) {
                activeCount++;
                uniqueOpenOrder = row;
            }
        }

        Position[] allClosedOrders = QuoteTable.getPositionModel(owner).getClosedPositions();

        // Any closed position replaces uniqueOpenOrder with the first closed position. That row is
        // shown only when there are no active orders and exactly one closed position.
        if (allClosedOrders.length != 0) {

            posCount = allClosedOrders.length;

            uniqueOpenOrder = allClosedOrders[0];
        }

        if ((activeCount == 0) && (posCount == 0)) {

            // In HIDDEN mode the label is emptied instead of showing the no-orders text.
            QuoteTable.getStatusLabel(owner).setText(QuoteTable.getDisplayMode(owner) != DisplayMode.HIDDEN
                    ? TagType.NO_ORDERS.getText()
                    : EMPTY_TEXT);
            QuoteTable.getStatusLabel(owner).setForeground(QuoteTable.getTheme(owner).getInactiveForeground());
            return;

        } else {

            QuoteTable.getStatusLabel(owner).setForeground(QuoteTable.getTheme(owner).getActiveForeground());
        }

        // Example: 2 active and 3 closed shows ORDERS_AND_POSITIONS with "2" and "3". 3 active and
        // 0 closed shows MULTIPLE_ORDERS. 0 active and 1 closed shows that position's detail. The
        // count branches leave the observed order unchanged.
        if ((activeCount != 0) && (posCount != 0)) {

            QuoteTable.getStatusLabel(owner).setText(TagType.ORDERS_AND_POSITIONS.format(new String[]{String.valueOf(activeCount),
                String.valueOf(posCount)}));

        } else if (activeCount > 1) {

            QuoteTable.getStatusLabel(owner).setText(TagType.MULTIPLE_ORDERS.format(new String[]{String.valueOf(activeCount)}));

        } else if (posCount > 1) {

            QuoteTable.getStatusLabel(owner).setText(TagType.MULTIPLE_POSITIONS.format(new String[]{String.valueOf(posCount)}));

        } else {
            selectRow(uniqueOpenOrder);
        }
    }

    /**
     * Package-level static access to the selected order and to updateDetail.
     */
    static OpenOrder getSelected(TableSelectionHandler t) {
        return t.selected;
    }

    static void applyDetail(TableSelectionHandler t, OpenOrder order) {
        t.updateDetail(order);
    }
}
