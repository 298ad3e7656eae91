package jcolumn;

import jclient.Position;

/**
 * Whether the row sums other rows, as the aggregate menu items toggle it.
 */
public class AggregationColumn extends TickerColumn {

    public AggregationColumn() {
        super(4212, 1292, ColumnDefaults.DEFAULT);
    }

    @Override
    public Object getValue(Position position) {
        return position == null ? null : Boolean.valueOf(position.isTotalRow());
    }
}
