package feature.details.order.ui;

import java.awt.event.ActionListener;

import javax.swing.JTextField;

import feature.details.order.AttributeEditor;

import jclient.selectmenu.ContractMenuFlavour;

/**
 * Makes the fields of a section of the order details, each bound to its editor and added to the
 * section.
 */
public class FieldFactory {
	private final DetailsViewBuilder section;

	public FieldFactory(DetailsViewBuilder section) {
		this.section = section;
	}

	/**
	 * A field of a number between the bounds (either may be null for none), whole numbers only
	 * when asked for.
	 */
	public EditorField createNumberField(final boolean wholeNumbers, AttributeEditor editor, final Number minimum,
			final Number maximum, int columns) {
		EditorField field = new EditorField(new JTextField(columns)) {
			private static final long serialVersionUID = 1L;

			@Override
			protected Object parse(String text) {
				Number value = wholeNumbers ? (Number) Integer.valueOf(text) : (Number) Double.valueOf(text);
				if ((minimum != null && value.doubleValue() < minimum.doubleValue())
						|| (maximum != null && value.doubleValue() > maximum.doubleValue())) {
					throw new IllegalArgumentException(text + " is out of range");
				}
				return value;
			}
		};
		section.addField(editor, field);
		return field;
	}

	/** A field of a contract, typed in the given text field; the listener (if any) hears each entry. */
	public ContractField createContractField(AttributeEditor editor, ActionListener listener, JTextField textField,
			ContractMenuFlavour flavour, boolean editable) {
		textField.setEditable(editable);
		ContractField field = new ContractField(textField, flavour);
		if (listener != null) {
			textField.addActionListener(listener);
		}
		section.addField(editor, field);
		return field;
	}
}
