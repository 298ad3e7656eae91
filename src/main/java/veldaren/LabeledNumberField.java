package veldaren;

import javax.swing.JTextField;

import ji18n.Language;

/**
 * Number field that carries its own label text, for forms that lay out label and field in rows.
 */
public class LabeledNumberField extends JTextField {

	/** Value that stands for "no value"; shown as an empty field. */
	public static final double UNSET = Double.MAX_VALUE;

	private final String label;

	public LabeledNumberField(String label) {
		super(8);
		this.label = label;
		setHorizontalAlignment(RIGHT);
	}

	/** A field whose label is the translation of the key. */
	public static LabeledNumberField create(String labelKey) {
		return new LabeledNumberField(Language.get(labelKey));
	}

	public String getLabel() {
		return label;
	}

	public boolean isEmpty() {
		return getText().trim().isEmpty();
	}

	/** Shows the value, without a trailing ".0" for whole numbers; UNSET empties the field. */
	public void setValue(double value) {
		if (value == UNSET || Double.isNaN(value)) {
			setText("");
		} else if (value == Math.rint(value) && Math.abs(value) < 1e15) {
			setText(Long.toString((long) value));
		} else {
			setText(Double.toString(value));
		}
	}
}
