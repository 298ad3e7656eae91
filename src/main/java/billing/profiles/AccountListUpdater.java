package billing.profiles;

import javax.swing.JTable;

import trader.common.ui.ListComboBoxModel;

/**
 * Runs when the account list changes: an edit under way with the old accounts is cancelled and
 * the table shows the combo's model anew.
 */
class AccountListUpdater implements Runnable
{
    final JTable table;
    final ListComboBoxModel<?> model;

    AccountListUpdater(JTable table, ListComboBoxModel<?> model)
    {
        this.table = table;
        this.model = model;
    }

    @Override
    public void run()
    {
        if (table.isEditing())
        {
            table.getCellEditor().cancelCellEditing();
        }
        model.setSelectedItem(null);
        table.repaint();
    }
}
