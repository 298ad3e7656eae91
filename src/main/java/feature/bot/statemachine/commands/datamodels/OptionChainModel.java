/*
 * Builds an option chain view for a single instrument. The constructor creates a chain state
 * handler, a combo-leg filter model, a config, content, a followed-definitions listener, a column
 * source, a row model and a GUI model, and this model is passed to each of the helpers it
 * constructs. Row counts, row values and columns are all read from the OptionTableModel.
 * reloadRows rewrites the source's two column lists based on the active filter. applyFilter and
 * applyAccount push filter settings into the handler and the combo-leg model.
 */
package feature.bot.statemachine.commands.datamodels;

import java.util.Arrays;
import java.util.List;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.Column;
import jcolumn.Layout;

import jalrorio.ChainFilter;
import jalrorio.ComboSpec;

import elrelin.BatchDefinition;

import belvalio.OptionTraderContent;

import jutils.Log;

import trader.common.data.table.ColumnSpec;
import trader.common.data.table.ColumnSpecList;
import trader.option.OptionChainHandler;
import trader.option.data.OptionChainSource;
import trader.option.data.OptionDataListener;
import trader.option.data.OptionTableModel;
import trader.option.data.OptionTraderConfig;
import trader.option.gui.OptionGuiModel;

public class OptionChainModel extends FilterableTableModel<Position> {

    private final Instrument2 client;
    /**
     * Initialized before the constructor body runs, so the layout exists by the time any helper
     * built there could read it.
     */
    private final Layout layout = createLayout();
    private final OptionChainState optionHandler;
    private final ComboLegChain filterModel;
    private final OptionTraderConfig config;
    private final OptionTraderContent content;
    private final FollowedDefinitionsListener listener;
    private final OptionChainSource orderSource;
    private final OptionTableModel tableModel;
    private final OptionGuiModel guiModel;

    public Instrument2 getClient() {
        return client;
    }

    public OptionTraderContent getContent() {
        return content;
    }

    public OptionTraderConfig getConfig() {
        return config;
    }

    public OptionChainHandler getOptionHandler() {
        return optionHandler;
    }

    public OptionDataListener getListener() {
        return listener;
    }

    @Override
    public OptionTableModel getTableModel() {
        return tableModel;
    }

    @Override
    protected int getDisplayCount() {
        return tableModel.getRowCount();
    }

    protected static Layout createLayout() {
        // Ticker columns 2, 4, 5 and 7 are added hidden. These are the same ids that reloadRows
        // removes from the column source.
        Layout layout = new Layout("IBot Option Chain");
        layout.getTickerColumns().addHiddenColumn(2);
        layout.getTickerColumns().addHiddenColumn(4);
        layout.getTickerColumns().addHiddenColumn(5);
        layout.getTickerColumns().addHiddenColumn(7);

        return layout;
    }

    public OptionChainModel(Instrument2 client) {
        boolean clientData = FilterableTableModel.isForward();
        // The handler is created first because the filter model, listener, column source and row
        // model all take it. The column source must come before the row model, which is built on
        // it.
        optionHandler = new OptionChainState(this);
        filterModel = new ComboLegChain(this, optionHandler);
        config = new OptionTraderConfig();
        content = new OptionTraderContent();
        listener = new FollowedDefinitionsListener(this, optionHandler, content);
        orderSource = new OptionChainColumns(this, optionHandler);
        tableModel = new OptionChainRows(this, orderSource, optionHandler);
        guiModel = new OptionGuiView(this);
        this.client = client;
        // The config is made read-only before the listener starts following the instrument.
        config.setEditable(false);
        // The listener follows a one-element list holding just this model's instrument.
        listener.setInstruments(Arrays.asList(client));
        if (clientData) {
            Log.init(new Log[4]);
        }
    }

