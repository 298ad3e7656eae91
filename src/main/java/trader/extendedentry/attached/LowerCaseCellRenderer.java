package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jfix.SecurityType;

/**
 * Shows each security type in the list by its code, lower-cased.
 */
class LowerCaseCellRenderer extends DefaultListCellRenderer {

	private final OcaDefaultsDialog dialog;

	LowerCaseCellRenderer(OcaDefaultsDialog paramOcaDefaultsDialog) {
		this.dialog = paramOcaDefaultsDialog;
	}

	@Override
	public Component getListCellRendererComponent(JList paramJList,
			Object paramObject, int paramInt, boolean paramBoolean1,
			boolean paramBoolean2) {
		Component localComponent = super.getListCellRendererComponent(paramJList,
				paramObject, paramInt, paramBoolean1, paramBoolean2);
		// Every list value must be a SecurityType, or this cast fails.
		SecurityType localSecurityType = (SecurityType) paramObject;
		// Runs after super so this text replaces the default one.
		setText(localSecurityType.getCode().toLowerCase());

		return localComponent;
	}
}
