/*
 * Supplies a SecurityDetailsPanel's contract as a ContractHolder. Each call reads the instrument
 * of the panel model's current selection, so the result follows the selection.
 */
package feature.company.fundamentals.ui;

import jclient.Instrument2;
import trader.common.ContractHolder;

class ContractProvider implements ContractHolder {
	final SecurityDetailsPanel owner;

	ContractProvider(SecurityDetailsPanel securityDetailsPanel) {
		this.owner = securityDetailsPanel;
	}

	@Override
	public Instrument2 getContract() {
		return SecurityDetailsPanel.getModel(owner).getSelection().getInstrument();
	}
}
