package jclient.popup;

import java.awt.event.ActionEvent;

import javax.swing.JTable;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * Writes the rows of the order table that the trading popup was last shown for to a CSV file.
 */
class ReportAction extends TraderAction
{
	private final TradingPopupMenu menu;

	ReportAction(TradingPopupMenu menu, TagDescription tag)
	{
		super(tag);
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object table = TradingPopupMenu.getSelectedTable(menu);
		if (!(table instanceof JTable)) {
			return;
		}
		JTable rows = (JTable)table;
		CsvExportItem.export(rows, rows, CsvExportItem.allRows(rows));
	}
}
