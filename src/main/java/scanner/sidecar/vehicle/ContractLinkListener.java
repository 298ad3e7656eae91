package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The link of a compact contracts filter panel: following it opens the contract picker.
 */
class ContractLinkListener implements ActionListener {
	private final ContractsFilterPanel panel;

	ContractLinkListener(ContractsFilterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.showContractPicker();
	}
}
