package jcolumn;

import jclient.Position;

/**
 * The account of the row's order.
 */
public class AccountColumn extends OrderColumn {

    private static final int COLUMN_ID = 3040;

    public AccountColumn() {
        super(COLUMN_ID, ColumnDefaults.ORDER_GROUP);
    }

    @Override
    public Object getValue(Position position) {
        return isDataRow(position) ? position.getAccount() : null;
    }
}
