/*
 * Shows backtest summary totals in a five-row, three-column grid. The title spans the first row,
 * the second row holds two column headers, and the next three rows each pair a label with two
 * value cells. The constructor builds the grid once. updateValues then fills the six value labels
 * from a BacktestSummary, and applyFont restyles the panel while keeping a larger title.
 */
package feature.pb.ui.sidecar;

import feature.font.FontType;
import feature.formatter.AmountFormatter;
import feature.pb.data.BacktestSummary;
import feature.pb.data.SummaryValues;

import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.layout.TableSpec;
import veldaren.plaf.UIColors;

import jutils.Log;

/**
 * This component displays summary values in a grid-style layout.
 */
@SuppressWarnings("serial")
public class SidecarStatsPanel extends JPanel {

	/**
	 * One formatter is shared by all six value cells.
	 */
	private final AmountFormatter formatter = new AmountFormatter(false, false);
	private final JLabel titleLabel = AbstractOrdersSidecar.createLabelWithText(trader.common.tag.TagType.STATS_TITLE.getText());
	private final JLabel valueLabel0 = AbstractOrdersSidecar.createLabel();
	private final JLabel valueLabel1 = AbstractOrdersSidecar.createLabel();
	private final JLabel valueLabel2 = AbstractOrdersSidecar.createLabel();
	private final JLabel valueLabel3 = AbstractOrdersSidecar.createLabel();
	private final JLabel valueLabel4 = AbstractOrdersSidecar.createLabel();
	private final JLabel valueLabel5 = AbstractOrdersSidecar.createLabel();
	/**
	 * Formatted once per update and put in front of each valid value.
	 */
	private final String currency;

	/**
	 * Creates a new sidecar stats panel.
	 *
	 * @param currency
	 * 		the currency string.
	 */
	public SidecarStatsPanel(String currency) {
		this.currency = currency;

		setOpaque(false);
		layoutComponents();
	}

	/**
	 * Lays out all draw components in this panel.
	 */
	private void layoutComponents() {
		// As in the other sidecar panels, the last two arguments give the grid size: 5 rows and 3
		// columns.
		TableLayout layout = new TableLayout(3, 10, 5, 3);
		setLayout(layout);
		TableSpec l = layout.getSpec();
		l.configureRow(0, 6, 0, 0);
		l.configureRow(1, 6, 0, 0);
		l.configureRow(2, 6, 0, 0);
		l.configureRow(3, 6, 0, 0);
		l.configureRow(4, 6, 0, 0);
		// The label column gets 50 in the third argument and each value column gets 25; only
		// column 0 has 1 as the last argument.
		l.configureColumn(0, 8, 50, 1);
		l.configureColumn(1, 8, 25, 0);
		l.configureColumn(2, 8, 25, 0);

		// title first row, column value header second row
		add(titleLabel, new TableConstraints(0, 1, 0, 3, 4, 3));
		add(AbstractOrdersSidecar.createTableHeaderLabel(trader.common.tag.TagType.FIRST_COLUMN_HEADER.getText()), new TableConstraints(1, 1, 1, 1, 5, 3));
		add(AbstractOrdersSidecar.createTableHeaderLabel(trader.common.tag.TagType.SECOND_COLUMN_HEADER.getText()), new TableConstraints(1, 1, 2, 1, 5, 3));

		// row label first column (3x)...
		add(AbstractOrdersSidecar.createLabelWithText(trader.common.tag.TagType.FIRST_ROW_LABEL.getText()), new TableConstraints(2, 1, 0, 1, 4, 3));
		add(AbstractOrdersSidecar.createLabelWithText(trader.common.tag.TagType.SECOND_ROW_LABEL.getText()), new TableConstraints(3, 1, 0, 1, 4, 3));
		add(AbstractOrdersSidecar.createLabelWithText(trader.common.tag.TagType.THIRD_ROW_LABEL.getText()), new TableConstraints(4, 1, 0, 1, 4, 3));

		// values second and third column
		add(valueLabel0, new TableConstraints(2, 1, 1, 1, 5, 3));
		add(valueLabel1, new TableConstraints(3, 1, 1, 1, 5, 3));
		add(valueLabel2, new TableConstraints(4, 1, 1, 1, 5, 3));
		add(valueLabel3, new TableConstraints(2, 1, 2, 1, 5, 3));
		add(valueLabel4, new TableConstraints(3, 1, 2, 1, 5, 3));
		add(valueLabel5, new TableConstraints(4, 1, 2, 1, 5, 3));

		// Background color of the panel
		setBackground(UIColors.getColor("MosaicUIColors.background"));
	}

	/**
	 * Update the values shown by this component with the provided statistics record.
	 *
	 * @param stats
	 * 		the backtesting summary statistics.
	 */
	void updateValues(BacktestSummary stats) {
		String formattedCurrency = AbstractOrdersSidecar.formatHtml(currency);

		// Each total is checked on its own: a valid number such as 1250.5 shows as the formatted
		// currency followed by the formatter's output, and an invalid one shows Log.NO_VALUE with
		// no currency.
		SummaryValues totals = stats.getTotals();
		double value0 = totals.firstColumnFirstRow();
		valueLabel0.setText(Log.isValidNumber(value0) ? formattedCurrency + formatter.format(value0) : Log.NO_VALUE);
		double value1 = totals.firstColumnSecondRow();
		valueLabel1.setText(Log.isValidNumber(value1) ? formattedCurrency + formatter.format(value1) : Log.NO_VALUE);
		double value2 = totals.firstColumnThirdRow();
		valueLabel2.setText(Log.isValidNumber(value2) ? formattedCurrency + formatter.format(value2) : Log.NO_VALUE);
		double value3 = totals.secondColumnFirstRow();
		valueLabel3.setText(Log.isValidNumber(value3) ? formattedCurrency + formatter.format(value3) : Log.NO_VALUE);
		double value4 = totals.secondColumnSecondRow();
		valueLabel4.setText(Log.isValidNumber(value4) ? formattedCurrency + formatter.format(value4) : Log.NO_VALUE);
		double value5 = totals.secondColumnThirdRow();
		valueLabel5.setText(Log.isValidNumber(value5) ? formattedCurrency + formatter.format(value5) : Log.NO_VALUE);
	}

	/**
	 * Applies a new font definition to this component.
	 * @param fontType
	 * 		FontType instance to apply to all sub elements.
	 */
	void applyFont(FontType fontType)
	{
		// The title font is set after the base font so the title keeps the bigger size.
		trader.common.ComponentFactory.applyFont(fontType.font(), this);
		titleLabel.setFont(fontType.biggerFont());
	}
}
