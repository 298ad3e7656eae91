/*
 * Renders list cells holding SecurityType values as the type's code in lower case, while keeping
 * the default renderer's colours and selection look.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jfix.SecurityType;

class LowerCaseCellRenderer extends DefaultListCellRenderer {

	private final OcaDefaultsDialog dialog;

	LowerCaseCellRenderer(OcaDefaultsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Component component = super.getListCellRendererComponent(list,
				value, index, isSelected, cellHasFocus);
		// Values must be SecurityType instances; any other type fails the cast.
		SecurityType type = (SecurityType) value;
		setText(type.getCode().toLowerCase());

		return component;
	}
}
