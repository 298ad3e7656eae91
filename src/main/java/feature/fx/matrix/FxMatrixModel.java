package feature.fx.matrix;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * The FX matrix as the settings edit it: the currencies in a text field (comma separated) and,
 * below, the grid of currency pairs that they make (base currency by row, quote currency by column).
 */
public class FxMatrixModel extends FxMatrixView {

	private final FxMatrixConfig m_config;
	private final JTextField m_currencyField = new JTextField();
	private final PairTableModel m_pairs = new PairTableModel();

	public FxMatrixModel(FxMatrixConfig config) {
		setLayout(new BorderLayout());
		m_config = config;
		add(new JLabel("Currencies"), BorderLayout.WEST);
		add(m_currencyField, BorderLayout.CENTER);
		add(new JScrollPane(new JTable(m_pairs)), BorderLayout.SOUTH);
		onConfigUpdated();
	}

	@Override
	public void onOk() {
		List<String> currencies = new ArrayList<String>();
		for (String part : m_currencyField.getText().split(",")) {
			String currency = part.trim().toUpperCase();
			if (currency.length() > 0 && !currencies.contains(currency)) {
				currencies.add(currency);
			}
		}
		m_config.setCurrencies(currencies);
		onConfigUpdated();
	}

	@Override
	public void onConfigUpdated() {
		m_currencyField.setText(String.join(", ", m_config.getCurrencies()));
		m_pairs.setCurrencies(m_config.getCurrencies());
	}

	/** The pair grid: the first column names the base currency, each other column a quote currency. */
	static class PairTableModel extends AbstractTableModel {
		private List<String> m_currencies = new ArrayList<String>();

		void setCurrencies(List<String> currencies) {
			m_currencies = currencies;
			fireTableStructureChanged();
		}

		@Override
		public int getRowCount() { return m_currencies.size(); }

		@Override
		public int getColumnCount() { return m_currencies.size() + 1; }

		@Override
		public String getColumnName(int column) { return column == 0 ? "" : m_currencies.get(column - 1); }

		@Override
		public Object getValueAt(int row, int column) {
			String base = m_currencies.get(row);
			if (column == 0) {
				return base;
			}
			String quote = m_currencies.get(column - 1);
			return base.equals(quote) ? "" : base + "." + quote;
		}
	}
}
