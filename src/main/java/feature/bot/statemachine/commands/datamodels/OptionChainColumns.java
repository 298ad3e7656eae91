package feature.bot.statemachine.commands.datamodels;

import jcolumn.Column;

import trader.common.data.table.ColumnSpec;
import trader.common.data.table.ColumnSpecList;
import trader.option.data.OptionChainSource;

/**
 * The columns of an {@link OptionChainModel}: both sides start with the ticker columns of the
 * model's layout.
 */
class OptionChainColumns implements OptionChainSource {
    final OptionChainModel owner;
    final OptionChainState handler;
    private ColumnSpecList first = new ColumnSpecList();
    private ColumnSpecList second = new ColumnSpecList();

    OptionChainColumns(OptionChainModel owner, OptionChainState handler) {
        this.owner = owner;
        this.handler = handler;
        for (Column column : OptionChainModel.getLayoutOf(owner).getTickerColumns()) {
            first.add(new ColumnSpec(column.getColumnId()));
            second.add(new ColumnSpec(column.getColumnId()));
        }
    }

    @Override
    public synchronized ColumnSpecList getFirstColumns() {
        return first;
    }

    @Override
    public synchronized ColumnSpecList getSecondColumns() {
        return second;
    }

    @Override
    public synchronized void setColumns(ColumnSpecList first, ColumnSpecList second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public synchronized void dispose() {
        first = new ColumnSpecList();
        second = new ColumnSpecList();
    }
}
