package jclient;

import jfix.FixContract;

/**
 * An entry of the import panel that names a contract by its symbol alone.
 */
class ColumnField extends ColumnDef
{
	private final ImportContractsPanel panel;

	ColumnField(ImportContractsPanel panel, String symbol) {
		super(symbol, null);
		this.panel = panel;
	}

	ImportContractsPanel getPanel() {
		return panel;
	}

	@Override
	public FixContract getContract() {
		ContractReference reference = new ContractReference();
		reference.setSymbol(getLabel());
		return reference;
	}
}
