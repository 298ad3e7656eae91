package portfolio;

import jalrotor.def.AccountSpec;

import jclient.PositionRowNode;

/**
 * The row of a position that a portfolio change added to an account's portfolio table.
 */
class AddedPositionRow extends PositionRowNode {
    private final TablePosition position;

    AddedPositionRow(AccountPortfolioTable table, TablePosition position, AccountSpec spec) {
        super(table);
        this.position = position;
        setSpec(spec);
    }

    /** The position that the row shows. */
    TablePosition getPosition() {
        return position;
    }
}
