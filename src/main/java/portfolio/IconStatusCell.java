package portfolio;

import jalrotor.def.AccountSpec;

import jclient.PositionRowNode;

/**
 * The row of a position that a portfolio change added to an account's portfolio table.
 */
class IconStatusCell extends PositionRowNode {
    private final Subscription position;

    IconStatusCell(AccountPortfolioTable table, Subscription position, AccountSpec spec) {
        super(table);
        this.position = position;
        setSpec(spec);
    }

    /** The position that the row shows. */
    Subscription getPosition() {
        return position;
    }
}
