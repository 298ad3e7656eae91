package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each change of the financial summary chart's check boxes and period to the logic.
 */
class ChartActionListener implements ActionListener {
	final FinancialSummaryChartPanel panel;

	ChartActionListener(FinancialSummaryChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		FinancialSummaryChartPanel.applySelection(panel);
	}
}
