package feature.oats.table;

import feature.oats.OatsFacade;

import jtable.basic.TableColumns;

/**
 * The report list model that OatsReportTableModel.create builds.
 */
class OatsReportTableModelImpl extends OatsReportTableModel
{
	OatsReportTableModelImpl(OatsFacade facade, TableColumns columns, OatsFacade owner)
	{
		super(owner, columns, (OatsReportTableModelImpl) null);
	}

	/** The rows are the reports of the facade's list. */
	@Override
	public int getRowCount()
	{
		return getReports() == null ? 0 : getReports().getItems().size();
	}

	@Override
	public Object getValueAt2(int row, int col)
	{
		return isRowValid(row) ? getReport(row) : null;
	}
}
