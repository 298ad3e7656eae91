package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import jclient.SymbolRequest;
import jclient.Position;
import jclient.RowBase;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;
import jtable.row.DataRowModel;

import trader.common.data.DataCallback;
import trader.common.data.TableListener;
import trader.common.data.table.QuoteRow;
import trader.common.data.table.RowKey;
import trader.common.data.table.SymbolAcceptor;
import trader.configuration.data.QuoteElement;

/**
 * The rows of a quote table, one for each request. Typed symbols go to the symbol acceptor once
 * the symbol resolver has answered; Ctrl+Enter asks for the home exchange and Shift+Enter for an
 * unspecified exchange.
 */
public class QuoteTableModel
        extends BranchFlags<RowBase>
        implements DataRowModel {

    /**
     * Finds the request that a typed symbol stands for.
     */
    public interface SymbolResolver {
        void resolve(String symbol, DataCallback callback);
    }

    private final SymbolAcceptor m_symbolAcceptor;
    private final SymbolResolver m_symbolResolver;
    private final List<TableListener> m_tableListeners = new CopyOnWriteArrayList<TableListener>();
    private boolean m_homeExchangeEntry;
    private boolean m_unspecifiedEntry;

    public QuoteTableModel(TableColumns columns, SymbolAcceptor symbolAcceptor, SymbolResolver symbolResolver) {
        super(columns);
        m_symbolAcceptor = symbolAcceptor;
        m_symbolResolver = symbolResolver;
    }

    static SymbolAcceptor symbolAcceptor(QuoteTableModel model) {
        return model.m_symbolAcceptor;
    }

    static SymbolResolver symbolResolver(QuoteTableModel model) {
        return model.m_symbolResolver;
    }

    static boolean isHomeExchangeEntry(QuoteTableModel model) {
        return model.m_homeExchangeEntry;
    }

    static void setHomeExchangeEntry(QuoteTableModel model, boolean value) {
        model.m_homeExchangeEntry = value;
    }

    static boolean isUnspecifiedEntry(QuoteTableModel model) {
        return model.m_unspecifiedEntry;
    }

    static void setUnspecifiedEntry(QuoteTableModel model, boolean value) {
        model.m_unspecifiedEntry = value;
    }

    public void register(TableListener listener) {
        m_tableListeners.add(listener);
    }

    public void unregister(TableListener listener) {
        m_tableListeners.remove(listener);
    }

    /**
     * @return a copy of the rows, in display order
     */
    public List<RowBase> rows() {
        return getRows().toList();
    }

    @Override
    public RowBase rowAt(int row, int column) {
        return getRowAt(row, column);
    }

    public Position quoteAt(int row) {
        return getRowAt(row, 0);
    }

    public int indexOf(Position quote) {
        return quote instanceof RowBase ? indexOfRow((RowBase)quote) : -1;
    }

    /**
     * @return the row that shows the key's request, or null
     */
    public Position findRow(RowKey key) {
        for (RowBase row : getRows()) {
            if (   row instanceof QuoteRow
                && key.matches((QuoteRow)row)) {
                return row;
            }
        }
        return null;
    }

    public boolean contains(SymbolRequest request) {
        return findRow(new RowKey(request)) != null;
    }

    /**
     * Adds a row for the request at the end and tells the table.
     */
    public QuoteRow appendRow(SymbolRequest request) {
        QuoteRow row = new QuoteRow(this, request);
        addNewRow(row);
        return row;
    }

    /**
     * Adds a row that shows the element's contract.
     */
    public void addQuoteElement(QuoteElement quoteElement) {
        QuoteRow row = new QuoteRow(this, SymbolRequest.DEFAULT);
        row.attach(quoteElement.getInstrument());
        addNewRow(row);
    }

    private void addNewRow(QuoteRow row) {
        int index = addRow(row);
        fireTableRowsInserted(index, index);
        for (TableListener listener : m_tableListeners) {
            listener.onRowAdded(row);
        }
    }

    /**
     * Takes the row out; the caller fires the deletion event with the index it read before.
     */
    public void removeRow(Position quote) {
        if (!(quote instanceof RowBase)) {
            return;
        }
        RowBase row = (RowBase)quote;
        removeRow(row);
        for (TableListener listener : m_tableListeners) {
            listener.onRowRemoved(row);
        }
    }

    /**
     * Ctrl+Enter enters the typed symbol on its home exchange, Shift+Enter with no exchange.
     */
    public void onKeyEvent(KeyEvent event) {
        if (   event.getID() != KeyEvent.KEY_PRESSED
            || event.getKeyCode() != KeyEvent.VK_ENTER
            || !(event.getComponent() instanceof JComponent)) {
            return;
        }
        JComponent component = (JComponent)event.getComponent();
        ActionEvent actionEvent = new ActionEvent(component, ActionEvent.ACTION_PERFORMED, null);
        if (event.isControlDown()) {
            event.consume();
            new ReturnKeyAcceptAction(this, component).actionPerformed(actionEvent);
        } else if (event.isShiftDown()) {
            event.consume();
            new ReturnKeyHandleAction(this, component).actionPerformed(actionEvent);
        }
    }
}
