package feature.company.fundamentals.ui;

import javax.swing.Icon;
import javax.swing.JCheckBox;

import cybezo.financials.CompanyFinancialsEntryType;

/**
 * The check box that shows or hides one figure of the financial summary chart, labelled with the
 * figure's name and drawn with the given icon (the default box when null).
 */
class EntryTypeCheckBox extends JCheckBox {
	EntryTypeCheckBox(CompanyFinancialsEntryType type, Icon icon) {
		super(labelOf(type), icon);
		setOpaque(false);
	}

	/** STOCK_PRICE reads as "Stock Price", EPS stays "EPS". */
	private static String labelOf(CompanyFinancialsEntryType type) {
		StringBuilder label = new StringBuilder();
		for (String word : type.name().split("_")) {
			if (label.length() > 0) {
				label.append(' ');
			}
			label.append(word.length() <= 3 ? word : word.charAt(0) + word.substring(1).toLowerCase());
		}
		return label.toString();
	}
}
