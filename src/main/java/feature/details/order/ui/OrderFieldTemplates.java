package feature.details.order.ui;

import javax.swing.JTextField;

import jutils.FilteredDocument;

/**
 * The text fields of the order values that are typed in: each template makes a field whose
 * document takes only what the value may hold.
 */
public enum OrderFieldTemplates {
	/** A size: digits with group separators, a decimal point and a K or M for thousands or millions. */
	QUANTITY("[0-9,]*(\\.[0-9]*)?[kKmM]?");

	private final String pattern;

	OrderFieldTemplates(String pattern) {
		this.pattern = pattern;
	}

	/** A new field of the template. */
	public JTextField getTextField() {
		JTextField field = new JTextField();
		field.setDocument(new FilteredDocument() {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean accept(String text) {
				return text.matches(pattern);
			}
		});
		return field;
	}
}
