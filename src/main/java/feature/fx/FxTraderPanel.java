package feature.fx;

import feature.fx.cell.OrderCell;
import feature.fx.cell.OrderCommand;
import feature.fx.cell.QuoteData;
import feature.fx.gui.FxTab;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.FxContent;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import pelbetec.selection.Selector;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.tab;

/**
 * The FX trader: the grid of its content's currency pairs, a cell for each, shown in a new FX tab
 * of the book.
 */
public class FxTraderPanel extends tab {

	private static final long serialVersionUID = 1L;

	/** The tab name when none is given. */
	static final String DEFAULT_TITLE = "FX Trader";

	private final Grid grid;

	/**
	 * @param title the tab's name; null for the default
	 * @param book the book the tab is added to
	 * @param content the content whose cells the grid shows
	 */
	public FxTraderPanel(String title, TabEvent book, FxContent content) {
		super(new BorderLayout());
		grid = new Grid(content.getArCellLoader(), new OrderCommand(new FxContext(this, FxTraderPanel::releaseOrders), settings()));
		add(grid, BorderLayout.CENTER);
		book.addTab(new FxTab(content, title == null ? DEFAULT_TITLE : title, this), TabPlacement.appendAtEnd);
		book.complete(book);
		// a content without pairs takes the stored grid's, or those that the server lists for the trader
		if (content.getArCellLoader().isEmpty()) {
			FxContent.processConfig(settings(), pairs -> {
				content.getArCellLoader().addAll(pairs.getArCellLoader());
				grid.fill();
			});
		}
	}

	private static FxConfig settings() {
		ClientApp app = ClientApp.getInstance();
		return app == null || app.getSettings() == null ? new FxConfig() : app.getSettings().getFxConfig();
	}

	/** A cell let go of the pair whose orders were selected in it: the orders stay as they are. */
	private static void releaseOrders(Instrument2 instrument, boolean selectedOnly, jclient.ActionContext context) {
		Log.info("FX cell no longer shows " + instrument.getSymbol() + "; its orders stay working");
	}

	public Grid grid() {
		return grid;
	}

	/** The cells of the trader, three a row in the loader's order; an empty cell keeps its place. */
	public static class Grid extends JPanel {

		private static final long serialVersionUID = 1L;

		private final ArCellLoader cellLoader;
		private final OrderCommand command;

		Grid(ArCellLoader cellLoader, OrderCommand command) {
			super(new GridLayout(0, 3));
			this.cellLoader = cellLoader;
			this.command = command;
			fill();
		}

		/** Shows a cell for each of the loader's cells. */
		void fill() {
			removeAll();
			for (CellLoader loader : cellLoader) {
				if (loader.isEmpty()) {
					add(new JLabel(""));
					continue;
				}
				Instrument2 instrument = ClientApp.getInstance().contractLookup().fromDefinition(loader.getDefinition());
				OrderCell cell = new OrderCell(command, new Selector(), null, null, null, null, QuoteData.EMPTY);
				cell.setCellFont(getFont());
				cell.setModel(QuoteData.create(instrument, false, cell), true);
				add(cell);
			}
			revalidate();
		}

		public ArCellLoader cellLoader() {
			return cellLoader;
		}

		public OrderCommand command() {
			return command;
		}
	}
}
