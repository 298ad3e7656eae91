package feature.bot.statemachine.commands.datamodels;

import java.util.ArrayList;
import java.util.List;

import elrelin.BatchDefinition;

import jclient.ContractLookup;
import jclient.Position;

import jcolumn.Column;

import trader.common.data.table.ColumnSpec;
import trader.common.data.table.ColumnSpecList;
import trader.option.data.OptionChainSource;
import trader.option.data.OptionTableModel;

/**
 * The rows of an {@link OptionChainModel}: once activated, one row an instrument of the
 * definitions that the chain shows, rebuilt whenever the chain or its filter changes.
 */
class OptionChainRows implements OptionTableModel {
    final OptionChainModel owner;
    private final OptionChainSource source;
    private final OptionChainState handler;
    private final Runnable refresh = this::refresh;
    private volatile List<Position> rows = new ArrayList<>();
    private volatile boolean active;

    OptionChainRows(OptionChainModel owner, OptionChainSource source, OptionChainState handler) {
        this.owner = owner;
        this.source = source;
        this.handler = handler;
        handler.addListener(refresh);
    }

    @Override
    public void activate() {
        active = true;
        refresh();
    }

    private void refresh() {
        if (!active) {
            return;
        }
        List<Position> built = new ArrayList<>();
        for (BatchDefinition definition : handler.getShown()) {
            built.add(new Position(ContractLookup.getInstance().fromDefinition(definition), null));
        }
        rows = built;
    }

    @Override
    public void destroy() {
        active = false;
        handler.removeListener(refresh);
        rows = new ArrayList<>();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public Position getRow(int row, int column) {
        return rows.get(row);
    }

    @Override
    public int getColumnCount() {
        return source.getFirstColumns().size() + source.getSecondColumns().size();
    }

    /** The first side's columns, then the second's; a column is the layout's of the same id. */
    @Override
    public ColumnEntry getColumnEntry(int column) {
        ColumnSpecList first = source.getFirstColumns();
        ColumnSpec spec = column < first.size() ? first.get(column) : source.getSecondColumns().get(column - first.size());
        Column found = OptionChainModel.getLayoutOf(owner).getTickerColumns().findById(spec.getId());
        return () -> found;
    }

    @Override
    public Column getColumn(int column, int row) {
        return getColumnEntry(column).getColumn();
    }
}
