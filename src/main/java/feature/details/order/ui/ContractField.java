package feature.details.order.ui;

import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

import jclient.selectmenu.ContractMenuFlavour;

import jfix.SecurityType;

/**
 * The field a contract is entered in by its symbol; the flavour says which contracts its menu
 * offers, the renderer how it lists them and the security type (null for any) which of them it
 * takes.
 */
public class ContractField extends EditorField {
	private static final long serialVersionUID = 1L;

	private final ContractMenuFlavour flavour;
	private ListCellRenderer<Object> renderer;
	private SecurityType securityType;

	public ContractField(JTextField field, ContractMenuFlavour flavour) {
		super(field);
		this.flavour = flavour;
	}

	public ContractMenuFlavour getFlavour() {
		return flavour;
	}

	public ListCellRenderer<Object> getRenderer() {
		return renderer;
	}

	public void setRenderer(ListCellRenderer<Object> renderer) {
		this.renderer = renderer;
	}

	public SecurityType getSecurityType() {
		return securityType;
	}

	public void setSecurityType(SecurityType securityType) {
		this.securityType = securityType;
	}

	@Override
	protected Object parse(String text) {
		return text.toUpperCase(java.util.Locale.ROOT);
	}
}
