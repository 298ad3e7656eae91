package trader.qx;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import belvalio.ComponentTab;

import elrelin.CachedValue;

import feature.customspread.CustomSpread;
import feature.watchlist.Watchlist;
import feature.watchlist.WatchlistDatabase;
import feature.watchlist.WatchlistDatabase$Storage;

import jclient.SymbolRequest;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;
import jclient.ResponseHandler;
import jclient.TickerEntry;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.ColumnDefaults;
import jcolumn.ColumnStyleDialog;
import jcolumn.ContractSingleDescColumn;
import jcolumn.LastPriceColumn;
import jcolumn.LayoutConstants;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

import jutils.Log;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.LayoutColumn;
import trader.common.data.table.LayoutColumnModel;
import trader.common.data.table.QuoteRow;
import trader.common.data.table.SymbolAcceptor;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteTable;
import trader.common.quote.QuoteTableModel;
import trader.common.quote.SymbolSelectionHandler;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

/**
 * The tab of a quote matrix (watchlist) content: the quote table of its contracts, a row for each,
 * streaming their quotes, and a last, empty row that takes a typed symbol (SymbolSelectionHandler
 * resolves it at the server; the resolved contract fills the row and the watchlist keeps it). The
 * header's popup styles the column under the pointer (jcolumn.ColumnStyleDialog). The tab's page
 * is the table's selection, which the windows opened for the selected contract read.
 */
public class QuoteMatrixPanel extends ComponentTab implements SymbolAcceptor {

    /** The pages that open a quote matrix, with the title of the watchlist each shows. */
    public static final java.util.Map<String, String> TITLES = java.util.Map.of("QuoteGrid", "Quote Grid", "QuoteList", "Quote List");

    private final QuoteMatrixContent matrix;
    private final QuoteTableModel model;
    private final QuoteTable table;
    private final SymbolSelectionHandler symbols;
    private final PositionModel page = new PositionModel() {
        @Override
        public Position[] selectedPositions() {
            java.util.List<Position> selected = new java.util.ArrayList<Position>();
            for (int row : table.getSelectedRows()) {
                Position position = model.quoteAt(table.convertRowIndexToModel(row));
                if (position != null && !Instrument2.isEmpty(position.getInstrument())) {
                    selected.add(position);
                }
            }
            return selected.toArray(new Position[selected.size()]);
        }
    };
    private QuoteRow entryRow;

    public QuoteMatrixPanel(QuoteMatrixContent content, String title) {
        super(content, title, new javax.swing.JPanel(new BorderLayout()));
        matrix = content;
        TableColumns columns = new TableColumns();
        columns.add(named(new SymbolColumn(), "Contract"));
        columns.add(named(new LastPriceColumn(7, 4), "Last"));
        columns.add(named(new BidPriceColumn(2, 1, ColumnDefaults.DEFAULT), "Bid"));
        columns.add(named(new AskPriceColumn(4, 2, ColumnDefaults.DEFAULT), "Ask"));
        model = new QuoteTableModel(columns, this, QuoteMatrixPanel::resolve);
        symbols = new SymbolSelectionHandler(model);
        LayoutColumnModel columnModel = new LayoutColumnModel(new LayoutColumnModel.Settings());
        for (int i = 0; i < columns.size(); i++) {
            LayoutColumn column = new LayoutColumn(i, columns.get(i).getWidth());
            column.setIdentifier(columns.get(i));
            column.setHeaderValue(columns.get(i).getHeaderText());
            columnModel.addColumn(column);
        }
        table = new QuoteTable(model, columnModel, null, LayoutConstants.WATCHLIST.createLayout(), HotkeyHandler.DEFAULT);
        table.setRowLimit(0);
        new trader.common.hotkey.TableHotkeyListener(HotkeyHandler.DEFAULT.getHotkeyMgr(), table);
        getComponent().add(new JScrollPane(table), BorderLayout.CENTER);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
        if (content.getMetaColumns() != null) {
            for (MetaColumnContent metaColumn : content.getMetaColumns()) {
                for (TickerEntry entry : metaColumn.getTickers()) {
                    QuoteRow row = addRow(Instrument2.NONE);
                    resolve(entry.getTicker(), request -> fill(row, request));
                }
            }
        }
        entryRow = addRow(Instrument2.NONE);
    }

