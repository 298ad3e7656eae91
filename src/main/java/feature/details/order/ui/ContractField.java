package feature.details.order.ui;

import javax.swing.JTextField;

import jclient.selectmenu.ContractMenuFlavour;

/**
 * The field a contract is entered in by its symbol; the flavour says which contracts its menu
 * offers.
 */
public class ContractField extends SummaryPanel {
	private static final long serialVersionUID = 1L;

	private final ContractMenuFlavour flavour;

	public ContractField(JTextField field, ContractMenuFlavour flavour) {
		super(field);
		this.flavour = flavour;
	}

	public ContractMenuFlavour getFlavour() {
		return flavour;
	}

	@Override
	protected Object parse(String text) {
		return text.toUpperCase(java.util.Locale.ROOT);
	}
}
