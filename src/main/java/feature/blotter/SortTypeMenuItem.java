/*
 * A popup menu entry for one ticket sort type. It is checked when the target table's TicketModel
 * uses that type, and choosing it sets that type. On tables with any other model, the entry is
 * neither checked nor able to do anything.
 */
package feature.blotter;

import javax.swing.Icon;

import jclient.popup.PopupAction;

import jcolumn.SortIcons;

public class SortTypeMenuItem extends PopupAction
{
    @Override
    protected Icon getMenuIcon()
    {
        return SortIcons.create(true, false);
    }
    
    private final TicketSortType sortType;

    
    private TicketModel getTicketModel()
    {
        // The cast holds only after isApplicable() has returned true, which both callers check
        // first.
        return (TicketModel)getTargetTable().getModel();
    }
    
    @Override
    protected boolean isApplicable()
    {
        return (getTargetTable().getModel() instanceof TicketModel);
    }

    public SortTypeMenuItem(TicketSortType sortType)
    {
        super(sortType.getDisplayName());
        this.sortType = sortType;
    }

    @Override
    public boolean isChecked()
    {
        boolean enabled = false;
        if (isApplicable())
        {
            enabled = sortType == getTicketModel().getSortType();
        }
        return enabled;
    }

    @Override
    protected void performAction()
    {
        if (isApplicable())
        {
            getTicketModel().setSortType(sortType);
        }
    }

	@Override
	protected String getActionKey()
	{
		return "";
	}

	@Override
	protected String getDescription()
	{
		return "";
	}
}
