/*
 * While the init code is zero and the owner's table has no selected row, the action selects row 0
 * first, then always runs the owner's selection handling.
 */
package billing.profiles;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class RowSelectionAction extends TraderAction
{
    @Override
    public void actionPerformed(ActionEvent e)
    {
        int check = AllocationProfile.getCheckValue();
        if (check != 0 && TimeSalesColumn.getTableOf(owner).getSelectedRow() == -1)
        {
            TimeSalesColumn.getTableOf(owner).getSelectionModel().setSelectionInterval(0, 0);
        }
        TimeSalesColumn.handleSelectionOf(owner);
    }

    RowSelectionAction(TimeSalesColumn parent, TagDescription tagDescription, IconSource iconSource)
    {
        super(tagDescription, iconSource);
        this.owner = parent;
    }
    final TimeSalesColumn owner;
}
