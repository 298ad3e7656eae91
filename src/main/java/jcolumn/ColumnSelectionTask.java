/*
 * Refills a column's combo box with enum entries for one position row, marked when the order's
 * contract is an option, and then selects that row's current value.
 */
package jcolumn;

import jclient.Position;

import jfix.SecurityType;

class ColumnSelectionTask implements Runnable
{
    ColumnSelectionTask( RowContext context)
    {
        this.context = context;
    }

    final RowContext context;

    @Override
    public void run()
    {
        Column.app().getEnumLists().populate(
                context.column.getCombo(),
                (Position)context.row,
                context.order.getContract().getSecurityType() == SecurityType.OPTION);
        // Selecting only after populating lets the current value match an entry in the refilled
        // list.
        context.column.getCombo().setSelectedItem(
                context.column.getValue((Position)context.row));
    }
}