    /**
     * The "QuoteGrid" and "QuoteList" pages: a tab of the main window with the quote matrix of the
     * user's watchlist of the page's title, made and kept in the watchlist database the first time.
     */
    public static QuoteMatrixPanel open(ClientApp app, String title) {
        TabEvent book = ClientApp.getMainFrame();
        for (int i = 0; i < book.getTabCount(); i++) {
            if (book.getTab(i) instanceof QuoteMatrixPanel && title.equals(((QuoteMatrixPanel) book.getTab(i)).matrix.getName())) {
                book.selectTab(book.getTab(i));
                return (QuoteMatrixPanel) book.getTab(i);
            }
        }
        Watchlist watchlist = WatchlistDatabase.listOf(WatchlistDatabase$Storage.GLOBAL).findByName(title);
        QuoteMatrixContent content;
        if (watchlist == null) {
            content = new QuoteMatrixContent();
            content.setName(title);
            content.setStorage(WatchlistDatabase$Storage.GLOBAL);
            new WatchlistDatabase().save(new Watchlist(content));
        } else {
            content = watchlist.getQuoteMatrixContent().duplicate();
        }
        // the tab is kept with the workspace's windows, under its title, and comes back with them
        belvalio.WindowConfiguration window = new belvalio.WindowConfiguration("Quote Matrix Window", title);
        window.setVisible(true);
        window.setTabName(title);
        window.addContent(content);
        app.getWorkspace().getWindowsSettings().addConfigurationUnique(window);
        content.setTabIndex(book.getTabCount());
        content.restoreTabState(0, book);
        QuoteMatrixPanel tab = (QuoteMatrixPanel) book.getTab(book.getTabCount() - 1);
        book.selectTab(tab);
        return tab;
    }

    /** Adds a tab of the content at the end of the book. */
    static void addTab(QuoteMatrixContent content, TabEvent book) {
        String title = content.getTitle() != null ? content.getTitle() : content.getName() != null ? content.getName() : content.getLayoutName();
        book.addTab(new QuoteMatrixPanel(content, title), TabPlacement.appendAtEnd);
    }

    /** Asks the server for the contract of the symbol; the callback gets its request, an invalid one for none. */
    static void resolve(String symbol, trader.common.data.DataCallback callback) {
        ClientApp.getInstance().contractRequests().requestDetailsAs(symbol, "quote matrix", new Resolution(callback));
    }

    private static Column named(Column column, String header) {
        column.setHeaderText(header);
        return column;
    }

    private QuoteRow addRow(Instrument2 instrument) {
        QuoteRow row = new QuoteRow(model, new SymbolRequest(instrument));
        row.attach(instrument);
        int index = model.addRow(row);
        model.fireTableRowsInserted(index, index);
        return row;
    }

    @Override
    public PositionModel getPage() {
        return page;
    }

    /** The contracts of the selected rows: what the main window's hotkeys and dialogs act on. */
    @Override
    public pelbetec.selection.SelectionItem[] getSelections() {
        return table.getSelections(this);
    }

    @Override
    public boolean accepts(Position position) {
        return position instanceof QuoteRow && Instrument2.isEmpty(position.getInstrument());
    }

    /** A symbol that the server knows no contract for: the user is told, and the row stays empty. */
    @Override
    public void acceptSymbol(String symbol, Position position, IUserInputAcceptor.SymbolInfo info) {
        Log.warn("No contract for " + symbol);
        javax.swing.JOptionPane.showMessageDialog(table, "No contract found for \"" + symbol + "\"", matrix.getName(),
            javax.swing.JOptionPane.WARNING_MESSAGE);
    }

    /**
     * The row takes the contract of the request and streams its quote; the watchlist keeps it, and
     * a new empty row takes the next symbol.
     */
    @Override
    public void acceptRequest(SymbolRequest request, Position position) {
        fill((QuoteRow) position, request);
        if (position == entryRow) {
            entryRow = addRow(Instrument2.NONE);
        }
        keep(request.getInstrument());
    }

