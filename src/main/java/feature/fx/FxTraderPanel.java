package feature.fx;

import feature.fx.gui.FxTab;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import belvalio.FxContent;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;

/**
 * The FX trader: the grid of its content's currency pairs, shown in a new FX tab of the book.
 */
public class FxTraderPanel extends JPanel {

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
		grid = new Grid(content.getArCellLoader());
		add(grid, BorderLayout.CENTER);
		book.addTab(new FxTab(content, title == null ? DEFAULT_TITLE : title, this), TabPlacement.appendAtEnd);
		book.complete(book);
	}

	public Grid grid() {
		return grid;
	}

	/** The cells of the trader, three a row in the loader's order; an empty cell keeps its place. */
	public static class Grid extends JPanel {

		private static final long serialVersionUID = 1L;

		private final ArCellLoader cellLoader;

		Grid(ArCellLoader cellLoader) {
			super(new GridLayout(0, 3));
			this.cellLoader = cellLoader;
			for (CellLoader cell : cellLoader) {
				add(new JLabel(cell.isEmpty() ? "" : cell.getDefinition().getBaseSymbol() + "." + cell.getDefinition().getCurrency(),
						SwingConstants.CENTER));
			}
		}

		public ArCellLoader cellLoader() {
			return cellLoader;
		}
	}
}
