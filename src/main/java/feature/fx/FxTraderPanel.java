package feature.fx;

import feature.fx.cell.OrderCell;
import feature.fx.cell.TraderCells;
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

import pelbetec.HotkeyHandlerLocator;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderLocator;
import pelbetec.selection.Selector;
import pelbetec.selection.WindowGroups;

import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.tab;

/**
 * The FX trader: the grid of its content's currency pairs, a cell for each, shown in a new FX tab
 * of the book.
 */
public class FxTraderPanel extends tab implements SelectionProviderLocator, SelectionProvider, HotkeyHandlerLocator {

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
		grid = new Grid(content.getArCellLoader(), new TraderCells(new FxContext(this, FxTraderPanel::releaseOrders), settings()));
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

	@Override
	public SelectionProvider getSelectionProvider() {
		return this;
	}

	/** The pair of the cell last clicked, whose side the FX hotkeys trade. */
	@Override
	public SelectionItem[] getSelections() {
		OrderCell cell = grid.command().getActiveCell();
		Instrument2 pair = cell == null ? null : cell.getQuoteData().getQuote().getInstrument();
		return Instrument2.isNullOrEmpty(pair) ? WindowGroups.EMPTY : new SelectionItem[] { new SelectionItem(pair, null, this) };
	}

	/** The orders of the trader's hotkeys open in the ticket, as the main window's do. */
	@Override
	public HotkeyHandler getHotkeyHandler() {
		return HotkeyHandler.DEFAULT;
	}

	/** The cells of the trader, three a row in the loader's order; an empty cell keeps its place. */
	public static class Grid extends JPanel {

		private static final long serialVersionUID = 1L;

		private final ArCellLoader cellLoader;
		private final TraderCells command;
		private final java.util.List<jclient.SubscriptionKey> subscriptions = new java.util.ArrayList<jclient.SubscriptionKey>();
		private final java.util.List<Runnable> listenerRemovals = new java.util.ArrayList<Runnable>();

		Grid(ArCellLoader cellLoader, TraderCells command) {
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
				if (instrument.getConid() <= 0 || instrument.getMarketRules() == null) {
					resolve(loader.getDefinition(), cell);
				} else {
					subscribe(instrument);
				}
			}
		}

		/**
		 * A pair the list names without its contract id (the default pairs), or a saved one without its
		 * price rules: the server's contract
		 * of the currency in the pair's quote currency takes the cell; a pair it has none of stays as it is.
		 */
		private void resolve(elrelin.BatchDefinition pair, OrderCell cell) {
			ClientApp app = ClientApp.getInstance();
			app.contractRequests().requestDetailsAs(pair.getSymbol() + " CASH", "FX trader", new jclient.ResponseHandler() {
				@Override
				public void process(elrelin.CachedValue value) {
					for (elrelin.BatchDefinition definition : value.getDefinitions()) {
						if (pair.getCurrency() != null && pair.getCurrency().equals(definition.getCurrency())) {
							Instrument2 resolved = app.contractLookup().fromDefinition(definition);
							javax.swing.SwingUtilities.invokeLater(() -> {
								cell.setModel(QuoteData.create(resolved, false, cell), true);
								subscribe(resolved);
							});
							return;
						}
					}
				}

				@Override
				public void onError(String errorMessage) {
					Log.info("No FX contract for " + pair.getSymbol() + "." + pair.getCurrency() + ": " + errorMessage);
				}

				@Override
				public void onCancel(String cancelledMessage) {
					onError(cancelledMessage);
				}
			});
		}

		/** The cell's pair streams its quotes while the trader is open; its cell repaints with each. */
		private void subscribe(Instrument2 instrument) {
			ClientApp app = ClientApp.getInstance();
			if (app.getMarketDataFarm() != null) {
				subscriptions.add(app.getMarketDataFarm().subscribe(instrument, jccp.MarketDataType.TOP));
			}
			jclient.RecordListener listener = new jclient.RecordListener() {
				@Override
				public void recordChanged() {
					repaint();
				}
			};
			instrument.quote().addListener(listener);
			listenerRemovals.add(() -> instrument.quote().removeListener(listener));
		}

		/** Ends the pairs' quotes. */
		public void unsubscribe() {
			for (jclient.SubscriptionKey key : subscriptions) {
				ClientApp.getInstance().getMarketDataFarm().unsubscribe(key);
			}
			subscriptions.clear();
			for (Runnable removal : listenerRemovals) {
				removal.run();
			}
			listenerRemovals.clear();
			revalidate();
		}

		public ArCellLoader cellLoader() {
			return cellLoader;
		}

		public TraderCells command() {
			return command;
		}
	}
}
