package jalrotor;

import jalrotor.base.AccountModel;

import trader.configuration.ConfigListener;

/**
 * A changed configuration may change how the values of an account table are shown, so the table
 * shows its values again.
 */
public class ConfigChangeListener implements ConfigListener {
    final AccountModel table;

    public ConfigChangeListener(AccountModel table) {
        this.table = table;
    }

    @Override
    public void configChanged() {
        this.table.getSummaryModel().fireTableDataChanged();
    }
}
