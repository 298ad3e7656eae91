/*
 * Menu entry for the partition column. It supplies default title, subtitle and icon, looks its
 * column up by a fixed id on a custom table, sorts through ColumnSorter, and adds sorting and
 * partition checks before deferring to the base enable test.
 */
package jclient.popup;

import feature.partitions.ui.PortfolioPartitionPage.PartitionMode;
import feature.partitions.ui.PartitionTableModel;

import javax.swing.Icon;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortColumn;

import jutils.Log;

import portfolio.OrderFilter;

import trader.common.tag.TagType;

/**
 * Column menu item for the partition column; only enabled while the table model is partitioned.
 */
class PartitionColumnMenu extends ColumnMenuBase
{
	@Override
	protected String getTitle()
	{
		return Log.DEFAULT_TEXT;
	}
	
	@Override
	protected String getSubtitle()
	{
		return Log.DEFAULT_TEXT;
	}
	
	@Override
	protected Icon getIcon()
	{
		return jcolumn.ColumnIcons.createIcon(true, false);
	}

	@Override
	public Column getColumn()
	{
		// Applies only while the state is zero; otherwise, or off a CustomTable, the base lookup
		// is used.
		if (ModeFlags.getFlag() != 0)
		{
			// On a custom table the column is looked up by its id on the page.
			if (getTable() instanceof CustomTable)
			{
				CustomTable ctable = getTable();
				return ctable.page().layout().columns().byId(4202);
			}
		}
		
		return super.getColumn();
	}

	public PartitionColumnMenu(boolean selected)
	{
		super(TagType.PARTITION, selected, OrderFilter.DEFAULT);
	}

	@Override
	protected void sortColumns()
	{
		// getColumn must return a SortColumn, or this cast throws.
		ColumnSorter.sort((SortColumn)getColumn(), getTable(), false, false, false, isSortMode(), false, getSortContext());
	}

	/**
	 * With the state zero, returns false if sorting is disallowed in sort mode, if the item is not
	 * applicable, or if the model is not partitioned; then the base class decides. With a nonzero
	 * state, only sort mode reaches the base test.
	 */
	@Override
	protected boolean isEnabledForPartitions()
	{
		int flag = ModeFlags.getState();
		boolean res = isSortMode();
		
		if (flag == 0)
		{
			if (res)
			{
				res = SortByColumnItem.current().options().isSortingAllowed();
				
				if (!res)
				{
					return false;
				}
			}
			
			res = isApplicable();
			
			if (!res)
			{
				return false;
			}
			
			if (!(getTable().getModel() instanceof PartitionTableModel))
			{
				return false;
			}
			
			PartitionTableModel pmodel = (PartitionTableModel)getTable().getModel();
			if (pmodel.getPartitionMode() == PartitionMode.NO_PARTITION)
			{
				return false;
			}
		}
		
		else if (!res)
		{
			return false;
		}
		
		if (super.isEnabledForPartitions())
		{
			return true;
		}
		
		else
		{
			return false;
		}
	}
}
