package trader.qx;

import java.awt.BorderLayout;
import java.awt.Component;
import feature.font.FontType;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jclient.ArTickerEntry;
import jclient.SymbolRequest;
import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.TickerEntry;

import trader.action.Action;
import trader.action.IOrders;
import trader.common.DataModel;
import trader.common.IconSource;
import trader.common.data.table.QuoteRow;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabContent;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * A quote matrix pane: the tab of a watchlist content, whose position model holds one row a
 * ticker, shown with the layout of the content's layout name (else of its name). Rows come from
 * the symbols a MessageSink hands in, or from the saved rows of the content when the pane is
 * restored; a ticker whose definition has not come yet stands by its symbol until the server
 * resolves it, and each row streams its contract's quote.
 */
public class QuoteMatrixPane extends trader.tab.BasicTabable {
    private static final IconSource ICON = new IconSource("watchlist");

    private final PositionModel positionModel = new PositionModel(ClientApp.getInstance().getLayouts().findLayout(
        getQuoteMatrixContent().getLayoutName() != null ? getQuoteMatrixContent().getLayoutName() : getQuoteMatrixContent().getName()),
        (jtable.layout.ArrayUpdater) null, getQuoteMatrixContent().isCompact());
    private final PaneView view = new PaneView();
    private volatile boolean loaded;

    public QuoteMatrixPane(QuoteMatrixContent content) {
        super(content);
    }

    /** The watchlist content the pane shows. */
    public QuoteMatrixContent getQuoteMatrixContent() {
        return (QuoteMatrixContent) getContent();
    }

    /** The rows of the pane. */
    public PositionModel getPositionModel() {
        return positionModel;
    }

    /** Adds a row for each entry that the pane does not show yet, after its rows. */
    public void addRows(ArTickerEntry entries) {
        addRows(entries, positionModel);
    }

    /**
     * Shows the saved rows in the table, in their order: the table's model gets a row for each
     * entry (empty entries are skipped).
     */
    public void restoreRows(ArTickerEntry rows, CustomTable table) {
        addRows(rows, table != null ? table.getModel() : positionModel);
    }

    private void addRows(ArTickerEntry entries, PositionModel model) {
        for (TickerEntry entry : entries) {
            if (entry != null && !model.contains(instrumentOf(entry))) {
                QuoteRow row = new QuoteRow(model, new SymbolRequest(instrumentOf(entry)));
                row.attach(instrumentOf(entry));
                model.addRow(row);
                if (!entry.isActive()) {
                    QuoteMatrixPanel.resolve(entry.getTicker(), request -> fill(model, row, request));
                }
            }
        }
        loaded = true;
        model.fireTableDataChanged();
    }

    /** The row streams the contract its symbol resolved to; a symbol of no contract loses its row. */
    private static void fill(PositionModel model, QuoteRow row, SymbolRequest request) {
        if (SymbolRequest.isInvalid(request)) {
            model.removeRow(row);
        } else {
            row.attach(request.getInstrument());
        }
        model.fireTableDataChanged();
    }

    /** The entry's definition, or an instrument known only by its symbol until one came. */
    private static Instrument2 instrumentOf(TickerEntry entry) {
        return entry.isActive() ? entry.getInstrument() : new Instrument2(0, entry.getTicker(), null, null, null);
    }

    /** The compact pane shows no menu of its own. */
    @Override
    public JPopupMenu getContextMenu() {
        return null;
    }

    @Override
    public String getName() {
        QuoteMatrixContent content = getQuoteMatrixContent();
        return content.getName() != null ? content.getName() : content.getTitle();
    }

    @Override
    public String getIdentifier() {
        return "QuoteMatrix." + getName();
    }

    /** A writable pane takes the contracts that are dropped on it. */
    @Override
    public boolean canAccept(SymbolRequest type) {
        return !isReadOnly() && !SymbolRequest.isInvalid(type);
    }

    @Override
    public DataModel getDataModel() {
        return null;
    }

    @Override
    public boolean isFinished() {
        return loaded;
    }

    @Override
    public IconSource getPageModel() {
        return ICON;
    }

    /** Called by the Tabable constructor, before the fields here are set: reads only the content. */
    @Override
    public boolean hasContent() {
        return getContent() instanceof QuoteMatrixContent;
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void refresh() {
        positionModel.fireTableDataChanged();
    }

    @Override
    public TabContent getView() {
        return view;
    }

    @Override
    public Action createAction(TabEvent owner, Runnable r) {
        return new RunAction(getTitle(), r);
    }

    /** Online once it shows its rows. */
    @Override
    public boolean isOnline() {
        return loaded;
    }

    /** What the pane shows: the table of its rows, made when it is first shown. */
    private class PaneView implements TabContent {
        private final JPanel panel = new JPanel(new BorderLayout());
        private CustomTable table;

        @Override
        public Tabable getTabItem() {
            return QuoteMatrixPane.this;
        }

        @Override
        public List<Component> getExtraComponents() {
            if (table == null) {
                // a table made for the rows already (the thumbnail's row table) is the one shown
                table = positionModel.getTable() != null ? positionModel.getTable() : positionModel.createTable();
                JScrollPane scroll = new JScrollPane(table);
                scroll.setColumnHeaderView(table.getTableHeader()); // at once, so the pane's size counts the header before it is shown
                panel.add(scroll, BorderLayout.CENTER);
            }
            return Collections.<Component>singletonList(panel);
        }

        @Override
        public HotkeyHandler getHotkeyHandler() {
            return QuoteMatrixPane.this.getHotkeyHandler();
        }

        /** A watchlist places no orders itself. */
        @Override
        public IOrders getIOrders() {
            return null;
        }

        @Override
        public FontType getFontType() {
            return QuoteMatrixPane.this.getFontType();
        }
    }

    /** Runs the given task in the pane. */
    private static class RunAction extends AbstractAction implements Action {
        private static final long serialVersionUID = 1L;

        private final transient Runnable task;

        RunAction(String name, Runnable task) {
            super(name);
            this.task = task;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            task.run();
        }
    }
}
