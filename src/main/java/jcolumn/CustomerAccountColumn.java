package jcolumn;

import feature.oats.dialog.OrderComboBox;

import jclient.ClientApp;
import jclient.Position;

import jutils.Log;

/**
 * The customer account of the row's order, edited by picking one of the session's accounts.
 * The combo and the editor are built by CustomerAccountEditorSetup once the column is
 * configured.
 */
public class CustomerAccountColumn extends OrderColumn {

    private static final int COLUMN_ID = 3041;

    transient OrderComboBox accountBox;

    public CustomerAccountColumn() {
        super(COLUMN_ID, ColumnDefaults.ORDER_GROUP);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, COLUMN_ID);
        setEditable(true);
        Log.runLater(new CustomerAccountEditorSetup(this));
    }

    @Override
    public Object getValue(Position position) {
        return isDataRow(position) ? position.getAccount() : null;
    }
}
