/*
 * Sets up a row table over the given model. Column 0 is edited through a FilteredComboBox of
 * accounts taken from the allocation source, and tooltips come from ViewFlags for the cell under
 * the mouse. An AccountListUpdater registered with the source is handed the same combo box model
 * the editor shows.
 */
package billing.profiles;

import jalrotor.ViewFlags;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import feature.configure.AccountEntry;

import jclient.ClientApp;

import jfa.AllocationSource;

import jfix.AccountDetails;
import jfix.AccountRecord;

import jtable.basic.BaseRowTable;

import jutils.ColorScheme;

import trader.common.ComponentFactory;
import trader.common.ui.ListComboBoxModel;

/**
 * The table for editing individual allocations
 */
class AllocationTable extends BaseRowTable
{
    /**
     * With a zero init code, a null cell value, or a cell for which ViewFlags gives no tooltip,
     * falls back to the table's own tooltip.
     */
    @Override
    public String getToolTipText(MouseEvent e)
    {
        int init = AllocationProfile.getInitCode();
        Object s = getValueAt(rowAtPoint(e.getPoint()), columnAtPoint(e.getPoint()));
        String tooltip = (init != 0 || s != null)
            ? ViewFlags.getToolTip(s.toString())
            : null;

        return (init == 0 && tooltip == null)
            ? super.getToolTipText(e)
            : tooltip;
    }
    AllocationTable(final AllocationSource ui, AbstractTableModel clearingNumberAllocationModel)
    {
        super(clearingNumberAllocationModel);

        int init = AllocationProfile.getInitCode();
        ComponentFactory.setProperty(this, "JTS_ALLOW_FONT_AWARE_TABLE_ADJUSTMENTS", Boolean.valueOf(true));
        TableColumn col0 = getColumnModel().getColumn(0);

        // With a zero init code, an account is kept if it is not excluded and its details are
        // either neither closed nor inactive, or not frozen; for example, a closed account that is
        // not frozen still passes. With any other init code the list stays empty.
        List<AccountEntry> accountEntries = new ArrayList<AccountEntry>();
        AccountEntry[] entries = AccountEntry.forAccounts(ui.getAccountList());
        if (init == 0)
        {
            for (int i = 0; i < entries.length; i++) {
                AccountEntry ce = entries[i];
                final String account = ce.account();
                if (!AccountRecord.isExcluded(account)) {
                    AccountDetails dets = ClientApp.getInstance().getAccountDetails(account);
                    if ((!dets.isClosed() && !dets.isInactive()) || !dets.isFrozen())
                    {
                        accountEntries.add(ce);
                    }
                }
            }
        
            // Sorted by AccountEntry's natural order.
            Collections.sort(accountEntries);
        }

        final ListComboBoxModel model = new ListComboBoxModel(accountEntries);
        final FilteredComboBox cb = new FilteredComboBox(model);

        ui.addModelUpdater(new AccountListUpdater(this, model));
        col0.setCellEditor(new DefaultCellEditor(cb));
        setBackground(ColorScheme.TABLE_BACKGROUND);
    }
}
