package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * A panel that shows an option chain in a table; the table can be highlighted (pink) to show the
 * chain is not live.
 */
public class OptionChainPanel extends JPanel implements OptionsView {

	/** The table of the chain. */
	public static class ChainTable extends JTable {
		private static final Color PINK = new Color(255, 220, 220);

		ChainTable(OptionChainModel model) {
			super(model);
		}

		/** Highlights the table pink, or gives it its usual background back. */
		public void goPink(boolean pink) {
			setBackground(pink ? PINK : UIManager.getColor("Table.background"));
		}
	}

	private final OptionChainModel model;
	private final ChainTable table;

	public OptionChainPanel(OptionChainModel model) {
		super(new BorderLayout());
		this.model = model;
		table = new ChainTable(model);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	@Override
	public OptionChainModel getModel() {
		return model;
	}

	public ChainTable getTable() {
		return table;
	}
}
