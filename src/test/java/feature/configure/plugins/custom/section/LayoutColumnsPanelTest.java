package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;

import jcolumn.Layout;
import jcolumn.quotedetails.DetailsColumn;

import trader.common.tag.Tag;

import trader.quotedetails.QuoteDetailsConfig;

import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;

class LayoutColumnsPanelTest
{
	@Test
	void confirmingKeepsTheSelectedColumnsOfTheLayout() throws Exception
	{
		ClientApp app = ClientApp.create();
		try {
			Settings settings = new Settings();
			app.register(Settings.class, settings);
			QuoteDetailsConfig config = settings.getPageSettings().getQuoteDetailsConfig();
			Layout layout = config.getLayout();
			new DetailsColumn(9101, 0, new Tag("High"));
			new DetailsColumn(9102, 0, new Tag("Low"));
			new DetailsColumn(9103, 0, new Tag("Close"));
			layout.getTickerColumns().addColumn(9101);
			layout.getTickerColumns().addColumn(9102);

			LayoutColumnsPanel panel = new LayoutColumnsPanel(null, new int[] { 9101, 9102, 9103 },
					new int[0], config, SparseTableLayoutStyle.TICKER, layout, 100);
			panel.loadValue();
			panel.commitValue(true);
			assertArrayEquals(new int[] { 9101, 9102 }, layout.getTickerColumns().ids());
		} finally {
			app.shutdown();
		}
	}
}