    /**
     * Drops column 7 from the column lists when column 4 or 5 is filtered, otherwise columns 4 and 5.
     */
    public void reloadRows() {
        boolean contracts = FilterableTableModel.isForward();
        if (!contracts) {
            // For example, cached items with values in column 4 cause column 7 to be dropped while
            // 4 and 5 stay. Each call filters the lists as they currently stand, so a column
            // dropped earlier is not restored here.
            if (isColumnFiltered(4) || isColumnFiltered(5)) {
                applyColumnVisibility(Arrays.asList(7));
            } else {
                applyColumnVisibility(Arrays.asList(4, 5));
            }
            return;
        }
        Integer[] hidden = new Integer[4];
        hidden[0] = 7;
        applyColumnVisibility(Arrays.asList(hidden));
        applyColumnVisibility(Arrays.asList(4, 5));
    }

    /**
     * Rebuilds both column lists of the source without the given column ids.
     *
     * @param columnsHidden ids of the columns to leave out
     */
    private void applyColumnVisibility(List<Integer> columnsHidden) {
        boolean msgId = FilterableTableModel.isForward();
        ColumnSpecList listCol = new ColumnSpecList();
        ColumnSpecList acType = new ColumnSpecList();
        ColumnSpecList current = orderSource.getFirstColumns();
        ColumnSpecList listTrail = null;
        for (int i = 0; i < current.size(); i++) {
            if (msgId) {
                listTrail = current;
                break;
            }
            ColumnSpec col = current.get(i);
            // Kept columns stay in their original order. A contains check on the boxed id matches
            // any listed column id.
            if (!columnsHidden.contains(col.getId())) {
                listCol.add(col);
            }
        }
        if (listTrail == null) {
            listTrail = orderSource.getSecondColumns();
        }

        for (int i = 0; i < listTrail.size(); i++) {
            ColumnSpec col = listTrail.get(i);
            if (msgId) {
                return;
            }
            if (!columnsHidden.contains(col.getId())) {
                acType.add(col);
            }
        }
        // Both lists are replaced in one call.
        orderSource.setColumns(listCol, acType);
    }

    @Override
    public int getRowCount() {
        // No cap is applied here, so the visible count stays 0 and isVisible is false while the
        // reversed flag is set.
        return tableModel.getRowCount();
    }

    @Override
    public Position getValueAt(int rowIndex, int columnIndex) {
        return tableModel.getRow(rowIndex, columnIndex);
    }

    @Override
    public Column getColumn(int columnIndex) {
        // Overrides the base lookup, so isColumnFiltered scans the option table's column entries
        // rather than a layout table.
        return tableModel.getColumnEntry(columnIndex).getColumn();
    }

    /**
     * Releases the table model and the column source.
     */
    @Override
    public void destroy() {
        // The row model is destroyed before the column source it was built on is disposed.
        tableModel.destroy();
        orderSource.dispose();
    }

    /** Shows only the contracts of the chain that the filter keeps. */
    public void applyFilter(ChainFilter filter) {
        optionHandler.setFilter(filter);
    }

    public void applyAccount(ComboSpec account) {
        boolean selectedAccounts = FilterableTableModel.isForward();
        // With the reversed flag set, a null account gives an empty definitions array, which
        // clears the combo-leg model's definitions.
        BatchDefinition[] accounts = (selectedAccounts ? account.getDefinitions() : (account == null ? new BatchDefinition[]{} : account.getDefinitions()));
        filterModel.setDefinitions(accounts);
    }

    /**
     * Package-level accessors expose this model's private components to other classes in the same
     * package.
     */
    static OptionChainSource getOrderSourceOf(OptionChainModel gui) {
        return gui.orderSource;
    }

    static OptionTableModel getTableModelOf(OptionChainModel gui) {
        return gui.tableModel;
    }

    static ComboLegChain getFilterModelOf(OptionChainModel gui) {
        return gui.filterModel;
    }

    static FollowedDefinitionsListener getListenerOf(OptionChainModel gui) {
        return gui.listener;
    }

    static OptionTraderConfig getConfigOf(OptionChainModel gui) {
        return gui.config;
    }

    static OptionTraderContent getContentOf(OptionChainModel gui) {
        return gui.content;
    }

    static OptionGuiModel getGuiModelOf(OptionChainModel gui) {
        return gui.guiModel;
    }

    static Layout getLayoutOf(OptionChainModel gui) {
        return gui.layout;
    }
}
