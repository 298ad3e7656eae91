package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the panel of the algorithm chosen in the algorithm box.
 */
class AlgorithmSelectionListener implements ActionListener {

	final AlgoExchangePanel panel;

	AlgorithmSelectionListener(AlgoExchangePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AlgoExchangePanel.handleAlgorithmSelected(panel, e);
	}
}
