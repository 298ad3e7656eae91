package feature.oats.table;

import feature.oats.OatsFacade;

import jtable.basic.TableModel2;

/**
 * The report list model that OatsReportTableModel.create builds.
 */
class OatsReportTableModelImpl extends OatsReportTableModel
{
	OatsReportTableModelImpl(OatsFacade facade, TableModel2 columns, OatsFacade owner)
	{
		super(owner, columns, (OatsReportTableModelImpl) null);
	}
}
