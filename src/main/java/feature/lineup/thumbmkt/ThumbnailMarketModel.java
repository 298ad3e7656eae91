package feature.lineup.thumbmkt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPopupMenu;

import jclient.SymbolRequest;
import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;

import veldaren.wintab.GridOwner;
import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;
import veldaren.wintab.OwnerContent;
import veldaren.wintab.WintabModel;

import trader.action.Action;
import trader.common.DataModel;
import trader.common.IconSource;
import trader.qx.QuoteMatrixPane;
import trader.qx.QuoteMatrixContent;
import trader.tab.TabContent;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The wintab content of one thumbnail market window: a small chart of one contract over a
 * compact watchlist whose rows each show one ticker. The chart follows the contract of the row
 * selected in the watchlist, or the contract that the selected pane of the window follows. The
 * watchlist is a quote matrix pane (a tab built from the watchlist content, whose position model
 * holds the rows, and which restores saved rows into a table); the model hands the tab's work on
 * to it.
 */
public class ThumbnailMarketModel extends Tabable implements OwnerContent, WintabModel {

    /** The keys the model's classes branch on; null on the normal path. */
    private static String[] controlKeys;

    private final ThumbnailMarketController controller;
    private final QuoteMatrixPane quotePane;
    private final SingleTickerRowTable rowTable;
    private final ThumbnailTableController tableController;
    private final Panes container;
    private Instrument2 ec;
    private final List<ModelListener> listeners = new CopyOnWriteArrayList<ModelListener>();

    public ThumbnailMarketModel(ThumbnailMarketController controller) {
        super(controller.getOrMakeContent());
        this.controller = controller;
        // Reused content may hold no watchlist yet: the pane then starts from an empty one.
        QuoteMatrixContent watchlist = controller.getWatchlist();
        this.quotePane = new QuoteMatrixPane(watchlist != null ? watchlist : new QuoteMatrixContent());
        this.rowTable = new SingleTickerRowTable(quotePane.getPositionModel(), null);
        rowTable.setAutoCreateColumnsFromModel(true); // the layout's columns
        rowTable.createDefaultColumnsFromModel();
        this.tableController = new ThumbnailTableController(this, rowTable);
        this.container = new Panes(this);
        container.add(controller);
        quotePane.getPositionModel().addRowListener(new RowCountListener(this));
    }

    static String[] controlKeys() {
        return controlKeys;
    }

    /** The panes of the window, of which one is shown. */
    static Panes containerOf(ThumbnailMarketModel model) {
        return model.container;
    }

    /** The chart follows the contract from now on. */
    static void setEc(ThumbnailMarketModel model, Instrument2 ec) {
        model.ec = ec;
        model.refresh();
    }

    /** Rows were added or removed: the chart shows the first one where it showed none of them. */
    static void rowsChanged(ThumbnailMarketModel model) {
        if (model.rowTable.getRowCount() > 0 && model.rowTable.getSelectedRowCount() == 0) {
            model.rowTable.selectRow(0);
        }
        model.container.refresh();
        ModelEvent event = new ModelEvent(model) {
            @Override
            public boolean isObservingStatusEvent() {
                return false;
            }
        };
        for (ModelListener listener : model.listeners) {
            listener.onModelChanged(event);
        }
    }

    /** Told when the rows change: the grid around the window lays its cells out again. */
    @Override
    public void addModelListener(ModelListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeModelListener(ModelListener listener) {
        listeners.remove(listener);
    }

    /** The contract of the selected row is the one the chart follows. */
    void onSelection() {
        int row = rowTable.getSelectedRow();
        Position position = row < 0 ? null : rowTable.getModel().getPosition(row);
        if (position != null) {
            setEc(this, position.getInstrument());
        }
    }

    /** The contract the chart follows, or null before any was selected. */
    public Instrument2 getEc() {
        return ec;
    }

    public QuoteMatrixPane getQuotePane() {
        return quotePane;
    }

    public SingleTickerRowTable getRowTable() {
        return rowTable;
    }

    /** The chart of the window, whose state is saved with it. */
    public OwnerContent getChartView() {
        return controller.getChart() instanceof OwnerContent ? (OwnerContent) controller.getChart() : null;
    }

    public GridOwner currentPane() {
        return container.selectedTab();
    }

    /** With its last pane removed, the window's rows stop streaming. */
    public void removePane(GridOwner pane) {
        container.remove(pane);
        if (container.selectedTab() == null) {
            for (Position row : quotePane.getPositionModel().rows()) {
                if (row instanceof RowBase) {
                    ((RowBase) row).unsubscribe();
                }
            }
        }
    }

    @Override
    public void refresh() {
        quotePane.refresh();
        if (ec != null) {
            tableController.refresh(ec);
        }
    }

    @Override
    public void setReadOnly(boolean lock) {
        quotePane.setReadOnly(lock);
    }

    @Override
    public void setPinned(boolean locked) {
        quotePane.setPinned(locked);
    }

    @Override
    public JPopupMenu getContextMenu() {
        return quotePane.getContextMenu();
    }

    @Override
    public String getName() {
        return quotePane.getName();
    }

    @Override
    public String getIdentifier() {
        return ThumbnailMarketFactory.NAME + "." + getName();
    }

    @Override
    public boolean canAccept(SymbolRequest type) {
        return quotePane.canAccept(type);
    }

    @Override
    public DataModel getDataModel() {
        return quotePane.getDataModel();
    }

    @Override
    public boolean isFinished() {
        return quotePane.isFinished();
    }

    @Override
    public IconSource getPageModel() {
        return quotePane.getPageModel();
    }

    /** Called by the Tabable constructor, before the fields here are set: reads only the content. */
    @Override
    public boolean hasContent() {
        return getContent() != null;
    }

    @Override
    public boolean isReady() {
        return quotePane.isReady();
    }

    @Override
    public TabContent getView() {
        return quotePane.getView();
    }

    @Override
    public Action createAction(TabEvent owner, Runnable r) {
        return quotePane.createAction(owner, r);
    }

    @Override
    public boolean isOnline() {
        return quotePane.isOnline();
    }

    /**
     * The panes of a thumbnail market window: the first one added is shown until it is removed.
     */
    static final class Panes {
        private final ThumbnailMarketModel model;
        private final List<GridOwner> panes = new ArrayList<GridOwner>();

        Panes(ThumbnailMarketModel model) {
            this.model = model;
        }

        synchronized void add(GridOwner pane) {
            panes.add(pane);
        }

        synchronized void remove(GridOwner pane) {
            panes.remove(pane);
        }

        /** The pane shown, or null once all are removed. */
        synchronized GridOwner selectedTab() {
            return panes.isEmpty() ? null : panes.get(0);
        }

        /** Shows the panes' data again. */
        void refresh() {
            model.refresh();
        }
    }
}
