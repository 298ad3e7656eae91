package scanner.filter;

import jutils.Log;

import trader.common.TraderException;

/**
 * A text field for a number, with the unit the number is given in ("M", "%", ...). Text that is
 * not a number is refused.
 */
public abstract class AbstractNumberField extends StringField {
	private String m_unit;

	protected AbstractNumberField() {
	}

	protected AbstractNumberField(String code, String unit) {
		setCode(code);
		m_unit = unit;
	}

	public String getUnit() {
		return m_unit;
	}

	@Override
	protected void applyText(String text, javax.swing.JTextField textField) throws TraderException {
		try {
			Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			throw new TraderException("Not a number: " + Log.clean(text));
		}
	}
}