    /** The row shows the request's contract and streams its quote; a row of no contract leaves. */
    private void fill(QuoteRow row, SymbolRequest request) {
        int index = model.indexOf(row);
        if (SymbolRequest.isInvalid(request)) {
            model.removeRow(row);
            model.fireTableRowsDeleted(index, index);
            return;
        }
        row.attach(request.getInstrument());
        model.fireTableRowsUpdated(index, index);
    }

    @Override
    public void acceptSpread(CustomSpread spread, Position position) {
        Log.warn("A quote matrix row shows no custom spread: " + spread);
    }

    /** The watchlist keeps the contract: its first contract column gets the symbol. */
    private void keep(Instrument2 instrument) {
        if (matrix.getMetaColumns() == null) {
            matrix.setMetaColumns(new ArMetaColumnContent());
        }
        if (matrix.getMetaColumns().isEmpty()) {
            matrix.getMetaColumns().add(new MetaColumnContent());
        }
        for (MetaColumnContent column : matrix.getMetaColumns()) {
            for (TickerEntry entry : column.getTickers()) {
                if (entry.getTicker().equalsIgnoreCase(instrument.getSymbol())) {
                    return;
                }
            }
        }
        TickerEntry entry = new TickerEntry(instrument.getSymbol());
        entry.setWatchlistName(matrix.getName());
        matrix.getMetaColumns().get(0).getTickers().add(entry);
        if (matrix.getWatchlistId() != null) {
            Watchlist watchlist = new Watchlist(matrix);
            watchlist.setId(matrix.getWatchlistId());
            new WatchlistDatabase().save(watchlist);
        }
    }

    private void popup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        int viewColumn = table.getTableHeader().columnAtPoint(e.getPoint());
        if (viewColumn < 0) {
            return;
        }
        Column column = (Column) model.getColumns().get(table.convertColumnIndexToModel(viewColumn));
        JPopupMenu menu = new JPopupMenu();
        JMenuItem style = new JMenuItem("Style...");
        style.addActionListener(a -> {
            ColumnStyleDialog.create(table, table.getForeground(), table.getBackground(), column, viewColumn == 0);
            table.repaint();
        });
        menu.add(style);
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    /** The closed tab's rows stop streaming. */
    @Override
    public void dispose(TabEvent book) {
        super.dispose(book);
        for (jclient.RowBase row : model.rows()) {
            row.unsubscribe();
        }
        table.destroy();
    }

    public QuoteTable getTable() {
        return table;
    }

    /** The contract column, in which the empty row takes a typed symbol. */
    private final class SymbolColumn extends ContractSingleDescColumn {
        private static final long serialVersionUID = 1L;

        SymbolColumn() {
            super(99, 0);
        }

        @Override
        public boolean isEditable(BranchFlags flags, Object row) {
            return row == entryRow;
        }

        @Override
        public TableCellEditor getEditor(BranchFlags flags, Object row) {
            JTextField field = new JTextField();
            DefaultCellEditor editor = new DefaultCellEditor(field);
            field.addActionListener(e -> {
                String symbol = field.getText().trim();
                if (!symbol.isEmpty()) {
                    symbols.acceptSymbol(symbol.toUpperCase(), entryRow, IUserInputAcceptor.SymbolInfo.NON_SPECIFIED);
                }
            });
            return editor;
        }
    }

    /** Hands the resolver's callback the request of the first contract that answered, an invalid one for none. */
    private static final class Resolution implements ResponseHandler {
        private final trader.common.data.DataCallback callback;

        Resolution(trader.common.data.DataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void process(CachedValue value) {
            SymbolRequest request = value.getDefinitions().isEmpty() ? SymbolRequest.DEFAULT
                : new SymbolRequest(ClientApp.getInstance().contractLookup().fromDefinition(value.getDefinitions().get(0)));
            SwingUtilities.invokeLater(() -> callback.onRequestResolved(request));
        }

        @Override
        public void onError(String errorMessage) {
            SwingUtilities.invokeLater(() -> callback.onRequestResolved(SymbolRequest.DEFAULT));
        }

        @Override
        public void onCancel(String cancelledMessage) {
            onError(cancelledMessage);
        }
    }
}
