package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import trader.option.OptionTraderBase;

/**
 * The view of an option trader: the content column that a subclass makes for the trader. The view
 * is the trader's once built.
 */
public abstract class TraderViewBase extends JPanel implements OptionView {
	private final OptionTraderBase trader;
	private ContentColumn contentColumn;

	protected TraderViewBase(OptionTraderBase trader) {
		super(new BorderLayout());
		this.trader = trader;
		trader.setView(this);
	}

	protected abstract ContentColumn createColumn(OptionTraderBase base);

	public OptionTraderBase getTrader() {
		return trader;
	}

	/** The content column, made by createColumn on first use. */
	public ContentColumn getContentColumn() {
		if (contentColumn == null) {
			contentColumn = createColumn(trader);
			add(contentColumn, BorderLayout.CENTER);
		}
		return contentColumn;
	}

	/** The trader's data changed: the view shows it again. */
	public void onUpdate() {
		revalidate();
		repaint();
	}
}
